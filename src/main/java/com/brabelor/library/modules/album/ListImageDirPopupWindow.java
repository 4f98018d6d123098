/*
 * Shows the album folders in a popup list and reports the tapped folder to a listener. The base
 * class receives the folder data. initViews sizes the content area, fills a QuickAdapter with one
 * row per folder and makes the blank area dismiss the popup. initEvents wires row clicks to
 * OnImageDirSelected. Both initViews and the adapter read context, which only
 * beforeInitWeNeedSomeParams sets, from its first param, so that hook must run before them.
 */
package com.brabelor.library.modules.album;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.popupwindow.BasePopupWindowForListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Locale;

/**
 * @ Describe 选择相册
 */

public class ListImageDirPopupWindow extends BasePopupWindowForListView<ImageFolder> {
    private ListView mListDir;
    private QuickAdapter<ImageFolder> mAdapter;
    private OnImageDirSelected mImageDirSelected;
    private Context context;

    public ListImageDirPopupWindow(Context context, int width, int height, List<ImageFolder> datas, View convertView) {
        super(convertView, width, height, true, datas, context);
    }

    @Override
    public void initViews() {
        LinearLayout layout_content = (LinearLayout) findViewById(R.id.layout_content);
        // 内容较多时，列表高度限制为屏幕高度的一半
        if (mDatas != null && mDatas.size() > 4) {
            // With more than four folders the content area is capped at half the screen height; a
            // 1920 px screen gives 960 px. Four or fewer folders keep the layout's own height.
            int height = ScreenUtils.getScreenHeight(context) / 2;
            layout_content.getLayoutParams().height = height;
        }

        findViewById(R.id.layout_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mListDir = (ListView) findViewById(R.id.id_list_dir);
        mAdapter = new QuickAdapter<ImageFolder>(context, R.layout.item_album_dir) {
            @Override
            protected void convert(BaseAdapterHelper helper, ImageFolder item) {
                // The row label is the name followed by the count; a folder named Camera with a
                // count of 12 shows Camera(12).
                helper.setText(R.id.id_dir_item_name, String.format(Locale.CHINA, "%s(%d)", item.getName(), item.getCount()));
                ImageHelper.loadLocalImage(item.getFirstImagePath(), (ImageView) helper.getView(R.id.id_dir_item_image));

            }
        };
        mAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View view) {
                AutoUtils.auto(view);
            }
        });
        mListDir.setAdapter(mAdapter);
        // Clearing before adding means rebuilding the views does not stack a second copy of the
        // folders.
        mAdapter.clear();
        if (mDatas != null && mDatas.size() > 0)
            mAdapter.addAll(mDatas);
    }

    public void setOnImageDirSelected(OnImageDirSelected mImageDirSelected) {
        this.mImageDirSelected = mImageDirSelected;
    }

    public interface OnImageDirSelected {
        void selected(ImageFolder floder);
    }

    @Override
    public void initEvents() {
        mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Clicks that arrive before a listener is set are ignored.
                if (mImageDirSelected != null) {
                    // position indexes mDatas directly, which lines up because the adapter was
                    // filled from mDatas in the same order.
                    mImageDirSelected.selected(mDatas.get(position));
                }

            }
        });
    }

    @Override
    public void init() {

    }

    @Override
    protected void beforeInitWeNeedSomeParams(Object... params) {
        // The first param must be a Context, or this cast throws ClassCastException; an empty
        // params array throws ArrayIndexOutOfBoundsException.
        context = (Context) params[0];
    }

}
