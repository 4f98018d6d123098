/*
 * Sets the screen title from the inherited audio type: the free popular-learning string for
 * Normal, and a fixed sleep-aid channel title for every other type.
 */
package com.tw.sylero.ui.cases.ui;

import com.tw.sylero.R;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.ui.found.cases.ui.BaseFreeAcademicActivity;

public class FreeAcademicActivity extends BaseFreeAcademicActivity {



    @Override
    public void setTitleView() {
        if (mAudioType==AudioType.Normal){
            mNormalTitleView.setTitleName(getString(R.string.str_popuplar_learning_free));
        }else {
            mNormalTitleView.setTitleName("助睡频道 | 免费");
        }
    }
}
