/*
 * Tests BaseListRefreshActivity paging with ListActivity, which answers requestListData
 * synchronously from an in-memory list and records the LastID each request asked for.
 * loadFirstData starts a refresh. pullUp takes the load-more path by setting PagerHelper's private
 * flags through reflection and then requesting. The checks read the adapter's rows, the
 * pull-to-refresh mode and the visibility of the no-data view. setUp builds a new themed activity
 * for each test.
 */
package com.brabelor.library.ui.common;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.brabelor.library.LibTestApplication;
import com.brabelor.library.R;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.utils.helper.PagerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Paging of the list screens: the first page asks for LastID 0, a pull-up asks after the last
 * row and appends, a refresh replaces the rows, and an empty list shows the no-data view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibTestApplication.class)
public class BaseListRefreshActivityTest {

    /**
     * A row that holds only an id; getLastItemID also uses that id as the paging key.
     */
    public static class Item {
        final long id;

        Item(long id) {
            this.id = id;
        }
    }

    /** A list screen whose "server" pages its rows by the last ID, 10 a page. */
    public static class ListActivity extends BaseListRefreshActivity<Item, SwipeMenuListView> {
        /**
         * Rows the fake server pages through, filled in by each test before loading.
         */
        final List<Item> server = new ArrayList<>();
        /**
         * The LastID of every request, in call order, checked against the expected sequence.
         */
        final List<Long> requestedLastIDs = new ArrayList<>();

        @Override
        protected int initPageLayoutID() {
            return R.layout.fragment_swipelist_manage2;
        }

        @Override
        protected void initPageView() {
            super.initPageView();
            // Passes the layout's pull-to-refresh list and no-data view to the base class, which
            // switches between them.
            setPullRefreshView(findViewById(R.id.layout_listview), findViewById(R.id.layout_null_data_view));
            // The 10 matches the page size the tests' counts assume: 25 rows arrive as 10, 10 and
            // then 5.
            initListView(1, 10);
            mAdapter = new QuickAdapter<Item>(this, R.layout.item_comment) {
                @Override
                protected void convert(BaseAdapterHelper helper, Item item) {
                    helper.setText(R.id.item_tv_title, String.valueOf(item.id));
                }
            };
            setListViewAdapter(mAdapter, false, null);
        }

        @Override
        public long getLastItemID(Item item) {
            // The id of the last loaded row becomes the next request's LastID; after ids 1..10 it
            // is 10.
            return item.id;
        }

        @Override
        public void requestListData() {
            // The base class has already set LastID: 0 on a refresh, or the last row's id on
            // load-more.
            DataPager pager = getDataPager();
            requestedLastIDs.add(pager.getLastID());
            List<Item> page = new ArrayList<>();
            for (Item item : server) {
                // Takes up to pageSize rows whose id is above LastID, in list order; with 25 rows,
                // LastID 10 gives ids 11..20 and LastID 20 gives ids 21..25.
                if (item.id > pager.getLastID() && page.size() < pager.getPageSize()) {
                    page.add(item);
                }
            }
            // Answers synchronously, so the adapter is already updated when the request call
            // returns and the checks can follow directly.
            loadDataList(page);
        }

        /** What PagerHelper's pull-up callback does: leave refresh mode, lock, request. */
        void pullUp() throws Exception {
            // The gesture's callback never runs in the test, so its flags are set by hand; the
            // names must match PagerHelper's fields or getDeclaredField throws
            // NoSuchFieldException.
            setField("mPullToRefresh", false);
            setField("isLoading", true);
            requestListData();
        }

        private void setField(String name, boolean value) throws Exception {
            // getDeclaredField searches PagerHelper itself only, not its superclasses.
            Field field = PagerHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(mPagerHelper, value);
        }
    }

    private ListActivity activity;

    @Before
    public void setUp() {
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class);
        // The theme is applied before setup() runs onCreate, so the layouts inflate against the
        // app theme.
        controller.get().setTheme(com.tw.sylero.R.style.AppTheme);
        activity = controller.setup().get();
    }

    private int nullDataVisibility() {
        // Reads the root of the no-data layout, not the view passed to setPullRefreshView.
        return activity.findViewById(R.id.layout_null_data_view_root).getVisibility();
    }

    @Test
    public void pagesAppendAfterTheLastRowAndRefreshReplaces() throws Exception {
        for (long id = 1; id <= 25; id++) {
            activity.server.add(new Item(id));
        }

        // A refresh with LastID 0 loads ids 1..10.
        activity.loadFirstData();
        assertEquals(10, activity.mAdapter.getCount());
        assertEquals(View.GONE, nullDataVisibility());

        // LastID 10 appends ids 11..20; a full page keeps load-more enabled, so the mode stays
        // BOTH.
        activity.pullUp();
        assertEquals(PullToRefreshBase.Mode.BOTH, activity.mPullRefreshView.getMode());
        // LastID 20 appends ids 21..25, giving 25 rows with 25 as the last id.
        activity.pullUp();
        assertEquals(25, activity.mAdapter.getCount());
        assertEquals(25, activity.mAdapter.getItem(24).id);
        // A short page (5 of 10) ends load-more until the next refresh.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, activity.mPullRefreshView.getMode());

        // The refresh asks with LastID 0 again, replaces the 25 rows with ids 1..10 and turns
        // load-more back on.
        activity.loadFirstData();
        assertEquals(10, activity.mAdapter.getCount());
        assertEquals(1, activity.mAdapter.getItem(0).id);
        assertEquals(PullToRefreshBase.Mode.BOTH, activity.mPullRefreshView.getMode());

        List<Long> expected = new ArrayList<>();
        expected.add(0L);
        expected.add(10L);
        expected.add(20L);
        expected.add(0L);
        assertEquals(expected, activity.requestedLastIDs);
    }

    @Test
    public void emptyListShowsTheNoDataViewAndRowsHideIt() {
        // The server list is empty, so the first page has no rows.
        activity.loadFirstData();
        assertEquals(0, activity.mAdapter.getCount());
        assertEquals(View.VISIBLE, nullDataVisibility());

        activity.server.add(new Item(1));
        activity.loadFirstData();
        assertEquals(1, activity.mAdapter.getCount());
        assertEquals(View.GONE, nullDataVisibility());
    }

    @Test
    public void failedRequestKeepsTheRows() {
        activity.server.add(new Item(1));
        activity.loadFirstData();

        // An error with a null argument leaves the loaded row in place and the no-data view
        // hidden.
        activity.getErrorListener().onError(null);
        assertEquals(1, activity.mAdapter.getCount());
        assertEquals(View.GONE, nullDataVisibility());
    }
}
