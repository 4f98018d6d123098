/*
 * Shows an empty-state panel with a background, an icon, a hint text and an optional button. The
 * panel starts hidden, and callers show it with setEmptyVisible. The other methods swap the image,
 * the text, the button and the background color on the inflated children.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.brabelor.library.R;

public class NormalEmptyView extends RelativeLayout {

    private Context mContext;

    private ImageView layout_img_bg;
    private ImageView layout_img_icon;
    private TextView layout_tv_tooltip;
    private TextView layout_tv_submit;
    private LinearLayout layout_view_root;
    private RelativeLayout layout_empty_image;
    private ImageView layout_img_null_new;

    public NormalEmptyView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NormalEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NormalEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        // The layout is inflated into this view before initView, so the findViewById calls there
        // find the children.
        LayoutInflater.from(mContext).inflate(R.layout.layout_normal_empty_view, this);

        initView();
    }

    private void initView() {
        // The whole panel is GONE until setEmptyVisible(true) is called.
        setVisibility(GONE);
        layout_img_bg = findViewById(R.id.layout_img_bg);
        layout_img_icon = findViewById(R.id.layout_img_icon);
        layout_tv_tooltip = findViewById(R.id.layout_tv_tooltip);
        layout_tv_submit = findViewById(R.id.layout_tv_submit);
        layout_view_root = findViewById(R.id.layout_view_root);
        layout_empty_image = findViewById(R.id.layout_empty_image);
        layout_img_null_new = findViewById(R.id.layout_img_null_new);
    }

    /**
     * Hides the default image group and shows the separate layout_img_null_new image with the
     * given resource instead.
     */
    public void setImageNullIcon(int id) {
        hideEmptyImage();
        layout_img_null_new.setVisibility(VISIBLE);
        layout_img_null_new.setImageResource(id);
    }

    /**
     * This changes the icon inside the default image group, which has no visible effect after
     * setImageNullIcon or hideEmptyImage has hidden that group.
     */
    public void setImageIcon(int id) {
        layout_img_icon.setImageResource(id);
    }

    public void setEmptyTooltip(String content) {
        layout_tv_tooltip.setText(content);
    }

    public void setEmptyVisible(boolean isVisible) {
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Sets the button text, makes the button visible, and forwards clicks through
     * NoDoubleClickListener. The listener must not be null when the button is clicked.
     */
    public void setButton(String content, final OnClickListener clickListener) {
        layout_tv_submit.setText(content);
        layout_tv_submit.setVisibility(VISIBLE);
        layout_tv_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * Only hides the button. Its text and click listener stay, and a later setButton call replaces
     * them.
     */
    public void hideButton() {
        layout_tv_submit.setVisibility(GONE);
    }

    /**
     * Colors only the inner root layout, not this RelativeLayout itself.
     */
    public void setViewBackgroundColor(int color) {
        layout_view_root.setBackgroundColor(color);
    }

    /**
     * Hides the default image group, which holds layout_img_bg and layout_img_icon according to
     * the layout ids.
     */
    public void hideEmptyImage() {
        layout_empty_image.setVisibility(GONE);
    }

}
