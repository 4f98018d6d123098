/*
 * Contact-list entry row with an icon, a title and an unread badge. The constructor inflates the
 * layout, then reads contactIcon and contactTitle from the XML attributes. The badge starts
 * hidden, and setUnreadCount updates it afterwards.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.R;

/**
 * 通讯录顶部入口（新朋友、推荐等）：图标、标题、未读数
 */
public class ContactItemView extends LinearLayout {

    private ImageView mLayoutImgIcon;
    private TextView mLayoutTvTitle;
    private TextView mLayoutTvUnread;

    public ContactItemView(Context context) {
        this(context, null);
    }

    public ContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_contact_item_view, this);
        mLayoutImgIcon = findViewById(R.id.layout_img_icon);
        mLayoutTvTitle = findViewById(R.id.layout_tv_title);
        mLayoutTvUnread = findViewById(R.id.layout_tv_unread);
        // When built from code, attrs is null; no attribute then has a value, and the title is set
        // to null, which shows as empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContactItemView);
        // The icon from the layout file is replaced only when contactIcon is given.
        if (a.hasValue(R.styleable.ContactItemView_contactIcon)) {
            mLayoutImgIcon.setImageDrawable(a.getDrawable(R.styleable.ContactItemView_contactIcon));
        }
        mLayoutTvTitle.setText(a.getString(R.styleable.ContactItemView_contactTitle));
        // The TypedArray must not be read after recycle, so every value is read before this line.
        a.recycle();
        // Starts the badge hidden.
        setUnreadCount(0);
    }

    /**
     * 未读数，0 时隐藏，超过 99 显示 99+
     */
    public void setUnreadCount(int count) {
        // Zero and negative counts both hide the badge.
        if (count <= 0) {
            mLayoutTvUnread.setVisibility(View.GONE);
            return;
        }
        mLayoutTvUnread.setVisibility(View.VISIBLE);
        // 5 shows "5", 99 shows "99", 100 shows "99+".
        mLayoutTvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
