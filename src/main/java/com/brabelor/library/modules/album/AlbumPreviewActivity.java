/*
 * Pages full screen through a list of chosen image paths and lets the user untick or retick each
 * one before sending. setBundle packs the path list, the start position and the button label.
 * initImages reads them back, builds one PhotoView per path and marks every path as selected in
 * imageMap. The check box edits the entry for the page currently showing, and showSendCount
 * recounts the selections for the button label. send returns the still-selected paths with result
 * code 127, while leaving through back returns them with 111.
 */
package com.brabelor.library.modules.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * @ Describe 对要选择的图片进行预览
 */

public class AlbumPreviewActivity extends BaseActivity {
    @BindView(R2.id.layout_viewpager)
    ViewPager layout_viewpager;
    @BindView(R2.id.layout_checkbox)
    CheckBox layout_checkbox;
    @BindView(R2.id.layout_btn_send)
    Button layout_btn_send;

    /**
     * 已选择的图片数据
     */
    private List<String> choiceImagePath = new ArrayList<>();
    /**
     * 当前已选择的图片数据，true表示选中
     */
    private Map<String, Boolean> imageMap = new LinkedHashMap<>();
    /**
     * 当前接收过来的位置
     */
    private int currentPosition = 0;
    /**
     * 用于传递图片数组的key
     */
    public static final String Image_Key = "Image_Key";
    /**
     * 用于传递过来的图片的当前位置的key
     */
    public static final String Position_Key = "Position_Key";
    /**
     * 发送按钮的名称
     */
    private String mButtonName;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_album_preview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_choice_images));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initImages();
    }

    /**
     * 将数据传递给该activity
     */
    public static Bundle setBundle(ArrayList<String> list, int position, String buttonName) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(Image_Key, list);
        bundle.putInt(Position_Key, position);
        bundle.putString("Key_1", buttonName);
        return bundle;
    }

    private void initImages() {
        choiceImagePath = BundleHelper.getBundleParcelableList(getIntent(), Image_Key, getClass());
        currentPosition = BundleHelper.getBundleInt(getIntent(), Position_Key, 0);
        mButtonName = BundleHelper.getBundleString(getIntent(), "Key_1");

        // With no paths there is nothing to page through, so the screen finishes and the return
        // skips all the setup below.
        if (choiceImagePath == null || choiceImagePath.size() == 0) {
            finishActivity();
            return;
        }

        // A missing or empty label falls back to the send string resource.
        if (TextUtils.isEmpty(mButtonName))
            mButtonName = getString(R.string.str_send);

        List<View> dataArray = new ArrayList<View>();
        for (int i = 0; i < choiceImagePath.size(); i++) {
            PhotoView imageView = new PhotoView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageHelper.loadLocalImage(choiceImagePath.get(i), imageView);
            dataArray.add(imageView);
            // Every incoming path starts out selected. A repeated path shares one map entry, so
            // its pages also share one check state.
            imageMap.put(choiceImagePath.get(i), true);
        }
        GuidePageAdapter mPagerAdapter = new GuidePageAdapter(dataArray);
        layout_viewpager.setAdapter(mPagerAdapter);
        layout_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the check box to the new page's stored state. If the value differs, the
                // change listener below fires and writes the same value back.
                layout_checkbox.setChecked(imageMap.get(choiceImagePath.get(position)));
                // The title shows a 1-based index; page index 2 of 5 paths reads 3/5.
                mNormalTitleView.setTitleName(String.format(Locale.CHINA, "%d/%d", position + 1, choiceImagePath.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        layout_viewpager.setCurrentItem(currentPosition);
        // Each toggle updates the entry for whichever page is showing at that moment, looked up
        // through getCurrentItem.
        layout_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                imageMap.put(choiceImagePath.get(layout_viewpager.getCurrentItem()), b);
                showSendCount();
            }
        });
        layout_btn_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                send();
            }
        });

        // Before any toggle, the label counts every incoming path; the label Send with 4 paths
        // reads Send(4).
        layout_btn_send.setText(String.format(Locale.CHINA, "%s(%d)", mButtonName, choiceImagePath.size()));
        // The initial title is built from currentPosition as passed in; position 0 of 3 paths
        // reads 1/3.
        mNormalTitleView.setTitleName(String.format(Locale.CHINA, "%d/%d", currentPosition + 1, choiceImagePath.size()));
    }

    /**
     * 返回已选择的图片
     */
    void send() {
        ArrayList<String> choiceList = getChoiceList();
        // Sending with nothing selected shows a toast and keeps the screen open.
        if (choiceList == null || choiceList.size() == 0) {
            toast(getString(R.string.str_no_choice_images));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(Image_Key, choiceList);
        // Result code 127 marks a send, while onBackListener uses 111 with the same extra key.
        setResult(127, intent);
        finishActivity();
    }

    /**
     * 统计已选中数量
     */
    private void showSendCount() {
        int count = 0;
        // Counts the true values across the map's keys, so a path repeated in the input counts
        // once.
        for (String key : imageMap.keySet()) {
            if (imageMap.get(key)) {
                count++;
            }
        }
        layout_btn_send.setText(String.format(Locale.CHINA, "%s(%d)", mButtonName, count));
    }

    /**
     * 获取已经选中的图片
     */
    private ArrayList<String> getChoiceList() {
        // 以点击过的数据为主
        ArrayList<String> list = new ArrayList<>();
        // The order follows the order the paths were passed in.
        for (String key : imageMap.keySet()) {
            // Only entries still set to true are returned, so unticked paths are dropped.
            if (imageMap.get(key)) {
                list.add(key);
            }
        }
        return list;
    }

    /**
     * 当前退出界面
     */
    @Override
    public void onBackListener() {
        // Unlike send, this returns whatever is currently selected, even an empty list, under
        // result code 111.
        super.onBackListener();
        Intent intent = new Intent();
        intent.putExtra(Image_Key, getChoiceList());
        setResult(111, intent);
    }
}
