package com.tw.sylero.ui.index;

import static com.tw.sylero.AppDriver.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    @Test
    public void passwordLoginReachesTheMainScreenWithItsTabs() {
        MainActivity main = loginToMain();
        assertTrue(shows(main, "首页") && shows(main, "消息") && shows(main, "需求清单") && shows(main, "我的"));
    }
}
