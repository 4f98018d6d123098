/*
 * Walks the app's screens with AppDriver helpers, from login through the family visitors list and
 * one visitor's allergy input. It then edits the saved phrases, adds one, and passes results back
 * down the activity chain. next gets the activity started by the last click, and waitFor covers
 * screens that load their data asynchronously. Native graphics mode lets the input screen be
 * rendered for a saved screenshot.
 */
package com.brabelor.library.ui.patient;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brabelor.library.ui.usercenter.MedicineTagEditActivity;
import com.brabelor.library.ui.usercenter.MedicineTagsActivity;
import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.family_visits.EditFamilyVisitsActivity;
import com.tw.sylero.ui.usercenter.family_visits.FamilyVisitsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Text input with saved phrases: the allergy history of a family visitor (Mine → 家庭就诊人). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InputContentJobsTest {

    @Test
    public void aSavedPhraseIsOfferedByTheInputScreen() throws Exception {
        // Logs in and returns the main screen that the navigation starts from.
        MainActivity main = loginToMain();
        clickText(root(main), "我的");
        clickText(root(main), "家庭就诊人");
        // The click started this activity; next returns it so the test can drive it.
        FamilyVisitsActivity list = next(FamilyVisitsActivity.class);
        waitFor("the visitors", () -> shows(list, "李秀英"));
        clickText(root(list), "李秀英");
        EditFamilyVisitsActivity visitor = next(EditFamilyVisitsActivity.class);
        waitFor("her allergy", () -> shows(visitor, "青霉素"));
        click(visitor, R.id.layout_allergic);
        InputContentActivity input = next(InputContentActivity.class);
        assertTrue(shows(input, "填写过敏史"));
        // The input screen opens filled with the visitor's stored allergy text.
        assertEquals("青霉素", ((EditText) input.findViewById(R.id.layout_et_content)).getText().toString());

        // 编辑 the phrases: add one
        click(input, R.id.layout_edit);
        MedicineTagsActivity tags = next(MedicineTagsActivity.class);
        click(tags, R.id.layout_add);
        MedicineTagEditActivity add = next(MedicineTagEditActivity.class);
        assertTrue(shows(add, "添加过敏史"));
        type(add, R.id.layout_et_content, "头孢类");
        // the title's 保存 has no colour in its layout: the theme's, not transparent
        assertEquals(0xFF333333, findText(root(add), "保存").getCurrentTextColor());
        clickText(root(add), "保存");
        // Delivers the add screen's result to the tag list, as finishing it would.
        returnResult(add, tags);
        assertTrue(shows(tags, "头孢类"));
        // leaving the list saves it to the account
        click(tags, R.id.layout_title_back);
        // The list finishes only after leaving it saves the phrases, so this waits for that save.
        waitFor("the phrases saved", tags::isFinishing);
        returnResult(tags, input);

        waitFor("the phrase offered", () -> shows(input, "头孢类"));
        Screenshots.save(input, "input_content.png");
        clickText(root(input), "头孢类");
        // Clicking a phrase appends it to the existing text, joined with 、.
        assertEquals("青霉素、头孢类", ((EditText) input.findViewById(R.id.layout_et_content)).getText().toString());
    }
}
