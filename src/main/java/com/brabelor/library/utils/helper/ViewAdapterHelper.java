/*
 * Static helpers that fill adapter rows and widgets from model objects: case, doctor, audio,
 * inquiry and prescription rows. They also build display text such as usage lines, prices, counts
 * and clickable spans, and wire scroll, swipe, click and animation behavior. The class keeps no
 * state of its own; each call works only on the views and models passed in plus app-wide
 * singletons such as ServiceFactory, RealmHelper, FileDownloader and BaseApplication. Audio rows
 * flow from setAudioItemView to setAudioDownloadView, which combines getAudioDownloadStatus with
 * the downloader's byte counts and hands them to updateAudioDownloadView. The
 * getImageRemarkAdapter overloads all funnel into the twelve-argument version, which builds a
 * photo grid with a blank add-slot cell.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.date.DateUtil;
import com.ag.common.dialog.CommonDialog;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.HorizontalListView;
import com.ag.controls.swipelistview.SwipeMenuCreator;
import com.ag.controls.swipelistview.SwipeMenuItem;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.AudioDBHelper;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.database.model.AudioDownloadModel;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.ImageRemarkParams;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.cases.StatisticData;
import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;
import com.brabelor.library.model.clinics.medicine.PrescriptionMedicineInfo;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.enums.ConditionDiagnoseType;
import com.brabelor.library.model.enums.QuickInputType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.rxjava.model.ClinicsOrderResult;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.found.newshare.spannable.SpannableClickable;
import com.brabelor.library.ui.patient.ImageRemarkActivity;
import com.brabelor.library.ui.usercenter.setting.QuickReplyActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.LinearGradientFontSpan;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static methods and two callback interfaces, with no fields, so nothing carries over
 * from one call to the next except what the called singletons keep themselves.
 */
public class ViewAdapterHelper {
    /**
     * 设置红色数字整数显示
     */
    public static void setRedCountView(TextView textView, int value) {
        // Zero and negative counts hide the badge instead of showing 0, so callers can pass a raw
        // total without checking it first.
        if (value <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }

        // Caps the label at three characters: 100 or more shows "99+", while 99 shows "99"
        // unchanged.
        String strValue = value > 99 ? "99+" : String.valueOf(value);
        textView.setText(strValue);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * 适配模块的比例方法
     */
    public static QuickAdapter.IAutoView getIAutoView() {
        // Returns AutoUtils::auto as the IAutoView callback, so every adapter given this value
        // runs that same scaling on the item views it hands over.
        return AutoUtils::auto;
    }

    /**
     * ListView的滑动监听
     */
    public static AbsListView.OnScrollListener getScrollListener(Context mContext) {
        // Only onScrollStateChanged does work; onScroll is required by the interface and left
        // empty.
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image requests for the context are paused while the list moves by touch or fling
                // and resumed at idle, so rows that only flash past during a fast scroll do not
                // each start a load.
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageHelper.resumeRequests(mContext);
                        break;
                    // 当屏幕滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        ImageHelper.pauseRequests(mContext);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        };
    }

    /**
     * RecyclerView的滑动监听
     */
    public static RecyclerView.OnScrollListener getRvScrollListener(Context mContext) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Unlike the ListView listener, this one drives Glide and Universal Image Loader
                // directly. Glide is skipped when ImageHelper.isDestroy reports the context gone,
                // because Glide.with on a destroyed activity throws. The ImageLoader singleton is
                // paused and resumed in every case.
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 滑动结束时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (!ImageHelper.isDestroy(mContext)) {
                            Glide.with(mContext).resumeRequests();
                        }
                        ImageLoader.getInstance().resume();
                        break;
                    // 滑动过程中
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (!ImageHelper.isDestroy(mContext)) {
                            Glide.with(mContext).pauseRequests();
                        }
                        ImageLoader.getInstance().pause();
                        break;
                }
            }
        };
    }

    /**
     * 设置病例Demo的视图
     */
    public static void setCaseDemoItemView(BaseAdapterHelper helper, CaseInfo data, boolean isShowUserInfo) {
        // Delegates with isShowPackgePrice false, so the row takes the subscription or price
        // branch and also wires the like button.
        setCaseDemoItemView(helper, data, isShowUserInfo, false);
    }

    /**
     * 设置病例Demo的视图
     */
    public static void setCaseDemoItemView(BaseAdapterHelper helper, CaseInfo data, boolean isShowUserInfo, boolean isShowPackgePrice) {
        // The header section is filled only when shown. A null doctor skips the avatar, name,
        // title and price views but still fills the release month and day.
        if (isShowUserInfo) {
            helper.setVisible(R.id.item_user_info, true);
            MavinInfo doctorInfo = data.getDoctor();
            if (doctorInfo != null) {
                ImageView imageView = helper.getView(R.id.item_img);
                ImageHelper.setHeadImage(doctorInfo.getHeadPortrait(), imageView);
                helper.setText(R.id.item_tv_name, doctorInfo.getTrueName());
                String strDoctor = String.format("%s %s", doctorInfo.getLicensedPlace(), doctorInfo.getProfessionalTitles());
                helper.setText(R.id.item_tv_doctor, strDoctor);
                if (doctorInfo.isMavin()) {
                    // Only doctors whose isMavin is true show a yearly price, e.g. 120.5 gives
                    // "￥120.50/年". Others get an empty string so a recycled row does not keep a
                    // price from an earlier item.
                    String strPrice = String.format(Locale.CHINA, "￥%.2f/年", doctorInfo.getSubscribePrice());
                    helper.setText(R.id.item_tv_price, strPrice);
                } else {
                    helper.setText(R.id.item_tv_price, "");
                }
            }
            // An empty release date clears both labels. Otherwise Calendar.MONTH, which is
            // zero-based, gets +1 and is shown unpadded, while the day is padded to two digits:
            // month index 2 and day 7 give "3月" and "07".
            if (TextUtils.isEmpty(data.getReleaseDate())) {
                helper.setText(R.id.item_tv_month, "");
                helper.setText(R.id.item_tv_day, "");
            } else {
                Date caseDate = DateUtil.stringToDate(data.getReleaseDate());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(caseDate);
                int nDay = calendar.get(Calendar.DAY_OF_MONTH);
                String strMonth = String.format(Locale.CHINA, "%d月", calendar.get(Calendar.MONTH) + 1);
                helper.setText(R.id.item_tv_month, strMonth);
                String strDay = String.format(Locale.CHINA, "%02d", nDay);
                helper.setText(R.id.item_tv_day, strDay);
            }
        } else {
            helper.setVisible(R.id.item_user_info, false);
        }

        //设置两个案例演示图片
        helper.setImageResource(R.id.item_img_demo_1, R.color.transparent);
        helper.setImageResource(R.id.item_img_demo_2, R.color.transparent);
        // Images are pooled in the order depict, cure, cured, and only the first two of the pool
        // are shown. With no depict images and three cure images, the first two cure images
        // appear.
        List<String> arrImages = new ArrayList<>();
        if (data.getDepictImages() != null && data.getDepictImages().size() > 0) {
            arrImages.addAll(data.getDepictImages());
        }
        if (data.getCureImages() != null && data.getCureImages().size() > 0) {
            arrImages.addAll(data.getCureImages());
        }
        if (data.getCuredImages() != null && data.getCuredImages().size() > 0) {
            arrImages.addAll(data.getCuredImages());
        }
        if (arrImages.size() > 0) {
            helper.setImageUrl(R.id.item_img_demo_1, ImageHelper.getImage200(arrImages.get(0)));
            if (arrImages.size() > 1) {
                helper.setImageUrl(R.id.item_img_demo_2, ImageHelper.getImage200(arrImages.get(1)));
            }
        }
        //语音
        helper.setVisible(R.id.item_img_audio, data.getAudioID() > 0);

        // A non-empty title gets the cured result in full-width parentheses when present, e.g.
        // title A and result B give "A（B）". An empty title shows "无标题" and drops the result even
        // if one exists.
        if (TextUtils.isEmpty(data.getTitle())) {
            helper.setText(R.id.item_tv_keyword, "无标题");
        } else {
            String strTitle = String.format("%s%s", data.getTitle(),
                    !TextUtils.isEmpty(data.getCuredResult()) ? "（" + data.getCuredResult() + "）" : "");
            helper.setText(R.id.item_tv_keyword, strTitle);
        }

        // Each label is wrapped in a black font tag and the whole string is parsed by
        // Html.fromHtml, so the label renders black while the value keeps the view's own color.
        String strDepict = String.format(Locale.CHINA, "<font color='#000000'>病例描述：</font>%s", StringUtils.SafeString(data.getDepict()));
        helper.setText(R.id.item_tv_case_desc, Html.fromHtml(strDepict));

        // An empty cured situation shows "未填写" after the label rather than leaving the value
        // blank.
        String strCuredResult = TextUtils.isEmpty(data.getCuredSituation()) ? "未填写" : data.getCuredSituation();
        String strCureResult = String.format(Locale.CHINA, "<font color='#000000'>治疗后：</font>%s", strCuredResult);
        helper.setText(R.id.item_tv_case_result, Html.fromHtml(strCureResult));

        //治疗方案
        if (isShowPackgePrice) {
            String strPlan = TextUtils.isEmpty(data.getCureScheme()) ? "未填写" : data.getCureScheme();
            String strPlanResult = String.format(Locale.CHINA, "<font color='#000000'>治疗方案：</font>%s", strPlan);
            helper.setText(R.id.item_tv_case_money, Html.fromHtml(strPlanResult));
        } else {
            // Like count, read count, buy count, like icon and the scheme-or-price line are only
            // written when statistic data exists. The like click listener after this block is
            // attached either way.
            if (data.getStatisticData() != null) {
                //是否订阅，订阅显示治疗方案
                if (data.getStatisticData().getHandles().isSubscribe()) {
                    String strMoney = String.format(Locale.CHINA, "<font color='#000000'>治疗方案：</font>%s",
                            StringUtils.SafeString(data.getCureScheme()));
                    helper.setText(R.id.item_tv_case_money, Html.fromHtml(strMoney));
                } else {
                    //价格
                    String strMoney = String.format(Locale.CHINA,
                            "<font color='#000000'>治疗方案：</font><font color='#ff0000'>￥%.2f</font>", data.getPrice());
                    helper.setText(R.id.item_tv_case_money, Html.fromHtml(strMoney));
                }

                StatisticData.CountsBean counts = data.getStatisticData().getCounts();
                helper.setText(R.id.item_tv_like, String.valueOf(counts.getLikeCount()));

                //阅读次数
                String strReadCount = String.format(Locale.CHINA, "%d人阅读", counts.getReadCount());
                helper.setText(R.id.item_tv_read_count, strReadCount);

                //购买次数
                String strBuyCount = String.format(Locale.CHINA, "%d人购买", counts.getSubscribeCount());
                helper.setText(R.id.item_tv_buy_count, strBuyCount);

                //是否喜欢
                helper.setImageResource(R.id.item_img_like, data.getStatisticData().getHandles().isLike()
                        ? R.mipmap.thesis_mark_tu_on : R.mipmap.thesis_mark_tu);
            }
            //点赞
            helper.setOnClickListener(R.id.item_like, v -> ServiceFactory.getInstance().getRxCaseHttp().addCaseLike(data.getID(),
                    new ProgressSubscriber<>(value -> {
                        //设置喜欢标志
                        data.getStatisticData().getHandles().setLike(value.isDo());
                        // The like request goes through a ProgressSubscriber on the row view's
                        // context, and the server's isDo result decides the direction: true adds
                        // one like and false removes one. The new count and flag are written back
                        // into the model, so a later rebind of the same item shows the same values
                        // as the label updated here.
                        int nCount = data.getStatisticData().getCounts().getLikeCount() + (value.isDo() ? 1 : -1);
                        data.getStatisticData().getCounts().setLikeCount(nCount);
                        helper.setImageResource(R.id.item_img_like, value.isDo()
                                ? R.mipmap.thesis_mark_tu_on : R.mipmap.thesis_mark_tu);
                        helper.setText(R.id.item_tv_like, String.valueOf(nCount));
                    }, helper.getView().getContext())));
        }
    }

    /**
     * 设置Mavin的视图
     */
    public static void setMavinItemView(BaseAdapterHelper helper, MavinInfo mavinInfo, SubscribeType type) {
        // Statistic data, its handles and its counts are dereferenced without null checks, so
        // callers must pass a MavinInfo that has all three.
        helper.setImageUrl(R.id.item_img, mavinInfo.getHeadPortrait());

        helper.setText(R.id.item_tv_name, mavinInfo.getTrueName());
        // Unsubscribed users see the yearly price, e.g. 99 gives "￥99.00/年". Subscribed users see
        // "已订阅" instead of any price.
        if (!mavinInfo.getStatisticData().getHandles().isSubscribe()) {
            String strPrice = String.format(Locale.CHINA, "￥%.2f/年", mavinInfo.getSubscribePrice());
            helper.setText(R.id.item_tv_money, strPrice);
        } else {
            helper.setText(R.id.item_tv_money, "已订阅");
        }

        // Builds a two-line label: licensed place and licensed scope on the first line, specialty
        // on the second.
        String strTitle = String.format("%s %s\n%s",
                mavinInfo.getLicensedPlace(),
                StringUtils.SafeString(mavinInfo.getLicensedScope()),
                StringUtils.SafeString(mavinInfo.getSpecialty()));

        helper.setText(R.id.item_tv_hospital, strTitle);

        helper.setText(R.id.item_tv_disease, StringUtils.SafeString(mavinInfo.getCaseLastTitle()));

        StatisticData.CountsBean counts = mavinInfo.getStatisticData().getCounts();

        String strCount = String.format(Locale.CHINA, "累计发表%d例", counts.getReleaseCount());
        helper.setText(R.id.item_tv_count, strCount);

        String strCountSubscribe = String.format(Locale.CHINA, "%d人订阅", counts.getSubscribeCount());
        helper.setText(R.id.item_tv_count_subscribe, strCountSubscribe);

        String strTime;
        // An empty last-update value shows "暂无更新". Otherwise DateUtil reformats the stored string
        // to yyyy-MM-dd.
        if (TextUtils.isEmpty(mavinInfo.getCaseLastUpdate())) {
            strTime = "暂无更新";
        } else {
            strTime = DateUtil.formatDateString(mavinInfo.getCaseLastUpdate(), "yyyy-MM-dd");
        }
        helper.setText(R.id.item_tv_time, strTime);
    }

    /**
     * 设置播放器音频的显示
     *
     * @param helper       控制器
     * @param audioPlayer  音频对象
     * @param curPlayAudio 当前播放的音频对象
     */
    public static void setAudioItemView(BaseAdapterHelper helper, AudioPlayer audioPlayer, AudioPlayer curPlayAudio) {
        // Delegates with isDownload false, so the download controls in the row are never touched.
        setAudioItemView(helper, audioPlayer, curPlayAudio, false);
    }

    /**
     * 设置播放器音频的显示
     */
    public static void setAudioItemView(BaseAdapterHelper helper, AudioPlayer audioPlayer, AudioPlayer curPlayAudio, boolean isDownload) {
        //显示标题，如果正在播放或者播放完，就变颜色
        helper.setText(R.id.item_tv_title, audioPlayer.getTitle());
        // The title color first marks the item whose ID matches the currently playing audio. The
        // progress checks below can still override it, for example graying out a fully played
        // item.
        if (curPlayAudio != null && curPlayAudio.getID() == audioPlayer.getID()) {
            helper.setTextColor(R.id.item_tv_title, helper.getView().getResources().getColor(R.color.color_main_theme));
        } else {
            helper.setTextColor(R.id.item_tv_title, helper.getView().getResources().getColor(R.color.color_font_dark_gray));
        }

        // Builds "duration  size  source  #tags" joined by double spaces. An empty source is
        // skipped, but the separator before it remains, so the tags then follow four spaces after
        // the size.
        StringBuffer strTime = new StringBuffer();
        strTime.append(DateUtil.getTimeStringNoZero(audioPlayer.getAudioTime()));
        strTime.append("  ");
        strTime.append(audioPlayer.getAudioSize());
        strTime.append("  ");
        if (!TextUtils.isEmpty(audioPlayer.getSourceName())) {
            strTime.append(audioPlayer.getSourceName());
        }
        // Column names take precedence; the column array is used only when the names are null. The
        // chosen list is passed to StringUtils.listAddPrefixToString with "#" as the prefix.
        if (audioPlayer.getColumnNames() != null || audioPlayer.getColumnArray() != null) {
            strTime.append("  ");
            strTime.append(StringUtils.listAddPrefixToString(audioPlayer.getColumnNames() == null
                    ? audioPlayer.getColumnArray() : audioPlayer.getColumnNames(), "#"));
        }

        //显示音频的时间，大小
        helper.setText(R.id.item_tv_content, strTime.toString());

        //获取最后播放的时间
        int audioTime = getPlayPercent(RealmHelper.getInstance().getAudioPlaySecond(audioPlayer.getID()), audioPlayer.getAudioTime());

        //设置播放完成状态
        helper.setText(R.id.item_tv_percent, "");
        // audioTime holds a percent, not seconds: the stored play second from RealmHelper over the
        // audio length, e.g. 45 of 90 gives 50. At 100 or more the title and label turn light gray
        // with "已播完", overriding the playing color. Between 1 and 99 the label shows e.g. "已播50%"
        // in the theme color, and the title reverts to dark gray unless this item is playing.
        if (audioTime > 0) {
            if (audioTime >= 100) {
                helper.setTextColor(R.id.item_tv_title, helper.getView().getResources().getColor(R.color.color_font_light_gray));
                helper.setTextColor(R.id.item_tv_percent, helper.getView().getResources().getColor(R.color.color_font_light_gray));
                helper.setText(R.id.item_tv_percent, "已播完");
            } else {
                if (curPlayAudio == null || curPlayAudio.getID() != audioPlayer.getID()) {
                    helper.setTextColor(R.id.item_tv_title, helper.getView().getResources().getColor(R.color.color_font_dark_gray));
                }
                helper.setTextColor(R.id.item_tv_percent, helper.getView().getResources().getColor(R.color.color_main_theme));
                helper.setText(R.id.item_tv_percent, String.format(Locale.CHINA, "已播%d", audioTime) + "%");
            }
        } else {
            if (curPlayAudio == null || curPlayAudio.getID() != audioPlayer.getID()) {
                helper.setTextColor(R.id.item_tv_title, helper.getView().getResources().getColor(R.color.color_font_dark_gray));
            }
        }

        // For plain lists the method ends here, before the download container is made visible.
        if (!isDownload) {
            return;
        }

        // When isDownload is true, the row layout must contain these three IDs; the container is
        // made visible and its contents are driven by the current download state.
        LinearLayout layoutDownload = helper.getView(R.id.layout_right_control);
        ImageView imageView = helper.getView(R.id.layout_img_download);
        TextView textView = helper.getView(R.id.layout_tv_download);

        layoutDownload.setVisibility(View.VISIBLE);

        setAudioDownloadView(audioPlayer, imageView, textView);
    }

    /**
     * 获取音频下载状态
     *
     * @param audioPlayer 音频对象
     * @return 状态
     */
    public static int getAudioDownloadStatus(AudioPlayer audioPlayer) {
        // A fresh controller queries the local download table on each call. When it has no record
        // for this audio ID, INVALID_STATUS is returned without asking the downloader.
        AudioDBHelper.AudioDBController audioDBController = new AudioDBHelper.AudioDBController();
        AudioDownloadModel downloadModel = audioDBController.getAudioDownloadModelByAudioID(audioPlayer.getID());
        if (downloadModel == null) {
            return FileDownloadStatus.INVALID_STATUS;
        }

        // Requests a bind to the FileDownloader service when it is not already connected, before
        // the status lookup below.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }

        // The download ID is computed from the URL and its default save path. A download saved
        // under any other path would not match this lookup.
        String path = FileDownloadUtils.getDefaultSaveFilePath(audioPlayer.getAudioUrl());
        int downloadID = FileDownloadUtils.generateId(audioPlayer.getAudioUrl(), path);
        return FileDownloader.getImpl().getStatus(downloadID, path);
    }

    /**
     * 设置音频下载的状态
     *
     * @param audioPlayer 音频对象
     * @param imageView   进度图标显示控件
     * @param textView    进度百分比显示控件
     */
    public static void setAudioDownloadView(AudioPlayer audioPlayer, ImageView imageView, TextView textView) {
        int status = getAudioDownloadStatus(audioPlayer);

        // The same URL and default path give the same ID as in getAudioDownloadStatus. Status,
        // bytes done and total bytes come from three separate lookups, not one snapshot.
        int pathId = FileDownloadUtils.generateId(audioPlayer.getAudioUrl(), FileDownloadUtils.getDefaultSaveFilePath(audioPlayer.getAudioUrl()));
        long sofar = FileDownloader.getImpl().getSoFar(pathId);
        long total = FileDownloader.getImpl().getTotal(pathId);

        updateAudioDownloadView(audioPlayer, status, sofar, total, imageView, textView);
    }

    /**
     * 更新下载进度
     *
     * @param audioPlayer 音频对象
     * @param status      下载状态
     * @param totalOffset 已下载大小
     * @param totalLength 总大小
     * @param imageView   进度图片
     * @param textView    百分比文本
     */
    public static void updateAudioDownloadView(AudioPlayer audioPlayer, int status, long totalOffset, long totalLength,
                                               ImageView imageView, TextView textView) {
        // A missing local record overrides whatever status is passed in: the row shows the
        // download icon and a tap starts a download. Progress callbacks therefore only change the
        // row once a record exists.
        AudioDownloadModel downloadModel = new AudioDBHelper.AudioDBController().getAudioDownloadModelByAudioID(audioPlayer.getID());
        if (downloadModel == null) {
            //没有下载记录，点击开始下载
            imageView.setImageResource(R.mipmap.thesis_list_download);
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            imageView.setOnClickListener(v -> BaseApplication.getInstance().startDownload(audioPlayer));
            return;
        }

        // Statuses not listed here leave both views as they were.
        switch (status) {
            // 不存在
            case FileDownloadStatus.INVALID_STATUS: {
                imageView.setImageResource(R.mipmap.thesis_list_download);
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                imageView.setOnClickListener(v -> BaseApplication.getInstance().startDownload(audioPlayer));
            }
            break;
            // 等待
            case FileDownloadStatus.pending:
            // Pending, connected and started all count as waiting: the icon is hidden and "待下载" is
            // shown.
            case FileDownloadStatus.connected:
            case FileDownloadStatus.started: {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText("待下载");
            }
            break;
            // 完成
            case FileDownloadStatus.completed: {
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.thesis_list_downloaded);
                imageView.setOnClickListener(v -> {
                    //已下载，不需要点击事件
                });
            }
            break;
            // 错误、暂停：设置图标后继续显示进度
            case FileDownloadStatus.error:
            // Error and paused set their own icon and a restart handler. There is no break, so
            // they fall through into the progress case to show the last known percent next to the
            // icon.
            case FileDownloadStatus.paused: {
                imageView.setImageResource(status == FileDownloadStatus.error
                        ? R.mipmap.thesis_list_error : R.mipmap.thesis_list_pause);
                imageView.setOnClickListener(v ->
                        BaseApplication.getInstance().startDownload(audioPlayer)
                );
            }
            // 下载中
            case FileDownloadStatus.progress: {
                // The icon is hidden only for live progress; error and paused arrive here by
                // fall-through and keep it. The percent is truncated: 512 of 1024 gives "50%" and
                // 1023 of 1024 gives "99%". With a zero or unknown total, the text keeps whatever
                // it showed before.
                imageView.setVisibility(status == FileDownloadStatus.progress ? View.GONE : View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                if (totalLength > 0) {
                    float value = ((float) totalOffset / totalLength) * 100;
                    int percent = (int) value;
                    textView.setText(percent + "%");
                }
            }
            break;
        }
    }

    /**
     * 获取播放的百分比
     *
     * @param playSecond    当前播放秒数
     * @param totalSecond   总秒数
     * @return  百分比
     */
    public static int getPlayPercent(int playSecond, int totalSecond) {
        // Float division followed by rounding: 45 of 90 gives 50, 1 of 3 gives 33 and 2 of 3 gives
        // 67. With a zero total, 0/0 is NaN, which rounds to 0, while a positive play second gives
        // infinity, which rounds to Integer.MAX_VALUE and so reads as fully played.
        float fValue = ((float) playSecond / totalSecond) * 100;
        return Math.round(fValue);
    }

    /**
     * 获取快捷咨询用户选择
     *
     * @param activity  当前activity
     * @param quickInputType 快捷输入的类型
     * @param commonDialog  当前的对话框
     * @return  视图
     */
    public static View getQuickInputView(Activity activity, CommonDialog commonDialog, QuickInputType quickInputType) {
        // Inflated with no parent, so layout params from the XML root are not applied until the
        // caller attaches the view somewhere.
        RelativeLayout view = (RelativeLayout) View.inflate(activity, R.layout.quick_input_bottom_menu, null);

        // A tap anywhere on the view dismisses the dialog first, when one is given, and then opens
        // the quick-reply screen for the given input type.
        view.setOnClickListener(v -> {
            if (commonDialog != null) {
                commonDialog.dismiss();
            }
            //打开快捷回复
            QuickReplyActivity.showActivity(activity, quickInputType);
        });
        return view;
    }

    /**
     * 设置药店的收藏状态
     *
     * @param drugStoreInfo 药店信息
     * @param isCollection  收藏
     */
    public static void setDrugStoreInfo(DrugStoreInfo drugStoreInfo, boolean isCollection) {
        // A null store is ignored. Missing statistic data and handles are created on the fly, so
        // the collection flag can always be written into the model.
        if (drugStoreInfo == null) {
            return;
        }

        if (drugStoreInfo.getStatisticData() == null) {
            drugStoreInfo.setStatisticData(new StatisticData());
        }

        if (drugStoreInfo.getStatisticData().getHandles() == null) {
            StatisticData.HandlesBean handles = new StatisticData.HandlesBean();
            drugStoreInfo.getStatisticData().setHandles(handles);
        }

        drugStoreInfo.getStatisticData().getHandles().setCollection(isCollection);
    }

    /**
     * 列表删除的菜单创建
     *
     * @param mContext    上下文
     * @param swipeMenuListView 控件
     */
    public static void setSwipeListMenuCreator(Context mContext, SwipeMenuListView swipeMenuListView) {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = menu -> {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            // set item background
            Drawable drawable = new ColorDrawable(mContext.getResources().getColor(R.color.color_red));
            // The creator runs for each menu and builds one delete item: red background, 90dp
            // wide, title from the string resource, size 18 and white. Each swiped row therefore
            // offers a single delete action.
            deleteItem.setBackground(drawable);
            // set item width
            deleteItem.setWidth(ScreenUtils.dip2px(mContext, 90));
            // set item title
            deleteItem.setTitle(mContext.getString(R.string.str_delete));
            // set item title fontsize
            deleteItem.setTitleSize(18);
            // set item title font color
            deleteItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(deleteItem);
        };
        // set creator
        swipeMenuListView.setMenuCreator(creator);
    }

    /**
     * 列表删除的菜单创建
     *
     * @param mContext    上下文
     * @param swipeMenuRecycleView 控件
     */
    public static void setSwipeRecyclerViewMenuCreator(Context mContext, SwipeRecyclerView swipeMenuRecycleView) {
        // Each row gets one right-side red delete item 70dp wide that fills the row height. The
        // left menu stays empty and viewType is ignored, so every item type gets the same menu.
        com.yanzhenjie.recyclerview.SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            int size = ScreenUtils.dip2px(mContext, 70);

            com.yanzhenjie.recyclerview.SwipeMenuItem rightItem = new com.yanzhenjie.recyclerview.SwipeMenuItem(mContext)
                    .setBackground(R.color.color_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(size)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(rightItem);
        };

        swipeMenuRecycleView.setSwipeMenuCreator(mSwipeMenuCreator);
    }

    /**
     * 获取药品的用法用量
     *
     * @param medicineSelectorInfo  药品对象
     * @return  返回信息
     */
    public static String getMedicineDataArray(MedicineData medicineSelectorInfo) {
        // Joins usage, per-dose amount, frequency and duration with a full-width comma, then
        // appends a space and the remark. The dose part reads "每次", the dosage number as formatted
        // by AppHelper.getSignFloatNumber, and the dosage unit.
        List<String> arrData = new ArrayList<>();

        if (!TextUtils.isEmpty(medicineSelectorInfo.getUsage())) {
            arrData.add(medicineSelectorInfo.getUsage());
        }

        // The dosage number is shown only when a dosage unit is set; a number without a unit is
        // dropped.
        if (!TextUtils.isEmpty(medicineSelectorInfo.getDosage())) {
            String strTmp = String.format(Locale.CHINA, "每次%s%s"
                    , AppHelper.getSignFloatNumber("" + medicineSelectorInfo.getDosageNumber()), medicineSelectorInfo.getDosage());
            arrData.add(strTmp);
        }

        if (!TextUtils.isEmpty(medicineSelectorInfo.getFrequency())) {
            arrData.add(medicineSelectorInfo.getFrequency());
        }

        // A duration value wins and gets "天" appended, e.g. 7 gives "服用7天". The free-text useTime
        // is only the fallback; the two are never combined.
        if (!TextUtils.isEmpty(medicineSelectorInfo.getUseTimeValue())) {
            arrData.add("服用" + medicineSelectorInfo.getUseTimeValue() + "天");
        } else if (!TextUtils.isEmpty(medicineSelectorInfo.getUseTime())) {
            arrData.add("服用" + medicineSelectorInfo.getUseTime());
        }
        // With at least one part present, the remark goes through StringUtils.SafeString and is
        // always appended after a single space.
        if (arrData.size() > 0) {
            String strTmp = StringUtils.listToString(arrData, "，");
            return strTmp + " " + StringUtils.SafeString(medicineSelectorInfo.getRemark());
        }

        // With no parts, the result is the remark alone, or the fixed "按说明书使用" when the remark is
        // empty too.
        if (!TextUtils.isEmpty(medicineSelectorInfo.getRemark())) {
            return medicineSelectorInfo.getRemark();
        }

        return "按说明书使用";
    }

    /**
     * 获取药品的用法用量
     */
    public static String getMedicineDataArray(MedicineInfo medicineSelectorInfo) {
        // Uses the same assembly and fallback rules as the MedicineData overload, applied to
        // MedicineInfo fields. The overloads differ only in their input type.
        List<String> arrData = new ArrayList<>();

        if (!TextUtils.isEmpty(medicineSelectorInfo.getUsage())) {
            arrData.add(medicineSelectorInfo.getUsage());
        }

        if (!TextUtils.isEmpty(medicineSelectorInfo.getDosage())) {
            String strTmp = String.format(Locale.CHINA, "每次%s%s"
                    , AppHelper.getSignFloatNumber("" + medicineSelectorInfo.getDosageNumber()), medicineSelectorInfo.getDosage());
            arrData.add(strTmp);
        }

        if (!TextUtils.isEmpty(medicineSelectorInfo.getFrequency())) {
            arrData.add(medicineSelectorInfo.getFrequency());
        }

        if (!TextUtils.isEmpty(medicineSelectorInfo.getUseTimeValue())) {
            arrData.add("服用" + medicineSelectorInfo.getUseTimeValue() + "天");
        } else if (!TextUtils.isEmpty(medicineSelectorInfo.getUseTime())) {
            arrData.add("服用" + medicineSelectorInfo.getUseTime());
        }
        if (arrData.size() > 0) {
            String strTmp = StringUtils.listToString(arrData, "，");
            return strTmp + " " + StringUtils.SafeString(medicineSelectorInfo.getRemark());
        }

        if (!TextUtils.isEmpty(medicineSelectorInfo.getRemark())) {
            return medicineSelectorInfo.getRemark();
        }

        return "按说明书使用";
    }

    /**
     * 获取药品使用备注
     */
    public static String getMedicineDataArray(OrderMedicine selectorInfo) {
        // Uses the same assembly and fallback rules again, this time reading OrderMedicine fields.
        List<String> arrData = new ArrayList<>();
        if (!TextUtils.isEmpty(selectorInfo.getUsage())) {
            arrData.add(selectorInfo.getUsage());
        }

        if (!TextUtils.isEmpty(selectorInfo.getDosage())) {
            String strTmp = String.format(Locale.CHINA, "每次%s%s"
                    , AppHelper.getSignFloatNumber("" + selectorInfo.getDosageNumber()), selectorInfo.getDosage());
            arrData.add(strTmp);
        }

        if (!TextUtils.isEmpty(selectorInfo.getFrequency())) {
            arrData.add(selectorInfo.getFrequency());
        }

        if (!TextUtils.isEmpty(selectorInfo.getUseTimeValue())) {
            arrData.add("服用" + selectorInfo.getUseTimeValue() + "天");
        } else if (!TextUtils.isEmpty(selectorInfo.getUseTime())) {
            arrData.add("服用" + selectorInfo.getUseTime());
        }
        if (arrData.size() > 0) {
            String strTmp = StringUtils.listToString(arrData, "，");
            return strTmp + " " + StringUtils.SafeString(selectorInfo.getRemark());
        }

        if (!TextUtils.isEmpty(selectorInfo.getRemark())) {
            return selectorInfo.getRemark();
        }

        return "按说明书使用";
    }

    /**
     * 获取中草药包的备注
     */
    public static String getMedicineDataArray(HerbalMedicinePackageInfo packageInfo) {
        // The first entry is always the form: a positive producer ID gives "颗粒[name]", and
        // anything else gives "饮片". The joined result therefore always has at least this part.
        List<String> arrList = new ArrayList<>();
        //颗粒 [生产商]
        if (packageInfo.getMedicineProducerID() > 0) {
            String strTmp = String.format("颗粒[%s]", packageInfo.getMedicineProducerName());
            arrList.add(strTmp);
        } else {
            arrList.add("饮片");
        }
        // Daily dosing appears only for a positive usage day, e.g. 1 day and 2 doses give "1日2剂".
        if (packageInfo.getUsageDay() > 0) {
            String strTmp = String.format(Locale.CHINA, "%d日%d剂",
                    packageInfo.getUsageDay(), packageInfo.getUsageDayAgent());
            arrList.add(strTmp);
        }
        // Per-dose frequency appears only for a positive usage agent, e.g. 1 dose and 2 times give
        // "1剂2次".
        if (packageInfo.getUsageAgent() > 0) {
            String strTmp = String.format(Locale.CHINA, "%d剂%d次"
                    , packageInfo.getUsageAgent()
                    , packageInfo.getUsageAgentTime());
            arrList.add(strTmp);
        }
        //服用时间
        //服用7天
        if (!TextUtils.isEmpty(packageInfo.getUseTimeValue())) {
            // Duration uses the package's own unit rather than a fixed "天", e.g. value 7 with unit
            // "天" gives "服用7天". The free-text useTime is the fallback.
            String strTmp = "服用" + packageInfo.getUseTimeValue() +
                    StringUtils.SafeString(packageInfo.getUseTimeUnit());
            arrList.add(strTmp);
        } else if (!TextUtils.isEmpty(packageInfo.getUseTime())) {
            arrList.add("服用" + packageInfo.getUseTime());
        }
        //备注
        if (!TextUtils.isEmpty(packageInfo.getRemark())) {
            // The remark sits after the duration and before the total dose count, not at the end
            // as in the single-medicine overloads.
            arrList.add(packageInfo.getRemark());
        }

        // The total dose count comes last, e.g. 7 gives "共7剂".
        if (packageInfo.getDrugsNumber() > 0) {
            String strTmp = String.format(Locale.CHINA, "共%d剂", packageInfo.getDrugsNumber());
            arrList.add(strTmp);
        }

        if (arrList.size() > 0) {
            // Joined with an ASCII comma, not the full-width comma the single-medicine overloads
            // use.
            return StringUtils.listToString(arrList, ",");
        }
        return "";
    }

    /**
     * 设置电话快捷拨打
     *
     * @param mContext 上下文环境
     * @param textView 控件
     * @param content  控件内容
     */
    public static void setSpanTel(Context mContext, TextView textView, String content) {
        // A null view or empty content returns at once, leaving the view's previous text and
        // movement method in place.
        if (textView == null || TextUtils.isEmpty(content)) {
            return;
        }

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(content);
        SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();
        // The default pattern matches at least eight characters that start and end with a digit,
        // with only digits or hyphens in between: "1234-5678" matches, "1234567" does not. A
        // non-empty regex from the system settings replaces the default, and Pattern.compile
        // throws if that regex is invalid.
        String strRegular = "\\d[\\d-]{6,}\\d";
        if (systemSettingInfo != null && systemSettingInfo.getSystemInfo() != null
                && !TextUtils.isEmpty(systemSettingInfo.getSystemInfo().getTipsNumberRegular())) {
            strRegular = systemSettingInfo.getSystemInfo().getTipsNumberRegular();
        }
        Pattern pattern = Pattern.compile(strRegular);
        Matcher matcher = pattern.matcher(content);
        int linkColor = mContext.getResources().getColor(R.color.color_main_theme);
        // Each match becomes a clickable span in the theme color that dials the matched text.
        // Empty matches, which a custom regex can produce, are skipped.
        while (matcher.find()) {
            String tmp = matcher.group();
            if (!TextUtils.isEmpty(tmp)) {
                spannable.setSpan(new SpannableClickable(linkColor) {
                    @Override
                    public void onClick(View widget) {
                        // The context is cast to Activity when tapped, so callers must pass an
                        // Activity context, not the application one.
                        AGActivity.callPhone((Activity) mContext, tmp);
                    }
                }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // LinkMovementMethod is what routes taps to the clickable spans; without it the numbers
        // are colored but inert.
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置控件
     * @param mContext  上下文环境
     * @param textView  显示控件
     * @param text  显示文本
     * @param html  显示HTML
     * @param spanText  链接
     * @param clickListener 事件点击
     */
    public static void setSpanClick(Context mContext, TextView textView,
                                    String text, String html, String spanText, View.OnClickListener clickListener) {
        // Takes the theme color from the application context's resources, then delegates to the
        // overload that accepts an explicit color.
        Resources resources = mContext.getApplicationContext().getResources();
        setSpanClick(mContext, textView, text, html, spanText, resources.getColor(R.color.color_main_theme), clickListener);
    }

    public static void setSpanClick(Context mContext, TextView textView,
                                    String text, String html, String spanText, int spanColor, View.OnClickListener clickListener) {
        // The whole spanText is clickable, and each tap is forwarded to clickListener with the
        // tapped widget.
        SpannableString spannableString = new SpannableString(spanText);
        spannableString.setSpan(new SpannableClickable(spanColor) {
            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }
        }, 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Plain text takes precedence over HTML, and only one of them is used. If both are empty,
        // the view shows just the link, which always goes at the end.
        if (!TextUtils.isEmpty(text)) {
            builder.append(text);
        } else if (!TextUtils.isEmpty(html)) {
            builder.append(Html.fromHtml(html));
        }
        builder.append(spannableString);

        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 获取SpanString类型值
     * @param mContext  上下文
     * @param spanText  文本
     * @param clickListener 点击事件
     * @return  返回值
     */
    public static SpannableString setSpanClick2(Context mContext, String spanText, View.OnClickListener clickListener) {
        // Returns only the clickable piece so callers can embed it in larger text. mContext is
        // used only for the theme color, and the caller must still set LinkMovementMethod on the
        // target TextView.
        SpannableString spannableString = new SpannableString(spanText);
        Resources resources = mContext.getApplicationContext().getResources();
        spannableString.setSpan(new SpannableClickable(resources.getColor(R.color.color_main_theme)) {
            @Override
            public void onClick(View widget) {
                clickListener.onClick(widget);
            }
        }, 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 问诊记录视图
     */
    public static void setInquiryRecordView(BaseAdapterHelper helper, UserHealthy healthy) {
        // Delegates with isShowParts true.
        setInquiryRecordView(helper, healthy, true);
    }

    /**
     * 问诊记录视图
     *
     * @param helper      控制器
     * @param clinic      问诊医疗
     */
    public static void setInquiryRecordView(BaseAdapterHelper helper, UserHealthy clinic, boolean isShowParts) {
        RoundTextView tvType = helper.getView(R.id.item_tv_state);
        // The badge text is the raw healthy type. Only "问诊" and "续方" recolor its background; any
        // other type keeps whatever background the view already had.
        tvType.setText(clinic.getHealthyType());

        if (clinic.getHealthyType().equalsIgnoreCase("问诊")) {
            tvType.getDelegate().setBackgroundColor(BaseApplication.getInstance().color_inquiry_wz);
        } else if (clinic.getHealthyType().equalsIgnoreCase("续方")) {
            tvType.getDelegate().setBackgroundColor(BaseApplication.getInstance().color_inquiry_xf);
        }

        TextView textView = helper.getView(R.id.item_tv_type);
        textView.setText(clinic.getOrderState());

        //设置字体颜色
        if (!TextUtils.isEmpty(clinic.getOrderState())) {
            // Each order state maps to a fixed color, with submitted and completed sharing the
            // theme color. Unlisted states keep the current color. initPrescriptRecordViewNew
            // applies the same mapping.
            if (clinic.getOrderState().equals("未提交")) {
                helper.setTextColor(R.id.item_tv_type, Color.parseColor("#F43531"));
            } else if (clinic.getOrderState().equals("已提交")) {
                helper.setTextColor(R.id.item_tv_type, BaseApplication.getInstance().getResources().getColor(R.color.color_main_theme));
            } else if (clinic.getOrderState().equals("已完成")) {
                helper.setTextColor(R.id.item_tv_type, BaseApplication.getInstance().getResources().getColor(R.color.color_main_theme));
            } else if (clinic.getOrderState().equals("审方中")) {
                helper.setTextColor(R.id.item_tv_type, Color.parseColor("#F9B717"));
            } else if (clinic.getOrderState().equals("已作废")) {
                helper.setTextColor(R.id.item_tv_type, Color.parseColor("#AAAAAA"));
            }
        }

        InquiryRes inquiryRes = clinic.getInquiry();

        //时间
        String strDate = String.format("%s", DateUtil.formatDateString(clinic.getCreateDate(), "yyyy-MM-dd HH:mm"));
        // The creation date is reformatted to yyyy-MM-dd HH:mm by DateUtil.
        helper.setText(R.id.item_tv_date, strDate);

        // A name from the inquiry is used directly. Otherwise the user is looked up locally or on
        // the server, and the name is set in the callback, falling back to the stored nickname
        // when the lookup returns null.
        if (inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getName())) {
            helper.setText(R.id.item_tv_name, inquiryRes.getName());
        } else {
            //姓名
            long patientID = clinic.getUserNumber();
            NewFriendHelper.getInstance().getFriendByLocalOrServer(patientID, updateUser -> {
                helper.setText(R.id.item_tv_name, updateUser == null ? clinic.getUserNickName() : AppHelper.getShowName(updateUser));
            });
        }

        //性别
        String strSex = inquiryRes == null ? null : inquiryRes.getSex();
        // A missing sex defaults to the male icon. Any value other than "男" shows the female icon.
        String strSexText = TextUtils.isEmpty(strSex) ? "男" : inquiryRes.getSex();
        helper.setImageResource(R.id.item_img, strSexText.equals("男") ? R.mipmap.medical_record_sex_man : R.mipmap.medical_record_sex_woman);

        //年龄
        if (inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getAge())) {
            helper.setText(R.id.item_tv_age, inquiryRes.getAge());
        } else {
            helper.setText(R.id.item_tv_age, "未知");
        }

        //婚姻：未婚、已婚
        helper.setVisible(R.id.item_tv_marry, false);
        // The marriage label, and the contact section below it, are hidden first and shown only
        // when a value exists, so a recycled row does not keep an earlier item's values.
        if (inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getMarried())) {
            helper.setVisible(R.id.item_tv_marry, true);
            helper.setText(R.id.item_tv_marry, inquiryRes.getMarried());
        }

        //手机
        helper.setVisible(R.id.item_contact, false);
        // The phone number is shown in a gray font tag parsed by Html.fromHtml.
        if (inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getMobileNumber())) {
            helper.setVisible(R.id.item_contact, true);
            String text = String.format("<font color='#666666'>%s</font>", inquiryRes.getMobileNumber());
            helper.setText(R.id.item_tv_contact, Html.fromHtml(text));
        }

        //过敏药物
        String strMedicineAllergic = (inquiryRes == null || inquiryRes.getMedicineAllergic() == null || inquiryRes.getMedicineAllergic().size() == 0) ?
                "未填写" : StringUtils.listToString(inquiryRes.getMedicineAllergic(), "、");
        // Allergies are joined with "、" and shown in gray. "未填写" is shown when the inquiry or its
        // list is null or empty.
        helper.setText(R.id.item_tv_allergic, Html.fromHtml(String.format("<font color='#666666'>%s</font>", strMedicineAllergic)));
    }

    /**
     * 问诊记录的图片显示设置
     */
    public static void setInquiryRecordImageViews(BaseAdapterHelper helper, UserHealthy clinic) {

        // Both complaint sections are hidden up front and reopened only for "问诊" or "续方", so other
        // record types show neither.
        helper.setVisible(R.id.item_mainsuit, false);
        helper.setVisible(R.id.item_mainsuit_2, false);

        if (clinic.getHealthyType().equalsIgnoreCase("问诊") || clinic.getHealthyType().equalsIgnoreCase("续方")) {

            InquiryRes inquiryRes = clinic.getInquiry();

            Context mContext = helper.getView().getContext();
            helper.setVisible(R.id.item_mainsuit, true);
            helper.setVisible(R.id.item_mainsuit_2, true);

            // The first result's word content fills the first message and the inquiry's main suit
            // fills the second. Each falls back to "未填写".
            String strText = clinic.getResult() == null || clinic.getResult().size() <= 0 ? "未填写" : clinic.getResult().get(0).getContent().getWord();
            helper.setText(R.id.item_tv_msg, strText);

            strText = inquiryRes == null || TextUtils.isEmpty(inquiryRes.getMainSuit()) ? "未填写" : inquiryRes.getMainSuit();
            helper.setText(R.id.item_tv_msg_2, strText);

            HorizontalListView listView = helper.getView(R.id.item_listView);
            //加载图片
            if (inquiryRes == null || inquiryRes.getImages() == null || inquiryRes.getImages().size() == 0) {
                // With no images, the list is hidden and the tip shown, and the method returns
                // before any adapter is built.
                helper.setVisible(R.id.item_listView, false);
                helper.setVisible(R.id.item_tv_image_tip, true);
                return;
            }

            helper.setVisible(R.id.item_tv_image_tip, false);
            helper.setVisible(R.id.item_images, true);

            listView.setVisibility(View.VISIBLE);
            listView.setDividerWidth(8);
            // A new adapter is built on each bind. Each cell shows a 100-size thumbnail, and its
            // remark label is made visible only when the remark is non-empty.
            QuickAdapter<ImageRemarkReq> adapter = new QuickAdapter<ImageRemarkReq>(mContext, R.layout.item_inquiry_image) {
                @Override
                protected void convert(BaseAdapterHelper helper, ImageRemarkReq item) {
                    ImageHelper.loadImage(ImageHelper.getImage100(item.getUrl()), helper.getView(R.id.item_img));

                    helper.setVisible(R.id.item_tv_state, !TextUtils.isEmpty(item.getRemark()));
                    helper.setText(R.id.item_tv_state, TextUtils.isEmpty(item.getRemark()) ? "未填写" : item.getRemark());
                }
            };
            // Uses the same AutoUtils scaling as other adapters from this class. The adapter is
            // attached to the list before the images are added to it.
            adapter.setiAutoView(getIAutoView());
            adapter.clear();
            listView.setAdapter(adapter);
            adapter.addAll(inquiryRes.getImages());

            // Tapping an image opens a read-only remark viewer over the whole image list, starting
            // at the tapped position, with request code 3. mContext must be an Activity for the
            // cast.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                ImageRemarkParams params = new ImageRemarkParams();
                params.setCanEdit(false);
                params.setData(inquiryRes.getImages());
                params.setCurrentPosition(position);
                ImageRemarkActivity.showActivity((Activity) mContext, 3, params);
            });
        }
    }

    /**
     * 获取图片的适配器
     */
    public static QuickAdapter<ImageRemarkReq> getImageRemarkAdapter(Context mContext, GridView listView,
                                                                     List<ImageRemarkReq> listData, int maxCount, int addImageRes, AdapterView.OnItemClickListener itemClickListener, OnImageItemDelListener onImageItemDelListener) {
        // Delegates with image remarks shown.
        return getImageRemarkAdapter(mContext, listView, listData, maxCount, addImageRes, true, itemClickListener, onImageItemDelListener);
    }

    /**
     * 获取图片的适配器
     */
    public static QuickAdapter<ImageRemarkReq> getImageRemarkAdapter(Context mContext, GridView listView,
                                                                     List<ImageRemarkReq> listData, int maxCount, int addImageRes, boolean isUseImageRemark,
                                                                     AdapterView.OnItemClickListener itemClickListener, OnImageItemDelListener onImageItemDelListener) {
        // Passes no album listener, so tapping the add slot opens the built-in album screen.
        return getImageRemarkAdapter(mContext, listView, listData, maxCount, addImageRes, isUseImageRemark, itemClickListener, onImageItemDelListener, null);
    }

    public static QuickAdapter<ImageRemarkReq> getImageRemarkAdapter(Context mContext, GridView listView,
                                                                     List<ImageRemarkReq> listData, int maxCount, int addImageRes, boolean isUseImageRemark,
                                                                     AdapterView.OnItemClickListener itemClickListener, OnImageItemDelListener onImageItemDelListener,
                                                                     OnShowAlbumActivityListener onShowAlbumActivityListener) {
        // Fills in delete buttons shown and a percent size of 24.
        return getImageRemarkAdapter(mContext, listView, listData, maxCount, addImageRes, isUseImageRemark, true, itemClickListener, onImageItemDelListener, onShowAlbumActivityListener, 24);
    }

    public static QuickAdapter<ImageRemarkReq> getImageRemarkAdapter(Context mContext, GridView listView,
                                                                     List<ImageRemarkReq> listData, int maxCount, int addImageRes, boolean isUseImageRemark, boolean isUseRemarkDel,
                                                                     AdapterView.OnItemClickListener itemClickListener, OnImageItemDelListener onImageItemDelListener,
                                                                     OnShowAlbumActivityListener onShowAlbumActivityListener, int percentSize) {
        // Fills in isAddEnd false, so the add slot is placed before the photos.
        return getImageRemarkAdapter(mContext, listView, listData, maxCount, addImageRes, isUseImageRemark, isUseRemarkDel,
                itemClickListener, onImageItemDelListener, onShowAlbumActivityListener, percentSize, false);
    }

    /**
     * 获取图片的适配器
     *
     * @param mContext                    上下文
     * @param listView                    展示
     * @param listData                    数据
     * @param maxCount                    最大图片数
     * @param addImageRes                 添加图片图标
     * @param itemClickListener           点击事件
     * @param onImageItemDelListener      删除按钮处理
     * @param onShowAlbumActivityListener 显示相册文件
     * @return 返回对应的适配器
     */
    public static QuickAdapter<ImageRemarkReq> getImageRemarkAdapter(Context mContext, GridView listView,
                                                                     List<ImageRemarkReq> listData, int maxCount, int addImageRes, boolean isUseImageRemark, boolean isUseRemarkDel,
                                                                     AdapterView.OnItemClickListener itemClickListener, OnImageItemDelListener onImageItemDelListener,
                                                                     OnShowAlbumActivityListener onShowAlbumActivityListener, int percentSize, boolean isAddEnd) {
        QuickAdapter<ImageRemarkReq> adapter = new QuickAdapter<ImageRemarkReq>(mContext, R.layout.item_photo) {
            @Override
            protected void convert(BaseAdapterHelper helper, ImageRemarkReq item) {

                // A non-empty URL marks a photo cell. An empty URL marks the add slot, which is
                // the blank ImageRemarkReq inserted below.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    helper.setVisible(R.id.item_img_add, false);
                    helper.setVisible(R.id.item_photo, true);

                    //网络图片加载缩略图，否则加载本地图片
                    if (item.getUrl().startsWith("http://") || item.getUrl().startsWith("https://")) {
                        // http and https URLs load a 100-size thumbnail. Any other string is
                        // treated as a local path and passed through ImageHelper.getLocalUrl.
                        ImageHelper.loadImage(ImageHelper.getImage100(item.getUrl()), helper.getView(R.id.item_img));
                    } else {
                        ImageHelper.loadImage(ImageHelper.getLocalUrl(item.getUrl()), helper.getView(R.id.item_img));
                    }

                    //是否显示删除按钮
                    helper.setVisible(R.id.item_img_del, isUseRemarkDel);
                    // The delete callback receives helper.getPosition(), an adapter position. When
                    // the add slot sits first, that position is one higher than the photo's index
                    // in the caller's own list.
                    helper.setOnClickListener(R.id.item_img_del, v -> {
                        if (onImageItemDelListener != null) {
                            onImageItemDelListener.onDeleteItem(helper.getPosition());
                        }
                    });

                    //数据说明
                    helper.setVisible(R.id.item_tv_msg, isUseImageRemark);
                    // An empty remark shows "添加说明" as a prompt instead of leaving the label blank.
                    helper.setText(R.id.item_tv_msg, TextUtils.isEmpty(item.getRemark()) ? "添加说明" : item.getRemark());
                } else {
                    // The add-slot cell shows only the add icon, using the addImageRes the caller
                    // supplied.
                    helper.setVisible(R.id.item_img_add, true);
                    helper.setVisible(R.id.item_photo, false);
                    helper.setVisible(R.id.item_tv_msg, false);
                    helper.setImageResource(R.id.item_img_add, addImageRes);
                }
            }
        };

        listView.setAdapter(adapter);
        //用于设置间距
        int itemPMargin = ScreenUtils.dip2px(mContext, 6);
        // Spacing is derived from 6dp: the vertical gap is twice that and the horizontal gap once.
        // At density 2, that gives 24px vertically and 12px horizontally.
        listView.setVerticalSpacing(itemPMargin * 2);
        //设置行Item的间距
        listView.setHorizontalSpacing(itemPMargin);
        //计算相对应的高度
        int width = AutoUtils.getPercentWidthSize(percentSize) + itemPMargin * 3;
        // The cell width is the percent width for percentSize plus three horizontal gaps. It is
        // passed with 4 and two 1f ratios to ScreenUtils.getItemHeight to get one height for every
        // cell.
        int nDefaultItemHeight = ScreenUtils.getItemHeight(mContext, width, 4, 1f, 1f);

        // Each item view is first scaled by AutoUtils, then its height is overwritten with the
        // computed value, so all cells share that height whatever the scaling produced.
        adapter.setiAutoView(v -> {
            AutoUtils.auto(v);
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = Math.round(nDefaultItemHeight);
        });
        // The caller's list is copied, so the blank add-slot item is never inserted into it.
        adapter.clear();
        List<ImageRemarkReq> datas = new ArrayList<>();
        if (listData != null && listData.size() > 0) {
            datas.addAll(listData);
        }
        //数据小于最大数据时，添加"+"按钮
        if (datas.size() < maxCount) {
            // The slot appears only while there are fewer photos than maxCount: with maxCount 5,
            // four photos give five cells, and five photos give five cells with no slot.
            if (isAddEnd) {
                datas.add(new ImageRemarkReq());
            } else {
                datas.add(0, new ImageRemarkReq());
            }
        }
        adapter.addAll(datas);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // getItem reads from the adapter's own copy, which includes the add slot, so positions
            // count it.
            ImageRemarkReq info = adapter.getItem(position);
            if (TextUtils.isEmpty(info.getUrl())) {
                //取到总数　减去当前的个数=还可以选择的图片数
                int surplusSize = maxCount - adapter.getCount() + 1;
                //表示选择的图片已经超过原来可以选择的数量
                if (surplusSize <= 0) {
                    BaseApplication.getInstance().toast("不能再选择图片");
                    return;
                }
                // Without a custom listener, the album screen is started for result with request
                // code 22 and the remaining count, so the selection returns to that activity's
                // onActivityResult. mContext must be an Activity.
                if (onShowAlbumActivityListener == null) {
                    //用户选择数量可以变化的
                    Bundle bundle = AppHelper.getAlbumBundle(mContext.getString(R.string.str_choice_images), surplusSize, mContext.getString(R.string.str_ok));
                    AGActivity.showActivityForResult((Activity) mContext, AlbumActivity.class, 22, "Key_Bundle", bundle);
                } else {
                    onShowAlbumActivityListener.onShow(surplusSize);
                }
            } else {
                // Tapping a photo opens an editable remark screen for that single image with
                // request code 1 by default. A supplied item listener replaces this behavior
                // entirely.
                if (itemClickListener == null) {

                    //下面修改图片
                    ImageRemarkParams params = new ImageRemarkParams();
                    params.setCanEdit(true);
                    List<ImageRemarkReq> arrImages = new ArrayList<>();
                    arrImages.add(info);
                    params.setData(arrImages);

                    ImageRemarkActivity.showActivity((Activity) mContext, 1, params);
                } else {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        return adapter;
    }

    /**
     * 获取图片的适配器
     *
     * @param mContext 上下文
     * @param listView 列表控件
     * @param listData 数据
     * @return 返回对应的适配器
     */
    public static QuickAdapter<ImageRemarkReq> getImageRemarkAdapter(Context mContext, GridView listView,
                                                                     List<ImageRemarkReq> listData) {
        // Defaults to at most five images, the upload-border icon for the add slot, and built-in
        // handling for both taps and album picks.
        return getImageRemarkAdapter(mContext, listView, listData, 5, R.mipmap.questionnaire_upload_border, null, null);
    }

    /**
     * 设置药品的信息
     */
    public static void setMedicineInfoAdapter(BaseAdapterHelper helper, MedicineInfo medicineInfo, HerbalMedicinePackageInfo herbalMedicinePackageInfo, int defaultImg) {
        // The placeholder is set first so a recycled row does not show the previous item's picture
        // while the new image loads.
        helper.setImageResource(R.id.item_img, R.mipmap.null_pic);

        // A medicine ID of -99 switches the row to herbal-package display. In that branch the
        // package argument must be non-null, and its herb list must be non-null too.
        if (medicineInfo.getMedicineID() == -99) {
            //显示中草药
            String strUrl = "";
            // An empty URL is passed with defaultImg, so the package row uses the caller's default
            // image.
            ImageHelper.loadImage(strUrl, helper.getView(R.id.item_img), defaultImg);

            // The title shows the herb count in gray parentheses, e.g. 12 herbs give "草药包
            // (包含12种草药)".
            String strInfo = String.format(Locale.CHINA, "草药包 <font color='#999999'>(包含%d种草药)</font>"
                    , herbalMedicinePackageInfo.getHerbalMedicineInfo().size());
            helper.setText(R.id.item_tv_title, Html.fromHtml(strInfo));

            strInfo = String.format(Locale.CHINA, "剂数：%d剂", herbalMedicinePackageInfo.getDrugsNumber());
            helper.setText(R.id.item_tv_explain, strInfo);

            //用法用量
            strInfo = getMedicineDataArray(herbalMedicinePackageInfo);
            strInfo = String.format("<font color='#000000'>用法用量：</font>%s", strInfo);
            helper.setText(R.id.item_tv_attr, Html.fromHtml(strInfo));
        } else {
            // Medicines whose form is "附加" use a fixed custom background image instead of their
            // own face image.
            if (!TextUtils.isEmpty(medicineInfo.getMedicineForm()) && medicineInfo.getMedicineForm().equals("附加")) {
                ImageHelper.loadImage("", helper.getView(R.id.item_img), R.mipmap.drug_customize_bgc);
            } else {
                ImageHelper.loadImage(medicineInfo.getFaceImage(), helper.getView(R.id.item_img));
            }

            // The name is followed by the product name in gray square brackets when one is
            // present.
            String strInfo = String.format("%s<font color='#999999'>%s</font>", medicineInfo.getName(),
                    !TextUtils.isEmpty(medicineInfo.getProductName()) ? "[" + medicineInfo.getProductName() + "]" : "");
            helper.setText(R.id.item_tv_title, Html.fromHtml(strInfo));

            //规格
            StringBuilder builder = new StringBuilder();
            // Quantity always appears; the norms are appended only when present, e.g. quantity 2
            // with norms 10片 gives "数量：2，规格：10片".
            builder.append("数量：");
            builder.append(medicineInfo.getQuantity());
            if (!TextUtils.isEmpty(medicineInfo.getNorms())) {
                builder.append("，");
                builder.append("规格：");
                builder.append(medicineInfo.getNorms());
            }

            helper.setText(R.id.item_tv_explain, builder.toString());

            //用法用量，使用时间，备注
            strInfo = getMedicineDataArray(medicineInfo);
            strInfo = String.format("<font color='#000000'>用法用量：</font>%s", strInfo);
            helper.setText(R.id.item_tv_attr, Html.fromHtml(strInfo));
        }
    }

    /**
     * 设置开方、发送的文本
     */
    public static void setPrescribeBottomButtons(RoundTextView btnSendToPatient, TextView textView, View lineView, NoDoubleClickListener clickListener) {
        // Treats a positive user number in MedicineDataHelper as a bound patient and picks the
        // send mode from that.
        setPrescribeBottomButtons(btnSendToPatient, textView, lineView, clickListener, MedicineDataHelper.getInstance().mUserNumber > 0);
    }

    /**
     * 设置开方、发送的文本
     */
    public static void setPrescribeBottomButtons(RoundTextView btnSendToPatient, TextView textView, View lineView, NoDoubleClickListener clickListener, boolean isSend) {
        // Without a bound patient, both actions are shown with the divider between them, and both
        // use the same click listener.
        if (!isSend) {
            btnSendToPatient.setVisibility(View.VISIBLE);
            btnSendToPatient.setText("发送给患者");

            lineView.setVisibility(View.VISIBLE);

            textView.setVisibility(View.VISIBLE);
            textView.setText("生成药方码");

            // A null listener leaves any earlier handlers on the views in place.
            if (clickListener != null) {
                btnSendToPatient.setOnClickListener(clickListener);
                textView.setOnClickListener(clickListener);
            }
        } else {
            // With a bound patient, the button and divider are hidden and only the text action
            // remains, relabeled "发送处方".
            btnSendToPatient.setVisibility(View.GONE);

            lineView.setVisibility(View.GONE);

            textView.setVisibility(View.VISIBLE);
            textView.setText("发送处方");

            if (clickListener != null) {
                textView.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * 设置处方记录
     *
     * @param mContext      上下文
     * @param baseAdapter   基本适配器
     * @param isPatientView 是否从患者方看过去
     */
    public static void initPrescriptRecordViewNew(Context mContext, BaseAdapterHelper baseAdapter,
                                                  UserHealthy drugOrderBean, boolean isPatientView, AdapterView.OnItemClickListener listener) {
        //时间
        baseAdapter.setText(R.id.item_tv_date, drugOrderBean.getCreateDate());
        //状态
        baseAdapter.setText(R.id.item_tv_state, drugOrderBean.getOrderState());
        //设置字体颜色
        if (!TextUtils.isEmpty(drugOrderBean.getOrderState())) {
            // Uses the same state-to-color mapping as setInquiryRecordView, applied here to the
            // state label.
            if (drugOrderBean.getOrderState().equals("未提交")) {
                baseAdapter.setTextColor(R.id.item_tv_state, Color.parseColor("#F43531"));
            } else if (drugOrderBean.getOrderState().equals("已提交")) {
                baseAdapter.setTextColor(R.id.item_tv_state, mContext.getResources().getColor(R.color.color_main_theme));
            } else if (drugOrderBean.getOrderState().equals("已完成")) {
                baseAdapter.setTextColor(R.id.item_tv_state, mContext.getResources().getColor(R.color.color_main_theme));
            } else if (drugOrderBean.getOrderState().equals("审方中")) {
                baseAdapter.setTextColor(R.id.item_tv_state, Color.parseColor("#F9B717"));
            } else if (drugOrderBean.getOrderState().equals("已作废")) {
                baseAdapter.setTextColor(R.id.item_tv_state, Color.parseColor("#AAAAAA"));
            }
        }

        //用户名
        long patientID;
        // A user number of 0 means no linked user. The state text set above is cleared, a default
        // avatar is shown, and the name comes from the inquiry or reads "待验证" in red.
        if (drugOrderBean.getUserNumber() == 0) {
            //没有关联用户
            baseAdapter.setText(R.id.item_tv_state, "");
            ImageHelper.setHeadImage("", R.mipmap.me_defult, R.mipmap.me_defult, baseAdapter.getView(R.id.item_img));

            if (drugOrderBean.getInquiry() != null && !TextUtils.isEmpty(drugOrderBean.getInquiry().getName())) {
                baseAdapter.setText(R.id.item_tv_department, drugOrderBean.getInquiry().getName());
            } else {
                baseAdapter.setText(R.id.item_tv_department, "待验证");
            }
            baseAdapter.setTextColor(R.id.item_tv_department, mContext.getResources().getColor(R.color.color_red));
        } else {
            // For a linked user, the name color is reset from the red the unlinked branch may have
            // left on a recycled row.
            baseAdapter.setTextColor(R.id.item_tv_department, mContext.getResources().getColor(R.color.color_font_light_black));
            if (isPatientView) {
                // The patient-side view looks the user up asynchronously. An inquiry name still
                // wins over the looked-up name, while the avatar comes from the lookup or falls
                // back to the order's stored head image.
                patientID = drugOrderBean.getUserNumber();
                NewFriendHelper.getInstance().getFriendByLocalOrServer(patientID, updateUser -> {
                    if (drugOrderBean.getInquiry() != null && !TextUtils.isEmpty(drugOrderBean.getInquiry().getName())) {
                        baseAdapter.setText(R.id.item_tv_department, drugOrderBean.getInquiry().getName());
                    } else {
                        baseAdapter.setText(R.id.item_tv_department, updateUser == null ? drugOrderBean.getUserNickName() : AppHelper.getShowName(updateUser));
                    }
                    String url = updateUser == null ? drugOrderBean.getUserHead() : updateUser.getHeadPortrait();
                    ImageHelper.setHeadImage(url, baseAdapter.getView(R.id.item_img));
                });
            } else {
                //医生
                MavinInfo doctorInfo = drugOrderBean.getDoctor();
                // The doctor-side view reads getDoctor without a null check. It shows the doctor's
                // avatar, then the name followed by small gray professional title and licensed
                // scope.
                ImageHelper.setHeadImage(doctorInfo.getHeadPortrait(), baseAdapter.getView(R.id.item_img));
                String strValue = String.format("%s <small><font color='#999999'>%s | %s</font>",
                        drugOrderBean.getDoctor().getTrueName(),
                        StringUtils.SafeString(drugOrderBean.getDoctor().getProfessionalTitles()),
                        StringUtils.SafeString(drugOrderBean.getDoctor().getLicensedScope()));
                baseAdapter.setText(R.id.item_tv_department, Html.fromHtml(strValue));
            }
        }

        //临床诊断
        baseAdapter.setText(R.id.item_tv_disease_remark, "临床诊断：未填写");
        // Starts from "临床诊断：未填写" and scans every result. Each diagnose-type result with non-empty
        // text overwrites the line, so the last such result wins.
        if (drugOrderBean.getResult() != null && drugOrderBean.getResult().size() > 0) {
            for (ClinicsOrderResult next : drugOrderBean.getResult()) {
                if (next.getContentType().equals(ConditionDiagnoseType.DiagnoseInfo.getType())) {
                    if (!TextUtils.isEmpty(next.getContent().getWord())) {
                        baseAdapter.setText(R.id.item_tv_disease_remark, "临床诊断：" + next.getContent().getWord());
                    }
                }
            }
        }
        //重置显示内容
        baseAdapter.setVisible(R.id.item_patent_medicine, false);
        // All three medicine sections and the tooltip are hidden first, so each bind starts clean
        // before one of the branches below reopens some of them.
        baseAdapter.setVisible(R.id.item_herbal_medicine, false);
        baseAdapter.setVisible(R.id.item_grain_medicine, false);
        baseAdapter.setVisible(R.id.item_tv_tooltip, false);

        //药品
        if (drugOrderBean.getOrderState().equals("审方中")) {
            // For orders under review ("审方中"), medicine names are not listed; only the "药品待审核"
            // tooltip is shown.
            baseAdapter.setText(R.id.item_tv_tooltip, "药品待审核");
            baseAdapter.setVisible(R.id.item_tv_tooltip, true);
        } else {
            List<PrescriptionMedicineInfo> arrPrescription = drugOrderBean.getPrescriptionMedicine();
            if (arrPrescription != null && arrPrescription.size() != 0) {

                //成药加入列表
                List<String> arrFinishMedicineNames = new ArrayList<>();
                List<Long> finishMedicineIDs = new ArrayList<>();

                //饮片加入列表
                List<String> arrHerbalMedicineNames = new ArrayList<>();
                List<Long> arrHerbalMedicineIDs = new ArrayList<>();

                //颗粒加入列表
                List<String> arrGrainMedicineNames = new ArrayList<>();
                List<Long> arrGrainMedicineIDs = new ArrayList<>();

                //非患者方且药品需隐藏时，显示隐藏的名字
                boolean hideMedicine = !isPatientView && drugOrderBean.isMedicineHide();

                //查找处方详情
                for (PrescriptionMedicineInfo pres : arrPrescription) {
                    // Medicines are grouped by prescription type and de-duplicated by medicine ID
                    // within each group across all prescriptions, keeping first-seen order; the
                    // same ID in two prescriptions is listed once. When the viewer is not the
                    // patient and the order hides medicines, each medicine's hide name is used
                    // instead of its real name.
                    if (pres.getPrescriptionType().equals("成药") && pres.getFinishMedicines() != null && pres.getFinishMedicines().size() > 0) {
                        for (MedicineInfo medicine : pres.getFinishMedicines()) {
                            //如果需要隐藏，就显示隐藏的名字
                            String showName = hideMedicine ? medicine.getHideName() : medicine.getName();
                            if (!finishMedicineIDs.contains(medicine.getMedicineID())) {
                                arrFinishMedicineNames.add(showName);
                                finishMedicineIDs.add(medicine.getMedicineID());
                            }
                        }
                    } else if (pres.getPrescriptionType().equals("饮片") && pres.getHerbalMedicines() != null
                            && pres.getHerbalMedicines().getHerbalMedicineInfo() != null
                            && pres.getHerbalMedicines().getHerbalMedicineInfo().size() > 0) {
                        for (HerbalMedicineInfo medicine : pres.getHerbalMedicines().getHerbalMedicineInfo()) {
                            //如果需要隐藏，就显示隐藏的名字
                            String showName = hideMedicine ? medicine.getHideName() : medicine.getName();
                            if (!arrHerbalMedicineIDs.contains(medicine.getMedicineID())) {
                                arrHerbalMedicineNames.add(showName);
                                arrHerbalMedicineIDs.add(medicine.getMedicineID());
                            }
                        }
                    } else if (pres.getPrescriptionType().equals("颗粒") && pres.getGrainMedicines() != null
                            && pres.getGrainMedicines().getHerbalMedicineInfo() != null
                            && pres.getGrainMedicines().getHerbalMedicineInfo().size() > 0) {
                        for (HerbalMedicineInfo medicine : pres.getGrainMedicines().getHerbalMedicineInfo()) {
                            //如果需要隐藏，就显示隐藏的名字
                            String showName = hideMedicine ? medicine.getHideName() : medicine.getName();
                            if (!arrGrainMedicineIDs.contains(medicine.getMedicineID())) {
                                arrGrainMedicineNames.add(showName);
                                arrGrainMedicineIDs.add(medicine.getMedicineID());
                            }
                        }
                    }
                }

                // A non-patient viewer of an order that is awaiting payment with a positive fee
                // and details enabled sees only the distinct product count, e.g. 2 + 3 + 0 gives
                // "共5种产品". A non-patient viewer with details disabled sees nothing. Everyone else
                // sees the name lists per type.
                if (!isPatientView && drugOrderBean.getPayData() != null && drugOrderBean.getPayData().getPayFee() > 0.00d
                        && drugOrderBean.getPayData().getPayState().equals("待付款") && drugOrderBean.isOrderDetailsShow()) {
                    //显示产品种数
                    int nSize = finishMedicineIDs.size() + arrHerbalMedicineIDs.size() + arrGrainMedicineIDs.size();
                    baseAdapter.setText(R.id.item_tv_tooltip, String.format(Locale.CHINA, "共%d种产品", nSize));
                    baseAdapter.setVisible(R.id.item_tv_tooltip, true);
                } else if (!isPatientView && !drugOrderBean.isOrderDetailsShow()) {
                    //不显示药品详情
                } else {
                    //成药
                    if (arrFinishMedicineNames.size() > 0) {
                        // Each non-empty group opens its section with a fixed title and the names
                        // joined by "、".
                        baseAdapter.setVisible(R.id.item_patent_medicine, true);
                        baseAdapter.setText(R.id.item_tv_patent_title, "成药");
                        baseAdapter.setText(R.id.item_tv_patent_value, StringUtils.listToString(arrFinishMedicineNames, "、"));
                    }
                    //饮片
                    if (arrHerbalMedicineNames.size() > 0) {
                        baseAdapter.setVisible(R.id.item_herbal_medicine, true);
                        baseAdapter.setText(R.id.item_tv_herbal_title, "饮片");
                        baseAdapter.setText(R.id.item_tv_herbal_value, StringUtils.listToString(arrHerbalMedicineNames, "、"));
                    }
                    //颗粒
                    if (arrGrainMedicineNames.size() > 0) {
                        baseAdapter.setVisible(R.id.item_grain_medicine, true);
                        baseAdapter.setText(R.id.item_tv_grain_title, "颗粒");
                        baseAdapter.setText(R.id.item_tv_grain_value, StringUtils.listToString(arrGrainMedicineNames, "、"));
                    }
                }
            }
        }
    }

    /**
     * 展开或收起文本的折叠
     *
     * @param content         内容文本
     * @param textPlus        收起或展开
     * @param medicineComment 当前内容
     * @param showLines       显示的行数
     * @param isExpanded      是否展开
     */
    public static void setExpandTextByMedicineUsage(TextView content, TextView textPlus, String medicineComment, int showLines, boolean isExpanded) {
        //获取显示行数，大于行数展开。如果展开就显示折叠，反之就展开
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself on the first pre-draw, so it runs once, after the text set below
                // has been laid out. That is the point where getLineCount reflects the new text.
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                int lineCount = content.getLineCount();
                // Only text longer than showLines gets the toggle. isExpanded picks between
                // unlimited lines with "收起" and showLines lines with "全文"; shorter text hides the
                // toggle.
                if (lineCount > showLines) {
                    if (isExpanded) {
                        content.setMaxLines(Integer.MAX_VALUE);
                        textPlus.setText("收起");
                    } else {
                        content.setMaxLines(showLines);
                        textPlus.setText("全文");
                    }
                    textPlus.setVisibility(View.VISIBLE);
                } else {
                    textPlus.setVisibility(View.GONE);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });

        // The text is set after the listener is registered, so the listener measures this text
        // rather than the previous one.
        content.setText(medicineComment);
    }

    /**
     * 防止EditText获取焦点后自动滑动到底部
     */
    public static void disableAutoScrollToBottom(NestedScrollView scrollView) {
        // With descendants blocked before the scroll view itself, the scroll view can take focus
        // first, so a child EditText does not grab focus and pull the view down to it.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch moves focus back to the scroll view. Returning false leaves the touch
                // for normal scrolling and child handling.
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    /**
     * 动态设置滚动与否
     *
     * @param appBarLayout 使用的Bar
     * @param enable       是否使用
     */
    public static void setAppBarScroll(AppBarLayout appBarLayout, boolean enable) {
        // Only the first child's scroll flags are changed, so that child must be the collapsible
        // content.
        View firstChild = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams contentAbl = (AppBarLayout.LayoutParams) firstChild.getLayoutParams();
        if (enable) {
            // 可滚动展开/折叠，折叠时保留内容头部view不处于隐藏状态
            contentAbl.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
            // Setting the params back on the child applies the new flags to the AppBarLayout.
            firstChild.setLayoutParams(contentAbl);
        } else {
            /*
            SCROLL_FLAG_NO_SCROLL      不可滚动
            SCROLL_FLAG_SCROLL         可滚动展开/折叠
            SCROLL_FLAG_ENTER_ALWAYS   上滑隐藏，下滑展现
            SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED  结合ENTER_ALWAYS使用，折叠时保留头部view不处于隐藏状态，但是展开时不展现
            SCROLL_FLAG_EXIT_UNTIL_COLLAPSED    结合SCROLL使用，不可滚动时隐藏
            */
            // 仅可滚动，不随下滑展现
            contentAbl.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            // Only the plain scroll flag is kept, so the content scrolls away but does not come
            // back on a downward fling the way ENTER_ALWAYS would bring it.
            firstChild.setLayoutParams(contentAbl);
        }
    }

    /**
     * 获取首行缩进的Span
     *
     * @param length 长度
     * @param text   当前文本
     * @return 返回span
     */
    public static SpannableString getSpannableString(int length, String text) {
        SpannableString spannableString = new SpannableString(text);
        // Indents only the first line of each paragraph by length pixels; the rest margin is 0.
        spannableString.setSpan(new LeadingMarginSpan.Standard(length, 0), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * @param content    要显示的字符串
     * @param startColor 开始渐变色
     * @param endColor   渐变色终点
     * @param isVertical 渐变色方向：是否为垂直方向
     */
    public static SpannableStringBuilder getGradientSpan(String content, int startColor, int endColor, boolean isVertical) {
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(content);
        // The gradient span covers the whole string, with direction chosen by isVertical.
        spBuilder.setSpan(new LinearGradientFontSpan(startColor, endColor, isVertical),
                0, spBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spBuilder;
    }

    /**
     * 获取文本渐变的设置
     *
     * @param textView   需要改变的文本
     * @param startColor 开始颜色
     * @param endColor   结束颜色
     */
    public static void setTextViewGradient(TextView textView, int startColor, int endColor) {
        // The start color is the base text color, and the shader painted over it provides the
        // gradient.
        textView.setTextColor(startColor);
        // The gradient runs from x 0 to the measured width of the current text and from y 0 to the
        // text size. It must therefore be set after the text, and CLAMP keeps the end color past
        // that width.
        float end = textView.getPaint().measureText(textView.getText().toString());
        //end也可设置为控件宽度
        Shader shader = new LinearGradient(0, 0, end, textView.getTextSize(),
                new int[]{startColor, endColor},
                new float[]{0, 1},
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
    }

    /**
     * 设置文本的大小与字体的设置
     *
     * @param text 当前文本信息
     * @return 返回文本的Span信息
     */
    public static SpannableString changPriceSize(String text) {
        // Only the half-width "¥" is searched for, not the full-width "￥" used elsewhere in this
        // class. The first "¥" is shrunk to 0.8 and bolding runs from it to the end; with no "¥",
        // indexOf gives -1 and Math.max bolds the whole text.
        SpannableString spannableString = new SpannableString(text);
        //查找符号位置
        int nRMBID = text.indexOf("¥");
        //设置符号大小
        if (text.contains("¥")) {
            spannableString.setSpan(new RelativeSizeSpan(0.8f), nRMBID, nRMBID + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //设置样式
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), Math.max(nRMBID, 0), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置文本的大小与字体的设置
     *
     * @param text 当前文本信息
     * @return 返回文本的Span信息
     */
    public static SpannableString changPriceSize2(String text) {
        // Uses a 0.6 scale for the sign and decimals and 1 for the integer part.
        return changPriceSize(text, 0.6f, 1f);
    }

    /**
     * 设置文本的大小与字体的设置
     *
     * @param text          当前文本信息
     * @param fSmallPercent 符号大小
     * @param fBigPercent   价格大小
     * @return 返回文本的Span信息
     */
    public static SpannableString changPriceSize(String text, float fSmallPercent, float fBigPercent) {
        SpannableString spannableString = new SpannableString(text);
        //查找符号位置
        int nRMBID = text.indexOf("¥");
        //设置符号大小
        if (text.contains("¥")) {
            spannableString.setSpan(new RelativeSizeSpan(fSmallPercent), nRMBID, nRMBID + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The integer part runs from just after the sign up to the first ".", or to the end when
        // there is none, and gets fBigPercent. For "¥12.50", the sign covers 0 to 1, the integer 1
        // to 3, and the fraction 3 to 6. With no sign, nRMBID + 1 is 0, so the integer span starts
        // at the beginning.
        int nCommaID = text.indexOf(".");
        //设置金额的大小，没有小数点时到文本末尾
        int nPriceEnd = nCommaID >= 0 ? nCommaID : text.length();
        spannableString.setSpan(new RelativeSizeSpan(fBigPercent), nRMBID + 1, nPriceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置样式
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), Math.max(nRMBID, 0), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点的大小
        if (text.contains(".")) {
            // The fraction, including the dot itself, shrinks to fSmallPercent.
            spannableString.setSpan(new RelativeSizeSpan(fSmallPercent), nCommaID, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 获取价格的HTML显示
     *
     * @param name  标题
     * @param color 颜色
     * @param price 对应的价格
     * @return 返回显示值
     */
    public static Spanned getPriceHtml(String name, String color, double price) {
        // The price is formatted with two decimals, e.g. 9.5 gives "9.50", with a small sign and a
        // big number in the given color. color must be an HTML color string such as "#ff0000".
        String strTmp = String.format(Locale.CHINA,
                "%s <strong><font color='%s'><small>¥</small> <big>%.2f</big></font></strong>"
                , name, color, price);
        return Html.fromHtml(strTmp);
    }

    /**
     * 获取价格的HTML显示
     *
     * @param name  标题
     * @param color 颜色
     * @param price 对应的价格
     * @return 返回显示值
     */
    public static Spanned getPriceHtml2(String name, String color, double price) {
        // The title, a line break, then the price alone in big bold color, without a currency
        // sign.
        String strTmp = String.format(Locale.CHINA,
                "%s<br/><strong><big><font color='%s'>%.2f</font></big></strong>"
                , name, color, price);
        return Html.fromHtml(strTmp);
    }

    /**
     * 获取价格的HTML显示
     *
     * @param name  标题
     * @param color 颜色
     * @param price 对应的价格
     * @return 返回显示值
     */
    public static Spanned getPriceHtml2(String name, String color, String price) {
        // Same layout as the double overload, but the price string is inserted unformatted.
        String strTmp = String.format(Locale.CHINA,
                "%s<br/><strong><big><font color='%s'>%s</font></big></strong>"
                , name, color, price);
        return Html.fromHtml(strTmp);
    }

    /**
     * 获取价格的HTML显示
     *
     * @param name  标题
     * @param color 颜色
     * @param price 对应的价格
     * @return 返回显示值
     */
    public static Spanned getPriceHtml3(String name, String color, double price) {
        // The title and the price both take the given color, unlike getPriceHtml2, which leaves
        // the title in the view's color.
        String strTmp = String.format(Locale.CHINA,
                "<font color='%s'>%s</font><br/><strong><big><font color='%s'>%.2f</font></big></strong>"
                , color, name, color, price);
        return Html.fromHtml(strTmp);
    }

    /**
     * 获取数量的HTML显示
     *
     * @param name  标题
     * @param color 颜色
     * @param count 对应的数量
     * @return 返回显示值
     */
    public static Spanned getCountHtml(String name, String color, int count) {
        // The title and the count on one line, with the count big and bold in the given color.
        String strTmp = String.format(Locale.CHINA,
                "%s <strong><big><font color='%s'>%d</font></big></strong>"
                , name, color, count);
        return Html.fromHtml(strTmp);
    }

    /**
     * 获取数量的HTML显示
     *
     * @param name  标题
     * @param color 颜色
     * @param count 对应的数量
     * @return 返回显示值
     */
    public static Spanned getCountHtml2(String name, String color, int count) {
        // Same as getCountHtml, but with a line break between the title and the count.
        String strTmp = String.format(Locale.CHINA,
                "%s<br/><strong><big><font color='%s'>%d</font></big></strong>"
                , name, color, count);
        return Html.fromHtml(strTmp);
    }

    /**
     * 商品加入购物车的动画
     *
     * @param mActivity     上下文
     * @param imageView     动画图片
     * @param url           动画图片Url
     * @param animEndView   动画终点
     */
    public static void addMallMedicine2CartAnimator(Activity mActivity, ImageView imageView, String url, View animEndView) {
        //商品动画
        AnimManager animManager = new AnimManager.Builder()
                .with(mActivity)
                .startView(imageView)
                .endView(animEndView)
                .imageUrl(ImageHelper.getImage100(url))
                .animWidth(40)
                .animHeight(40)
                .time(500)
                .animPointCount(1)
                .listener(new AnimManager.AnimListener() {
                    // The begin and end callbacks are empty, so nothing reacts when the animation
                    // starts or finishes.
                    @Override
                    public void setAnimBegin(AnimManager animManager) {

                    }

                    @Override
                    public void setAnimEnd(AnimManager animManager) {

                    }
                }).build();
        // Flies a 40 by 40 copy of the 100-size thumbnail from imageView to animEndView with time
        // 500 and point count 1.
        animManager.startAnim();
    }

    public static void setViewContinueClick(View view) {
        // Disables the view for 1000 ms after a tap to absorb repeated clicks; postDelayed
        // re-enables it on the view's own queue.
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    /**
     * Receives the adapter position of the tapped delete button, which counts the add slot when
     * that slot is placed first.
     */
    public interface OnImageItemDelListener {
        void onDeleteItem(int position);
    }

    /**
     * 相册选择图片事件
     */
    public interface OnShowAlbumActivityListener {
        /**
         * Receives how many more images may be picked: maxCount minus the grid's cell count plus
         * one.
         */
        void onShow(int albumCount);
    }
}
