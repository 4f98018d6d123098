/*
 * Shows each widget in a plain themed AppCompatActivity and drives it with programmatic clicks.
 * Each test checks what reaches the caller's listener and whether the dialog is still showing
 * afterwards. The tag flow layout test also checks single selection: a second tag replaces the
 * first.
 */
package com.brabelor.library.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ag.controls.common.dialog.AGProgressDialog;
import com.brabelor.library.R;
import com.brabelor.library.widgets.dialog.BottomShareDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.flowlayout.FlowLayout;
import com.brabelor.library.widgets.flowlayout.TagAdapter;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The dialogs the jobs show most (confirm, bottom share sheet, progress) and the tag flow layout,
 * in a plain activity: a click on their buttons or a tag reaches the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsDialogTest {

    /**
     * A new activity for each test, built in setUp.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is applied before setup() runs onCreate, so the dialogs and layouts inflate
        // against the app theme.
        controller.get().setTheme(com.tw.sylero.R.style.AppTheme);
        activity = controller.setup().get();
    }

    @Test
    public void confirmDialogReportsOkAndCancelAndCloses() {
        // Records the callbacks in order, so one list covers both dialogs.
        List<String> clicks = new ArrayList<>();
        ConfirmDialog.IConfirmDialog listener = new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                clicks.add("cancel");
            }

            @Override
            public void onOKClick() {
                clicks.add("ok");
            }
        };
        ConfirmDialog dialog = new ConfirmDialog(activity, listener);
        // show() comes first; the message is then read back from the view the dialog displays.
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMsg("确定删除吗？");
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.layout_tv_msg)).getText().toString());
        // The OK click both reports "ok" and closes the dialog.
        dialog.findViewById(R.id.layout_tv_ok).performClick();
        assertEquals(Collections.singletonList("ok"), clicks);
        assertFalse(dialog.isShowing());

        // A second dialog, since the first is already closed; it shares the listener, so its
        // cancel lands after "ok".
        ConfirmDialog second = new ConfirmDialog(activity, listener);
        second.show();
        second.findViewById(R.id.layout_tv_cancel).performClick();
        assertEquals(Arrays.asList("ok", "cancel"), clicks);
        assertFalse(second.isShowing());
    }

    @Test
    public void bottomShareDialogPassesLocalItemToListener() {
        List<Integer> positions = new ArrayList<>();
        BottomShareDialog dialog = new BottomShareDialog(activity,
                new ArrayList<>(Arrays.asList(BottomShareDialog.getSaveImage(), BottomShareDialog.getSMS())));
        dialog.setShareItemClickListener(positions::add);
        dialog.show();
        // Runs the main-looper work posted while showing, so the grid and its adapter are ready.
        ShadowLooper.idleMainLooper();

        GridView grid = (GridView) dialog.findViewById(R.id.layout_gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Builds the row for position 1 directly from the adapter to read its label.
        View item = grid.getAdapter().getView(1, null, grid);
        assertEquals("通过短信分享", ((TextView) item.findViewById(R.id.item_tv_title)).getText().toString());
        // Calls the grid's item click listener for position 1 directly, without a touch or layout
        // pass.
        grid.performItemClick(item, 1, 1);

        // The listener receives the clicked position, and the click closes the sheet.
        assertEquals(Collections.singletonList(1), positions);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressDialogShowsAndDismisses() {
        AGProgressDialog dialog = new AGProgressDialog(activity, "正在提交订单中...");
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tagFlowLayoutSelectsOneTagAndReportsTheClick() {
        TagFlowLayout flow = new TagFlowLayout(activity);
        // Set as the content view so the layout is attached to the window like a real screen.
        activity.setContentView(flow);
        TagAdapter<String> adapter = new TagAdapter<String>(new String[]{"头痛", "发热", "咳嗽"}) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_flow_textview, parent, false);
                view.setText(s);
                return view;
            }
        };
        List<String> clicked = new ArrayList<>();
        flow.setAdapter(adapter);
        // A maximum of one selected tag makes it single choice.
        flow.setMaxSelectCount(1);
        flow.setOnTagClickListener((view, position, parent) -> {
            clicked.add(adapter.getItem(position));
            return true;
        });
        // One child view per adapter item: three tags.
        assertEquals(3, flow.getChildCount());

        flow.getChildAt(1).performClick();
        assertEquals(Collections.singletonList("发热"), clicked);
        // The selected set holds positions, not texts.
        assertEquals(Collections.singleton(1), flow.getSelectedList());

        // single choice: the new tag replaces the old one
        flow.getChildAt(2).performClick();
        assertEquals(Arrays.asList("发热", "咳嗽"), clicked);
        assertEquals(Collections.singleton(2), flow.getSelectedList());
        assertFalse(flow.getChildAt(1).isSelected());
        assertTrue(flow.getChildAt(2).isSelected());
    }
}
