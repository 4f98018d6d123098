/*
 * Feeds a RecyclerView with three kinds of rows, each stored under a string key: the user's
 * header, a new-message banner, and one row holding a ListView of learning-share posts. addData
 * puts a value in dataMap and appends its key to keyList, so keyList order is the row order.
 * getItemViewType maps a key to a number, onCreateViewHolder maps that number back to a holder,
 * and onBindViewHolder casts the stored value to the type its key expects. Every list holder's
 * ListView is bound to the one post adapter built in the constructor. Its rows draw the praise
 * names and a nested comment list with clickable user names.
 */
package com.brabelor.library.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.other.Toast;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.TextViewHyperLink;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.LearningCommentInfo;
import com.brabelor.library.model.learning.LearningInfo;
import com.brabelor.library.model.learning.NewMessage;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.found.share.LearningShareListActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.popupwindow.CommentPopup;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 多类型ViewHolder
 * 采用Map形式保存，map中key与keyList中key照应
 * 采用keylist来进行分类显示
 * <p>
 * 需要加载的类型如下：标题栏、消息提示布局、学习分享列表
 */

public class LearningShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keys for addData. onBindViewHolder casts the value under Key_Title to UserBaseInfo, under
     * Key_Tooltip to NewMessage (null allowed) and under Key_List to a List of LearningInfo, so
     * other value types fail at binding.
     */
    public static final String Key_Title = "Key_Title";
    public static final String Key_Tooltip = "Key_Tooltip";
    public static final String Key_List = "Key_List";

    /**
     * dataMap and keyList always hold the same keys, because addData and clear change both
     * together. getItemCount counts the map while positions index the list, which works only
     * because of this pairing.
     */
    private Map<String, Object> dataMap;//ViewHolderType数据集合
    private List<String> keyList;// 按顺序排序的type集合
    /**
     * Shared by every list holder: setLearningShareView refills it and clear empties it.
     */
    private QuickAdapter<LearningInfo> mLearningShareAdapter;//学习分享adapter
    Context mContext;//上下文

    private LearningShareAdapter() {
    }

    /**
     * iAutoView is handed to the post adapter only when non-null, but to every nested comment
     * adapter as is. The context must be an Activity for the header avatar tap to work, since that
     * handler casts it.
     */
    public LearningShareAdapter(Context context, QuickAdapter.IAutoView iAutoView) {
        mContext = context;
        dataMap = new HashMap<>();
        keyList = new ArrayList<>();

        // Binds one post row; it runs again whenever the ListView redraws a post.
        mLearningShareAdapter = new QuickAdapter<LearningInfo>(context, R.layout.item_learning_share) {
            @Override
            protected void convert(BaseAdapterHelper helper, LearningInfo item) {
                // Tapping the comment icon opens a CommentPopup anchored at the tapped icon.
                helper.setOnClickListener(R.id.item_img_comment, view1 -> {
                    CommentPopup popup = new CommentPopup(mContext, true);
                    popup.setOnCommentResultListener(new CommentPopup.OnCommentResultListener() {
                        @Override
                        public void onComment() {

                        }

                        @Override
                        public void onLike(boolean isLike) {

                        }
                    });
                    popup.showPopupWindow(view1);
                });
                // The praise-and-comment block shows when either list is non-empty. The like icon
                // and names are hidden first and shown again only when praises exist, so a reused
                // row view keeps nothing from an earlier post.
                if ((item.getPraises() != null && item.getPraises().size() != 0) || (item.getCommentList() != null && item.getCommentList().size() != 0)) {
                    helper.setVisible(R.id.item_comments, true);
                    helper.setVisible(R.id.item_img_like, false);
                    helper.setVisible(R.id.item_tv_comment_persons, false);
                    if (item.getPraises() != null && item.getPraises().size() > 0) {
                        helper.setVisible(R.id.item_tv_comment_persons, true);
                        helper.setVisible(R.id.item_img_like, true);
                        // The text is str_space followed by the praise list joined through
                        // StringUtils.listToString with a comma separator.
                        helper.setText(R.id.item_tv_comment_persons, mContext.getString(R.string.str_space) + StringUtils.listToString(item.getPraises(), ","));
                    }
                    ListView listViewComment = helper.getView(R.id.item_listView_comment);
                    if (item.getCommentList() == null || item.getCommentList().size() == 0) {
                        listViewComment.setVisibility(View.GONE);
                    } else {
                        listViewComment.setVisibility(View.VISIBLE);
                        // A fresh comment adapter is built on each binding of a post row and
                        // filled with that post's comments only.
                        QuickAdapter<LearningCommentInfo> quickAdapter = new QuickAdapter<LearningCommentInfo>(context, R.layout.item_comment) {
                            @Override
                            protected void convert(BaseAdapterHelper commentItemhelper, LearningCommentInfo commentItem) {
                                TextView tvTitle = commentItemhelper.getView(R.id.item_tv_title);
                                // Builds the line as sender, then str_repeat and target when a
                                // target exists, then a colon and the content; the span offsets
                                // below depend on this order.
                                StringBuffer sb = new StringBuffer();
                                sb.append(commentItem.getFrom());
                                if (!TextUtils.isEmpty(commentItem.getTo())) {
                                    sb.append(context.getString(R.string.str_repeat)).append(commentItem.getTo());
                                }
                                sb.append(":").append(commentItem.getContent());
                                SpannableStringBuilder spStr = new SpannableStringBuilder(sb.toString());
                                // The sender name always starts at index 0, so its clickable span
                                // and its blue colour cover characters 0 to the sender length.
                                // Tapping it toasts the name.
                                spStr.setSpan(new TextViewHyperLink<String>(commentItem.getFrom(), s -> Toast.ToastMessage(mContext.getApplicationContext(), s)),
                                        0, commentItem.getFrom().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_font_blue)), 0,
                                        commentItem.getFrom().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (!TextUtils.isEmpty(commentItem.getTo())) {
                                    // The target starts after the sender and the str_repeat text,
                                    // so the fixed 2 holds only while that string is two
                                    // characters long. For example, sender "Ann" and target "Bob"
                                    // give start 5 and end 8, covering "Bob" in "Ann", two
                                    // characters, "Bob:...".
                                    int start = commentItem.getFrom().length() + 2;
                                    int end = start + commentItem.getTo().length();
                                    spStr.setSpan(new TextViewHyperLink<String>(commentItem.getTo(), s -> Toast.ToastMessage(mContext.getApplicationContext(), s)),
                                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_font_blue)), start,
                                            end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                tvTitle.setText(spStr);
                                // LinkMovementMethod lets taps reach the clickable name spans;
                                // without it the TextView ignores them.
                                tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        };
                        quickAdapter.setiAutoView(iAutoView);
                        listViewComment.setAdapter(quickAdapter);
                        quickAdapter.addAll(item.getCommentList());
                        listViewComment.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {

                        });
                    }
                } else {
                    helper.setVisible(R.id.item_comments, false);
                }
            }
        };
        if (iAutoView != null)
            mLearningShareAdapter.setiAutoView(iAutoView);
    }

    /**
     * Stores the value and moves its key to the end of keyList, so rows follow the order of the
     * latest addData calls. For example, keys [Key_Title, Key_List] become [Key_List, Key_Title]
     * after Key_Title is added again. It sends no notify call, so the change shows only after one.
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
        // The shared list adapter is emptied here. Binding replaces its contents.
        if (mLearningShareAdapter != null && mLearningShareAdapter.getCount() > 0)
            mLearningShareAdapter.clear();
        // A single notify after emptying both collections makes the RecyclerView drop every row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A key other than the three constants binds nothing.
        String key = keyList.get(position);
        if (key.equals(Key_Title))
            setLearningTopView((LearningTopViewHolder) viewHolder, (UserBaseInfo) dataMap.get(Key_Title));
        else if (key.equals(Key_Tooltip))
            setLearningTooltipView((LearningTooltipViewHolder) viewHolder, (NewMessage) dataMap.get(Key_Tooltip));
        else if (key.equals(Key_List))
            setLearningShareView((LearningShareViewHolder) viewHolder, (List<LearningInfo>) dataMap.get(Key_List));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType identifies the key (see getItemViewType). Any other key returns null.
        String key = viewType == 0 ? Key_Title : viewType == 1 ? Key_Tooltip : viewType == 2 ? Key_List : "";
        if (key.equals(Key_Title)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_learning_share_top, viewGroup, false);
            return new LearningTopViewHolder(view);
        } else if (key.equals(Key_Tooltip)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_learning_share_tooltip, viewGroup, false);
            return new LearningTooltipViewHolder(view);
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
     * Header row with avatar and display name. AutoUtils.auto is applied once, when the holder is
     * created.
     */
    private class LearningTopViewHolder extends RecyclerView.ViewHolder {

        TextView layout_tv_nickname;//昵称
        ImageView layout_img_head;//头像

        LearningTopViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            layout_tv_nickname = itemView.findViewById(R.id.layout_tv_nickname);
            layout_img_head = itemView.findViewById(R.id.layout_img_head);
            // The cast needs an Activity as mContext. The list screen is started for a result with
            // request code 1.
            layout_img_head.setOnClickListener((View v) -> {
                //To学习分享记录列表
                AGActivity.showActivityForResult((Activity) mContext, LearningShareListActivity.class, 1);
            });
        }
    }

    private class LearningTooltipViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout_new_msg;
        ImageView layout_img_head;
        TextView layout_tv_msg_count;

        LearningTooltipViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            layout_new_msg = itemView.findViewById(R.id.layout_new_msg);
            layout_img_head = itemView.findViewById(R.id.layout_img_head);
            layout_tv_msg_count = itemView.findViewById(R.id.layout_tv_msg_count);
        }
    }

    /**
     * Every instance points its ListView at the shared post adapter, so all list holders show the
     * same posts.
     */
    private class LearningShareViewHolder extends RecyclerView.ViewHolder {

        ListView layout_listview;

        LearningShareViewHolder(View itemView) {
            super(itemView);

            layout_listview = itemView.findViewById(R.id.layout_listview);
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

    private void setLearningTooltipView(LearningTooltipViewHolder holder, NewMessage message) {
        // The banner hides when message is null or its count is zero or less. For example, a count
        // of 3 shows "3条新消息" beside the avatar from getHeadImage.
        if (message != null && message.getNewMsg() > 0) {
            holder.layout_new_msg.setVisibility(View.VISIBLE);
            ImageHelper.setHeadImage(message.getHeadImage(), holder.layout_img_head);
            holder.layout_tv_msg_count.setText(String.format(Locale.CHINA, "%d条新消息", message.getNewMsg()));
        } else {
            holder.layout_new_msg.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list only hides the ListView; the shared adapter is left as it was.
     */
    private void setLearningShareView(LearningShareViewHolder holder, List<LearningInfo> list) {
        if (list == null || list.size() == 0) {
            holder.layout_listview.setVisibility(View.GONE);
        } else {
            holder.layout_listview.setVisibility(View.VISIBLE);
            // This replaces the shared adapter's contents, so binding again shows the list once.
            mLearningShareAdapter.clear();
            mLearningShareAdapter.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each key gets its own view type, so a holder is never reused for a row of a
        // different key.
        String key = keyList.get(position);
        // Key_Title, Key_Tooltip and Key_List map to 0, 1 and 2; onCreateViewHolder must decode
        // the same numbers.
        return Key_Title.equals(key) ? 0 : Key_Tooltip.equals(key) ? 1 : Key_List.equals(key) ? 2 : 3;
    }
}
