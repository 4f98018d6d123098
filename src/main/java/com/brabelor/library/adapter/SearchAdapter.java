/*
 * Backs a RecyclerView of mixed row kinds. addData appends items, each tagged with a
 * SearchAdapterType, and the type's ordinal serves as the view type. For each type,
 * setViewHolderAdapter registers an IAdapterView that creates and fills rows, plus an optional
 * click listener. A type must be registered before rows of it are displayed, because creating and
 * binding rows look the handlers up by type.
 */
package com.brabelor.library.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelor.library.R;
import com.brabelor.library.adapter.SearchAdapterHolders.IAdapterView;
import com.brabelor.library.adapter.SearchAdapterHolders.OnItemClickListener;
import com.brabelor.library.adapter.SearchAdapterHolders.SearchAdapterType;
import com.brabelor.library.adapter.SearchAdapterHolders.SearchViewHolder;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果适配器：按 addData 的顺序分类型显示，每种类型的行视图和点击由 setViewHolderAdapter 指定
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {

    /**
     * Resolved from R.color.color_yss_green in the constructor.
     */
    public int colorId;//关键字高亮颜色
    public String mKeyword;//当前搜索关键字

    /**
     * mTypes and mItems are parallel lists: index i of each describes row i, so they must grow and
     * shrink together.
     */
    private final List<SearchAdapterType> mTypes = new ArrayList<>();//每行的类型
    private final List<Object> mItems = new ArrayList<>();//每行的数据
    /**
     * One handler pair per type; registering a type again replaces both the view and the listener,
     * and a null listener leaves its rows without a click handler.
     */
    private final Map<SearchAdapterType, IAdapterView<Object>> mAdapterViews = new EnumMap<>(SearchAdapterType.class);
    private final Map<SearchAdapterType, OnItemClickListener<Object>> mClickListeners = new EnumMap<>(SearchAdapterType.class);

    public SearchAdapter(Context context) {
        colorId = context.getResources().getColor(R.color.color_yss_green);
    }

    public void setKeyWord(String keyword) {
        mKeyword = keyword;
    }

    @SuppressWarnings("unchecked")
    public <T> void setViewHolderAdapter(SearchAdapterType type, IAdapterView<T> adapterView, OnItemClickListener<T> clickListener) {
        // These unchecked casts rely on addData receiving items of type T for this type. With a
        // mismatch, a ClassCastException is thrown when convert or onItemClick runs on such an
        // item.
        mAdapterViews.put(type, (IAdapterView<Object>) adapterView);
        mClickListeners.put(type, (OnItemClickListener<Object>) clickListener);
    }

    /**
     * 追加一组数据，不刷新，由调用者 notifyDataSetChanged
     */
    public void addData(SearchAdapterType type, List<?> list) {
        // A null list adds nothing; an empty list also adds nothing.
        if (list == null) {
            return;
        }
        for (Object item : list) {
            // Example: addData(Key_Doctor, [a, b]) followed by addData(Key_Suffer, [c]) gives rows
            // a, b, c with types Key_Doctor, Key_Doctor, Key_Suffer.
            mTypes.add(type);
            mItems.add(item);
        }
    }

    public void clear() {
        mTypes.clear();
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder maps this ordinal back to its enum constant through values().
        return mTypes.get(position).ordinal();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // If the type was never registered, get returns null and createView throws a
        // NullPointerException.
        IAdapterView<Object> adapterView = mAdapterViews.get(SearchAdapterType.values()[viewType]);
        return new SearchViewHolder(adapterView.createView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        SearchAdapterType type = mTypes.get(position);
        Object item = mItems.get(position);
        mAdapterViews.get(type).convert(holder, item);
        OnItemClickListener<Object> listener = mClickListeners.get(type);
        // The listener is set on every bind, so a recycled holder never keeps an earlier row's
        // handler, and the lambda captures this row's item.
        holder.itemView.setOnClickListener(listener == null ? null : v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
