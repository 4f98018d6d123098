// Stand-in for EaseUI's EaseEmojiconMenu (no matching artifact): a grid of the expressions of the groups given, ending in a delete key.
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    private static final int COLUMNS = 7;
    private final List<EaseEmojicon> emojicons = new ArrayList<>();

    public EaseEmojiconMenu(Context context) {
        super(context);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All groups' expressions go into one scrolling grid here, followed by a single text delete
     * key, whereas EaseUI's menu splits them into swipeable pages with a tab bar for the groups
     * and a delete key on every page.
     */
    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        emojicons.clear();
        if (groupEntities != null) {
            for (EaseEmojiconGroupEntity group : groupEntities) emojicons.addAll(group.getEmojiconList());
        }
        removeAllViews();
        setOrientation(VERTICAL);
        final int size = (int) (36 * getResources().getDisplayMetrics().density);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojicons.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < emojicons.size() ? emojicons.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (position == emojicons.size()) {
                    TextView delete = new TextView(getContext());
                    delete.setText("删除");
                    delete.setGravity(Gravity.CENTER);
                    delete.setLayoutParams(new GridView.LayoutParams(size, size));
                    return delete;
                }
                EaseEmojicon emojicon = emojicons.get(position);
                if (emojicon.getIcon() == 0) {
                    TextView text = new TextView(getContext());
                    text.setText(emojicon.getEmojiText());
                    text.setGravity(Gravity.CENTER);
                    text.setLayoutParams(new GridView.LayoutParams(size, size));
                    return text;
                }
                ImageView image = new ImageView(getContext());
                image.setImageResource(emojicon.getIcon());
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) return;
            if (position == emojicons.size()) listener.onDeleteImageClicked();
            else listener.onExpressionClicked(emojicons.get(position));
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
