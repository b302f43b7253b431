/*
 * Keeps three school address strings in static fields shared by the whole app. The base address
 * lives only in memory and starts at the default. The service and login addresses are also written
 * to the "app_info" SharedPreferences. Their getters reload the stored value when the in-memory
 * copy is missing, so the values outlast a process restart.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.module.YBGApplication;

/**
 * 放置学校地址信息
 * 初始值为特定服务器地址
 *
 */
public final class SchoolUrls
{
    /**
     * Set when the class loads and never persisted, so after a restart it holds the default again
     * until setBaseUrl assigns a value.
     */
    private static String baseUrl = getDefaultBaseUrl();
    
    private static String serviceBaseUrl;
    
    private static String loginUrl;   
    
    /**
     * 获取默认的服务器地址
     */
    public static String getDefaultBaseUrl()
    {
        return "http://www.campus-report.example:80";
    }
    
    
    /**
     * 设置服务器地址
     * 如果是默认的地址，则不允许设置
     */
    public static void setBaseUrl(String baseUrl)
    {
        // While the default is the production address the base URL is locked; ChooseSchoolActivity
        // checks the same address to hide the environment switch.
        if("http://www.campus-report.example:80".equals(getDefaultBaseUrl()))
            return;
        // Runs only when getDefaultBaseUrl() returns an address other than the literal checked
        // above.
        SchoolUrls.baseUrl = baseUrl;
    }

    
    /**
     * 初始值将设置为默认地址
     */
    public static String getBaseUrl()
    {
        return baseUrl;
    }
    
    
    /**
     * 设置服务的地址
     */
    public static void setServiceBaseUrl(String serviceBaseUrl)
    {
        SchoolUrls.serviceBaseUrl = serviceBaseUrl;
        // commit() writes synchronously, so the stored value is on disk before this method
        // returns.
        SharedPreferences sp = YBGApplication.getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("schoolServiceBaseUrl", SchoolUrls.serviceBaseUrl);
        editor.commit();
    }

    
    /**
     * 获取服务的基本地址
     */
    public static String getServiceBaseUrl()
    {
        // Only null triggers a reload; an empty string read once is cached and not re-read.
        if(serviceBaseUrl == null){
            SharedPreferences sp = YBGApplication.getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
            serviceBaseUrl = sp.getString("schoolServiceBaseUrl", "");
        }
        return serviceBaseUrl;
    }

    
    /**
     * 设置登录的地址 
     */
    public static void setLoginUrl(String loginUrl)
    {
        // Both null and the literal text "null" become "", so the stored value is never null.
        loginUrl = loginUrl == null ? "" : loginUrl;
        loginUrl = "null".equals(loginUrl) ? "" : loginUrl;
        SchoolUrls.loginUrl = loginUrl;
        SharedPreferences sp = YBGApplication.getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("schoolLoginUrl", SchoolUrls.loginUrl);
        editor.commit();
    }
    

    /**
     * 获取登录地址
     */
    public static String getLoginUrl()
    {
        // Unlike the service address, an empty value also triggers a reload, so an empty login
        // address is re-read from preferences on every call.
        if(TextUtils.isEmpty(loginUrl)){
            SharedPreferences sp = YBGApplication.getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE);
            loginUrl = sp.getString("schoolLoginUrl", "");
        }
        return loginUrl;
    }
}
