/*
 * Offers logging entry points whose bodies are empty, so every call outputs nothing.
 */
package com.pelnevel.android.lyyd.report.framework.util;

/**
 * 日志工具（日志输出已关闭）
 */
public class LogUtils {

    public static void logInfo(Class<?> clazz, String logMsg) {
    }

    public static void logWarn(Class<?> clazz, String logMsg) {
    }

}
