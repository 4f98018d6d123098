package com.tw.sylero.wxapi;

import com.brabelor.library.ui.wxapi.BaseWXEntryActivity;

/**
 * 微信回调入口：微信按 包名.wxapi.WXEntryActivity 查找
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
