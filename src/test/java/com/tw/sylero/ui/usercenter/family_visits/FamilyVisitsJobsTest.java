/*
 * Robolectric tests for the family-visitor list. openVisitors logs in and waits for the seeded
 * visitors. addVisitor opens the add form from the list's button and hands it to fillAndSave,
 * which fills each field in form order and saves. The tests then check the outcome on the list or
 * on the form: new rows, a masked mobile number, a refused save, or a prompt before leaving.
 */
package com.tw.sylero.ui.usercenter.family_visits;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tw.sylero.R;
import com.tw.sylero.Screenshots;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyVisitsJobsTest {

    /** Mine "家庭就诊人": the seeded visitors are listed. */
    static FamilyVisitsActivity openVisitors() {
        MainActivity main = loginToMain();
        clickText(root(main), "我的");
        clickText(root(main), "家庭就诊人");
        FamilyVisitsActivity list = next(FamilyVisitsActivity.class);
        waitFor("the seeded visitors", () -> shows(list, "张三") && shows(list, "李秀英"));
        return list;
    }

    /** Adds from the list's button. */
    static EditFamilyVisitsActivity addVisitor(FamilyVisitsActivity list, String relation, String name, String card, String mobile) {
        click(list, R.id.layout_tv_add);
        EditFamilyVisitsActivity edit = next(EditFamilyVisitsActivity.class);
        fillAndSave(edit, relation, name, card, mobile);
        return edit;
    }

    /** Fills the add form: relation tag, name, ID card, sex, birth date (age from the server), mobile; saves. */
    static void fillAndSave(EditFamilyVisitsActivity edit, String relation, String name, String card, String mobile) {
        // The relation tags may not be laid out yet when the form opens, so the test waits for the
        // wanted tag before clicking it.
        waitFor("the relation tags", () -> shows(edit, relation));
        clickText(root(edit), relation);
        type(edit, R.id.layout_et_name_content, name);
        type(edit, R.id.layout_et_card_content, card);
        click(edit, R.id.layout_rv_sex_2);
        click(edit, R.id.layout_age);
        click(dialogText("确定"));
        // Waits until the age field has text before moving on to the mobile number.
        waitFor("the age", () -> ((android.widget.TextView) edit.findViewById(R.id.layout_tv_age_value)).length() > 0);
        // A null mobile leaves the field empty, so a test can check that the save is refused.
        if (mobile != null) type(edit, R.id.layout_et_mobile, mobile);
        click(edit, R.id.layout_tv_save);
    }

    @Test
    public void addsTwoVisitorsAndEditsOne() throws Exception {
        FamilyVisitsActivity list = openVisitors();
        // a missing mobile number: the form stays with the code's message
        EditFamilyVisitsActivity edit = addVisitor(list, "子女", "王小明", "440106201001010033", null);
        // The form stays open after the refused save, so the same screen is completed and saved
        // again.
        assertEquals("请输入正确手机号", lastToast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.layout_et_mobile, "13800138011");
        click(edit, R.id.layout_tv_save);
        waitFor("the form closes", edit::isFinishing);
        waitFor("the first new visitor", () -> shows(list, "王小明"));

        addVisitor(list, "配偶", "赵丽", "440106199202020044", "13800138022");
        // Both the name and the relation tag's text must show on the list.
        waitFor("the second new visitor", () -> shows(list, "赵丽") && shows(list, "配偶"));
        Screenshots.save(list, "family_visits.png");

        // edit: the row opens the form with the visitor's data; a new mobile shows masked in the list
        clickText(root(list), "赵丽");
        EditFamilyVisitsActivity change = next(EditFamilyVisitsActivity.class);
        // The row opens the form in edit mode, with a delete option and the card field preloaded
        // with the stored ID number.
        assertTrue(shows(change, "编辑就诊人") && shows(change, "删除"));
        assertEquals("440106199202020044", ((android.widget.EditText) change.findViewById(R.id.layout_et_card_content)).getText().toString());
        type(change, R.id.layout_et_mobile, "13912345678");
        click(change, R.id.layout_tv_save);
        // The list masks the middle four digits of the mobile: 13912345678 becomes 139****5678.
        waitFor("the changed mobile", () -> shows(list, "139****5678"));
    }

    /** A changed visitor is not thrown away by back: the screen asks first. */
    @Test
    public void backAfterAChangeAsksBeforeLeaving() throws Exception {
        FamilyVisitsActivity list = openVisitors();
        clickText(root(list), "李秀英");
        EditFamilyVisitsActivity change = next(EditFamilyVisitsActivity.class);
        type(change, R.id.layout_et_mobile, "13912345678");
        // Back after a change leaves the screen open and shows a dialog that warns the changes
        // will be lost.
        back(change);
        assertFalse(change.isFinishing());
        assertNotNull(dialogText("退出将无法保存已修改的信息"));
    }
}
