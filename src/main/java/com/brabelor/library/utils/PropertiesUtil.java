package com.brabelor.library.utils;

import android.content.Context;

import com.brabelor.library.model.common.TWConfig;
import com.brabelor.library.utils.helper.DataHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Pattern;

public class PropertiesUtil {

    private static Pattern pattern = Pattern.compile("/\\*.+?\\*/", Pattern.DOTALL);

    //加载配置文件到 Properties
    public static Properties loadProperties(Context context, String propName) {
        Properties pro = new Properties();
        // Try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(propName)) {
            pro.load(in);
            return pro;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an I/O failure, so callers must handle a null result.
        return null;
    }

    //加载 config.properties 配置文件
    public static TWConfig loadConfigProperties(Context context) {

        Properties pro = loadProperties(context, "config.properties");
        if (pro == null) {
            // An unreadable file stops loading here instead of producing a config with every field
            // unset.
            throw new NullPointerException("读取配置文件失败");
        }
        TWConfig twConfig = new TWConfig();
        // Plain string keys missing from the file stay null on the config.
        twConfig.baseUrl = pro.getProperty("tw_baseUrl");
        twConfig.appHost = pro.getProperty("tw_appHost");
        twConfig.apiKey = pro.getProperty("tw_apiKey");
        twConfig.appBrand = pro.getProperty("tw_app_brand");
        twConfig.wxAppId = pro.getProperty("tw_wxAppId");

        String bindWeiXin = pro.getProperty("tw_bindWeiXin", "false");
        // The comparison is case-sensitive, so "True" or "yes" reads as false.
        twConfig.bindWeiXin = bindWeiXin.equals("true");

        String medicineView = pro.getProperty("tw_medicine_view", "false");
        twConfig.medicineView = medicineView.equals("true");

        String imRoaming = pro.getProperty("tw_im_roaming", "false");
        twConfig.imRoaming = imRoaming.equals("true");

        String mallModule = pro.getProperty("tw_mall_module", "false");
        twConfig.mallModule = mallModule.equals("true");

        String inspectionReportEnable = pro.getProperty("tw_inspection_report_enable", "false");
        twConfig.inspectionReportEnable = inspectionReportEnable.equals("true");

        twConfig.buglyAppId = pro.getProperty("tw_bugly_appId");
        twConfig.pushXiaoMiId = pro.getProperty("tw_push_xiaomi_id");
        twConfig.pushXiaoMiKey = pro.getProperty("tw_push_xiaomi_key");
        twConfig.pushMeiZuId = pro.getProperty("tw_push_meizu_id");
        twConfig.pushMeiZuKey = pro.getProperty("tw_push_meizu_key");
        String debugMode = pro.getProperty("tw_debug_mode", "false");
        twConfig.debugMode = debugMode.equals("true");
        twConfig.appUserAgent = pro.getProperty("tw_app_user_agent");
        twConfig.realmName = pro.getProperty("tw_realm_name");
        twConfig.launchFragment = pro.getProperty("launch_fragment");

        return twConfig;
    }

    //加载 config.json5 文件
    public static TWConfig loadConfigJson5(Context context) {
        return DataHelper.getInstance().getDataFromJson5File("config.json5", TWConfig.class);
    }


    //去除 // 行注释与 /* */ 块注释
    public static String stripComments(String json) {
        // Removes each // comment up to its line break, which stays; a quoted string such as
        // "http://x" is matched first and kept whole. Block comments are stripped afterwards.
        String tmp = json.replaceAll("(\"(?:\\\\.|[^\"\\\\])*\")|//[^\\r\\n]*", "$1");
        return pattern.matcher(tmp).replaceAll("");
    }
}
