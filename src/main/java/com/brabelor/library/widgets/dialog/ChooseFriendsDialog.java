/*
 * Wraps a plain Dialog that lists the chosen friends, each with a delete button, under a title
 * that shows how many remain. Use it in this order: construct, addData, build, then the setters
 * and show. build reads chooseList once to fill the list and the title, and setCancelable,
 * setCanceledOnTouchOutside and show need the dialog that build creates. Each delete removes the
 * member from the list and from chooseList, then hands it to IChooseFriendsResult.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.R;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseFriendsDialog {

    private Context context;
    private Dialog dialog;
    private NormalTitleView layout_title_view;
    private ListView layout_listview;
    private RelativeLayout layout_null_data_view;
    private QuickAdapter<FriendMember> adapter;
    /**
     * Members to show; addData fills it and it shrinks as rows are deleted.
     */
    private List<FriendMember> chooseList = new ArrayList<>();
    private IChooseFriendsResult iChooseFriendsResult;

    public ChooseFriendsDialog(Context context) {
        this.context = context;
    }

    public ChooseFriendsDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_friends, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        layout_title_view = view.findViewById(R.id.layout_title_view);
        // Both the title's back image and the left area close the dialog.
        layout_title_view.setLeftImageClick(v -> dialog.dismiss());
        view.findViewById(R.id.layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The title reads the label followed by the count; for example, three added friends give
        // label(3).
        layout_title_view.setTitleName(String.format(Locale.CHINA, "%s(%d)", context.getString(R.string.str_choose_has)
                , chooseList != null ? chooseList.size() : 0));
        layout_listview = view.findViewById(R.id.layout_listview);
        layout_null_data_view = view.findViewById(R.id.layout_null_data_view);
        dialog = new Dialog(context, R.style.DialogNormalStyle);
        dialog.setContentView(view);
        // The window fills the width and wraps its content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initData();
        return this;
    }

    public ChooseFriendsDialog setIChooseFriendsResult(IChooseFriendsResult iChooseFriendsResult) {
        this.iChooseFriendsResult = iChooseFriendsResult;
        return this;
    }

    public ChooseFriendsDialog setCancelable(boolean bCancelable) {
        dialog.setCancelable(bCancelable);
        return this;
    }

    public ChooseFriendsDialog setCanceledOnTouchOutside(boolean bCancelable) {
        dialog.setCanceledOnTouchOutside(bCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * The list must not be null. Members added after build reach neither the adapter nor the
     * title.
     */
    public ChooseFriendsDialog addData(List<FriendMember> list) {
        if (!list.isEmpty()) {
            chooseList.addAll(list);
        }
        return this;
    }

    private void initData() {
        adapter = new QuickAdapter<FriendMember>(context, R.layout.item_choose_friend) {
            @Override
            protected void convert(BaseAdapterHelper helper, FriendMember item) {
                helper.setText(R.id.item_tv_name, AppHelper.getShowName(item));
                ImageView imageView = helper.getView(R.id.item_img_head);
                ImageHelper.setHeadImage(item.getHeadPortrait(), imageView);
                // Stores the row index on the delete button, so the shared delListener knows which
                // row was tapped.
                helper.setTag(R.id.layout_img_del, R.id.OBJ, helper.getPosition());
                helper.setOnClickListener(R.id.layout_img_del, delListener);
            }
        };
        adapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View itemView) {
                AutoUtils.auto(itemView);
            }
        });
        layout_listview.setAdapter(adapter);
        // The empty view is hidden first and shown only when there is nothing to list.
        layout_null_data_view.setVisibility(View.GONE);
        if (chooseList != null && !chooseList.isEmpty()) {
            adapter.addAll(chooseList);
        } else {
            layout_null_data_view.setVisibility(View.VISIBLE);
        }
    }


    private View.OnClickListener delListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A missing or non-numeric tag becomes -1, and the tap is then ignored.
            int position = StringUtils.SafeInt(v.getTag(R.id.OBJ), -1);
            if (position <= -1) {
                return;
            }
            // Removes the same object from the adapter and from chooseList, so the two stay in
            // step.
            FriendMember item = adapter.getItem(position);
            adapter.remove(item);
            chooseList.remove(item);
            if (iChooseFriendsResult != null) {
                iChooseFriendsResult.onResult(item);
            }
            // Refreshes the count; for example, deleting one of three friends gives label(2). At
            // zero the empty view appears.
            layout_title_view.setTitleName(String.format(Locale.CHINA, "%s(%d)", context.getString(R.string.str_choose_has)
                    , adapter.getCount()));
            if (adapter.getCount() == 0) {
                layout_null_data_view.setVisibility(View.VISIBLE);
            }
        }
    };

    public interface IChooseFriendsResult {
        void onResult(FriendMember member);
    }

}
