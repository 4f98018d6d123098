/*
 * Edits a single text value described by a MedicineTagEditReq, which supplies the title, any
 * initial content, the length cap and the hint. The title reads as add or edit depending on
 * whether initial content exists. The title bar's right-hand button submits only after the text
 * has changed. Back either closes the page directly or asks whether to save first. A saved value
 * goes back to the caller as the string extra "Key_1" with result code 118.
 */
package com.brabelor.library.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.clinics.MedicineTagEditReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

/**
 * description: 药物用法
 */

public class MedicineTagEditActivity extends BaseActivity {

    @BindView(R2.id.layout_et_content)
    EditText mLayoutEtContent;

    /**
     * Required launch parameters; initPageView throws when they are missing, so every later access
     * assumes a non-null value.
     */
    private MedicineTagEditReq mEditReq;

    /**
     * Starts the editor for a result under requestCode, putting the request under "Key_Params"
     * inside the bundle stored at "Key_Bundle".
     */
    public static void showActivity(Activity activity, int requestCode, MedicineTagEditReq value) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", value);
        AGActivity.showActivityForResult(activity, MedicineTagEditActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_medicine_tag_edit;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        mEditReq = BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        if (mEditReq == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        // Null or empty content means a new entry; otherwise the existing text is filled in for
        // editing.
        if (TextUtils.isEmpty(mEditReq.getContent())) {
            mNormalTitleView.setTitleName("添加" + mEditReq.getTitle());
        } else {
            mNormalTitleView.setTitleName("编辑" + mEditReq.getTitle());
            mLayoutEtContent.setText(mEditReq.getContent());
        }
        // setFilters replaces any filters set in the layout, so the request's maximum becomes the
        // only length limit.
        mLayoutEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mEditReq.getMaxLength())});
        mLayoutEtContent.setHint(mEditReq.getHintText());
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mNormalTitleView.setRightTextClick(v -> {
            // Submit is ignored until the text has changed at least once; hasUpdate is inherited
            // from the base class.
            if (!hasUpdate) {
                return;
            }
            submit();

        });
        mLayoutEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit marks the page as changed, even one that restores the original text.
                hasUpdate = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
    }

    private void submit() {
        // Surrounding whitespace is trimmed, so input made only of spaces is rejected as empty.
        String value = mLayoutEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            toast("请输入" + mEditReq.getTitle());
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("Key_1", value);
        // Result code 118 is what MedicineTagsActivity checks before it reads "Key_1".
        setResult(118, intent);
        finishActivity();
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // An unchanged page closes directly. Otherwise a dialog offers save, which runs submit and
        // can still stop on empty input, or discard, which closes the page.
        if (!hasUpdate) {
            finishActivity();
            return;
        }
        DialogHelper.getInstance().showConfirmDialog(mContext, String.format("是否保存%s？", mEditReq.getTitle()),
                "", "保存", "不保存", getResources().getColor(R.color.color_font_dark_gray),
                new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onCancelClick() {
                        finishActivity();
                    }

                    @Override
                    public void onOKClick() {
                        submit();
                    }
                });
    }
}
