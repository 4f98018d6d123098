package com.brabelor.library.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.ag.common.config.AGSharedPreferences;
import com.brabelor.library.model.common.SearchWordKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A search word that differs from a stored one only in letter case replaces it at the front of
 * the history instead of being added beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryViewTest {

    @Test
    public void wordDifferingOnlyInCaseReplacesTheOldEntry() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.tw.sylero.R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        SearchHistoryView view = new SearchHistoryView(activity);
        view.addHistory("VC");
        view.addHistory("阿莫西林");
        view.addHistory("vc");
        assertEquals("vc,阿莫西林", AGSharedPreferences.getValueBySharePreference(
                SearchWordKey.MedicineSearchHistory.getKey(), activity));
    }
}
