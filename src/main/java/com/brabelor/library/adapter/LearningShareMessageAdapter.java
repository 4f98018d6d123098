/*
 * Feeds a RecyclerView with a user header row and one row whose ListView shows learning-share
 * posts grouped by day. Rows are stored through addData and laid out in keyList order. Key_Title
 * maps to view type 0 and every other key to type 1, the list holder, and onBindViewHolder casts
 * the stored value by key. Every list holder shares the day adapter built in the constructor. Each
 * day row builds a nested post adapter, and each post with images builds another adapter shown in
 * an AsymmetricGridView.
 */
package com.brabelor.library.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.felipecsl.asymmetricgridview.library.Utils;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.AutoGridViewItem;
import com.brabelor.library.model.learning.LearningShareDay;
import com.brabelor.library.model.learning.LearningShareInfo;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>多类型ViewHolder
 * 采用Map形式保存，map中key与keyList中key照应
 * 采用keylist来进行分类显示
 * <p>
 * 需要加载的类型如下：标题栏、按天分组的学习分享列表
 */

public class LearningShareMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onBindViewHolder casts the value under Key_Title to UserBaseInfo and under Key_List to a
     * List of LearningShareDay.
     */
    public static final String Key_Title = "Key_Title";
    public static final String Key_List = "Key_List";

    /**
     * dataMap and keyList always hold the same keys, because addData and clear change both;
     * getItemCount counts the map while positions index the list.
     */
    private Map<String, Object> dataMap;//ViewHolderType数据集合
    private List<String> keyList;// 按顺序排序的type集合
    private QuickAdapter<LearningShareDay> mLearningShareAdapter;//学习分享adapter
    private Context mContext;//上下文
    /**
     * Read each time a day row is bound, so a listener set later reaches only rows bound after
     * that call.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    private LearningShareMessageAdapter() {
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * iAutoView goes to the day adapter only when non-null, but to every nested post adapter as
     * is.
     */
    public LearningShareMessageAdapter(Context context, QuickAdapter.IAutoView iAutoView) {
        this.mContext = context;
        dataMap = new HashMap<>();
        keyList = new ArrayList<>();

        mLearningShareAdapter = new QuickAdapter<LearningShareDay>(context, R.layout.item_learning_share_day) {
            @Override
            protected void convert(BaseAdapterHelper helper, LearningShareDay item) {
                // The date and the nested list's click listener are set before the empty check, so
                // even a day without posts gets both.
                helper.setText(R.id.item_tv_day, item.getDate());
                ListView mListView = helper.getView(R.id.item_listview);
                mListView.setOnItemClickListener(itemClickListener);
                if (item.getData() == null || item.getData().size() == 0) {
                    return;
                }
                // A new post adapter is built on every binding of a day row and filled with that
                // day's posts.
                QuickAdapter<LearningShareInfo> quickAdapter = new QuickAdapter<LearningShareInfo>(mContext, R.layout.item_learning_share_style) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, LearningShareInfo item) {
                        // All four optional sections are hidden first and then shown case by case,
                        // so a reused row view keeps nothing from an earlier post.
                        helper.setVisible(R.id.item_gridview, false);
                        helper.setVisible(R.id.item_tv_words, false);
                        helper.setVisible(R.id.item_tv_only_words, false);
                        helper.setVisible(R.id.item_reprinted, false);
                        if (item.getImageArray() != null && item.getImageArray().size() > 0) {
                            helper.setVisible(R.id.item_gridview, true);
                            helper.setVisible(R.id.item_tv_words, true);

                            AsymmetricGridView asymmetricGridView = helper.getView(R.id.item_gridview);
                            // The grid asks for two columns with 1dp horizontal spacing.
                            asymmetricGridView.setRequestedColumnCount(2);
                            asymmetricGridView.setRequestedHorizontalSpacing(Utils.dpToPx(mContext, 1));

                            QuickAdapter<AutoGridViewItem> mImageAdapter = new QuickAdapter<AutoGridViewItem>(mContext, R.layout.item_netimageview) {
                                @Override
                                protected void convert(BaseAdapterHelper helper, AutoGridViewItem item) {
                                    helper.setImageUrl(R.id.item_img, item.getImageUrl());
                                }
                            };
                            // Images are mapped by count: one gives a single (2, 2) item, and two
                            // give two (1, 2) items. Three give one (1, 2) and two (1, 1) items.
                            // Four or more give four (1, 1) items, so images past the fourth are
                            // not shown. The last argument is each item's index in the image list.
                            List<String> imageList = item.getImageArray();
                            int count = imageList.size();
                            List<AutoGridViewItem> listImgItem = new ArrayList<>();
                            if (count == 1) {
                                listImgItem.add(new AutoGridViewItem(2, 2, imageList.get(0), 0));
                            } else if (count == 2) {
                                listImgItem.add(new AutoGridViewItem(1, 2, imageList.get(0), 0));
                                listImgItem.add(new AutoGridViewItem(1, 2, imageList.get(1), 1));
                            } else if (count == 3) {
                                listImgItem.add(new AutoGridViewItem(1, 2, imageList.get(0), 0));
                                listImgItem.add(new AutoGridViewItem(1, 1, imageList.get(1), 1));
                                listImgItem.add(new AutoGridViewItem(1, 1, imageList.get(2), 2));
                            } else {
                                listImgItem.add(new AutoGridViewItem(1, 1, imageList.get(0), 0));
                                listImgItem.add(new AutoGridViewItem(1, 1, imageList.get(1), 1));
                                listImgItem.add(new AutoGridViewItem(1, 1, imageList.get(2), 2));
                                listImgItem.add(new AutoGridViewItem(1, 1, imageList.get(3), 3));
                            }
                            // The image adapter is filled first, then wrapped in an
                            // AsymmetricGridViewAdapter that places its items in the grid.
                            mImageAdapter.addAll(listImgItem);
                            AsymmetricGridViewAdapter asymmetricAdapter = new AsymmetricGridViewAdapter(mContext, asymmetricGridView, mImageAdapter);
                            asymmetricGridView.setAdapter(asymmetricAdapter);

                            asymmetricGridView.setDebugging(true);
                            // With images, the title goes in the text under the grid.
                            helper.setText(R.id.item_tv_words, item.getTitle());
                        } else {
                            // Without images, the title shows only when non-empty.
                            if (!TextUtils.isEmpty(item.getTitle())) {
                                helper.setVisible(R.id.item_tv_only_words, true);
                                helper.setText(R.id.item_tv_only_words, item.getTitle());
                            }
                            // The reprinted block, with its image and title, appears only when the
                            // reprinted title is non-empty.
                            if (!TextUtils.isEmpty(item.getReprintedTitle())) {
                                helper.setVisible(R.id.item_reprinted, true);
                                helper.setImageUrl(R.id.item_img_reprinted, item.getReprintedImage());
                                helper.setText(R.id.item_tv_reprinted, item.getReprintedTitle());
                            }
                        }
                    }
                };
                quickAdapter.setiAutoView(iAutoView);
                mListView.setAdapter(quickAdapter);
                quickAdapter.addAll(item.getData());
            }
        };
        if (iAutoView != null)
            mLearningShareAdapter.setiAutoView(iAutoView);
    }

    /**
     * Stores the value and moves its key to the end of keyList, so re-adding Key_Title after
     * Key_List puts the header below the list. It sends no notify call, so the change shows only
     * after one.
     */
    public void addData(String key, Object value) {
        if (dataMap.containsKey(key))
            dataMap.remove(key);

        if (keyList.contains(key))
            keyList.remove(key);
        keyList.add(key);
        dataMap.put(key, value);
    }

    public void clear() {
        if (dataMap != null)
            dataMap.clear();
        if (keyList != null)
            keyList.clear();
        // The day adapter is emptied here. Binding replaces its contents.
        if (mLearningShareAdapter != null && mLearningShareAdapter.getCount() > 0)
            mLearningShareAdapter.clear();
        // A single notify after emptying both collections makes the RecyclerView drop every row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A key other than Key_Title or Key_List binds nothing.
        String key = keyList.get(position);
        if (key.equals(Key_Title))
            setLearningTopView((LearningTopViewHolder) viewHolder, (UserBaseInfo) dataMap.get(Key_Title));
        else if (key.equals(Key_List))
            setLearningShareView((LearningShareViewHolder) viewHolder, (List<LearningShareDay>) dataMap.get(Key_List));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType identifies the key, see getItemViewType.
        String key = viewType == 0 ? Key_Title : Key_List;
        if (key.equals(Key_Title)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_learning_share_top, viewGroup, false);
            return new LearningTopViewHolder(view);
        } else if (key.equals(Key_List)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_listview, viewGroup, false);
            return new LearningShareViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return dataMap == null ? 0 : dataMap.size();
    }


    /**
     * Header row with avatar and display name only; unlike the list holder, it scales its view
     * with AutoUtils.auto at creation.
     */
    private class LearningTopViewHolder extends RecyclerView.ViewHolder {

        TextView layout_tv_nickname;//昵称
        ImageView layout_img_head;//头像

        LearningTopViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            layout_tv_nickname = itemView.findViewById(R.id.layout_tv_nickname);
            layout_img_head = itemView.findViewById(R.id.layout_img_head);
        }
    }

    private class LearningShareViewHolder extends RecyclerView.ViewHolder {

        ListView layout_listview;

        LearningShareViewHolder(View itemView) {
            super(itemView);

            layout_listview = itemView.findViewById(R.id.layout_listview);
            // The transparent 30dp divider separates the day groups, and the 40dp top padding
            // offsets the first day.
            layout_listview.setDivider(mContext.getResources().getDrawable(R.color.transparent));
            layout_listview.setPadding(0, ScreenUtils.dip2px(mContext, 40), 0, 0);
            layout_listview.setDividerHeight(ScreenUtils.dip2px(mContext, 30));
            // Every instance attaches the shared day adapter, so all list holders show the same
            // days.
            layout_listview.setAdapter(mLearningShareAdapter);
        }
    }

    /**
     * userBaseInfo is dereferenced, so the value under Key_Title must be non-null.
     */
    private void setLearningTopView(LearningTopViewHolder holder, UserBaseInfo userBaseInfo) {
        ImageHelper.setHeadImage(userBaseInfo.getHeadPortrait(), holder.layout_img_head);
        holder.layout_tv_nickname.setText(AppHelper.getShowName(userBaseInfo));
    }

    /**
     * A null or empty list only hides the ListView; the shared day adapter keeps its current days.
     */
    private void setLearningShareView(LearningShareViewHolder holder, List<LearningShareDay> list) {
        if (list == null || list.size() == 0) {
            holder.layout_listview.setVisibility(View.GONE);
        } else {
            holder.layout_listview.setVisibility(View.VISIBLE);
            // This replaces the days in the shared day adapter, so binding again shows them once.
            mLearningShareAdapter.clear();
            mLearningShareAdapter.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per key, so holders are never shared across keys.
        return Key_Title.equals(keyList.get(position)) ? 0 : 1;
    }
}
