/*
 * A compound view that renders a doctor profile in sections: expertise, work history, education
 * and honors. setDoctorInfoView(DoctorInfo) fills the texts, then asks the user service for honor
 * images and swaps in a grid when any come back. setDoctorInfoView(MavinInfo) takes its images
 * from the model and shows diseases as tags. setOrderDoctorView hides every section except
 * expertise. setCanEdit swaps labels for edit controls. Every constructor runs init, which must
 * precede these methods.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.common.CommonListRequestParam;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.usercenter.SchoolInfo;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoNewView extends RelativeLayout {

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    TextView mLayoutTvExpertAll;
    RelativeLayout mLayoutExpert;
    TextView mLayoutTvExpertContent;
    TagFlowLayout mLayoutTagFlowExpert;
    TextView mLayoutTvJobAll;
    RelativeLayout mLayoutJob;
    TextView mLayoutTvJobContent;
    RelativeLayout mLayoutCollege;
    TextView mLayoutTvCollegeContent;
    RelativeLayout mLayoutHonor;
    TextView mLayoutTvHonorContent;
    MyGridView mLayoutGridView;
    ImageView mLayoutImgEditExpert;
    ImageView mLayoutImgEditJob;
    ImageView mLayoutImgEditCollege;
    TextView mLayoutTvHornorEdit;

    public DoctorInfoNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public DoctorInfoNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DoctorInfoNewView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.layout_doctor_info_2, this);
        mLayoutTvExpertAll = findViewById(R.id.layout_tv_expert_all);
        mLayoutExpert = findViewById(R.id.layout_expert);
        mLayoutTvExpertContent = findViewById(R.id.layout_tv_expert_content);
        mLayoutTagFlowExpert = findViewById(R.id.layout_tagFlow_expert);
        mLayoutTvJobAll = findViewById(R.id.layout_tv_job_all);
        mLayoutJob = findViewById(R.id.layout_job);
        mLayoutTvJobContent = findViewById(R.id.layout_tv_job_content);
        mLayoutCollege = findViewById(R.id.layout_college);
        mLayoutTvCollegeContent = findViewById(R.id.layout_tv_college_content);
        mLayoutHonor = findViewById(R.id.layout_honor);
        mLayoutTvHonorContent = findViewById(R.id.layout_tv_honor_content);
        mLayoutGridView = findViewById(R.id.layout_gridView);
        mLayoutImgEditCollege = findViewById(R.id.layout_img_edit_college);
        mLayoutImgEditExpert = findViewById(R.id.layout_img_edit_expert);
        mLayoutImgEditJob = findViewById(R.id.layout_img_edit_job);
        mLayoutTvHornorEdit = findViewById(R.id.layout_tv_hornor_edit);
    }

    /**
     * Expertise and job show either their "all" label or their edit icon, never both. College and
     * honor have only an edit control, shown in edit mode.
     */
    public void setCanEdit(boolean canEdit) {
        mLayoutTvExpertAll.setVisibility(canEdit ? GONE : VISIBLE);
        mLayoutImgEditExpert.setVisibility(canEdit ? VISIBLE : GONE);
        mLayoutTvJobAll.setVisibility(canEdit ? GONE : VISIBLE);
        mLayoutImgEditJob.setVisibility(canEdit ? VISIBLE : GONE);
        mLayoutImgEditCollege.setVisibility(canEdit ? VISIBLE : GONE);
        mLayoutTvHornorEdit.setVisibility(canEdit ? VISIBLE : GONE);
    }

    /**
     * 设置医生数据
     */
    public void setDoctorInfoView(DoctorInfo doctorInfo) {
        // Here expertise is plain text: the disease list plus the free-text specialty.
        mLayoutTvExpertContent.setVisibility(VISIBLE);
        List<String> expertList = new ArrayList<>();
        // Diseases come first, then the specialty. For example, [A, B] and "C" give "A、B、C". If
        // both are empty, the text keeps whatever it had before.
        if (doctorInfo.getSpecialtyDiseases() != null && doctorInfo.getSpecialtyDiseases().size() > 0) {
            expertList.addAll(doctorInfo.getSpecialtyDiseases());
        }
        if (!TextUtils.isEmpty(doctorInfo.getSpecialty())) {
            expertList.add(doctorInfo.getSpecialty());
        }
        if (expertList.size() > 0) {
            mLayoutTvExpertContent.setText(StringUtils.listToString(expertList, "、"));
        }
        // Work history is set on every call. Expertise and college keep their previous text when
        // their source is empty.
        mLayoutTvJobContent.setText(StringUtils.SafeString(doctorInfo.getWorkHistory()));
        if (!TextUtils.isEmpty(doctorInfo.getSchool())) {
            // Four fields are joined by single spaces. A present year gets 届 appended, and an
            // empty year leaves an empty slot between the spaces.
            mLayoutTvCollegeContent.setText(String.format("%s %s %s %s",
                    StringUtils.SafeString(doctorInfo.getDegrees()), StringUtils.SafeString(doctorInfo.getSchool()),
                    TextUtils.isEmpty(doctorInfo.getGraduationYear()) ? "" : String.format("%s届", doctorInfo.getGraduationYear()),
                    StringUtils.SafeString(doctorInfo.getMajor())));
        }
        // The honor section starts as text with the grid hidden. Only a non-empty server reply
        // swaps them, in setCredentialImages.
        mLayoutTvHonorContent.setVisibility(VISIBLE);
        mLayoutGridView.setVisibility(GONE);
        CommonListRequestParam listRequestParam = new CommonListRequestParam();
        listRequestParam.setUserNumber("" + doctorInfo.getUserNumber());
        // The request is asynchronous, so the grid may appear after the rest of the view. A null
        // or empty reply leaves the text form.
        ServiceFactory.getInstance().getRxUserHttp().getHonors(listRequestParam, new ProgressSubscriber<>(commonPager -> {
            if (commonPager != null && commonPager.getData() != null && commonPager.getData().size() != 0) {
                setCredentialImages(commonPager.getData());
            }
        }));
    }

    /**
     * Replaces the honor text with an image grid. Empty input returns before any visibility
     * change, so the text stays.
     */
    private void setCredentialImages(List<String> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        mLayoutTvHonorContent.setVisibility(GONE);
        mLayoutGridView.setVisibility(VISIBLE);
        //每行3张图片时单张图片的高度
        int allRightWith = AutoUtils.getPercentWidthSize(64) + ScreenUtils.dip2px(mContext, 32);
        int allHeight = ScreenUtils.getItemHeight(mContext, allRightWith, 3, 1f, 1f);
        QuickAdapter<String> sdcCardAdapter = new QuickAdapter<String>(mContext, R.layout.item_credential_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                ImageHelper.loadImage(item, helper.getView(R.id.item_img));
            }
        };
        // allHeight is computed once per call and applied to each cell's layout height, so all
        // images share one height.
        sdcCardAdapter.setiAutoView(view -> view.getLayoutParams().height = allHeight);
        mLayoutGridView.setAdapter(sdcCardAdapter);
        // Tapping an image opens the large-image viewer over the whole list, starting at the
        // tapped position.
        mLayoutGridView.setOnItemClickListener((parent, view, position, id) -> ImageHelper.showBigImageActivity(mContext, data, position));
        // The adapter is attached to the grid first and filled afterwards.
        sdcCardAdapter.addAll(data);
    }

    /**
     * Order mode: the hospital, college, honor and job sections are hidden, leaving only
     * expertise.
     */
    public void setOrderDoctorView(DoctorInfo doctorInfo) {
        findViewById(R.id.layout_hospital).setVisibility(GONE);
        findViewById(R.id.layout_college).setVisibility(GONE);
        findViewById(R.id.layout_honor).setVisibility(GONE);
        findViewById(R.id.layout_job).setVisibility(GONE);
        mLayoutTvExpertContent.setVisibility(VISIBLE);
        // Tags are built only when the free-text specialty is non-empty, but their content comes
        // from the disease list.
        if (!TextUtils.isEmpty(doctorInfo.getSpecialty())) {
            setSpecialtyDiseases(doctorInfo.getSpecialtyDiseases());
        }
    }

    /**
     * Swaps the expertise text for a tag flow with one outlined, rounded chip per string. A null
     * or empty list keeps the text form.
     */
    private void setSpecialtyDiseases(List<String> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        mLayoutTvExpertContent.setVisibility(GONE);
        mLayoutTagFlowExpert.setVisibility(VISIBLE);
        TagAdapter<String> tagAdapter = new TagAdapter<String>(new ArrayList<>()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each chip is inflated with attachToRoot false, so the flow layout adds it
                // itself. Its styling is then set in code.
                RoundTextView tv = (RoundTextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_textview_new_2,
                        mLayoutTagFlowExpert, false);
                tv.getDelegate().setCornerRadius(40);
                tv.getDelegate().setStrokeWidth(1);
                tv.getDelegate().setStrokeColor(getResources().getColor(R.color.color_main_theme));
                tv.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_white));
                tv.setTextColor(getResources().getColor(R.color.color_main_theme));
                tv.setText(s);
                return tv;
            }
        };
        mLayoutTagFlowExpert.setAdapter(tagAdapter);
        tagAdapter.addAll(data);
    }

    /**
     * Fills the profile from a MavinInfo. Diseases become tags, education lists one line per
     * school, and honor images come straight from the model with no network request.
     */
    public void setDoctorInfoView(MavinInfo mavinInfo) {
        mLayoutTvExpertContent.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(mavinInfo.getSpecialty())) {
            setSpecialtyDiseases(mavinInfo.getSpecialtyDiseases());
        }
        mLayoutTvJobContent.setText(StringUtils.SafeString(mavinInfo.getWorkHistory()));
        if (mavinInfo.getSchool() != null && mavinInfo.getSchool().size() > 0) {
            // Each school becomes "degree school major [year届]" followed by a newline, so the text
            // ends with a newline.
            StringBuffer sb = new StringBuffer();
            for (SchoolInfo schoolInfo : mavinInfo.getSchool()) {
                sb.append(StringUtils.SafeString(schoolInfo.getDegrees()));
                sb.append(" ");
                sb.append(StringUtils.SafeString(schoolInfo.getSchoolName()));
                sb.append(" ");
                sb.append(StringUtils.SafeString(schoolInfo.getMajor()));
                sb.append(" ");
                if (!TextUtils.isEmpty(schoolInfo.getGraduationYear())) {
                    sb.append(schoolInfo.getGraduationYear());
                    sb.append("届");
                }
                sb.append("\n");
            }
            mLayoutTvCollegeContent.setText(sb.toString());
        }
        mLayoutTvHonorContent.setVisibility(VISIBLE);
        mLayoutGridView.setVisibility(GONE);
        if (mavinInfo.getHonor() != null && mavinInfo.getHonor().size() > 0) {
            setCredentialImages(mavinInfo.getHonor());
        }
    }

    /**
     * Hides only the "all" labels and leaves the edit icons as setCanEdit set them.
     */
    public void hidenMoreView() {
        mLayoutTvExpertAll.setVisibility(GONE);
        mLayoutTvJobAll.setVisibility(GONE);
    }

    /**
     * The caller's listener runs from onNoDoubleClick, so it is reached only through
     * NoDoubleClickListener's click handling.
     */
    public void setExpertEdit(View.OnClickListener clickListener) {
        mLayoutImgEditExpert.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * This is the same wrapping as setExpertEdit, applied to the job edit icon.
     */
    public void setJobEdit(OnClickListener clickListener) {
        mLayoutImgEditJob.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * This is the same wrapping as setExpertEdit, applied to the college edit icon.
     */
    public void setCollegeEdit(OnClickListener clickListener) {
        mLayoutImgEditCollege.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * This is the same wrapping as setExpertEdit, applied to the honor edit label.
     */
    public void setHornorEdit(OnClickListener clickListener) {
        mLayoutTvHornorEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

}
