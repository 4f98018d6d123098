// Stand-in for SuperRecyclerView (the served 1.1.4 is support-library based): a FrameLayout holding an androidx RecyclerView.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a bare RecyclerView that fills the layout; unlike the library, it has no progress, empty
 * view or swipe-to-refresh.
 */
public class SuperRecyclerView extends FrameLayout {
    private final RecyclerView mRecycler;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecycler.setAdapter(adapter);
    }
}
