/*
 * Calls the app's HTTP services through ServiceFactory against a local backend and checks the
 * login, a paged list and a failed login. Each ProgressSubscriber gets a success lambda that
 * writes result[0] and an error lambda that writes error[0], and AppDriver.waitFor polls until one
 * of them is set. The token stored by the login is kept in DataHelper for the request that
 * follows.
 */
package com.brabelor.library.rxjava.http;

import static com.tw.sylero.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.common.DataPagerReq;
import com.brabelor.library.model.clinic_mall.MallData;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.utils.helper.DataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The HTTP layer against the backend stand-in: signed requests, the envelope, paging, errors. */
@RunWith(RobolectricTestRunner.class)
public class RxHttpTest {

    /**
     * Slots that the subscriber callbacks write and waitFor polls; each test gets a new instance,
     * so both start as null.
     */
    private final Object[] result = new Object[1];
    private final String[] error = new String[1];

    @Before
    public void setUp() {
        // Runs before every test, so whichever test runs first has a backend to reach.
        Backend.ensureStarted();
    }

    @Test
    public void loginStoresTheTokenAndPagedListsComeBack() {
        ServiceFactory.getInstance().getRxUserHttp().loginByPatient("13800138000", "123456",
                new ProgressSubscriber<UserBaseInfo>(info -> result[0] = info, message -> error[0] = message, null));
        // Waits on either slot, so an error reply also ends the wait and then fails at assertNull
        // instead of running to a timeout.
        waitFor("the login reply", () -> result[0] != null || error[0] != null);
        assertNull(error[0]);
        assertEquals("13800138000", ((UserBaseInfo) result[0]).getMobileNumber());
        // getToken must return a non-null, non-empty value here, or isEmpty throws or the check
        // fails.
        assertFalse(DataHelper.getInstance().getToken().isEmpty());

        // Cleared because waitFor checks result[0] != null, and the login reply still in it would
        // end the next wait at once.
        result[0] = null;
        DataPagerReq req = new DataPagerReq();
        DataPager pager = new DataPager();
        pager.setPaging(true);
        // With paging on and a page size of 1, exactly one row must come back, which is checked
        // below.
        pager.setPageSize(1);
        req.setPager(pager);
        ServiceFactory.getInstance().getClinicsMallHttp().getMallList(req,
                new ProgressSubscriber<CommonPager<MallData>>(page -> result[0] = page, message -> error[0] = message, null));
        waitFor("the mall list", () -> result[0] != null || error[0] != null);
        assertNull(error[0]);
        assertEquals(1, ((CommonPager<?>) result[0]).getData().size());
    }

    @Test
    public void aServerFailureReachesTheErrorListenerWithItsMessage() {
        ServiceFactory.getInstance().getRxUserHttp().loginByPatient("13800138000", "wrong",
                new ProgressSubscriber<UserBaseInfo>(info -> result[0] = info, message -> error[0] = message, null));
        waitFor("the login reply", () -> result[0] != null || error[0] != null);
        assertNull(result[0]);
        // The server's failure message reaches the error listener as the same text, and the
        // success listener is never called.
        assertEquals("手机号或密码错误", error[0]);
    }
}
