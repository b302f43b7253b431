/*
 * Static helpers that build an image URL from the school base URL, read flags from the current
 * user held in AppConfig2, and normalise strings by stripping a trailing thumb suffix, testing for
 * the literal "true", or splitting comma-separated text.
 */
package com.pelnevel.android.lyyd.report.module.common.utils;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用静态方法
 */
public class CommonUtil {
    public static String getImageUrl(String module, String id, String size) {
        // For module "news", id "12" and size "s" the result is the base URL followed by
        // /mobileapi/service/common/getImage/news/12/s, with no encoding of the parts.
        return SchoolUrls.getBaseUrl() + "/mobileapi/service/common/getImage/" + module+ "/" + id + "/" + size;
    }

    public static boolean isFirstLogin(){
        return AppConfig2.currentUser.isFirstLogin();
    }

    public static boolean isNotFemale(String sex){
        // Returns false only for the exact string "女"; null or any other value yields true.
        return sex!=null && sex.equals("女")?false:true;
    }

    /**
     * 去掉图片地址末尾的 thumb 后缀，得到原图地址
     */
    public static String stripThumbSuffix(String origUrl){
        String stripedUrl = origUrl;
        if(!TextUtils.isEmpty(origUrl) && origUrl.endsWith("thumb")){
            // Cuts at the last occurrence, so "a/b.jpgthumb" becomes "a/b.jpg"; null or empty
            // input is returned unchanged.
            stripedUrl = origUrl.substring(0,origUrl.lastIndexOf("thumb"));
        }
        return stripedUrl;
    }

    public static boolean isNotBoundThirdParty(){
        // True only when the current user is bound to neither QQ nor WeChat.
        return AppConfig2.currentUser.isBindQQ() || AppConfig2.currentUser.isBindWechat()?false:true;
    }

    public static boolean isNeedSetUserInfo(){
        return AppConfig2.currentUser.isNeedSetUserInfo();
    }

    public static boolean isTrueString(String true_or_false_string){
        // Case-sensitive and null-tolerant, so "True" or null both give false.
        return "true".equals(true_or_false_string);
    }

    public static List<String> splitToList(String stringWithDelimiter){
        List<String> resList = new ArrayList<>();
        if(!TextUtils.isEmpty(stringWithDelimiter)){
            // String.split drops trailing empty pieces, so "1,2," gives [1, 2] while "1,,2" keeps
            // an empty middle entry, and nothing is trimmed; null or empty input yields an empty
            // list, never null.
            String[] intArr = stringWithDelimiter.split(",");
            for(String intStr:intArr){
                resList.add(intStr);
            }
        }
        return resList;
    }
}
