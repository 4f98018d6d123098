/*
 * Inflates the layout whose resource id CodeUtils.setFragmentArgs put in the arguments, or an
 * empty FrameLayout when there is none. It opens no camera preview and only stores the analyze
 * callback it is handed.
 */
package com.ag.zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * 扫码界面：显示 CodeUtils.setFragmentArgs 指定的布局。本机没有相机，不开启预览，
 * 识别结果由 CodeUtils.analyzeBitmap（相册图片）给出
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback mAnalyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Missing arguments and a missing key both read as 0, which stands for no layout.
        int layoutId = bundle == null ? 0 : bundle.getInt(CodeUtils.LAYOUT_ID, 0);
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        // A view is still returned with no layout, so the host always gets a non-null root view.
        return new FrameLayout(inflater.getContext());
    }
}
