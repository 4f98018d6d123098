/*
 * Non-cancelable dialog that steps through a set of image resources, one per tap, and closes after
 * the last image. setData does nothing while the image view is null, so it must be called after
 * onCreate. showDialog shows the dialog only when the given preference key has no value yet, and
 * stores "1" under it first, so each key shows its guide once.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.ui.AGViewUtil;
import com.brabelor.library.R;

/**
 * 引导页面
 */
public class GuideImagesDialog extends Dialog {
    private ImageView layout_img_guide;
    private Context mContext;
    private int mImageIndex = 0;//记录当前图片位置

    public GuideImagesDialog(Context context) {
        super(context, R.style.DialogTransparentStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_images);
        AGViewUtil.setDialogWindow(getWindow());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        layout_img_guide = findViewById(R.id.layout_img_guide);
    }

    /**
     * 设置页面数据
     *
     * @param guideImags 页面图片集合
     */
    public void setData(int... guideImags) {
        if (layout_img_guide == null) {
            return;
        }
        // Resetting the index lets a repeated setData restart from the first image. At least one
        // image is required, because index 0 is read at once.
        mImageIndex = 0;
        layout_img_guide.setImageResource(guideImags[mImageIndex]);
        layout_img_guide.setOnClickListener(view -> {
            //是否最后一页
            if (mImageIndex >= guideImags.length - 1) {
                dismiss();
            } else {
                layout_img_guide.setImageResource(guideImags[++mImageIndex]);
            }
        });
    }

    /**
     * 显示引导
     *
     * @param guideKey  记录自删除时的Key
     */
    public void showDialog(String guideKey) {
        String guideIntro = AGSharedPreferences.getValueBySharePreference(guideKey, mContext);
        if (!TextUtils.isEmpty(guideIntro)) {
            return;
        }
        // The key is written before show(), so the guide counts as seen even if it never reaches
        // its last image.
        AGSharedPreferences.setSharePReferencesValue(guideKey, "1", mContext);
        show();
    }
}
