package com.brabelor.library.rxjava;

/**
 * 服务地址配置
 */
public class ServiceConfig {

    /**
     * 接口根地址，启动时由应用配置(config.properties的tw_baseUrl)写入，
     * 再交给RetrofitHelper.initBaseUrl
     */
    public static String Base_Url = "";
}
