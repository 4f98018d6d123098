/*
 * Bottom bar for choosing drugs: a cart icon, a count line and a next-step button, whose state and
 * text are recalculated from the shared MedicineDataHelper singleton. Callers set the click
 * listeners, then call one of the refresh methods whenever the selection changes. The refreshes
 * count medicines by save type, prescription photos, or herbal medicines. The photo refresh falls
 * back to the medicine display when comment medicines exist or no photos are present. Until a
 * refresh runs, the cart icon stays disabled.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.brabelor.library.R;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper.MedicineSaveType;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Locale;

public class DrugBoxBottomView extends LinearLayout {
    /**
     * Values read from the example styleable attributes in init.
     */
    private String mExampleString;
    private int mExampleColor = Color.RED;
    private float mExampleDimension = 0;
    private Drawable mExampleDrawable;

    RelativeLayout mLayoutRoot;
    TextView mLayoutTvDrugCount;
    TextView mLayoutBtnComment;
    RelativeLayout mLayoutBottomView;
    ImageView mLayoutImgDrugCart;

    /**
     * Word placed after the count in refreshHerbalCount; it must be set before that refresh to
     * change the text.
     */
    private String mPrescriptionType = "药品";

    public DrugBoxBottomView(Context context) {
        super(context);
        init(null, 0);
    }

    public DrugBoxBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DrugBoxBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Reads attributes before inflating the layout and then looks up the children. The TypedArray
     * is recycled once every value has been read.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.DrugBoxBottomView, defStyle, 0);

        mExampleString = a.getString(
                R.styleable.DrugBoxBottomView_exampleString);
        mExampleColor = a.getColor(
                R.styleable.DrugBoxBottomView_exampleColor,
                mExampleColor);
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        mExampleDimension = a.getDimension(
                R.styleable.DrugBoxBottomView_exampleDimension,
                mExampleDimension);

        if (a.hasValue(R.styleable.DrugBoxBottomView_exampleDrawable)) {
            mExampleDrawable = a.getDrawable(
                    R.styleable.DrugBoxBottomView_exampleDrawable);
            // Registering this view as the drawable's callback lets the drawable request redraws
            // of this view.
            mExampleDrawable.setCallback(this);
        }

        a.recycle();

        View.inflate(getContext(), R.layout.view_drug_box_bottom, this);
        initView();
    }

    private void initView() {
        mLayoutRoot = findViewById(R.id.item_layout_root);
        mLayoutTvDrugCount = findViewById(R.id.layout_tv_drug_count);
        mLayoutBtnComment = findViewById(R.id.layout_btn_comment);
        mLayoutBottomView = findViewById(R.id.layout_bottom_view);
        mLayoutImgDrugCart = findViewById(R.id.layout_img_drug_cart);

        // Bar height scales with screen width through AutoUtils, from a design size of 72.
        mLayoutRoot.getLayoutParams().height = AutoUtils.getPercentWidthSize(72);
        // Default button text, and a disabled cart until a refresh method decides the state.
        mLayoutBtnComment.setText("下一步");
        mLayoutImgDrugCart.setEnabled(false);
    }

    public void setPrescriptionType(String mPrescriptionType) {
        this.mPrescriptionType = mPrescriptionType;
    }

    public void setCommentText(String text) {
        mLayoutBtnComment.setText(text);
    }

    /**
     * The caller's listener is wrapped in a NoDoubleClickListener and is called only from its
     * onNoDoubleClick.
     */
    public void setDrugCartClickListener(final OnClickListener clickListener) {
        mLayoutImgDrugCart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    public void setCommentClickListener(final OnClickListener clickListener) {
        mLayoutBtnComment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * Reads the count live from the singleton; nothing is cached in this view.
     */
    public synchronized int getMedicineCount( MedicineSaveType saveType ) {
        return MedicineDataHelper.getInstance().getMedicineDataCount( saveType );
    }

    /**
     * A count above zero enables the cart and the button with the active icon and theme color.
     * Zero disables both with the greyed icon and grey background. The text shows the count, so 3
     * gives "已选择3种药品".
     */
    public synchronized void refreshMedicineCount(MedicineSaveType saveType ) {
        int count = getMedicineCount( saveType );

        // Both branches below set their own image, so this one is always replaced.
        mLayoutImgDrugCart.setImageResource( R.mipmap.drug_cart );

        if ( count > 0 ) {
            mLayoutImgDrugCart.setEnabled( true );
            mLayoutImgDrugCart.setImageResource(R.mipmap.bar_drug);
            mLayoutBtnComment.setEnabled( true );
            mLayoutBtnComment.setBackgroundResource( R.color.color_main_theme );
        } else {
            mLayoutImgDrugCart.setEnabled( false );
            mLayoutImgDrugCart.setImageResource(R.mipmap.bar_drug_disabled);
            mLayoutBtnComment.setEnabled( false );
            mLayoutBtnComment.setBackgroundResource( R.color.color_font_light_gray );
        }
        mLayoutTvDrugCount.setText(String.format(Locale.CHINA, "已选择%d种药品", count));
    }

    public synchronized void refreshImageCount() {
        // A null photo list counts as zero.
        int count = (MedicineDataHelper.getInstance().mPrescriptionPhotos != null &&
                        MedicineDataHelper.getInstance().mPrescriptionPhotos.size() > 0
                ? MedicineDataHelper.getInstance().mPrescriptionPhotos.size() : 0);
        refreshImageCount( count );
    }

    /**
     * Comment medicines take precedence: if any exist, or if count is 0, the Medicine_Comment
     * medicine display is shown instead. Otherwise the button is enabled while the cart stays
     * disabled with the active icon. For example, count 2 shows "已上传2张处方图片".
     */
    public synchronized void refreshImageCount( int count ) {
        if ( getMedicineCount( MedicineSaveType.Medicine_Comment ) > 0 ) {
            refreshMedicineCount( MedicineSaveType.Medicine_Comment );
            return;
        }

        if ( count == 0 ) {
            refreshMedicineCount( MedicineSaveType.Medicine_Comment );
            return;
        }

        mLayoutImgDrugCart.setImageResource( R.mipmap.bar_drug );
        mLayoutImgDrugCart.setEnabled( false );
        mLayoutBtnComment.setEnabled( true );
        mLayoutBtnComment.setBackgroundResource( R.color.color_main_theme );
        mLayoutTvDrugCount.setText(String.format(Locale.CHINA, "已上传%d张处方图片", count));
    }

    /**
     * Uses the same enable and disable rule as refreshMedicineCount, but counts herbal entries in
     * the helper's herbal package; a null package or list gives 0. For example, 4 herbs with the
     * default type give "已选择4种药品".
     */
    public synchronized void refreshHerbalCount() {
        int count = 0;
        if ( MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo != null &&
                MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo.getHerbalMedicineInfo() != null ) {
            count = MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size();
        }

        mLayoutImgDrugCart.setImageResource( R.mipmap.drug_cart );

        if (count > 0 ) {
            mLayoutImgDrugCart.setEnabled( true );
            mLayoutImgDrugCart.setImageResource(R.mipmap.bar_drug);
            mLayoutBtnComment.setEnabled( true );
            mLayoutBtnComment.setBackgroundResource( R.color.color_main_theme );
        } else {
            mLayoutImgDrugCart.setEnabled( false );
            mLayoutImgDrugCart.setImageResource(R.mipmap.bar_drug_disabled);
            mLayoutBtnComment.setEnabled( false );
            mLayoutBtnComment.setBackgroundResource( R.color.color_font_light_gray );
        }
        mLayoutTvDrugCount.setText(String.format(Locale.CHINA, "已选择%d种%s", count, mPrescriptionType));
    }

    /**
     * Exposes the cart icon itself; any state a caller sets on it is overwritten by the next
     * refresh.
     */
    public ImageView getLayoutImgDrugCart() {
        return mLayoutImgDrugCart;
    }
}
