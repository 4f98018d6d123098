package com.brabelor.library.utils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.brabelor.library.LibTestApplication;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The login token and user are kept across a restart: a new DataHelper (a new process) reads
 * what the old one stored, and logout's clearInfo removes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibTestApplication.class)
public class DataHelperTest {

    /** Drops the singleton, as a process restart does. */
    private static DataHelper restart() throws Exception {
        Field field = DataHelper.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        return DataHelper.getInstance();
    }

    @Test
    public void tokenAndUserSurviveARestartAndLogoutClearsThem() throws Exception {
        Gson gson = new Gson();
        UserBaseInfo user = gson.fromJson("{\"UserNumber\":1001,\"TrueName\":\"张三\",\"IMAccess\":\"u1001\"}", UserBaseInfo.class);
        // Singletons outlive a test in the sandbox, so start from one bound to this test's app.
        DataHelper before = restart();
        before.setToken("token-abc");
        before.setUserBaseInfo(user);

        DataHelper restarted = restart();
        assertEquals("token-abc", restarted.getToken());
        assertEquals(gson.toJson(user), gson.toJson(restarted.getUserBaseInfo()));
        assertEquals(user.getUserNumber(), restarted.getUserNumber());

        restarted.clearInfo();
        DataHelper afterLogout = restart();
        assertTrue(TextUtils.isEmpty(afterLogout.getToken()));
        assertNull(afterLogout.getUserBaseInfo());
        assertEquals(0, afterLogout.getUserNumber());
    }

    @Test
    public void savingAConfigItemTwiceStoresItOnce() throws Exception {
        DataHelper helper = restart();
        helper.setUserConfigInfo(ModularType.QuickReply, ModularKeyType.QuickReply, "a");
        helper.setUserConfigInfo(ModularType.QuickReply, ModularKeyType.QuickReply, "b");
        assertEquals(1, DataHelper.getUserConfigInfos().size());
        assertEquals("b", helper.getUserConfigInfo(ModularType.QuickReply, ModularKeyType.QuickReply).getValue());
    }
}
