/*
 * Methods that JavaScript in a WebView can call, each building an Intent for one app screen from
 * string arguments and opening it through startIntent. Every method returns early when context is
 * null and packs its arguments into extras, often as an entity object. For certain ids some
 * methods also record analytics events, most of them only when hosted by MainActivity. startIntent
 * prefers the host's ActivityJumper transition and turns a missing target activity into a toast
 * instead of a crash.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.bookable.SearchBookListActivity;
import com.pelnevel.android.lyyd.report.module.cms.CMSDetailActivity;
import com.pelnevel.android.lyyd.report.module.cms.CMSListActivity;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSArticle;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.friendship.SearchResultListActivity;
import com.pelnevel.android.lyyd.report.module.friendship.data.FriendshipSearchFilterManager;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.LightAppActivity;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppCodeLists;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.CMSApp;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.LightApp;
import com.pelnevel.android.lyyd.report.module.main.social.PostDetailActivity;
import com.pelnevel.android.lyyd.report.module.timetable.CourseDetailActivity;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.web.WebAppActivity;

/**
 * <p>功能：Js桥接类实现<p>
 */
public class JsBridgeNavigator {

    /**
     * Used both to build intents and as the host that is checked for ActivityJumper and
     * MainActivity; every jump method returns early when it is null.
     */
    protected Context context;

    public JsBridgeNavigator(Context context) {
        this.context = context;
    }

    protected void startIntent(Intent intent) {

        if (intent == null) {
            return;
        }

        // Only ActivityNotFoundException is caught. When no activity matches the intent the user
        // sees a toast instead, and the caller still goes on to record its analytics.
        try {
            // Hosts implementing ActivityJumper open the screen with their own
            // jumpToActivityFromRight; any other context uses a plain startActivity.
            if (context instanceof ActivityJumper) {
                ((ActivityJumper) context).jumpToActivityFromRight(intent);
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            //未找到意图
            ToastUtils.showMsgIfTopActivity(context, "程序猿正在加班加点赶功能");
        }

    }

    @JavascriptInterface
    public void jumpToBaseApp(String appId) {

        if (context == null) {
            return;
        }

        // The appId itself becomes the intent action, and setPackage limits resolution to this
        // app's own activities, so an id that no activity here declares ends in the toast from
        // startIntent.
        Intent intent = new Intent(appId);
        intent.setPackage(context.getPackageName());

        //基础应用
        if (AppCodeLists.getStudentAndTeacherReportCodes()
                .contains(appId)) {
            // Apps whose id is in AppCodeLists' report code list also receive an AppInfo under
            // "appInfo", carrying only the id.
            AppInfo appInfo = new AppInfo();
            appInfo.setAppId(appId);
            intent.putExtra("appInfo", appInfo);
        }

        startIntent(intent);

        // Ranking events are counted only when the bridge lives in MainActivity and only for the
        // three ranking ids; any other id records nothing.
        if (context instanceof MainActivity) {
            //横条统计分析
            if ("oneCardRank".equals(appId)) {
                //消费排名
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.informConsumeRankings);
            } else if ("gradeRank".equals(appId)) {
                //学习排名
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.informStudyRankings);
            } else if ("readRank".equals(appId)) {
                //借阅排名
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.informBookRankings);
            }
        }

    }

    @JavascriptInterface
    public void jumpToClass(String classId) {

        if (context == null) {
            return;
        }

        // The Course carries only the class id, and the detail screen receives it under "course".
        Intent intent = new Intent(context, CourseDetailActivity.class);
        Course course = new Course();
        course.setClassId(classId);
        intent.putExtra("course", course);
        startIntent(intent);

        if (context instanceof MainActivity) {
            //横条统计分析
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.informCourseDetail);
            // Besides the count, recordTimedEvent is also called with the same event name.
            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.informCourseDetail);
        }

    }

    @JavascriptInterface
    public void jumpToCmsDetail(String owner, String articleId) {

        if (context == null) {
            return;
        }

        // The article is identified by its owner together with its article id.
        Intent intent = new Intent(context, CMSDetailActivity.class);
        CMSArticle cmsArticle = new CMSArticle();
        cmsArticle.setOwner(owner);
        cmsArticle.setArticleId(articleId);
        intent.putExtra("cmsArticle", cmsArticle);
        startIntent(intent);

    }

    @JavascriptInterface
    public void jumpToCmsList(String appId, String appName, String typeId, String owner) {

        if (context == null) {
            return;
        }

        // The CMSApp goes under "appInfo", the same key that jumpToBaseApp and jumpToLightApp use
        // for their own entity types.
        Intent intent = new Intent(context, CMSListActivity.class);
        CMSApp cmsApp = new CMSApp();
        cmsApp.setAppId(appId);
        cmsApp.setAppName(appName);
        cmsApp.setTypeId(typeId);
        cmsApp.setOwner(owner);
        intent.putExtra("appInfo", cmsApp);
        startIntent(intent);

    }

    @JavascriptInterface
    public void jumpToLightApp(String appId, String appName, String urlRequestType, String url, String params) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, LightAppActivity.class);
        LightApp appInfo = new LightApp();
        appInfo.setAppId(appId);
        appInfo.setAppName(appName);
        appInfo.setUrlRequestType(urlRequestType);
        appInfo.setUrl(url);
        appInfo.setParams(params);
        intent.putExtra("appInfo", appInfo);
        // Both flags are set to true on every light-app launch from the bridge.
        intent.putExtra("isNeedUpdateNavigationBarTitle", true);
        intent.putExtra("isOneKeyReturn", true);
        startIntent(intent);

        if ("breakfastRank".equals(appId)) {
            if (context instanceof MainActivity) {
                StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.informBreakfastRankings);
                StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.informBreakfastRankings);
            }
        } else if ("endOfTermReport".equals(appId)) {
            // Unlike breakfastRank, which is counted only inside MainActivity, the end-of-term
            // report is counted whatever the host context is.
            StatisticAnalysisUtil.countKeyEvent2(context, StatisticAnalysisUtil.gradeH5InformLogin);
            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.gradeH5InformLogin);
        }

    }

    @JavascriptInterface
    public void jumpToPostDetail(String postId) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("postId", postId);
        startIntent(intent);

    }

    @JavascriptInterface
    public void jumpToSearchBookList(String keyword) {

        if (context == null) {
            return;
        }

        // The keyword goes under "searchKey" as given, including null or empty values.
        Intent intent = new Intent(context, SearchBookListActivity.class);
        intent.putExtra("searchKey", keyword);
        startIntent(intent);

    }

    @JavascriptInterface
    public void jumpToSearchPeopleList(String keyword) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, SearchResultListActivity.class);
        // The search filter starts with only the keyword set and is passed under
        // "searchFilterConditions".
        FriendshipSearchFilterManager searchFilter = new FriendshipSearchFilterManager();
        searchFilter.setSearchKey(keyword);
        intent.putExtra("searchFilterConditions", searchFilter);
        startIntent(intent);

    }

    @JavascriptInterface
    public void jumpToUrl(String url) {

        if (context == null) {
            return;
        }

        // The url is passed unchanged to WebAppActivity, with the title-update flag set.
        Intent intent = new Intent(context, WebAppActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isNeedUpdateNavigationBarTitle", true);
        startIntent(intent);

    }

}
