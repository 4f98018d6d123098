/*
 * A bottom keypad dialog that collects a six-digit password. A twelve-cell grid offers digits, a
 * blank cell and a delete key. Taps push or pop digits on mNumberStack, and each change redraws
 * six dot slots. When the sixth digit is entered, the digits are joined in entry order and passed
 * to INumberCodeCallback.onResult. The caller can then show a failure message through
 * setPwdErrorView or setPwdErrorString. The back image dismisses the dialog, and the
 * forgot-password text calls onForgetPwd.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 数字键弹窗
 */
public class PasswordDialog extends Dialog {

    private GridView layout_gridview;

    private TextView number_1_textView;
    private TextView number_2_textView;
    private TextView number_3_textView;
    private TextView number_4_textView;
    private TextView number_5_textView;
    private TextView number_6_textView;

    private TextView layout_tv_pwd_error;

    /**
     * Placeholder drawn in a slot for each entered digit, so the digits themselves are never
     * shown.
     */
    private final static String PASSWORD_NUMBER_SYMBOL = "●";
    /**
     * Entered digits with the first one at the bottom. Its size stays between 0 and 6.
     */
    private Stack<Integer> mNumberStack;

    private QuickAdapter<Integer> mAdapter;
    private Context mContext;
    private INumberCodeCallback iNumberCodeCallback;

    public PasswordDialog(Context context, INumberCodeCallback iNumberCodeCallback){
        super(context, R.style.DialogBottomStyle);
        this.mContext = context;
        this.iNumberCodeCallback = iNumberCodeCallback;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initDialog, whose findViewById calls look up views in this layout.
        setContentView(R.layout.dialog_password);
        AGViewUtil.setDialogWindow(getWindow());
        this.getWindow().setGravity(Gravity.BOTTOM);
        initDialog();

    }

    private void initDialog(){
        findViewById(R.id.layout_img_back).setOnClickListener(mClickListener);
        findViewById(R.id.layout_tv_forget_pwd).setOnClickListener(mClickListener);
        layout_gridview = findViewById(R.id.layout_gridview);
        number_1_textView = findViewById(R.id.number_1_textView);
        number_2_textView = findViewById(R.id.number_2_textView);
        number_3_textView = findViewById(R.id.number_3_textView);
        number_4_textView = findViewById(R.id.number_4_textView);
        number_5_textView = findViewById(R.id.number_5_textView);
        number_6_textView = findViewById(R.id.number_6_textView);
        layout_tv_pwd_error = findViewById(R.id.layout_tv_pwd_error);
        mNumberStack = new Stack<>();
        mAdapter = new QuickAdapter<Integer>(mContext,R.layout.item_view_input_group_code) {
            @Override
            protected void convert(BaseAdapterHelper helper, Integer item) {
                // The cell value picks the look: 0–9 show the digit, 10 shows the delete icon, and
                // anything else, such as -1, shows neither.
                if ((item >= 0) && (item <= 9)){
                    helper.setVisible(R.id.number_textView, true);
                    helper.setVisible(R.id.number_delete_imageView,false);
                    helper.setText(R.id.number_textView,String.valueOf(item));
                }else if (item == 10){ //删除图标
                    helper.setVisible(R.id.number_textView, false);
                    helper.setVisible(R.id.number_delete_imageView,true);
                }else{
                    helper.setVisible(R.id.number_textView, false);
                    helper.setVisible(R.id.number_delete_imageView,false);
                }
            }
        };
        mAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View view) {
                AutoUtils.auto(view);
            }
        });

        layout_gridview.setAdapter(mAdapter);
        layout_gridview.setOnItemClickListener(itemClickListener);
        mAdapter.addAll(getList());
    }

    /**
     * Builds the cells in order 1–9, then a blank, 0 and delete, so the last row of the keypad
     * reads blank, 0, delete.
     */
    private List<Integer> getList(){
        List<Integer> mList = new ArrayList<>();
        mList.add(1);
        mList.add(2);
        mList.add(3);
        mList.add(4);
        mList.add(5);
        mList.add(6);
        mList.add(7);
        mList.add(8);
        mList.add(9);
        mList.add(-1); //空
        mList.add(0);
        mList.add(10);//删除
        return mList;
    }
    //GridView的ItemClick事件
    private AdapterView.OnItemClickListener itemClickListener =  new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

            Integer item = mAdapter.getItem(index);

            // Digits are pushed only while fewer than six are stored, and delete pops only when
            // the stack is not empty. The blank cell matches neither branch and does nothing.
            if ((item >= 0) && (item <= 9) && (mNumberStack.size() < 6)){
                mNumberStack.push(item);
                refreshTextViews();
            }else if(item == 10 && mNumberStack.size() > 0){ //删除
                mNumberStack.pop();
                refreshTextViews();
            }
        }
    };

    /**
     * 刷新NumberTextViews
     */
    private void refreshTextViews(){
        // All six slots are cleared first, so after a delete the freed slot goes blank again.
        number_1_textView.setText("");
        number_2_textView.setText("");
        number_3_textView.setText("");
        number_4_textView.setText("");
        number_5_textView.setText("");
        number_6_textView.setText("");
        StringBuffer result = new StringBuffer();
        for(int i = 0; i< mNumberStack.size(); i++){
            // Stack.get(i) indexes from the bottom, so result keeps entry order. For example,
            // pressing 4 then 7 fills slots 1 and 2 and builds "47".
            result.append(mNumberStack.get(i));
            if (i==0){
                number_1_textView.setText(PASSWORD_NUMBER_SYMBOL);
            }else if (i==1){
                number_2_textView.setText(PASSWORD_NUMBER_SYMBOL);
            }else if (i==2){
                number_3_textView.setText(PASSWORD_NUMBER_SYMBOL);
            }else if (i==3){
                number_4_textView.setText(PASSWORD_NUMBER_SYMBOL);
            }else if (i==4){
                number_5_textView.setText(PASSWORD_NUMBER_SYMBOL);
            }else if (i==5){
                number_6_textView.setText(PASSWORD_NUMBER_SYMBOL);
            }
        }
        // The stack stays full after onResult, so more digits are ignored until delete is pressed.
        if(mNumberStack.size() >= 6){
            layout_tv_pwd_error.setVisibility(View.GONE);
            iNumberCodeCallback.onResult(result.toString());
        }
    }

    /**
     * The views are looked up in onCreate, so this needs the dialog to have been shown first. A
     * count above 1 is put into the remaining-attempts message, for example 3 gives that message
     * with 3. A count of 1 or less shows the no-more-attempts message instead.
     */
    public void setPwdErrorView(int count){
        layout_tv_pwd_error.setVisibility(View.VISIBLE);
        if (count > 1){
            layout_tv_pwd_error.setText(String.format(mContext.getResources().getString(R.string.str_pwd_error_can_input_count),count));
        }else{
            layout_tv_pwd_error.setText(mContext.getResources().getString(R.string.str_pwd_error_full_count));
        }
    }

    public void setPwdErrorString(String errorString){
        // A null or empty string hides the error line, and any other text is shown as given.
        if (TextUtils.isEmpty(errorString)){
            layout_tv_pwd_error.setVisibility(View.GONE);
        }else{
            layout_tv_pwd_error.setVisibility(View.VISIBLE);
            layout_tv_pwd_error.setText(errorString);
        }
    }

    /**
     * Assigned as a field initializer, so it is ready when initDialog sets it on the back and
     * forgot-password views. It branches on the clicked view's id.
     */
    NoDoubleClickListener mClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int i = v.getId();
            if (i == R.id.layout_img_back) {
                dismiss();
            } else if (i == R.id.layout_tv_forget_pwd) {
                if (iNumberCodeCallback != null) {
                    iNumberCodeCallback.onForgetPwd();
                }
            }
        }
    };

    public interface INumberCodeCallback{
        /**
         * Receives the six entered digits as one string, in the order they were typed.
         */
        void onResult(String result);

        void onForgetPwd();
    }
}
