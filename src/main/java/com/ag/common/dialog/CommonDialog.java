/*
 * A Dialog that lists DialogEntity values as centred text rows in a scrolling white column at the
 * bottom of the window. Each row's listener keeps its own entity, so a click dismisses the dialog
 * and hands that entity to the listener. The entity's value is used only as the row's text.
 */
package com.ag.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.ui.AGViewUtil;

import java.util.List;

/**
 * 底部选择列表对话框，点击一项回调 ICommonDialogResultListener 并关闭
 */
public class CommonDialog extends android.app.Dialog {

    public CommonDialog(Context context, List<DialogEntity> list, ICommonDialogResultListener listener) {
        super(context);
        LinearLayout mLayoutContent = new LinearLayout(context);
        mLayoutContent.setOrientation(LinearLayout.VERTICAL);
        mLayoutContent.setBackgroundColor(0xFFFFFFFF);
        // 12dp converted to pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        // A null list gives an empty dialog.
        if (list != null) {
            for (DialogEntity entity : list) {
                TextView item = new TextView(context);
                item.setText(entity.getValue());
                item.setTextColor(0xFF333333);
                item.setTextSize(16);
                item.setGravity(Gravity.CENTER);
                item.setPadding(padding, padding, padding, padding);
                item.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) listener.returnDialogResult(entity);
                });
                mLayoutContent.addView(item);
            }
        }
        // The ScrollView keeps every row reachable when the list is taller than the screen.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(mLayoutContent);
        setContentView(scrollView);
        getWindow().setGravity(Gravity.BOTTOM);
        AGViewUtil.setDialogWindow(getWindow());
    }
}
