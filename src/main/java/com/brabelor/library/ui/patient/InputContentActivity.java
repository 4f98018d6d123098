/*
 * Lets the user edit one text value, set up by an InputContentReq passed in the launching intent,
 * and returns the trimmed text as an activity result. showActivity puts the request into a bundle.
 * initPageView reads it back to set the title, hint, length limit, starting text and counter, and
 * builds a row of tags whose taps append phrases to the text. A text watcher marks the page as
 * changed and keeps the counter current; the title's right button and the save prompt on back both
 * end in submit. initTagData fills the tags from DataHelper at start, and again whenever a
 * returning screen reports result code 118.
 */
package com.brabelor.library.ui.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.model.InputContentReq;
import com.brabelor.library.model.clinics.DosageBadeInfo;
import com.brabelor.library.model.clinics.medicine.MedicineTagReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.usercenter.MedicineTagsActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InputContentActivity extends BaseActivity {

    /**
     * Read once in initPageView and used by almost every later method without a null check, so
     * initPageView must run before them.
     */
    private InputContentReq mInputContentReq;

    @BindView(R2.id.layout_et_content)
    EditText mLayoutEtContent;
    @BindView(R2.id.layout_tv_clear)
    TextView mLayoutTvClear;
    @BindView(R2.id.layout_tv_count)
    TextView mLayoutTvCount;
    @BindView(R2.id.layout_tv_quick_input)
    TextView mLayoutTvQuickInput;
    @BindView(R2.id.layout_tag_flow)
    TagFlowLayout mLayoutTagFlow;
    @BindView(R2.id.layout_edit)
    LinearLayout mLayoutEdit;
    @BindView(R2.id.layout_scrollView)
    ScrollView mLayoutScrollView;

    /**
     * Starts with an empty list; initTagData swaps in the stored phrases.
     */
    private TagAdapter<DosageBadeInfo> mAdapter;

    /**
     * The request is stored under "Key_Params" inside a bundle passed as "Key_Bundle", and
     * initPageView reads it back with the same "Key_Params" key, so the two must stay in step. The
     * caller gets code back together with result code 118 from submit.
     */
    public static void showActivity(Activity context, int code, InputContentReq req) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", req);
        AGActivity.showActivityForResult(context, InputContentActivity.class, code, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_input_content;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);
        mInputContentReq = (InputContentReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        mNormalTitleView.setTitleName(mInputContentReq.getTitle());
        mLayoutEtContent.setHint(mInputContentReq.getHintText());
        // The LengthFilter also applies to setText, so preset content longer than getMaxLength is
        // cut. For example, a limit of 200 and a 210-character preset keeps 200 characters.
        mLayoutEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputContentReq.getMaxLength())});
        mLayoutEtContent.setText(StringUtils.SafeString(mInputContentReq.getContent()));
        // The counter shows current/max, such as "12/200". It reads the length back from the
        // EditText after filtering, so it starts within the limit.
        mLayoutTvCount.setText(String.format(Locale.CHINA, "%d/%d", mLayoutEtContent.getText().toString().length(), mInputContentReq.getMaxLength()));

        mAdapter = new TagAdapter<DosageBadeInfo>(new ArrayList<>()) {
            @Override
            public View getView(FlowLayout parent, int position, DosageBadeInfo m) {
                // Inflating against mLayoutTagFlow without attaching gives the chip the flow
                // layout's layout params, and the adapter decides where it is added.
                RoundTextView view = (RoundTextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_textview_new, mLayoutTagFlow, false);
                view.getDelegate().setCornerRadius(0);
                view.getDelegate().setStrokeWidth(1);
                view.getDelegate().setStrokeColor(getResources().getColor(R.color.color_line_gray));
                view.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
                view.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
                view.setText(m.getValue());
                return view;
            }
        };
        mLayoutTagFlow.setAdapter(mAdapter);
        // A tap trims the current text and appends the tag with a "、" separator. "a" plus tag "b"
        // gives "a、b", and blank text gives just "b". The result still passes the length filter,
        // so it can be cut, and the cursor goes to the filtered end.
        mLayoutTagFlow.setOnTagClickListener((view, position, parent) -> {
            DosageBadeInfo info = mAdapter.getItem(position);
            KeyboardUtils.hideKeyboard(mContext);
            String content = mLayoutEtContent.getText().toString().trim();
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(content)) {
                builder.append(content).append("、");
            }
            builder.append(info.getValue());
            mLayoutEtContent.setText(builder.toString());
            mLayoutEtContent.setSelection(mLayoutEtContent.getText().length());
            return false;
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The save button does nothing until the text watcher has seen at least one change.
        mNormalTitleView.setRightTextClick(view -> {
            if (!hasUpdate) {
                return;
            }
            submit();
        });
        // The clear and edit clicks are handled in the setOnDoubleClickListener override below.
        mLayoutTvClear.setOnClickListener(mDoubleClickListener);

        mLayoutEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every change, including a clear or a tag tap, marks the page as changed and
                // redraws the counter with the new length.
                hasUpdate = true;
                mLayoutTvCount.setText(String.format(Locale.CHINA, "%d/%d", charSequence.length(), mInputContentReq.getMaxLength()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The link to the tag editor shows only when the request allows list editing.
        mLayoutEdit.setVisibility(mInputContentReq.isListEdit() ? View.VISIBLE : View.GONE);
        mLayoutEdit.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initTagData();
    }

    /**
     * Tags load only when both modular types are set. A null or empty list keeps the current
     * chips, so a reload never empties a filled row.
     */
    private void initTagData() {
        if (mInputContentReq.getModularType() != null && mInputContentReq.getModularKeyType() != null) {
            List<DosageBadeInfo> list = DataHelper.getInstance().getDosageBades(mInputContentReq.getModularType(), mInputContentReq.getModularKeyType());
            if (list != null && list.size() != 0) {
                mAdapter.clear();
                mAdapter.addAll(list);
            }
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_tv_clear) {
            // Clearing fires the text watcher, so hasUpdate becomes true and the counter reads
            // 0/max.
            mLayoutEtContent.setText("");
        } else if (v.getId() == R.id.layout_edit) {
            edit();
        }
    }

    /**
     * Copies the request's modular keys and limits into a MedicineTagReq for the tag editor, using
     * the list title and the edit hint in place of the page title and hint.
     */
    private void edit() {
        MedicineTagReq medicineTagReq = new MedicineTagReq();
        medicineTagReq.setModularType(mInputContentReq.getModularType());
        medicineTagReq.setModularKeyType(mInputContentReq.getModularKeyType());
        medicineTagReq.setTitle(mInputContentReq.getListTitle());
        medicineTagReq.setListEdit(mInputContentReq.isListEdit());
        medicineTagReq.setMaxLength(mInputContentReq.getMaxLength());
        medicineTagReq.setHintText(mInputContentReq.getHintTextEdit());
        MedicineTagsActivity.showActivity(mContext, medicineTagReq);
    }

    /**
     * Returns the trimmed text under "Key_Params" with result code 118. After a clear, the title
     * button returns an empty string.
     */
    private void submit() {
        String value = mLayoutEtContent.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("Key_Params", value);
        setResult(118, intent);
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen that reports 118 reloads the tags, whatever the requestCode.
        if (resultCode == 118) {
            initTagData();
        }
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // The prompt appears only when something changed and the text is not blank. Blank text
        // closes the page without setting a result. In the prompt, OK saves through submit and
        // cancel just closes. The labels are set after show().
        if (hasUpdate && !TextUtils.isEmpty(mLayoutEtContent.getText().toString().trim())) {
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onCancelClick() {
                    finishActivity();
                }

                @Override
                public void onOKClick() {
                    submit();
                }
            });
            confirmDialog.show();
            confirmDialog.setTitle("是否保存本次编辑？");
            confirmDialog.setMsg("");
            confirmDialog.setCancelText("否");
            confirmDialog.setOKText("是");
            confirmDialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
        } else {
            finishActivity();
        }
    }
}
