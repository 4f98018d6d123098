/*
 * Binds mall list rows for doctors and medicines onto recycled view holders. Medicine rows read
 * the per-item count from the application's cart and wire the add and minus buttons to change the
 * cart and update the row in place. setWholeMedicineHolder layers the advert title over the simple
 * bind, and updateItemAdapter refreshes only the count views for partial updates. getInstance
 * returns a new object on each call, and the helper keeps no fields.
 */
package com.tw.sylero.ui.index.clinic_mall;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.common.other.StringUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tw.sylero.R;
import com.tw.sylero.utils.config.MyApplication;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.model.clinic_mall.ClinicDoctorData;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.ui.common.BaseRecyclerViewActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.Locale;

public class MallViewHolderHelper {
    private MallViewHolderHelper(){

    }

    public static MallViewHolderHelper getInstance(){
        return new MallViewHolderHelper();
    }

    public void setDoctorHolder(Activity activity, BaseRecyclerViewActivity.YssViewHolder holder, ClinicDoctorData item){
        ImageHelper.loadBigImageByGlide(activity,item.getHeadPortrait(), (ImageView) holder.getView(R.id.item_img),R.mipmap.null_pic_mall);
        holder.setText(R.id.item_tv_name,item.getTrueName());
        // Professional title and licensed scope are joined with a single space.
        holder.setText(R.id.item_tv_department, String.format("%s %s", StringUtils.SafeString(item.getProfessionalTitles()),StringUtils.SafeString(item.getLicensedScope())));

        TextView tv_msg = holder.getView(R.id.item_tv_msg);
        // The specialty line is hidden when empty and shown otherwise; both branches are set
        // because holders are reused.
        if(TextUtils.isEmpty(item.getSpecialty())){
            tv_msg.setVisibility(View.GONE);
        }else {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(String.format("擅长：%s",item.getSpecialty()));
        }

        // Phone consult and clinic consult call the same helper with the same number and labels.
        // The phone variant adds a trailing false.
        holder.getView(R.id.item_tv_phone_consult).setOnClickListener(v->{
            /**电话咨询**/
            ViewController.clinicConsult(activity,item.getUserNumber(),"诊所商城","医生",false);
        });

        holder.getView(R.id.item_tv_clinic_consult).setOnClickListener(v->{
            /**诊所咨询**/
            ViewController.clinicConsult(activity,item.getUserNumber(),"诊所商城","医生");
        });
    }

    public void setSimpleMedicineHolder(BaseViewHolder holder, MallMedicineData item){
        // isNormal false means counts are drawn with the red count style.
        setSimpleMedicineHolder(holder,item,false);
    }

    public void setSimpleMedicineHolder(BaseViewHolder holder, MallMedicineData item, boolean isNormal){
        /**推荐图片**/
        ImageHelper.loadImage(ImageHelper.getImage400(item.getFaceImage()), (ImageView) holder.getView(R.id.item_img),R.mipmap.default_bg_gray,R.mipmap.null_pic_mall);
        /**是否处方药**/
        holder.setGone(R.id.item_tv_type,!item.getPrescription().equals("是"));
        /**标题**/
        if(item.getGeneralName().equals(item.getName())){
            holder.setText(R.id.item_tv_title,String.format("%s %s",item.getName(),item.getNorms()));
        }else {
            holder.setText(R.id.item_tv_title,String.format("[%s]%s %s",item.getName(),item.getGeneralName(),item.getNorms()));
        }

        TextView priceTv = holder.getView(R.id.item_tv_price);
        // The price view is hidden rather than removed when there is no price, so it still takes
        // up space.
        holder.setVisible(R.id.item_tv_price,!TextUtils.isEmpty(item.getPrice()));
        if(!TextUtils.isEmpty(item.getPrice())){
            priceTv.setText(ViewAdapterHelper.changPriceSize(String.format(Locale.CHINA, "¥%s", item.getPrice())));//价格
        }

        /**原价**/
        TextView priceOldTv = holder.getView(R.id.item_tv_price_old);
        // Reset to GONE first so a recycled row that had a retail price does not keep showing it.
        priceOldTv.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(item.getRetailPrice())){
            priceOldTv.setVisibility(View.VISIBLE);
            priceOldTv.getPaint().setFlags(priceOldTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
            priceOldTv.setText(String.format("¥%s",item.getRetailPrice()));
        }

        /**按钮**/
        View mImageView = holder.getView(R.id.item_img_add);
        View subView = holder.getViewOrNull(R.id.item_img_sub);
        // An item that cannot be added shows the empty label and hides the count, the minus button
        // and the add button.
        if(!item.isCanAdd()){
            holder.setVisible(R.id.layout_tv_null,true);
             if(subView != null){
                holder.setVisible(R.id.item_img_sub,false);
            }
            holder.setVisible(R.id.item_tv_count,false);
            holder.setVisible(R.id.item_img_add,false);
        }else {
            holder.setVisible(R.id.layout_tv_null,false);
            // The minus button is hidden first and shown again only when this item's cart count is
            // above 0.
            if(subView != null){
                holder.setVisible(R.id.item_img_sub,false);
            }
            holder.setVisible(R.id.item_img_add,true);
            int itemCount = MyApplication.getMyApplication().getCarCount(item.getID());
            holder.setVisible(R.id.item_tv_count,itemCount>0);//数量可选

            if(itemCount > 0){
                if(isNormal){
                    holder.setText(R.id.item_tv_count,String.valueOf(itemCount));
                }else {
                    ViewAdapterHelper.setRedCountView((TextView) holder.getView(R.id.item_tv_count),itemCount);
                }

                if(subView != null){
                    holder.setVisible(R.id.item_img_sub,true);
                }
            }

            // Each tap adds one item and shows the returned count. The minus button appears on the
            // first add.
            mImageView.setOnClickListener(view -> {
                int count = MyApplication.getMyApplication().addCar(item);
                if(isNormal){
                    holder.setText(R.id.item_tv_count,String.valueOf(count));
                }else {
                    ViewAdapterHelper.setRedCountView((TextView) holder.getView(R.id.item_tv_count),count);
                }

                holder.setVisible(R.id.item_tv_count,true);
                if(subView != null){
                    holder.setVisible(R.id.item_img_sub,true);
                }
            });

            if(subView != null){
                subView.setOnClickListener(v -> {
                    int count = MyApplication.getMyApplication().subCar(item);
                    // When the count drops to 0 or below, both the count and the minus button are
                    // hidden, and the count text is left unchanged.
                    if(count <= 0){
                        holder.setVisible(R.id.item_tv_count,false);
                        holder.setVisible(R.id.item_img_sub,false);
                        return;
                    }

                    holder.setVisible(R.id.item_tv_count,true);
                    if(isNormal){
                        holder.setText(R.id.item_tv_count,String.valueOf(count));
                    }else {
                        ViewAdapterHelper.setRedCountView((TextView) holder.getView(R.id.item_tv_count),count);
                    }
                    holder.setVisible(R.id.item_img_sub,true);
                });
            }
        }
    }

    public void setWholeMedicineHolder(BaseViewHolder holder, MallMedicineData item){
        setSimpleMedicineHolder(holder,item,true);

        /**标题**/
        String title = String.format("[%s]%s %s",item.getName(),item.getGeneralName(),item.getNorms());
        if(item.getGeneralName().equals(item.getName())){
            title = String.format("%s %s",item.getName(),item.getNorms());
        }

        // An advert title takes the title slot and pushes the product title to the message line.
        // Otherwise the message is cleared so a recycled row does not keep an old one.
        if(!TextUtils.isEmpty(item.getAdvertTitle())){
            holder.setText(R.id.item_tv_title,item.getAdvertTitle());
            holder.setText(R.id.item_tv_msg,title);
        }else {
            holder.setText(R.id.item_tv_title,title);
            holder.setText(R.id.item_tv_msg,"");
        }
    }

    /**
     * Touches only the count and the minus button, reading the count fresh from the cart by item
     * id.
     */
    public void updateItemAdapter(BaseViewHolder holder,MallMedicineData item){
        int carCount = MyApplication.getMyApplication().getCarCount(item.getID());
        holder.setVisible(R.id.item_tv_count,carCount>0);//数量可选

        View subView = holder.getViewOrNull(R.id.item_img_sub);
        if(carCount > 0){
            // Always uses the red count style, whatever style the full bind used.
            ViewAdapterHelper.setRedCountView((TextView) holder.getView(R.id.item_tv_count),carCount);
            if(subView != null){
                holder.setVisible(R.id.item_img_sub,true);
            }
        }else{
            if(subView != null){
                holder.setVisible(R.id.item_img_sub,false);
            }
        }
    }
}
