/*
 * Shows a bottom sheet listing bank cards, where the user picks one account or goes to account
 * management. The constructor keeps the cards, the ID to tick and the callback. onCreate sizes the
 * window, binds the views and calls initDialog, which fills the list and wires the clicks. Each
 * click that leaves the dialog dismisses it first and then reports through IChoiceAccountResult,
 * with either the tapped card or a request to open management. The public setters touch bound
 * views, which exist only after onCreate; the platform runs onCreate on the first show() or
 * create().
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.usercenter.account.BankCardInfo;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAccountDialog extends Dialog {
    @BindView(R2.id.dialog_tv_title)
    TextView mDialogTvTitle;
    @BindView(R2.id.dialog_img_close)
    ImageView mDialogImgClose;
    @BindView(R2.id.layout_tv_bottom_tooltip)
    TextView mLayoutTvBottomTooltip;
    @BindView(R2.id.dialog_listview)
    ListView mDialogListview;
    @BindView(R2.id.layout_add_view)
    LinearLayout mLayoutAddView;
    @BindView(R2.id.dialog_tv_manage_account)
    TextView mDialogTvManageAccount;

    private Context mContext;
    private IChoiceAccountResult iChoiceAccountResult;
    /**
     * The constructor replaces this with its argument, so it can be null, and initDialog's size
     * check allows for that.
     */
    private List<BankCardInfo> list = new ArrayList<>();
    /**
     * ID of the card that gets the tick mark; it is matched against each item's getID().
     */
    private long checkID;
    private QuickAdapter<BankCardInfo> mAdapter;

    public ChoiceAccountDialog(Context context, List<BankCardInfo> list, long checkID, IChoiceAccountResult iChoiceAccountResult) {
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
        this.iChoiceAccountResult = iChoiceAccountResult;
        this.list = list;
        this.checkID = checkID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_account);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        // Removing the decor view's padding together with the MATCH_PARENT width lets the sheet
        // span the full screen width. WRAP_CONTENT keeps its height to the content.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // The back key and a touch outside both close the dialog without calling the callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        mAdapter = new QuickAdapter<BankCardInfo>(mContext, R.layout.item_choice_account) {
            @Override
            protected void convert(BaseAdapterHelper helper, BankCardInfo item) {
                helper.setText(R.id.item_tv_title, String.format("%s %s", StringUtils.SafeString(item.getBankName()), StringUtils.SafeString(item.getBankCardType())));
                helper.setImageUrl(R.id.item_img, item.getLogUrl());
                helper.setText(R.id.item_tv_msg, item.getAccount());
                // The tick is hidden first and shown only for the row whose ID equals checkID, so
                // a reused row view never keeps the tick of another card.
                helper.setVisible(R.id.item_img_radio, false);
                if (item.getID() == checkID) {
                    helper.setVisible(R.id.item_img_radio, true);
                    helper.setImageResource(R.id.item_img_radio, R.mipmap.list_ticked);
                }
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mDialogListview.setAdapter(mAdapter);
        mDialogListview.setOnItemClickListener((parent, view, position, id) -> {
            // Dismisses before reporting, so the dialog is already closing when the callback opens
            // whatever comes next.
            dismiss();
            if (iChoiceAccountResult != null) {
                iChoiceAccountResult.onResult(mAdapter.getItem(position));
            }
        });
        // More than five cards caps the list at a third of the screen height so the rest scrolls;
        // for example, 1920 px gives 640. Five or fewer cards keep the layout's own height.
        if (list != null && list.size() > 5) {
            ViewGroup.LayoutParams params = mDialogListview.getLayoutParams();
            params.height = ScreenUtils.getScreenHeight(mContext) / 3;
            mDialogListview.setLayoutParams(params);
        }
        mAdapter.addAll(list);
        mDialogImgClose.setOnClickListener(v -> dismiss());
        // The add row and the manage-account text lead to the same callback. showAddView decides
        // which of the two is visible.
        mLayoutAddView.setOnClickListener(v -> {
            dismiss();
            if (iChoiceAccountResult != null) {
                iChoiceAccountResult.onStartManageActivity();
            }
        });
        mDialogTvManageAccount.setOnClickListener(v -> {
            dismiss();
            if (iChoiceAccountResult != null) {
                iChoiceAccountResult.onStartManageActivity();
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setTopTooltipVisible(int visibility) {
        mLayoutTvBottomTooltip.setVisibility(visibility);
    }

    /**
     * Makes the tooltip visible and renders msg as HTML, so markup in it is styled rather than
     * shown literally.
     */
    public void setTopTooltip(String msg) {
        setTopTooltipVisible(View.VISIBLE);
        mLayoutTvBottomTooltip.setText(Html.fromHtml(msg));
    }

    public void setButtonText(String text){
        mDialogTvManageAccount.setText(text);
    }

    /**
     * Hides the manage-account text and shows the add row in its place; no member of this class
     * reverses it.
     */
    public void showAddView(){
        mDialogTvManageAccount.setVisibility(View.GONE);
        mLayoutAddView.setVisibility(View.VISIBLE);
    }

    public void setTitleView(String title){
        mDialogTvTitle.setText(title);
    }

    public interface IChoiceAccountResult {
        /***
         * 返回
         * @param data
         */
        void onResult(BankCardInfo data);

        /***
         * 跳转银行卡管理
         */
        void onStartManageActivity();
    }
}
