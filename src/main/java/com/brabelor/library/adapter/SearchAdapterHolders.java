/*
 * Declares the row kinds, the per-kind view contract and the click callback that SearchAdapter
 * works with. It also provides a view holder that caches child view lookups. SearchAdapter uses a
 * kind's ordinal as its view type.
 */
package com.brabelor.library.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 搜索适配器的行类型、ViewHolder 与回调
 */
public class SearchAdapterHolders {

    /**
     * 行类型，同一类型共用一种行视图与点击处理
     */
    public enum SearchAdapterType {
        Key_Doctor,
        Key_Suffer
    }

    /**
     * 某一类型的行视图：创建视图并绑定数据
     */
    public interface IAdapterView<T> {
        View createView(ViewGroup parent);

        void convert(SearchViewHolder holder, T item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        /**
         * Cache of findViewById results for this holder's row, keyed by view id.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public SearchViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            // An id absent from the row is looked up again on every call, since a null entry
            // counts as a cache miss.
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // Unchecked cast: asking for a type that does not match the real view throws
            // ClassCastException at the caller.
            return (V) view;
        }
    }
}
