/*
 * Shows one chat image full-screen in a zoomable PhotoView and, unless the user type matches
 * FriendType.Suffer, offers a bar for attaching a text remark to that chat. The chat record and a
 * user number arrive as intent extras built by setBundle. process runs initImage, which reads them
 * back and closes the page when the record is missing. Tapping on or outside the photo closes the
 * page. Saving a remark calls addClinicsOrderChatRemark and, on success, sets result code 118, the
 * code ChatFilesActivity.onActivityResult answers by reloading its list.
 */
package com.brabelor.library.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.http.subscribers.ProgressSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.rxjava.model.ClinicsOrderChat;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Description :查看文件编辑
 */
@Deprecated
public class ChatFileEditActivity extends BaseActivity {
    @BindView(R2.id.layout_photoview)
    PhotoView layout_photoview;

    @OnClick(R2.id.layout_btn_add)
    void addImage() {
        // Spaces around the text are trimmed before sending.
        String mark = layout_et_msg.getText().toString().trim();
        // Uses mOrderChat, which initImage sets. The success callback only sets the result, so the
        // page stays open after saving.
        ServiceFactory.getInstance().getRxCLinicsHttp().addClinicsOrderChatRemark(mOrderChat.getChatID(), mUserNumber,
                mark, new ProgressSubscriber<CommonJson>(commonJson -> setResult(118), this));
    }

    @BindView(R2.id.layout_bottom_view)
    RelativeLayout layout_bottom_view;//添加Layout
    @BindView(R2.id.layout_et_msg)
    EditText layout_et_msg;//添加备注

    private boolean isEdited;//是否按了编辑按钮
    private ClinicsOrderChat mOrderChat;//当前聊天内容
    /**
     * Read from "Key_Params" in initImage; it is 0 when the extra is absent.
     */
    private long mUserNumber;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_chat_file_edit;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Refreshes the user info before the visibility choice below.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        //根据是否为患者改变编辑框的布局
        //医生端可添加备注
        layout_bottom_view.setVisibility(View.VISIBLE);
        // The null checks keep the remark bar visible when user info or its type is missing. The
        // type match ignores case.
        if (mUserBaseInfo != null && mUserBaseInfo.getUserType() != null && mUserBaseInfo.getUserType()
                .equalsIgnoreCase(FriendType.Suffer.getTypeValue())) {
            //患者端隐藏备注编辑框
            layout_bottom_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_photoview.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                finishActivity();
            }

            @Override
            public void onOutsidePhotoTap() {
                finishActivity();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initImage();
    }

    /**
     * These keys must match the ones initImage reads back.
     */
    public static Bundle setBundle(ClinicsOrderChat orderChat, long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", orderChat);
        bundle.putLong("Key_Params", userNumber);
        return bundle;
    }

    private void initImage() {
        mOrderChat = (ClinicsOrderChat) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // Closing here, before the image loads, means getUrl is never called on a null record.
        if (mOrderChat == null) {
            finishActivity();
            return;
        }

        ImageLoader.getInstance().displayImage(mOrderChat.getUrl(), layout_photoview);
    }
}
