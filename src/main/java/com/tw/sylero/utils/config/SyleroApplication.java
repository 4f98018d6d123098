package com.tw.sylero.utils.config;

/**
 * 应用入口（manifest 中的 Application）
 */
public class SyleroApplication extends MyApplication {
}
