/*
 * Base RecyclerView adapter that holds the share list for subclasses and redraws everything when
 * that list is replaced.
 */
package com.brabelor.library.ui.found.newshare.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brabelor.library.model.share.ShareSpaceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习分享列表适配器的基类：持有分享数据
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<ShareSpaceInfo> datas = new ArrayList<>();

    public List<ShareSpaceInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<ShareSpaceInfo> datas) {
        // Null becomes an empty list, so subclasses can always read datas. A non-null list is kept
        // by reference, not copied.
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }
}
