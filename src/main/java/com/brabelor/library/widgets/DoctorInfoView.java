/*
 * Fills a fixed doctor-profile layout with text from either a DoctorInfo or a MavinInfo, and shows
 * a Chinese placeholder wherever a field is empty. Construction inflates the layout into this view
 * and caches its children. One of the setters then writes the department, college, specialty,
 * honor-count and work-history rows. Specialty text takes priority: only when it is empty are the
 * specialty diseases shown as tags in a flow layout instead of the text row. setOrderDoctorView
 * instead hides every row except specialty and shows only the disease tags.
 */
package com.brabelor.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.other.StringUtils;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.usercenter.SchoolInfo;
import com.brabelor.library.ui.usercenter.userinfo.HonourCertiActivity;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DoctorInfoView extends RelativeLayout {

    /**
     * Kept from construction because the honor-row click casts it to Activity, so this view must
     * be created with an Activity context.
     */
    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private TextView layout_tv_hospital;
    private TextView layout_tv_department;
    private TextView layout_tv_college_content;
    private TextView layout_tv_expert_content;
    private TextView layout_tv_honor_content;
    private TextView layout_tv_job_content;
    private RelativeLayout layout_honor;
    private TagFlowLayout layout_tagFlow_expert;
    private ImageView layout_img_expert;

    /**
     * Delegates to the two-argument constructor, so the style argument is not passed on.
     */
    public DoctorInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public DoctorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init( context, attrs );
    }

    public DoctorInfoView(Context context) {
        super(context);

        init(context, null);
    }

    /**
     * Inflates layout_doctor_info with this view as parent, so the layout's rows become children;
     * the findViewById lookups below only work after this inflate.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutInflater.inflate(R.layout.layout_doctor_info, this);

        layout_tv_hospital = findViewById(R.id.layout_tv_hospital);
        layout_tv_department = findViewById(R.id.layout_tv_department);
        layout_tv_college_content = findViewById(R.id.layout_tv_college_content);
        layout_tv_expert_content = findViewById(R.id.layout_tv_expert_content);
        layout_tv_honor_content = findViewById(R.id.layout_tv_honor_content);
        layout_tv_job_content = findViewById(R.id.layout_tv_job_content);
        layout_honor = findViewById(R.id.layout_honor);
        layout_tagFlow_expert = findViewById(R.id.layout_tagFlow_expert);
        layout_img_expert = findViewById(R.id.layout_img_expert);
    }

    public void setDoctorInfoView(DoctorInfo doctorInfo) {
        // The department row joins licensed place and scope with one space, so place "A Hospital"
        // and scope "Surgery" give "A Hospital Surgery". An empty place shows the placeholder
        // without looking at scope.
        if (TextUtils.isEmpty(doctorInfo.getLicensedPlace())) {
            layout_tv_department.setText("未填写所在医院");
        } else {
            layout_tv_department.setText(String.format("%s %s", doctorInfo.getLicensedPlace(), doctorInfo.getLicensedScope()));
        }

        if (TextUtils.isEmpty(doctorInfo.getSchool())) {
            layout_tv_college_content.setText("未填写毕业院校");
        } else {
            // Four parts in order (degree, school, graduation year with 届 appended, major),
            // separated by single spaces. For example "MD", "X University", "2010", "Cardiology"
            // gives "MD X University 2010届 Cardiology". An empty part leaves its separating spaces
            // in place, and only an empty school triggers the placeholder.
            layout_tv_college_content.setText(String.format("%s %s %s %s",
                    StringUtils.SafeString(doctorInfo.getDegrees()),
                    StringUtils.SafeString(doctorInfo.getSchool()),
                    TextUtils.isEmpty(doctorInfo.getGraduationYear()) ? "" : String.format("%s届", doctorInfo.getGraduationYear()),
                    StringUtils.SafeString(doctorInfo.getMajor())
            ));
        }

        // The placeholder is set first and setSpecialtyDiseases then hides it if there are
        // diseases, so with no specialty and no diseases the placeholder stays visible.
        if (TextUtils.isEmpty(doctorInfo.getSpecialty())) {
            layout_tv_expert_content.setText("未填写擅长疾病");
            setSpecialtyDiseases(doctorInfo.getSpecialtyDiseases());
        } else {
            layout_tv_expert_content.setText(StringUtils.SafeString(doctorInfo.getSpecialty()));
        }

        // The count is shown in parentheses, so 3 becomes "(3)".
        layout_tv_honor_content.setText(String.format(Locale.CHINA, "(%d)", doctorInfo.getHonorCertificateCount()));
        // The lambda captures this doctorInfo, so each call replaces the listener with one that
        // opens the honor screen for the new user number.
        layout_honor.setOnClickListener(v -> HonourCertiActivity.showActivity((Activity) mContext, doctorInfo.getUserNumber()));

        if (TextUtils.isEmpty(doctorInfo.getWorkHistory())) {
            layout_tv_job_content.setText("未填写工作经历");
        } else {
            layout_tv_job_content.setText(StringUtils.SafeString(doctorInfo.getWorkHistory()));
        }
    }

    /**
     * Reduces the view to the specialty row: it hides four rows by id and swaps the row's icon. It
     * always starts from the placeholder before trying the disease tags, and it ignores the
     * specialty text field.
     */
    public void setOrderDoctorView(DoctorInfo doctorInfo) {
        findViewById(R.id.layout_hospital).setVisibility(GONE);
        findViewById(R.id.layout_college).setVisibility(GONE);
        findViewById(R.id.layout_honor).setVisibility(GONE);
        findViewById(R.id.layout_job).setVisibility(GONE);

        layout_img_expert.setImageResource(R.mipmap.pharmacy_video_skill);

        layout_tv_expert_content.setText("未填写擅长疾病");
        setSpecialtyDiseases(doctorInfo.getSpecialtyDiseases());
    }

    /**
     * Does nothing for a null or empty list, leaving the text row as it is. Otherwise it hides the
     * text row and shows the tag layout with one tag per disease string.
     */
    private void setSpecialtyDiseases(List<String> diseases) {

        if (diseases != null && diseases.size() != 0) {

            layout_tv_expert_content.setVisibility(GONE);
            layout_tagFlow_expert.setVisibility(VISIBLE);

            TagAdapter<String> mAdapter = new TagAdapter<String>(new ArrayList<>()) {
                @Override
                public View getView(FlowLayout parent, int position, String item) {

                    // Each tag is inflated with the flow layout as parent for its layout params
                    // but not attached here; the returned view is handed back to the flow layout.
                    RoundTextView tv = (RoundTextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.item_flow_textview_new_2,
                                    layout_tagFlow_expert, false);

                    // Styling is set in code on every tag (a rounded theme-colored outline on
                    // white with theme-colored text), so it overrides whatever the item layout
                    // defines.
                    tv.getDelegate().setCornerRadius(40);
                    tv.getDelegate().setStrokeWidth(1);
                    tv.getDelegate().setStrokeColor(getResources().getColor(R.color.color_main_theme));
                    tv.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_white));
                    tv.setTextColor(getResources().getColor(R.color.color_main_theme));


                    tv.setText(item);
                    return tv;
                }
            };

            layout_tagFlow_expert.setAdapter(mAdapter);
            mAdapter.addAll(diseases);
        }
    }

    /**
     * Fills the same rows as the DoctorInfo overload, but schools and honors arrive as lists.
     */
    public void setDoctorInfoView(MavinInfo doctorInfo) {
        if (TextUtils.isEmpty(doctorInfo.getLicensedPlace())) {
            layout_tv_department.setText("未填写所在医院");
        } else {
            layout_tv_department.setText(String.format("%s %s", doctorInfo.getLicensedPlace(), doctorInfo.getLicensedScope()));
        }

        if (doctorInfo.getSchool() == null || doctorInfo.getSchool().size() == 0) {
            layout_tv_college_content.setText("未填写毕业院校");
        } else {
            // Writes one line per SchoolInfo: degree, school name and major, each followed by a
            // space, then the year with 届 when present, then a newline. For example "MD", "X
            // University", "Cardiology", "2010" gives "MD X University Cardiology 2010届\n". Here
            // major comes before year, and the text ends with a newline.
            StringBuffer buffer = new StringBuffer();
            for (SchoolInfo schoolInfo : doctorInfo.getSchool()) {
                buffer.append(StringUtils.SafeString(schoolInfo.getDegrees()));
                buffer.append(" ");
                buffer.append(StringUtils.SafeString(schoolInfo.getSchoolName()));
                buffer.append(" ");
                buffer.append(StringUtils.SafeString(schoolInfo.getMajor()));
                buffer.append(" ");
                if (!TextUtils.isEmpty(schoolInfo.getGraduationYear())) {
                    buffer.append(schoolInfo.getGraduationYear());
                    buffer.append("届");
                }
                buffer.append("\n");
            }
            layout_tv_college_content.setText(buffer.toString());
        }

        if (TextUtils.isEmpty(doctorInfo.getSpecialty())) {
            layout_tv_expert_content.setText("未填写擅长疾病");
            setSpecialtyDiseases(doctorInfo.getSpecialtyDiseases());
        } else {
            layout_tv_expert_content.setText(StringUtils.SafeString(doctorInfo.getSpecialty()));
        }

        // The honor count is the list size, with a null list counted as 0.
        layout_tv_honor_content.setText(String.format(Locale.CHINA, "(%d)", doctorInfo.getHonor() == null ? 0 : doctorInfo.getHonor().size()));
        layout_honor.setOnClickListener(v -> HonourCertiActivity.showActivity((Activity) mContext, doctorInfo.getUserNumber()));

        if (TextUtils.isEmpty(doctorInfo.getWorkHistory())) {
            layout_tv_job_content.setText("未填写工作经历");
        } else {
            layout_tv_job_content.setText(StringUtils.SafeString(doctorInfo.getWorkHistory()));
        }
    }
}
