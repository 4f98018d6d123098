/*
 * Draws a fixed column of 27 index labels, A to Z and #, in equal bands down the view, and scrolls
 * an attached ListView when a label is touched. Touch down or move maps the y coordinate to a
 * band, darkens the background, and looks up that label among the adapter's sections. Lifting or
 * cancelling the touch clears the background. Nothing scrolls until setListView supplies a list
 * whose adapter is a SectionIndexer, either directly or inside a header wrapper.
 */
package com.brabelor.library.modules.emchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 通讯录右侧字母索引，按下字母时列表跳到该分组
 */
public class EaseSidebar extends View {
    private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public EaseSidebar(Context context) {
        this(context, null);
    }

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is 11 times the scaled density, so it follows the user's font scale.
        paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 11);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = (float) getHeight() / SECTIONS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < SECTIONS.length; i++) {
            // Each label sits in its own band of height getHeight()/27, with the baseline at the
            // band's bottom raised by half the spare space. For example, at 540 px each band is 20
            // px, so 14 px text in the first band has its baseline at 20 - 3 = 17.
            canvas.drawText(SECTIONS[i], x, height * (i + 1) - (height - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#22000000"));
                scrollToSection(sectionForPoint(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int sectionForPoint(float y) {
        // Band index from y, clamped to 0..26 so that dragging above or below the view picks A or
        // #. For example, at 540 px high, y = 65 gives band 3, which is D.
        int index = (int) (y / ((float) getHeight() / SECTIONS.length));
        return Math.max(0, Math.min(index, SECTIONS.length - 1));
    }

    /**
     * 在适配器的分组中查找该字母，找到后滚动列表
     */
    private void scrollToSection(int index) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        int headerCount = 0;
        // When the list has header views its adapter is wrapped. The headers are counted so the
        // section position can be shifted past them.
        if (adapter instanceof HeaderViewListAdapter) {
            headerCount = ((HeaderViewListAdapter) adapter).getHeadersCount();
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        Object[] sections = indexer.getSections();
        if (sections == null) {
            return;
        }
        // A touched letter that is not among the adapter's sections leaves the list where it is.
        for (int i = sections.length - 1; i >= 0; i--) {
            if (SECTIONS[index].equals(String.valueOf(sections[i]))) {
                listView.setSelection(indexer.getPositionForSection(i) + headerCount);
                return;
            }
        }
    }
}
