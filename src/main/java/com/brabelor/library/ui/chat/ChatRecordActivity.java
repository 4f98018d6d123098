/*
 * Shows a chat-record screen for one IM account. The account string arrives in the launch bundle,
 * and the screen closes at once when it is empty. Otherwise the matching conversation is fetched
 * from the Hyphenate chat manager and a list adapter is attached. The title bar gets a delete icon
 * that opens a bottom confirmation dialog, and two paging buttons are wired through click
 * annotations.
 */
package com.brabelor.library.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.dialog.AGBottomDialog;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;

/**
 * Description : 说明：聊天记录页面，暂时不做
 */
@Deprecated
public class ChatRecordActivity extends BaseActivity {
    @BindView(R2.id.layout_tv_pager)
    TextView layout_tv_pager;
    @BindView(R2.id.layout_listview)
    ListView layout_listview;

    private QuickAdapter<EMMessage> mAdapter;
    private EMConversation conversation;
    /**
     * Set in initChatRecord before the empty check, so it holds null or an empty string when the
     * screen closes early.
     */
    private String mIMAccess;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_chat_record;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // mNormalTitleView is set by the base init before this hook runs, and only when the layout
        // has a NormalTitleView with id layout_title_view; without one these calls throw
        // NullPointerException.
        mNormalTitleView.setTitleName(getString(R.string.str_chat_records));
        mNormalTitleView.setRightImage(R.mipmap.clinic_del, view -> deleteRecords());
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Runs last in the base onCreate, after ButterKnife binding, so the list view field is
        // already filled here.
        initChatRecord();
    }

    /**
     * Stores the account under Key_Params, and initChatRecord reads that same key, so the two
     * strings must stay equal.
     */
    public static Bundle setBundle(String imAccess) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", imAccess);
        return bundle;
    }

    public static void showActivity(Activity activity, String imAccess) {
        // Launches for result with request code 1 and wraps the bundle under Key_Bundle, the same
        // key the base launchActivity overloads use.
        AGActivity.showActivityForResult(activity, ChatRecordActivity.class, 1,
                "Key_Bundle", setBundle(imAccess));
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    private void initChatRecord() {
        mIMAccess = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // Null and empty both close the screen before the conversation lookup, so showActivity(a,
        // "") returns right here.
        if (TextUtils.isEmpty(mIMAccess)) {
            finishActivity();
            return;
        }
        conversation = EMClient.getInstance().chatManager().getConversation(mIMAccess);

        mAdapter = new QuickAdapter<EMMessage>(this, R.layout.item_chat_record) {
            @Override
            protected void convert(BaseAdapterHelper helper, EMMessage item) {

            }
        };
        // Passes the base iAutoView, which runs AutoUtils.auto on a view, so item views are scaled
        // like the rest of the screen.
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
    }

    @OnClick(R2.id.layout_tv_previous_page)
    void previousPage() {

    }

    @OnClick(R2.id.layout_tv_next_page)
    void nextPage() {

    }

    private void deleteRecords() {
        // Opens a bottom sheet with the confirmation prompt and the clear-all label; the chosen
        // index arrives in onClick.
        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_confirm_clear_all_chat_records),
                getString(R.string.str_clear_all_records),
                new AGBottomDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                    }
                });
    }
}
