/*
 * A popup that lets the user pick a province, then a city inside it, then a county-level area, by
 * drilling through three ListViews that read one nested AreaInfo tree. Data enters through
 * addData, and if setCheckAreaRes was called first, initCheckAdapter walks that tree by id to
 * restore an earlier choice. The fields mCheckProvince, mCheckCity and mCheckArea are shared
 * state: each adapter's convert reads them to highlight its chosen row, and choosing a level
 * clears the levels below it. The confirm button dismisses the popup and hands a CheckAreaRes to
 * the listener given to show, which also dims the activity window until the dismiss listener
 * restores it.
 */
package com.brabelor.library.widgets.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.usercenter.AreaInfo;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaPopupWindow extends FixNPopupWindow {

    /**
     * Result of a pick, passed to IAreaListener and parcelable so it can travel in an Intent or
     * Bundle; a default instance with every field null means no province was chosen.
     */
    public static class CheckAreaRes implements Parcelable {

        public String mProvinceName;//省份的名字
        public String mProvinceId;//省份的Id

        public String mCityName;//市区的名字
        public String mCityId;//市区的Id

        public String mAreaName;//县区的名字
        public String mAreaId;//县区的Id

        public String mAddressStr;//地址的字符串,以空格分隔
        public String mAddressIds;//地址的Id,以逗号分隔

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(mProvinceName);
            parcel.writeString(mProvinceId);
            parcel.writeString(mCityName);
            parcel.writeString(mCityId);
            parcel.writeString(mAreaName);
            parcel.writeString(mAreaId);
            parcel.writeString(mAddressStr);
            parcel.writeString(mAddressIds);
        }

        public CheckAreaRes() {
        }

        /**
         * Reads fields in the order writeToParcel wrote them; swapping two lines here would
         * silently swap values such as a name and an id.
         */
        protected CheckAreaRes(Parcel in) {
            this.mProvinceName = in.readString();
            this.mProvinceId = in.readString();
            this.mCityName = in.readString();
            this.mCityId = in.readString();
            this.mAreaName = in.readString();
            this.mAreaId = in.readString();
            this.mAddressStr = in.readString();
            this.mAddressIds = in.readString();
        }

        /**
         * Android requires this static CREATOR to rebuild instances and arrays from a Parcel.
         */
        public static final Creator<CheckAreaRes> CREATOR = new Creator<CheckAreaRes>() {
            @Override
            public CheckAreaRes createFromParcel(Parcel source) {
                return new CheckAreaRes(source);
            }

            @Override
            public CheckAreaRes[] newArray(int size) {
                return new CheckAreaRes[size];
            }
        };
    }

    /**
     * onResult receives null from the reset button, an all-null CheckAreaRes when no province was
     * chosen, or a filled one from the confirm button.
     */
    public interface IAreaListener {
        void onResult(CheckAreaRes checkAreaRes);
    }

    /**
     * Provinces in the same order as provinceAdapter, because the province click handler looks up
     * rows by position in this list.
     */
    private List<AreaInfo> mDatas = new ArrayList<>();//展示的省份数据
    private int mCheckLevel = 2;//选择的级别
    /**
     * When true, tapping the row that is already chosen clears that level and every level below
     * it; when false such a tap does nothing.
     */
    private boolean mCanResetChecked = true;//是否可以重置选择到的模块

    private View convertView;
    private Context context;

    private IAreaListener iAreaListener;


    /**
     * Current choice per level, null meaning not chosen; each level is only set after the level
     * above it, and from that level's children.
     */
    private AreaInfo mCheckProvince;
    private AreaInfo mCheckCity;
    private AreaInfo mCheckArea;

    private LinearLayout layout_content;
    private LinearLayout layout_check_area;
    private ListView listview_province;
    private ListView listview_city;
    private ListView listview_area;

    private TextView layout_tv_title;
    private TextView layout_tv_check_area_province;
    private TextView layout_tv_check_area_city;
    private TextView layout_tv_check_area;

    private TextView layout_tv_reset;


    /**
     * Each adapter highlights the row whose id equals its level's selection field, so
     * notifyDataSetChanged must follow any change to that field for the list to repaint.
     */
    private QuickAdapter<AreaInfo> provinceAdapter;
    private QuickAdapter<AreaInfo> cityAdapter;
    private QuickAdapter<AreaInfo> areaAdapter;


    /**
     * 设置是否可以重置选中的项目
     */
    public void setCanResetChecked(boolean canResetChecked) {
        mCanResetChecked = canResetChecked;
    }

    /**
     * Earlier choice to restore; it is read only inside addData.
     */
    private CheckAreaRes mCheckAreaRes;

    public void setCheckLevel(int checkLevel) {
        mCheckLevel = checkLevel;
    }


    /**
     * layout_tv_reset is looked up in the constructor, so this may be called any time after
     * construction.
     */
    public void setResetButtonVisible(boolean isVisible) {
        layout_tv_reset.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }




    public AreaPopupWindow(Context context, View convertView) {
        // Full width and 85% of screen height, truncated by the int cast; e.g. a 2000 px tall
        // screen gives 1700 px.
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(context) * 0.85), convertView);
    }

    public AreaPopupWindow(Context context, int width, int height, View convertView) {
        // Focusable is passed as true; the view and context are stored before init because every
        // helper it calls reads both fields.
        super(convertView, width, height, true);

        //1:先保存
        this.convertView = convertView;
        this.context = context;

        init();
    }

    private void init() {
        // A background is set so the window can receive outside touches; the interceptor then
        // dismisses on ACTION_OUTSIDE and consumes that event.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);

        //点击外部取消
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        //初始化控件
        initViews();

        //初始化事件
        initEvents();

        initProvinceAdapter();

        initCityAdapter();

        initAreaAdapter();

    }

    private void initViews() {
        listview_province = convertView.findViewById(R.id.listview_province);
        listview_city = convertView.findViewById(R.id.listview_city);
        listview_area = convertView.findViewById(R.id.listview_area);

        layout_tv_title = convertView.findViewById(R.id.layout_tv_title);
        layout_check_area = convertView.findViewById(R.id.layout_check_area);
        layout_tv_check_area_province = convertView.findViewById(R.id.layout_tv_check_area_province);
        layout_tv_check_area_city = convertView.findViewById(R.id.layout_tv_check_area_city);
        layout_tv_check_area = convertView.findViewById(R.id.layout_tv_check_area);

        layout_tv_reset = convertView.findViewById(R.id.layout_tv_reset);
    }

    /**
     * 设置需要展示的省份数据
     *
     * @param areaInfos
     */
    public void addData(List<AreaInfo> areaInfos) {

        // Replaces rather than appends: any earlier provinces are removed from both the list and
        // the adapter before the new ones are added.
        if (mDatas.size() > 0) {
            mDatas.clear();
            provinceAdapter.clear();
        }

        mDatas.addAll(areaInfos);
        provinceAdapter.addAll(mDatas);

        // With nothing to restore, the province tab shows the prompt in theme color and the city
        // and area tabs stay hidden until a province is tapped.
        if (mCheckAreaRes == null) {
            layout_tv_check_area_province.setText("请选择");
            layout_tv_check_area_province.setTextColor(context.getResources().getColor(R.color.color_main_theme));

            layout_tv_check_area_city.setVisibility(View.INVISIBLE);
            layout_tv_check_area.setVisibility(View.INVISIBLE);
        } else {
            initCheckAdapter();
        }
    }

    /**
     * 当已经有数据进行选中的时候进行数据的整理
     */
    private void initCheckAdapter() {

        /**
         *       +-------+     +-------+      +-------+
         *       |  辽宁  |     | 鞍山   |      | 立山  |
         *       +=======+     +-------+      +-------+
         */

        if (mCheckAreaRes == null) return;

        // Matches saved ids level by level, each lookup only among the children of the level found
        // above, and stops at the first level it cannot match. E.g. ids for 辽宁, 鞍山 and 立山 find the
        // province in mDatas and load its cities, find the city and load its areas, then find the
        // area, leaving the area list showing with all three tabs named.
        if (!TextUtils.isEmpty(mCheckAreaRes.mProvinceId)) {
            for (AreaInfo areaInfo : mDatas) {
                if (areaInfo.getId().equals(mCheckAreaRes.mProvinceId)) {
                    mCheckProvince = areaInfo;
                    break;
                }
            }

            if (mCheckProvince != null) {
                layout_check_area.setVisibility(View.VISIBLE);
                layout_tv_check_area_province.setText(mCheckProvince.getName());
                layout_tv_check_area_province.setTextColor(context.getResources().getColor(R.color.color_font_dark_gray));

                provinceAdapter.notifyDataSetChanged();

                // loadCityAdapter switches to the city list and puts the prompt on the city tab; a
                // matched city below overwrites that prompt.
                loadCityAdapter(mCheckProvince.getChildren());
            }
        }

        if (!TextUtils.isEmpty(mCheckAreaRes.mCityId)) {
            // Without a chosen province with children there is nothing to search, and returning
            // here also skips the area restore.
            if (mCheckProvince == null || mCheckProvince.getChildren() == null ||
                    mCheckProvince.getChildren().size() == 0) return;

            for (AreaInfo areaInfo : mCheckProvince.getChildren()) {
                if (areaInfo.getId().equals(mCheckAreaRes.mCityId)) {
                    mCheckCity = areaInfo;
                    break;
                }
            }

            // An unmatched city id ends the restore, leaving the city tab on the prompt set by
            // loadCityAdapter.
            if (mCheckCity == null) return;

            layout_tv_check_area_city.setVisibility(View.VISIBLE);
            layout_tv_check_area_city.setText(mCheckCity.getName());
            layout_tv_check_area_city.setTextColor(context.getResources().getColor(R.color.color_font_dark_gray));

            cityAdapter.notifyDataSetChanged();

            loadAreaAdapter(mCheckCity.getChildren());
        }

        if (!TextUtils.isEmpty(mCheckAreaRes.mAreaId)) {
            if (mCheckCity == null || mCheckCity.getChildren() == null ||
                    mCheckCity.getChildren().size() == 0) return;

            for (AreaInfo areaInfo : mCheckCity.getChildren()) {
                if (areaInfo.getId().equals(mCheckAreaRes.mAreaId)) {
                    mCheckArea = areaInfo;
                    break;
                }
            }

            if (mCheckArea == null) return;

            layout_tv_check_area.setVisibility(View.VISIBLE);
            layout_tv_check_area.setText(mCheckArea.getName());
            // Theme color marks the area tab as the current one, since loadAreaAdapter has just
            // made the area list visible.
            layout_tv_check_area.setTextColor(context.getResources().getColor(R.color.color_main_theme));

            areaAdapter.notifyDataSetChanged();
        }
    }

    private void initProvinceAdapter() {

        // Item rows show the name, and for the chosen province the theme color and the check
        // image; every other row is reset to black with the image hidden, since rows are recycled.
        provinceAdapter = new QuickAdapter<AreaInfo>(context, R.layout.item_area) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaInfo areaInfo) {

                helper.setText(R.id.item_tv_name, areaInfo.getName());

                if (mCheckProvince != null &&
                        areaInfo.getId().equals(mCheckProvince.getId())) {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                    helper.setVisible(R.id.item_img_ok, true);
                } else {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_black));
                    helper.setVisible(R.id.item_img_ok, false);
                }
            }
        };
        provinceAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());

        listview_province.setAdapter(provinceAdapter);

        listview_province.setOnItemClickListener((parent, view, position, id) -> {
            // Indexes mDatas rather than the adapter, relying on both holding the provinces in the
            // same order.
            AreaInfo provinceInfo = mDatas.get(position);

            String provinceId = provinceInfo.getId();

            // Tapping the already chosen province clears the whole selection when allowed, and
            // otherwise changes nothing.
            if (mCheckProvince != null && provinceId.equals(mCheckProvince.getId())) {
                if (mCanResetChecked) {//点击已选中的省份则取消选中
                    resetProvince();
                }
                return;
            }

            // A new province drops the old city and area, because those belonged to the previous
            // province.
            mCheckProvince = provinceInfo;
            mCheckCity = null;
            mCheckArea = null;

            layout_check_area.setVisibility(View.VISIBLE);
            layout_tv_check_area_province.setText(provinceInfo.getName());
            layout_tv_check_area_province.setTextColor(context.getResources().getColor(R.color.color_font_dark_gray));

            provinceAdapter.notifyDataSetChanged();

            loadCityAdapter(provinceInfo.getChildren());
        });
    }

    private void loadCityAdapter(List<AreaInfo> cityInfos) {

        // With no cities the province list stays as it was and both lower tabs hide, so the
        // province is the deepest level that can be chosen.
        if (cityInfos == null || cityInfos.size() == 0) {//如果都没有,那么set都隐藏
            listview_city.setVisibility(View.GONE);
            listview_area.setVisibility(View.GONE);
            layout_tv_check_area_city.setVisibility(View.INVISIBLE);
            layout_tv_check_area.setVisibility(View.INVISIBLE);
            return;
        }

        // Clearing first keeps the cities of a previously chosen province from piling up in the
        // list.
        cityAdapter.clear();
        cityAdapter.addAll(cityInfos);

        listview_province.setVisibility(View.GONE);
        listview_city.setVisibility(View.VISIBLE);
        listview_area.setVisibility(View.GONE);

        layout_tv_check_area_city.setVisibility(View.VISIBLE);
        layout_tv_check_area_city.setText("请选择");
        layout_tv_check_area_city.setTextColor(context.getResources().getColor(R.color.color_main_theme));

        // The area tab stays hidden until a city is chosen and loadAreaAdapter shows it.
        layout_tv_check_area.setVisibility(View.INVISIBLE);
    }

    /**
     * 重置当前的所有
     */
    private void resetProvince() {
        // Clears all three levels and hides the tab bar; the province list stays visible because
        // this runs from its own click.
        mCheckProvince = null;
        mCheckCity = null;
        mCheckArea = null;

        layout_check_area.setVisibility(View.GONE);

        provinceAdapter.notifyDataSetChanged();
    }

    /**
     * 重置在City上面的
     */
    private void resetCity() {
        // Keeps the province but clears city and area, putting the prompt back on the city tab
        // while the city list stays visible.
        mCheckCity = null;
        mCheckArea = null;

        layout_tv_check_area_city.setText("请选择");
        layout_tv_check_area_city.setTextColor(context.getResources().getColor(R.color.color_main_theme));

        layout_tv_check_area.setVisibility(View.INVISIBLE);

        cityAdapter.notifyDataSetChanged();
    }

    /**
     * 重置在area上面的
     */
    private void resetArea() {
        // Only the area is cleared; province and city stay chosen.
        mCheckArea = null;

        layout_tv_check_area.setText("请选择");
        layout_tv_check_area.setTextColor(context.getResources().getColor(R.color.color_main_theme));

        areaAdapter.notifyDataSetChanged();
    }

    private void initCityAdapter() {

        cityAdapter = new QuickAdapter<AreaInfo>(context, R.layout.item_area) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaInfo areaInfo) {
                helper.setText(R.id.item_tv_name, areaInfo.getName());

                if (mCheckCity != null &&
                        areaInfo.getId().equals(mCheckCity.getId())) {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                    helper.setVisible(R.id.item_img_ok, true);
                } else {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_black));
                    helper.setVisible(R.id.item_img_ok, false);
                }
            }
        };

        // Each row view is passed to AutoUtils.auto before it is shown.
        cityAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View convertView) {
                AutoUtils.auto(convertView);
            }
        });

        listview_city.setAdapter(cityAdapter);
        listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter because its contents change with each province, unlike
                // the province list.
                AreaInfo cityInfo = cityAdapter.getItem(position);
                String cityId = cityInfo.getId();

                // Tapping the already chosen city clears city and area when allowed, and otherwise
                // does nothing.
                if (mCheckCity != null && cityInfo.getId().equals(mCheckCity.getId())) {
                    if (mCanResetChecked) {//如果可以重置那么久重置
                        resetCity();
                    }
                    return;
                }

                mCheckCity = cityInfo;
                // The old area belonged to the previous city, so it is dropped before that city's
                // areas load.
                mCheckArea = null;

                layout_tv_check_area_city.setText(cityInfo.getName());
                layout_tv_check_area_city.setTextColor(context.getResources().getColor(R.color.color_font_dark_gray));

                cityAdapter.notifyDataSetChanged();

                loadAreaAdapter(cityInfo.getChildren());
            }
        });
    }

    private void loadAreaAdapter(List<AreaInfo> areaInfos) {

        // A city with no areas leaves the city list visible and hides the area tab, so the city is
        // the deepest level chosen.
        if (areaInfos == null || areaInfos.size() == 0) {
            listview_area.setVisibility(View.GONE);
            layout_tv_check_area.setVisibility(View.INVISIBLE);
            return;
        }

        // Clearing first replaces the areas of a previously chosen city.
        areaAdapter.clear();
        areaAdapter.addAll(areaInfos);

        listview_province.setVisibility(View.GONE);
        listview_city.setVisibility(View.GONE);
        listview_area.setVisibility(View.VISIBLE);

        layout_tv_check_area.setVisibility(View.VISIBLE);
        layout_tv_check_area.setText("请选择");
        layout_tv_check_area.setTextColor(context.getResources().getColor(R.color.color_main_theme));

    }

    private void initAreaAdapter() {

        // Same highlight rule as the other adapters, against mCheckArea.
        areaAdapter = new QuickAdapter<AreaInfo>(context, R.layout.item_area) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaInfo areaInfo) {

                helper.setText(R.id.item_tv_name, areaInfo.getName());

                if (mCheckArea != null &&
                        areaInfo.getId().equals(mCheckArea.getId())) {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                    helper.setVisible(R.id.item_img_ok, true);
                } else {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_black));
                    helper.setVisible(R.id.item_img_ok, false);
                }
            }
        };

        areaAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View convertView) {
                AutoUtils.auto(convertView);
            }
        });

        listview_area.setAdapter(areaAdapter);
        listview_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaInfo areaInfo = areaAdapter.getItem(position);
                String areaId = areaInfo.getId();

                if (mCheckArea != null && areaInfo.getId().equals(mCheckArea.getId())) {
                    if (mCanResetChecked) {
                        resetArea();
                    }
                    return;
                }

                mCheckArea = areaInfo;

                layout_tv_check_area.setVisibility(View.VISIBLE);
                layout_tv_check_area.setText(areaInfo.getName());
                layout_tv_check_area.setTextColor(context.getResources().getColor(R.color.color_main_theme));

                areaAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initEvents() {
        // The close button dismisses without calling the listener, so the caller gets no result.
        convertView.findViewById(R.id.layout_img_close).setOnClickListener(v -> dismiss());

        convertView.findViewById(R.id.layout_tv_ok).setOnClickListener(v -> returnAreaResult());

        // Calls iAreaListener without a null check, so it relies on show having set the listener
        // first.
        layout_tv_reset.setOnClickListener(v -> {
            dismiss();

            iAreaListener.onResult(null);
        });

        // Each tab switches the visible list without changing any selection.
        layout_tv_check_area_province.setOnClickListener(v -> clickProvinceTitle());

        layout_tv_check_area_city.setOnClickListener(v -> clickCityTitle());

        layout_tv_check_area.setOnClickListener(v -> clickAreaTitle());

        // Casts context to Activity, so the popup must be built with an Activity for the dim set
        // in show to be undone on any dismiss.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复窗口的透明度
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;//不透明
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * The listener is stored here, so the confirm and reset buttons only reach a caller after this
     * call.
     */
    public void show(View parent, Activity activity, IAreaListener
            areaListener) {

        this.iAreaListener = areaListener;

        setAnimationStyle(R.style.anim_popup_dir);

        showFullScreen(parent);


        //设置窗口的透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the activity to 0.7 alpha; the dismiss listener undoes this through context, so
        // activity should be the same Activity passed to the constructor.
        lp.alpha = 0.7f;//半透明
        activity.getWindow().setAttributes(lp);
    }



    /**
     * 切换到省份列表
     */
    private void clickProvinceTitle() {

        // Leaves colors alone when the province list is already showing; otherwise shows only that
        // list and colors its tab with the theme color and the others dark gray.
        if (listview_province.getVisibility() == View.VISIBLE) return;//如果已经是可见了,就不处理

        listview_province.setVisibility(View.VISIBLE);
        listview_city.setVisibility(View.GONE);
        listview_area.setVisibility(View.GONE);

        layout_tv_check_area_province.setTextColor(context.getResources().getColor(R.color.color_main_theme));
        layout_tv_check_area_city.setTextColor(context.getResources().getColor(R.color.color_font_dark_gray));
        layout_tv_check_area.setTextColor(context.getResources().getColor(R.color.color_font_dark_gray));
    }


    private void clickCityTitle() {

        // Same switching as clickProvinceTitle, for the city list.
        if (listview_city.getVisibility() == View.VISIBLE) return;//如果已经是可见了,就不处理

        listview_province.setVisibility(View.GONE);
        listview_city.setVisibility(View.VISIBLE);
        listview_area.setVisibility(View.GONE);

        layout_tv_check_area_province.setTextColor(context.getResources().getColor(R.color.color_font_dark_gray));
        layout_tv_check_area_city.setTextColor(context.getResources().getColor(R.color.color_main_theme));
        layout_tv_check_area.setTextColor(context.getResources().getColor(R.color.color_font_dark_gray));
    }

    private void clickAreaTitle() {

        // Same switching as clickProvinceTitle, for the area list.
        if (listview_area.getVisibility() == View.VISIBLE) return;//如果已经是可见了,就不处理

        listview_province.setVisibility(View.GONE);
        listview_city.setVisibility(View.GONE);
        listview_area.setVisibility(View.VISIBLE);

        layout_tv_check_area_province.setTextColor(context.getResources().getColor(R.color.color_font_dark_gray));
        layout_tv_check_area_city.setTextColor(context.getResources().getColor(R.color.color_font_dark_gray));
        layout_tv_check_area.setTextColor(context.getResources().getColor(R.color.color_main_theme));
    }


    /**
     * 返回地址结果
     */
    private void returnAreaResult() {

        // Dismisses before anything else, so the popup closes and the window alpha returns to 1
        // even when no listener is set.
        dismiss();

        if (iAreaListener == null) return;

        if (mCheckProvince == null) {//未选择省份时返回空的结果
            // No province means an empty result with every field null, not a null result.
            iAreaListener.onResult(new CheckAreaRes());
            return;
        }

        CheckAreaRes result = new CheckAreaRes();

        // Names and ids are collected only for chosen levels, in province, city, area order, so
        // the joined strings never hold empty gaps.
        List<String> idsList = new ArrayList<>();
        List<String> namesList = new ArrayList<>();

        if (mCheckProvince != null) {
            result.mProvinceId = mCheckProvince.getId();
            result.mProvinceName = mCheckProvince.getName();

            idsList.add(mCheckProvince.getId());
            namesList.add(mCheckProvince.getName());
        }
        if (mCheckCity != null) {
            result.mCityId = mCheckCity.getId();
            result.mCityName = mCheckCity.getName();

            idsList.add(mCheckCity.getId());
            namesList.add(mCheckCity.getName());
        }
        if (mCheckArea != null) {
            result.mAreaId = mCheckArea.getId();
            result.mAreaName = mCheckArea.getName();

            idsList.add(mCheckArea.getId());
            namesList.add(mCheckArea.getName());
        }

        // Names joined by a space and ids by a comma; e.g. 辽宁 with id p and 鞍山 with id c and no
        // area give "辽宁 鞍山" and "p,c", with both area fields null.
        result.mAddressStr = StringUtils.listToString(namesList, " ");

        result.mAddressIds = StringUtils.listToString(idsList, ",");

        iAreaListener.onResult(result);
    }



    /**
     * Only stores the value; it takes effect when addData runs next, so it must be called before
     * addData to restore a selection.
     */
    public void setCheckAreaRes(CheckAreaRes checkAreaRes) {
        mCheckAreaRes = checkAreaRes;
    }
}
