/*
 * Lets the user toggle the health file open mode with one switch, which starts from the locally
 * stored config and sends its new state to the server on each click. Only after the server call
 * succeeds are the local config updated and result 118 set for the caller, so a failed call leaves
 * the stored value unchanged.
 */
package com.tw.sylero.ui.patient;

import android.os.Bundle;

import butterknife.BindView;

import com.ag.common.http.model.CommonJson;
import com.ag.controls.switchbutton.SwitchButton;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.R2;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;

/**
 * 诊后设置
 */
@Deprecated
public class MedicalSettingActivity extends BaseActivity {


    /**
     * Assigned by MedicalSettingActivity_ViewBinding, so it must stay non-private.
     */
    @BindView(R2.id.layout_switch_button)
    SwitchButton layout_switch_button;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_medical_setting;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_medical_setting));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The stored state is applied before the click listener is attached.
        setUserConfigView();
        layout_switch_button.setOnClickListener(view -> {
            ServiceFactory.getInstance().getRxUserHttp().
                    setUserConfig(ModularType.HeathFile,
                            ModularKeyType.HealthFile_OpenMode,
                            layout_switch_button.isChecked(),
                            new ProgressSubscriber<CommonJson>(s -> {
                                // isChecked is read again when the response arrives, so the stored
                                // value is the switch state at that moment.
                                DataHelper.getInstance().setUserConfigInfo(ModularType.HeathFile,
                                        ModularKeyType.HealthFile_OpenMode,
                                        layout_switch_button.isChecked());
                                setResult(118);
                            }, this));
        });
    }

    private void setUserConfigView() {
        UserConfigInfo userConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.HeathFile,
                ModularKeyType.HealthFile_OpenMode);
        // With no stored config the switch keeps its layout default.
        if (userConfigInfo != null) {
            layout_switch_button.setChecked(userConfigInfo.isOpen());
        }
    }
}
