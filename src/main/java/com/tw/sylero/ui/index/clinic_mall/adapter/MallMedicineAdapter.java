/*
 * Binds mall medicine rows into a RecyclerView and shows each medicine's cart count, taken from
 * the application object. onCreateViewHolder inflates the row, caches its child views in
 * MallMedicineHolder and attaches a row click that forwards the holder's current position to the
 * registered OnItemClickListener. onBindViewHolder fills the image, title and prices. For addable
 * items it also sets the count badge and an add button that puts the item in the cart. The payload
 * overload updates the badge from the current cart count when a payload is present. The
 * constructor's list is held by reference, so callers change it and then notify.
 */
package com.tw.sylero.ui.index.clinic_mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.other.StringUtils;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.tw.sylero.utils.config.MyApplication;
import com.brabelor.library.model.clinic_mall.MallMedicineData;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.List;
import java.util.Locale;

@Deprecated
public class MallMedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<MallMedicineData> mDatas;
    protected Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public MallMedicineAdapter(Context context, List<MallMedicineData> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_mall_medicine_add_2, null);
        RecyclerView.ViewHolder holder = new MallMedicineAdapter.MallMedicineHolder(view);
        // The click listener is attached once per holder. It reads the position at click time, so
        // it stays correct after moves, but it can pass -1 if the row is no longer bound to an
        // adapter position.
        setListener(parent, (MallMedicineAdapter.MallMedicineHolder) holder, viewType);
        return holder;
    }

    protected void setListener(ViewGroup parent, final MallMedicineAdapter.MallMedicineHolder holder, int viewType) {
        holder.getConvertView().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                int position = holder.getAdapterPosition();//その位置取得API
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        // An empty payload list means a full bind; a non-empty one, such as the "yss" sent by the
        // activities, re-reads the cart count for the badge.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            MallMedicineData item = mDatas.get(position);
            MallMedicineHolder viewHolder = (MallMedicineHolder) holder;

            int count = MyApplication.getMyApplication().getCarCount(item.getID());
            // A count of 0 hides the badge. Its text is set only for a positive count, so a hidden
            // badge can keep an older number.
            viewHolder.item_tv_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            if (count > 0) {
                viewHolder.item_tv_count.setText(String.valueOf(count));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MallMedicineData item = mDatas.get(position);

        MallMedicineHolder viewHolder = (MallMedicineHolder) holder;

        ImageHelper.loadImage(item.getFaceImage(), viewHolder.item_img);
        viewHolder.item_tv_title.setText(String.format("[%s]%s %s", item.getGeneralName(), item.getName(),item.getNorms()));
        // The prescription tag shows only when the field equals that exact string.
        viewHolder.item_tv_type.setVisibility(item.getPrescription().equals("是") ? View.VISIBLE : View.GONE);
        // The price sits inside big tags, so Html.fromHtml draws it larger than the currency sign.
        viewHolder.item_tv_price.setText(Html.fromHtml(String.format(Locale.CHINA, "￥<big>%s</big>", item.getPrice())));
        // OR-ing keeps the paint's other flags, and adding the same flag again on a recycled
        // holder changes nothing.
        viewHolder.item_tv_price_old.getPaint().setFlags(viewHolder.item_tv_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // TextUtils.isEmpty covers both null and empty, hiding the old price in either case.
        viewHolder.item_tv_price_old.setVisibility(!TextUtils.isEmpty(item.getRetailPrice()) ? View.VISIBLE : View.GONE);
        viewHolder.item_tv_price_old.setText(String.format("￥%s", StringUtils.SafeString(item.getRetailPrice())));

        // Items that cannot be added show the unavailable label and return before the count and
        // add-button setup.
        if(!item.isCanAdd()){
            viewHolder.layout_tv_null.setVisibility(View.VISIBLE);
            viewHolder.item_tv_count.setVisibility(View.GONE);
            viewHolder.item_img_add.setVisibility(View.GONE);
            return;
        }

        viewHolder.layout_tv_null.setVisibility(View.GONE);
        viewHolder.item_tv_count.setVisibility(View.VISIBLE);
        viewHolder.item_img_add.setVisibility(View.VISIBLE);

        int count = MyApplication.getMyApplication().getCarCount(item.getID());
        // This overrides the VISIBLE set just above, so the badge ends up shown only for a
        // positive count.
        viewHolder.item_tv_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 0) {
            viewHolder.item_tv_count.setText(String.valueOf(count));
        }

        // The listener is replaced on every bind and captures this row's item. The badge shows
        // whatever count addCar returns, and the adapter is not notified.
        viewHolder.item_img_add.setOnClickListener(v -> {
            int mallCount = MyApplication.getMyApplication().addCar(item);
            viewHolder.item_tv_count.setText(String.valueOf(mallCount));
            viewHolder.item_tv_count.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the held list itself, so the activity's event handler indexes the same data the
     * adapter binds.
     */
    public List<MallMedicineData> getDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int postion);
    }

    public class MallMedicineHolder extends RecyclerView.ViewHolder {
        /**
         * This is the same object as itemView; setListener attaches the row click to it.
         */
        private View mConvertView;

        public ImageView item_img;
        public TextView layout_tv_null;
        public RoundTextView item_tv_type;
        public TextView item_tv_title;
        public TextView item_tv_price;
        public TextView item_tv_price_old;
        public ImageView item_img_add;
        public TextView item_tv_count;

        public MallMedicineHolder(View itemView) {
            super(itemView);
            mConvertView = itemView;

            item_img = itemView.findViewById(R.id.item_img);
            layout_tv_null = itemView.findViewById(R.id.layout_tv_null);
            item_tv_type = itemView.findViewById(R.id.item_tv_type);
            item_tv_title = itemView.findViewById(R.id.item_tv_title);
            item_tv_price = itemView.findViewById(R.id.item_tv_price);
            item_tv_price_old = itemView.findViewById(R.id.item_tv_price_old);
            item_img_add = itemView.findViewById(R.id.item_img_add);
            item_tv_count = itemView.findViewById(R.id.item_tv_count);
        }

        public View getConvertView() {
            return mConvertView;
        }
    }
}
