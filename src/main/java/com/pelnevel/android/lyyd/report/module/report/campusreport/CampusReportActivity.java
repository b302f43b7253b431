/*
 * Shows one of five campus reports in a WebView and lets the user pick the period it covers.
 * initViews reads the appInfo extra and matches its app id against reportIds to choose the title
 * and data URL. It then sets up the WebView with a JavaScript bridge, loads the page and fills the
 * year and period options. Grade reports use academic-year and term options, and the other reports
 * use year and two-digit month. The calendar button opens the picker through PickerClickListener,
 * whose listeners write the chosen values back into this activity's package-private fields and
 * reload the page.
 */
package com.pelnevel.android.lyyd.report.module.report.campusreport;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.AppType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CampusReportActivity extends BaseFragmentActivity {

    @Bind(R.id.common_rl_wv)
    WebView mWebView;

    /**
     * Report URL without a query. Period changes append ?time=... to it, so it must not already
     * carry parameters.
     */
    String currentUrl;

    /**
     * True when the report URL contains Grade. It switches the picker options and the time format
     * between academic term and calendar month.
     */
    boolean isGradeReport;

    // 数据的基本url
    private String baseUrl;

    // 报表名称
    private final String[] reportNames = {"学生成绩", "学生借阅", "教师借阅", "学生消费", "教师消费"};
    // 报表id
    private final String[] reportIds = {"studentGradeReport", "studentBookBorrowReport", "teacherBookBorrowReport", "studentConsumeReport", "teacherConsumeReport"};
    // 报表url
    private final String[] reportPaths = {"campusInfoReport/get-StudentGradeReport", "campusInfoReport/get-StudentBookBorrowReport",
            "campusInfoReport/get-TeacherBookBorrowReport", "campusInfoReport/get-StudentConsumeReport", "campusInfoReport/get-TeacherConsumeReport"};

    private ImageView calendarButton;

    /**
     * Current picker values. For grade reports these are a label like Y-(Y+1) and term 1 or 2, and
     * otherwise Y and a two-digit month such as 03.
     */
    String selectedYear;

    String selectedPeriod;

    /**
     * Filled once in initViews with 21 entries, ten years either side of the current one.
     */
    List<String> yearOptions = new ArrayList<>();

    List<String> monthOptions = new ArrayList<>();

    private AppInfo appInfo;
    private Calendar calendar;

    /**
     * Unit labels passed to the picker's wheel adapters.
     */
    String yearUnit;

    String periodUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.common_wv_rl;
    }

    @Override
    public String getPageName() {
        // Stays null when appInfo is missing or its id is none of the five report ids.
        String pageName = null;
        if (appInfo != null) {
            if (reportIds[1].equals(appInfo.getAppId())) {
                pageName = "student_book";
            } else if (reportIds[2].equals(appInfo.getAppId())) {
                pageName = "teacher_book";
            } else if (reportIds[3].equals(appInfo.getAppId())) {
                pageName = "student_consume";
            } else if (reportIds[4].equals(appInfo.getAppId())) {
                pageName = "teacher_consume";
            } else if (reportIds[0].equals(appInfo.getAppId())) {
                pageName = "student_grade";
            }
        }
        return pageName;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navBar) {

        if (appInfo != null) {
            if (!TextUtils.isEmpty(appInfo.getAppName())) {
                navBar.setCenterTitle2(appInfo.getAppName());
            }
        }

        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.MONTH, -1); //设置为前一月

        navBar.setRightButtonImage(R.drawable.calendar);

        // Kept for setListener, so initNavigationBar has to run before setListener.
        calendarButton = navBar.getRightButton();
    }

    @Override
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public void initViews() {
        appInfo = (AppInfo) getIntent().getSerializableExtra("appInfo");
        // Without the appInfo extra there is nothing to show, so the activity finishes and none of
        // the setup below runs.
        if (appInfo == null) {
            finishActivity(true);
        } else {
            // Only a BASE_APP entry whose id matches a report id gets a baseUrl. Otherwise baseUrl
            // stays null, and loadPageUrl just logs a warning.
            if (appInfo.getAppType() == AppType.BASE_APP) {
                String appName = appInfo.getAppId();
                for (int i = 0; i < reportIds.length; i++) {
                    if (reportIds[i].equals(appName)) {
                        // The built-in report name is used only when the app arrives without a
                        // name of its own.
                        if (TextUtils.isEmpty(appInfo.getAppName())) {
                            appInfo.setAppName(reportNames[i]);
                        }
                        // For example, index 3 gives the base URL plus
                        // /mobileapi/service/campusInfoReport/get-StudentConsumeReport.
                        baseUrl = SchoolUrls.getServiceBaseUrl() + "/mobileapi/service/" + reportPaths[i];
                        break;
                    }
                }
            }

            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Exposes this activity to page scripts as ybgStudyReport, so the page can call
            // jumpToUser.
            mWebView.addJavascriptInterface(this, "ybgStudyReport");
            mWebView.setWebViewClient(new ReportWebViewClient(this));
            mWebView.getSettings().setJavaScriptEnabled(true);
            // LOAD_NO_CACHE makes every period reload fetch from the network instead of reusing a
            // cached page.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.setWebChromeClient(new WebChromeClient());

            currentUrl = baseUrl;

            // Among the report paths only get-StudentGradeReport contains Grade, so of the five
            // reports only the student grade report takes the term branch.
            if (currentUrl != null && currentUrl.contains("Grade")) {
                isGradeReport = true;
            } else {
                isGradeReport = false;
            }

            // The first load carries no time parameter.
            loadPageUrl(currentUrl, "");

            calendar = Calendar.getInstance();
            int yearInt = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1. March reads as 2 and is stored as 3.
            int monthInt = calendar.get(Calendar.MONTH) + 1;

            if (isGradeReport) {
                int i = 0;
                // Builds 21 academic years from (Y-10)-(Y-9) to (Y+10)-(Y+11). For example, i = 0
                // gives (Y-10)-(Y-9).
                while (i < 21) {
                    String year = (yearInt - 10 + i) + "-" + (yearInt - 10 + i + 1);
                    yearOptions.add(year);
                    i++;
                }

                monthOptions.add("1");
                monthOptions.add("2");

                // Y-(Y+1) is index 10 of yearOptions, so the picker opens on the middle entry.
                selectedYear = yearInt + "-" + (yearInt + 1);
                selectedPeriod = "1";
                yearUnit = "学年";
                periodUnit = "学期";
            } else {
                int i = 0;
                // Builds 21 plain years from Y-10 to Y+10.
                while (i < 21) {
                    yearOptions.add("" + (yearInt - 10 + i));
                    i++;
                }

                for (int j = 1; j <= 12; j++) {
                    // Months are zero-padded to 01 through 12 to match selectedPeriod. The picker
                    // finds its starting item with indexOf, so both must use the same format.
                    if (j < 10) {
                        monthOptions.add("0" + j);
                    } else {
                        monthOptions.add("" + j);
                    }
                }

                selectedYear = "" + yearInt;
                // Padded the same way as the options, so month 3 becomes 03.
                if (monthInt < 10) {
                    selectedPeriod = "0" + monthInt;
                } else {
                    selectedPeriod = "" + monthInt;
                }
                yearUnit = "年";
                periodUnit = "月";
            }
        }
    }

    void loadPageUrl(String url, String params) {
        // An empty or null URL is only logged and nothing is loaded.
        if (!TextUtils.isEmpty(url)) {

            if (!UrlUtil.isNetworkUrl(url)) {
                if (!url.matches("^file:///.*$")) {
                    url = UrlUtil.toAbsoluteUrl(url);
                }
            }

            // params is appended as given, so the caller supplies the leading ? (for example
            // ?time=...), or an empty string for none.
            url += params;

            mWebView.loadUrl(url);
        } else {
            LogUtils.logWarn(getClass(), "method loadUrl()：url = null.");
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void jumpToUser(String userId, String time1, String jsAppId, String status) {
        // Only the exact string true opens the user detail page. Any other status, including null,
        // shows the no-user toast.
        if ("true".equals(status)) {
            IntentNavigator.jumpToUserDetail(context, userId, AppConfig2.currentUser.getSchoolId(), time1);
        } else {
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.no_user));
        }
    }

    @Override
    public void setListener() {
        // calendarButton is set in initNavigationBar, so this depends on that method having run
        // first.
        calendarButton.setOnClickListener(new PickerClickListener(this));
    }
}
