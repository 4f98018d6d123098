/*
 * A swipe-menu list that measures itself at the full height of its rows, so it can sit inside a
 * scrolling parent.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.ag.controls.swipelistview.SwipeMenuListView;

public class MySwipeMenuListView extends SwipeMenuListView
{

	public MySwipeMenuListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MySwipeMenuListView(Context context)
	{
		super(context);
	}

	public MySwipeMenuListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	// 高度展开为全部内容，便于嵌套在滚动视图中
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The top two bits of a MeasureSpec hold the mode, so the largest size that fits is
		// Integer.MAX_VALUE >> 2. AT_MOST with that size lets the list measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
