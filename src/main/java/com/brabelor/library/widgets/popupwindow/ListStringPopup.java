/*
 * A popup listing plain strings, where the row equal to the checked string is shown in the theme
 * color with a check image. Data arrives through addData once the views exist; tapping a row
 * closes the popup and passes that string to the listener.
 */
package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.List;

public class ListStringPopup extends BasePopupWindowForListView<String> {

    private ListView mListDir;
    private QuickAdapter<String> mAdapter;
    private OnListStringCheckedListener onListStringCheckedListener;
    private String mCheckString;

    public ListStringPopup(Context context) {
        // No initial data is handed to the base class, so rows come only from addData.
        this(context, null, LayoutInflater.from(context).inflate(R.layout.dialog_album_dir_list, null));
    }

    private ListStringPopup(Context context, List<String> datas, View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, datas, context);
    }

    @Override
    protected void beforeInitWeNeedSomeParams(Object... params) {

    }

    @Override
    public void init() {

    }

    @Override
    public void initViews() {
        setAnimationStyle(R.style.ActionSheetDialogAnimation);
        mListDir = (ListView) findViewById(R.id.id_list_dir);

        mAdapter = new QuickAdapter<String>(mListDir.getContext(), R.layout.item_list_string) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_name, item);
                // A row that does not match is reset to the light color with the image hidden,
                // since a recycled row may still show an earlier check.
                if (mCheckString != null && mCheckString.equals(item)) {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_main_theme));
                    helper.setVisible(R.id.item_img_ok, true);
                } else {
                    helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.color_font_light_black));
                    helper.setVisible(R.id.item_img_ok, false);
                }
            }
        };
        mListDir.setAdapter(mAdapter);
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());

    }

    /**
     * mAdapter is created in initViews, so this must run after it. The whole list is replaced, and
     * checkID is matched against each row with a case-sensitive equals.
     */
    public void addData(List<String> models, String checkID) {
        mCheckString = checkID;
        mAdapter.clear();
        mAdapter.addAll(models);
    }

    @Override
    public void initEvents() {

        // Tapping the blank area dismisses the popup without notifying the listener.
        findViewById(R.id.layout_blank).setOnClickListener(view -> dismiss());
        mListDir.setOnItemClickListener((parent, view, position, id) -> {
            // The popup is dismissed before the callback, whether or not a listener is set.
            dismiss();
            if (onListStringCheckedListener != null) {
                onListStringCheckedListener.onChecked(mAdapter.getItem(position));
            }
        });
    }

    public void setOnListStringCheckedListener(OnListStringCheckedListener onListStringCheckedListener) {
        this.onListStringCheckedListener = onListStringCheckedListener;
    }

    public interface OnListStringCheckedListener {
        void onChecked(String string);
    }


}
