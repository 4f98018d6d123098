/*
 * Shows the detail page of one inspection project and lets the user add it to or remove it from a
 * check list carried in the launch parameters, or submit it on its own. The page is opened through
 * showActivity with a parcelable parameter object, and initPageView reads that object back and
 * wires the views. initData fetches the project detail and builds the tabs, the banner of rotation
 * images, the price and title, and one inflated section per content item. Tabs and sections share
 * their index, so selecting a tab scrolls to its section and scrolling selects the tab of the
 * topmost visible section. The check list is edited in place on mParams and, if it changed, is
 * broadcast over EventBus on back before the page finishes.
 */
package com.brabelor.library.ui.inspection_report;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.eventbus.InspectionEvent;
import com.brabelor.library.model.limss.CheckProjectContactReq;
import com.brabelor.library.model.limss.ContentData;
import com.brabelor.library.model.limss.DoctorData;
import com.brabelor.library.model.limss.ImageData;
import com.brabelor.library.model.limss.LIMOrderSubmitReq;
import com.brabelor.library.model.limss.LIMProjectDetailReq;
import com.brabelor.library.model.limss.LIMProjectDetailRes;
import com.brabelor.library.model.limss.ProjectData;
import com.brabelor.library.model.limss.TextListData;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检验报告-项目详情
 */

public class InspectionProjectDetailActivity extends BaseActivity {
    private TabLayout mTabs;
    private NestedScrollView mLayoutScrollView;
    private Banner mLayoutBanner;
    private TextView mLayoutTvProjectPrice;
    private TextView mLayoutTvProjectTitle;
    /**
     * Filled by initData with one section per recognised content item, in content-list order. Its
     * child index is matched to tab position both when a tab is selected and when scrolling is
     * tracked.
     */
    private LinearLayout mLayoutProjectContentView;
    private RelativeLayout mLayoutBottomView;
    private LinearLayout mLayoutCountView;
    private RoundTextView mLayoutTvAdd;
    private RoundTextView mLayoutTvSubmit;
    private LinearLayout mLayoutPriceView;
    private TextView mLayoutTvBannerCount;
    private TextView mLayoutTvCount;
    /**
     * Launch parameters read in initPageView. Its mCheckProjects list is the check list that add,
     * removeCheckItem and the popup edit in place, and that onBackListener hands back.
     */
    private InspectionProjectDetailParams mParams;
    /**
     * Set only when the detail request returns a non-null response; add and submit return early
     * while it is still null.
     */
    private LIMProjectDetailRes mProjectDetailRes;
    /**
     * Backing list for the banner. initData reassigns it to the response's rotation list, and
     * setBannerCount and the banner click handler then read it for the total and for the full-size
     * image list.
     */
    List<ImageData> mImageDatas = new ArrayList<>();
    BannerImageAdapter<ImageData> mImageAdapter;

    /**
     * 打开检验详情活动
     */
    public static void showActivity(Activity activity, int requestCode, InspectionProjectDetailParams params) {
        // The "Key_Object" key must match the one initPageView reads back, or the page gets no
        // parameters.
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", params);
        AGActivity.showActivityForResult(activity, InspectionProjectDetailActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inspection_project_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // 参数获取
        mParams = (InspectionProjectDetailParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Every later step reads mParams, so missing parameters abort at once with the
        // parameter-error string instead of failing later.
        if (mParams == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }


        // initView runs first because the banner, button-label and count steps all use the view
        // fields it assigns.
        initView();
        initBannerView();
        setButtonName();
        resetCountPriceView();

        setBackFinish(false);
        // Needed so the @Subscribe finish handlers at the end of the class receive their events.
        registerEventBus();
    }

    /**
     * 初始化banner view
     */
    private void initBannerView() {
        // Built over the list object that mImageDatas holds at this point. Each page loads its
        // image fitted to the centre, with a default drawable as the placeholder.
        mImageAdapter = new BannerImageAdapter<ImageData>(mImageDatas) {
            @Override
            public void onBindView(BannerImageHolder holder, ImageData data, int position, int size) {
                //图片加载自己实现
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageHelper.loadBigImageByGlide(InspectionProjectDetailActivity.this.mContext, data.getImage(), holder.imageView, R.mipmap.check_project_introduction_default);
            }
        };
        mLayoutBanner.setAdapter(mImageAdapter)
                .addBannerLifecycleObserver(this);

        mLayoutBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page index to the one-based counter; for example, page
                // index 2 of 5 images shows "3/5".
                setBannerCount(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping a banner page opens the full-screen viewer over all banner image URLs, starting
        // at the tapped position.
        mLayoutBanner.setOnBannerListener((data, position) -> {
            List<String> images = new ArrayList<>();
            for (ImageData imageData : mImageDatas) {
                images.add(imageData.getImage());
            }
            ImageHelper.showBigImageActivity(mContext, images, position);
        });
    }

    /**
     * 设置tab自定义view
     */
    public void setTabCustomViews() {
        // Old tabs are cleared first so that a rebuild replaces them rather than appending to
        // them.
        if (mTabs.getTabCount() > 0) {
            mTabs.removeAllTabs();
        }
        // With no content items, a single default introduction tab is shown.
        if (mProjectDetailRes.getContentList() == null || mProjectDetailRes.getContentList().size() == 0) {
            // 如果没有内容项，则默认有一项项目介绍
            mTabs.addTab(mTabs.newTab().setText("项目介绍"));
        } else {
            // One tab per content item, in list order, titled by the item's title. initData adds
            // sections from the same list in the same order, so tab position lines up with section
            // index.
            for (int i = 0; i < mProjectDetailRes.getContentList().size(); i++) {
                ContentData project = mProjectDetailRes.getContentList().get(i);
                TabLayout.Tab tab = mTabs.newTab();
                tab.setText(project.getTitle());
                mTabs.addTab(tab);
            }
        }

        // 页面滚动
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 特殊处理第一项
                if (tab.getText().equals("检测项目")) {
                    // The tab with this title jumps to the top of the page. Any other tab jumps to
                    // the content section at its own position.
                    mLayoutScrollView.fullScroll(View.FOCUS_UP);
                } else {
                    // A no-op listener replaces the tracking listener during the programmatic
                    // jump, so passing over other sections does not re-select tabs.
                    // setScrollViewListener restores tracking 200 ms later.
                    mLayoutScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        }
                    });
                    int position = tab.getPosition();
                    final View childAt = mLayoutProjectContentView.getChildAt(position);
                    // Posted so the jump runs after pending layout. The child's top is relative to
                    // the content container, so the banner and price-block heights are added; for
                    // example, a top of 300, a banner of 600 and a price block of 150 scroll to
                    // 1050.
                    mLayoutScrollView.post(() -> {
                        mLayoutScrollView.scrollTo(0, childAt.getTop() + mLayoutBanner.getHeight() + mLayoutPriceView.getHeight());
                    });
                    mHandler.postDelayed(() -> setScrollViewListener(), 200);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 设置按钮文字
     */
    private void setButtonName() {
        // The label follows whether the current project id is in the check list: the remove label
        // when it is, the add label otherwise. It is called again after each list change from the
        // popup.
        String content = containsCheckItem(mParams.mProjectID) ? "移出清单" : "加入清单";
        mLayoutTvAdd.setText(content);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // All three clicks go through the inherited mDoubleClickListener. setOnDoubleClickListener
        // below then switches on the view id.
        mLayoutCountView.setOnClickListener(mDoubleClickListener);
        mLayoutTvAdd.setOnClickListener(mDoubleClickListener);
        mLayoutTvSubmit.setOnClickListener(mDoubleClickListener);

        // Scroll tracking is installed here and reinstalled after each tab-driven jump.
        setScrollViewListener();
    }

    /**
     * 滚动view监听
     */
    private void setScrollViewListener() {
        mLayoutScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN");
                }
                if (scrollY < oldScrollY) {
                    Log.i(TAG, "Scroll UP");
                }

                if (scrollY == 0) {
                    Log.i(TAG, "TOP SCROLL");
                }

                // The bottom is reached when scrollY equals the content height minus the viewport
                // height; for example, content 2400 tall in a 1000-tall view bottoms out at 1400.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    Log.i(TAG, "BOTTOM SCROLL");
                }

                // 界面滚动
                Rect rect = new Rect();
                // 获取周围可见区域
                mLayoutScrollView.getHitRect(rect);
                // 判断banner是否可见
                if (mLayoutBanner.getLocalVisibleRect(rect)) {
                    Log.e(TAG, "onScrollChange:  第3个可见");
                    mTabs.setScrollPosition(0, 0, true);
                } else {// 第3个已经过了
                    // 对加入的内容view进行遍历，判断在哪个区间
                    if (mLayoutProjectContentView.getLocalVisibleRect(rect)) {
                        // Children are scanned from the top, and the first one with any visible
                        // part wins, so the topmost partly visible section decides the tab.
                        for (int i = 0; i < mLayoutProjectContentView.getChildCount(); i++) {
                            View child = mLayoutProjectContentView.getChildAt(i);
                            if (child.getLocalVisibleRect(rect)) {
                                // The first visible content child at index i selects its own
                                // tab i, as tabs are built one per content item.
                                mTabs.setScrollPosition(i, 0, true);
                                break;
                            }
                        }
                    } else {  // 所有加入view也被划走
                        Log.e(TAG, "onScrollChange:  第3个不可见");
                    }
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Starts the detail request that fills the whole page.
        initData();
    }

    /**
     * 设置banner计数
     */
    private void setBannerCount(int pos) {
        // Renders "current/total", with the total taken from mImageDatas; for example, "1/4". The
        // fixed locale keeps the digit format stable.
        mLayoutTvBannerCount.setText(String.format(Locale.CHINA, "%d/%d", pos, mImageDatas.size()));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 参数
        LIMProjectDetailReq req = new LIMProjectDetailReq();
        // The request carries the project id, user role and drug store from the launch parameters.
        req.setProjectID(mParams.mProjectID);
        req.setUserRole(mParams.mUserRole);
        req.setDrugStore(mParams.mDrugStore);

        // 请求
        ServiceFactory.getInstance().getLIMHttp().getProject(req
                , new ProgressSubscriber<LIMProjectDetailRes>(projectDetailRes -> {
                    // A null response leaves the page empty and mProjectDetailRes null, so add and
                    // submit stay no-ops.
                    if (projectDetailRes == null) {
                        return;
                    }
                    // Stored before setTabCustomViews because that method reads the content list
                    // from this field.
                    mProjectDetailRes = projectDetailRes;
                    // 页签
                    setTabCustomViews();
                    // banner
                    mImageDatas = projectDetailRes.getRotationList();
                    // mImageDatas was just pointed at the same rotation list, so the counter total
                    // and the click handler match what the banner shows.
                    mLayoutBanner.setDatas(projectDetailRes.getRotationList());
                    // Resets the counter to the first page of the new images.
                    setBannerCount(1);
                    // 项目价格、title
                    mLayoutTvProjectPrice.setText(ViewAdapterHelper.changPriceSize2(String.format(Locale.CHINA, "¥%.2f", StringUtils.SafeDouble(projectDetailRes.getData().getRetailPrice(), 0d))));
                    mLayoutTvProjectTitle.setText(projectDetailRes.getData().getName());
                    // content view
                    if (projectDetailRes.getContentList() != null && projectDetailRes.getContentList().size() != 0) {
                        // Each item becomes a section by its content type: images, a single text,
                        // or a text set. Any other type produces no section.
                        for (int i = 0; i < projectDetailRes.getContentList().size(); i++) {
                            ContentData project = projectDetailRes.getContentList().get(i);
                            View view = null;
                            // Image type: a title plus one ImageView per image, added in list
                            // order.
                            if (project.getContentType().equals("图片")) { // 图片
                                view = View.inflate(mContext, R.layout.layout_inspection_project_images_view, null);
                                TextView tvTitle = view.findViewById(R.id.layout_tv_project_title);
                                LinearLayout imgLL = view.findViewById(R.id.item_image_content);
                                tvTitle.setText(project.getTitle());
                                // 存放图片
                                for (int j = 0; j < project.getImages().size(); j++) {
                                    ImageData image = project.getImages().get(j);
                                    ImageView img = (ImageView) View.inflate(mContext, R.layout.item_image_detail, null);
                                    // The tag stores the image's index. The click handler reads it
                                    // back with SafeInt, falling back to 0, and opens the viewer
                                    // over this item's images at that index.
                                    img.setTag(j);
                                    ImageHelper.loadBigImage(image.getImage(), img);
                                    img.setOnClickListener(v -> {
                                        List<String> images = new ArrayList<>();
                                        for (ImageData imageData : project.getImages()) {
                                            images.add(imageData.getImage());
                                        }
                                        int position = StringUtils.SafeInt(img.getTag(), 0);
                                        ImageHelper.showBigImageActivity(mContext, images, position);
                                    });
                                    imgLL.addView(img);
                                }
                            } else if (project.getContentType().equals("文本")) { // 文本
                                // Text type: a title and one body text.
                                view = View.inflate(mContext, R.layout.layout_inspection_project_text_view, null);
                                TextView tvTitle = view.findViewById(R.id.layout_tv_project_title);
                                TextView tvContent = view.findViewById(R.id.layout_tv_project_content);
                                tvTitle.setText(project.getTitle());
                                tvContent.setText(project.getText());
                            } else if (project.getContentType().equals("文本集")) { // 文本集
                                // Text-set type: a title and one child row per entry, each with
                                // its own title and text.
                                view = View.inflate(mContext, R.layout.layout_inspection_project_texts_view, null);
                                TextView tvTitle = view.findViewById(R.id.layout_tv_project_title);
                                LinearLayout textLL = view.findViewById(R.id.item_text_content);
                                tvTitle.setText(project.getTitle());
                                for (int j = 0; j < project.getTextList().size(); j++) {
                                    TextListData textList = project.getTextList().get(j);
                                    View childView = View.inflate(mContext, R.layout.item_inspection_project_text_child, null);
                                    TextView childTitle = childView.findViewById(R.id.item_tv_title);
                                    TextView childContent = childView.findViewById(R.id.item_tv_content);
                                    View childLine = childView.findViewById(R.id.item_blank_view);
                                    childTitle.setText(textList.getTitle());
                                    childContent.setText(textList.getText());
                                    textLL.addView(childView);
                                    // The divider is hidden by default and shown for every entry
                                    // except the last; for example, three entries show dividers
                                    // under the first two only.
                                    childLine.setVisibility(View.GONE);
                                    // 不是最后一项，加横实线
                                    if (j != project.getTextList().size() - 1) {
                                        childLine.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // view stays null for unrecognised types, so nothing is added for
                            // them.
                            if (view != null) {
                                mLayoutProjectContentView.addView(view);

                            }
                        }
                    }
                }, mContext));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        // Dispatches by view id: submit this project, toggle it in the check list, or open the
        // list popup.
        if (id == R.id.layout_tv_submit) {//提交
            submit();
        } else if (id == R.id.layout_tv_add) {//添加
            add();
        } else if (id == R.id.layout_count_view) {//底部总数view
            showPopup();
        }
    }

    /**
     * 弹出popup
     */
    private void showPopup() {
        // The popup opens only when the check list has items; otherwise a toast asks the user to
        // choose projects.
        if (mParams.mCheckProjects == null || mParams.mCheckProjects.size() == 0) {
            toast("请选择检验项目");
            return;
        }

        InspectionProjectListDialog popupView = new InspectionProjectListDialog(mContext, mParams.mCheckProjects);
        popupView.show();
        popupView.setOnInspectionProjectListener(new InspectionProjectPopup.OnInspectionProjectListener() {
            @Override
            public void removeItem(ProjectData data) {
                // Removal by id, then the label and count are refreshed and the list is marked as
                // changed for onBackListener.
                removeCheckItem(data.getID());
                setButtonName();
                resetCountPriceView();
                hasUpdate = true;
            }

            @Override
            public void removeAll() {
                // Clears the list in place instead of replacing it, so mParams keeps the same list
                // object.
                mParams.mCheckProjects.clear();
                setButtonName();
                resetCountPriceView();
                hasUpdate = true;
            }

            @Override
            public void submitAll(List<ProjectData> datas) {
                // 将请求项目设置进去
                mParams.mCheckProjects = datas;
                // The dialog's list replaces the check list, and an order request with the doctor
                // data is posted as a submit event tagged with the user role. hasUpdate is not set
                // on this path.
                LIMOrderSubmitReq submitReq = new LIMOrderSubmitReq();
                submitReq.setItems(datas);
                submitReq.setDoctor(mParams.mDoctorData);
                // 发送通知
                EventBus.getDefault().post(new InspectionEvent.InspectionProjectsSubmitEvent(mParams.mUserRole, submitReq));
            }
        });
    }

    /**
     * 是否已经包含检验项目
     */
    private boolean containsCheckItem(long id) {
        // A linear scan by id. A null list counts as not containing the id.
        if (mParams.mCheckProjects == null) {
            return false;
        }
        for (ProjectData pr : mParams.mCheckProjects) {
            if (id == pr.getID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除指定请求项目
     */
    private void removeCheckItem(long id) {
        // 判断列表中是否存在该项
        if (!containsCheckItem(id)) {
            return;
        }

        // Only the first matching entry is removed. The break ends the for-each right after the
        // removal, so iteration does not continue over the modified list.
        for (ProjectData pr : mParams.mCheckProjects) {
            if (pr.getID() == id) {
                mParams.mCheckProjects.remove(pr);
                hasUpdate = true;
                break;
            }
        }
    }

    /**
     * 重置计数和价格view
     */
    private void resetCountPriceView() {
        // Shows the item count, or 0 when the list is null.
        mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d项"
                , mParams.mCheckProjects == null ? 0 : mParams.mCheckProjects.size()));
    }

    /**
     * 添加
     */
    private void add() {
        // 请求项目为空
        if (mParams.mCheckProjects == null) {
            // Creates the list so the later steps can add to it.
            mParams.mCheckProjects = new ArrayList<>();
        }

        // 如果已经包含了当前项目,则做删除清单操作
        if (containsCheckItem(mParams.mProjectID)) {
            // If the project is already listed, the button acts as removal, and this works even
            // before the detail has loaded.
            removeCheckItem(mParams.mProjectID);
            mLayoutTvAdd.setText("加入清单");
            resetCountPriceView();
            hasUpdate = true;
            return;
        }

        // 项目详情尚未获取
        if (mProjectDetailRes == null) {
            // Adding needs the project data from the detail response, so nothing happens until it
            // arrives.
            return;
        }

        // 加入清单为空，无需联动判断
        if (mParams.mCheckProjects.size() == 0) {
            // With an empty list there is nothing to check against, so the project is added
            // directly without asking the server.
            mParams.mCheckProjects.add(mProjectDetailRes.getData());
            mLayoutTvAdd.setText("移出清单");
            resetCountPriceView();
            hasUpdate = true;
            return;
        }

        // 1.获取已有项目id List，2.发送请求
        List<Long> ids = new ArrayList<>();
        // Otherwise the ids already in the list are collected and sent to the server together with
        // the new project id.
        for (ProjectData detail : mParams.mCheckProjects) {
            ids.add(detail.getID());
        }

        // 联动判断添加（需要服务端联动）
        CheckProjectContactReq req = new CheckProjectContactReq();
        req.setInsertProjectID(mParams.mProjectID);
        req.setProjectIDs(ids);
        // The project is added, and the label and count updated, only inside this success
        // callback.
        ServiceFactory.getInstance().getLIMHttp().checkProjectContact(req, new ProgressSubscriber<CommonJson>(json -> {
            // 加入list
            mParams.mCheckProjects.add(mProjectDetailRes.getData());
            mLayoutTvAdd.setText("移出清单");
            resetCountPriceView();
            hasUpdate = true;
        }, mContext));
    }

    /**
     * 提交
     */
    private void submit() {
        // 项目详情尚未获取
        if (mProjectDetailRes == null) {
            // Submits only the current project, not the check list, as a single-item order request
            // posted as an event with the user role and doctor data.
            return;
        }
        // 项目
        LIMOrderSubmitReq submitReq = new LIMOrderSubmitReq();
        List<ProjectData> items = new ArrayList<>();
        items.add(mProjectDetailRes.getData());
        submitReq.setItems(items);
        submitReq.setDoctor(mParams.mDoctorData);

        // 发送通知
        EventBus.getDefault().post(new InspectionEvent.InspectionProjectsSubmitEvent(mParams.mUserRole, submitReq));
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Binds every view field. Callers in initPageView rely on this running first.
        mTabs = findViewById(R.id.tabs);
        mLayoutScrollView = findViewById(R.id.layout_scrollView);
        mLayoutBanner = findViewById(R.id.layout_banner);
        mLayoutTvProjectPrice = findViewById(R.id.layout_tv_project_price);
        mLayoutTvProjectTitle = findViewById(R.id.layout_tv_project_title);
        mLayoutProjectContentView = findViewById(R.id.layout_project_content_view);
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutCountView = findViewById(R.id.layout_count_view);
        mLayoutTvAdd = findViewById(R.id.layout_tv_add);
        mLayoutTvSubmit = findViewById(R.id.layout_tv_submit);
        mLayoutPriceView = findViewById(R.id.layout_price_view);
        mLayoutTvBannerCount = findViewById(R.id.layout_tv_banner_count);
        mLayoutTvCount = findViewById(R.id.layout_tv_count);
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // With no change, the page simply finishes. Otherwise, for the patient role the list is
        // also stored through InspectionProjectHelper, and for every role a list event carrying it
        // is posted before finishing.
        if (!hasUpdate) {
            finishActivity();
            return;
        }
        // 患者更新清单
        if (mParams.mUserRole != null && mParams.mUserRole.equals("患者")) {
            // 更新检验清单
            InspectionProjectHelper.getInstance().setCheckItems(mParams.mUserRole, mParams.mCheckProjects);
        }

        EventBus.getDefault().post(new InspectionEvent.InspectionProjectListEvent(mParams.mCheckProjects));
        finishActivity();
    }

    /**
     * 页面参数
     */
    public static class InspectionProjectDetailParams implements Parcelable {
        /**
         * 医生数据
         */
        public DoctorData mDoctorData;
        /**
         * 项目id
         */
        public long mProjectID;
        /**
         * 请求检验单
         */
        public List<ProjectData> mCheckProjects;
        /**
         * 检验数据源药店数据
         */
        public DrugStoreData mDrugStore;
        /**
         * 检验来源 -- 上游角色
         */
        public String mUserRole;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (doctor, project id, check list, drug store, role) must match the
            // read order in the Parcel constructor below.
            dest.writeParcelable(this.mDoctorData, flags);
            dest.writeLong(this.mProjectID);
            dest.writeTypedList(this.mCheckProjects);
            dest.writeParcelable(this.mDrugStore, flags);
            dest.writeString(this.mUserRole);
        }

        public InspectionProjectDetailParams() {
        }

        protected InspectionProjectDetailParams(Parcel in) {
            this.mDoctorData = in.readParcelable(DoctorData.class.getClassLoader());
            this.mProjectID = in.readLong();
            // writeTypedList with null reads back as null here, which the null checks on
            // mCheckProjects above handle.
            this.mCheckProjects = in.createTypedArrayList(ProjectData.CREATOR);
            this.mDrugStore = in.readParcelable(DrugStoreData.class.getClassLoader());
            this.mUserRole = in.readString();
        }

        public static final Creator<InspectionProjectDetailParams> CREATOR = new Creator<InspectionProjectDetailParams>() {
            @Override
            public InspectionProjectDetailParams createFromParcel(Parcel source) {
                return new InspectionProjectDetailParams(source);
            }

            @Override
            public InspectionProjectDetailParams[] newArray(int size) {
                return new InspectionProjectDetailParams[size];
            }
        };
    }

    /**
     * These four handlers close this page when the order flow posts a finish or continue event.
     * They run on the main thread and depend on registerEventBus in initPageView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.FinishInspectionOrderEvent event) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.ContinueAddInspectionOrderEvent event) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.FinishInspectionPreOrderEvent event) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(InspectionEvent.FinishInspectionUserOrderEvent event) {
        finishActivity();
    }
}
