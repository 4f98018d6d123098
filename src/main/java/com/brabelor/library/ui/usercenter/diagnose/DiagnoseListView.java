/*
 * Wraps a ListView and an optional side index bar in one layout and drives the list through a
 * DiagnoseAdapter built on a private copy of the caller's diagnoses. init(List) must run before
 * filter, getCheckedList, setCheckedList and setCheckboxChangeListener, which use the adapter
 * without a null check. refresh swaps the stored copy and posts a message, so the adapter is
 * refilled later on the handler's looper rather than during the call.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.modules.emchat.widget.EaseContactList;
import com.brabelor.library.modules.emchat.widget.EaseSidebar;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseListView extends RelativeLayout {

	protected static final String TAG = EaseContactList.class.getSimpleName();

	protected Context context;
	protected ListView listView;
	protected EaseSidebar sidebar;
	protected DiagnoseAdapter adapter;
	protected List<ColumnChildInfo> contactList;

	protected boolean showSiderBar = true;
	protected int initialLetterColor;

	public DiagnoseListView(Context context) {
		super(context);
		init(context, null);
	}

	public DiagnoseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public DiagnoseListView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	/**
	 * Inflates the shared layout into this view; that layout must provide the list and sidebar
	 * ids.
	 */
	private void init(Context context, AttributeSet attrs) {
		this.context = context;

		LayoutInflater.from(context).inflate(R.layout.ease_widget_contact_list, this);
		listView = findViewById(R.id.list);
		sidebar = findViewById(R.id.sidebar);
		if(!showSiderBar)
			sidebar.setVisibility(View.GONE);

	}

	/**
	 * init list
	 *
	 * @param contactList
	 */
	public void init(List<ColumnChildInfo> contactList) {
		// Copies the list so later edits by the caller do not reach the adapter; a null argument
		// throws from the ArrayList constructor.
		this.contactList = new ArrayList<>(contactList);;
		adapter = new DiagnoseAdapter(context, 0, this.contactList);
		listView.setAdapter(adapter);
		if (showSiderBar) {
			sidebar.setListView(listView);
		}
	}


	public ColumnChildInfo getItem(int position){
		// Returns null instead of throwing when there is no adapter or the position falls outside
		// 0 to count minus one; with 3 items, position 3 gives null.
		if(adapter != null && adapter.getCount() > 0 && (position >= 0 && position <adapter.getCount())){
			return (ColumnChildInfo) adapter.getItem(position);
		}
		return null;
	}

	static final int MSG_UPDATE_LIST = 0;

	/**
	 * Clears the adapter and refills it from a new copy of contactList, so the adapter never
	 * shares the stored list; if init has not run, the message does nothing.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_UPDATE_LIST) {
				if(adapter != null){
					adapter.clear();
					if(contactList != null && contactList.size() > 0){
						adapter.addAll(new ArrayList<>(contactList));
					}
					adapter.notifyDataSetChanged();
				}
			}
			super.handleMessage(msg);
		};
	};

	public void refresh(List<ColumnChildInfo> contactList){
		this.contactList = new ArrayList<>(contactList);;
		Message msg = handler.obtainMessage(MSG_UPDATE_LIST);
		handler.sendMessage(msg);
	}
	
	/**
	 * filter by input String
	 * 
	 * @param str
	 */
	public void filter(CharSequence str) {
		adapter.getFilter().filter(str);
	}


	public ListView getListView() {
		return listView;
	}

	/**
	 * Changes only the sidebar's visibility; the showSiderBar field read by init keeps its value.
	 */
	public void setShowSiderBar(boolean showSiderBar){
		if(showSiderBar)
			sidebar.setVisibility(View.VISIBLE);
		else
			sidebar.setVisibility(View.GONE);

	}

	public void setCheckedList(List<ColumnChildInfo> list) {
		// A null or empty list is ignored, so earlier checks stay in place rather than being
		// cleared.
		if (list == null || list.size() == 0) {
			return;
		}

		adapter.setCheckedList(list);
	}

	public ArrayList<ColumnChildInfo> getCheckedList() {
		return adapter.getChecked();
	}

	public void setCheckboxChangeListener(DiagnoseAdapter.OnDiagnoseCheckboxChangeListener checkboxChangeListener){
		adapter.setOnDiagnoseCheckboxChangeListener(checkboxChangeListener);
	}
}
