/*
 * Report tab: shows the user's brief report as HTML in a WebView, under a toolbar whose
 * transparency follows the banner scroll. BriefReportPresenter and LoginDataSource both post
 * results to BriefReportHandler, which fills the WebView, caches the HTML and shows the school
 * banner. Package-visible fields are read and driven directly by that handler and the listener
 * classes in this package. setListener, onStart, refreshPage and the listeners rely on views and
 * loaders assigned in initViews.
 */
package com.pelnevel.android.lyyd.report.module.main.report;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.login.data.LoginDataSource;
import com.pelnevel.android.lyyd.report.module.main.report.api.BriefReportPresenter;
import com.pelnevel.android.lyyd.report.module.main.report.weight.BannerScorll;
import com.pelnevel.android.lyyd.report.module.web.CustomWebViewClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 报告页
 *
 */
public class BriefReportFragment extends BaseSupportFragment {

    private TextView titleView;
    private ImageView messageButton;

    PullToRefreshLayout refreshLayout;

    WebView webView;
    ImageView schoolBanner;

    /**
     * 有无未读的的消息
     */
    private boolean hasUnread = false;

    Toolbar toolbar;

    private BannerScorll banner;

    /**
     * Last banner scroll value, reused as toolbar alpha and as the colour threshold input.
     * Starting at 0 leaves the toolbar background fully transparent.
     */
    int scrollOffset = 0;

    BriefReportPresenter reportLoader;

    LoginDataSource userDataLoader;

    /**
     * One handler is given to both loaders, so report and banner-image results arrive through the
     * same BriefReportHandler.
     */
    Handler handler = new BriefReportHandler(this);

    DisplayImageOptions bannerOptions;

    /**
     * Last report HTML shown. The handler checks it to decide whether a load failure falls back to
     * the saved copy or only shows a toast.
     */
    String reportHtml;

    @Override
    protected int getLayoutId() {
        return R.layout.brief_report_fragment;
    }

    @Override
    public String getPageName() {
        return "inform";
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initViews() {
        initNavigationBar();

        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.common_refresh_layout);
        webView = (WebView) rootView.findViewById(R.id.common_refresh_wv);
        setMultiStateView((MultiStateView) rootView.findViewById(R.id
                .common_multi_state_view));

        // Users of type "3" get the empty-state view instead. For them, the WebView is not
        // configured and reportLoader is never created.
        if ("3".equals(AppConfig2.currentUser.getUserType())) {
            showEmptyView3(R.drawable.no_report, getString(R.string
                    .no_report));
        } else {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // Exposes BriefReportJsInterface to page scripts as the object briefReport, through
            // which report links open other app sections.
            webView.addJavascriptInterface(new BriefReportJsInterface(activity), "briefReport");
            webView.setWebViewClient(new CustomWebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            webView.setVerticalScrollBarEnabled(false);

            reportLoader = new BriefReportPresenter(activity, handler);
            reportLoader.loadBriefReport();
            // The refresh spinner started here is stopped by BriefReportHandler after any message.
            refreshLayout.setRefreshing(true);
        }
    }

    private void initNavigationBar() {

        titleView = (TextView) rootView
                .findViewById(R.id.navigation_bar_normale_tv_center_title);
        banner = (BannerScorll) rootView.findViewById(R.id.bannerScorll);
        messageButton = (ImageView) rootView
                .findViewById(R.id.navigation_bar_normale_iv_right_btn);
        schoolBanner = (ImageView) rootView.findViewById(R.id.school_banner_iv);

        setUnreadState();
        messageButton.setVisibility(View.VISIBLE);

        titleView.setText(AppConfig2.currentUser.getSchoolName());

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // scrollOffset is still 0 at this point, so the toolbar starts transparent until the
        // banner reports a scroll.
        toolbar.getBackground().setAlpha(scrollOffset);

        banner.setOnChangeListener(new BannerScrollListener(this));

        userDataLoader = new LoginDataSource(activity, handler);

        // Built once and reused by the handler for every banner display, including the empty-URL
        // cases.
        bannerOptions = ImageHelper.buildOptions(0, null, R.drawable.school_bg, R.drawable.school_bg, true);

        // Same argument as PullToRefreshListener uses. The reply reaches BriefReportHandler as a
        // picture message.
        userDataLoader.loadSchoolImage(2);
    }

    @Override
    public void onStart() {
        setUnreadState();
        // Turning refreshing off and on again re-applies the spinner when the fragment returns
        // while a load is still pending.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setRefreshing(true);
        }
        super.onStart();
    }


    @Override
    public void refreshPage() {
        // Shows the multi-state view's loading state, which the handler later replaces with
        // content, the empty view or the network error.
        showLoadingView3();
        reportLoader.loadBriefReport();
    }

    @Override
    public void setListener() {
        messageButton.setOnClickListener(new MessageButtonClickListener(this));
        refreshLayout.setOnRefreshListener(new PullToRefreshListener(this));
    }

    /**
     * 设置消息是否为未读
     */
    public void setUnreadState() {
        // Reads the stored unread flag and repaints the icons at the current scroll offset, so the
        // icon matches both.
        hasUnread = UserPreferenceUtils.getIsHasUnreadMsg2(activity);
        updateNavigationColors(scrollOffset);
    }

    /**
     * 根据Toolbar背景的透明度改变导航栏上的控件颜色
     *
     * @param offset 偏移量，表示ToolBar的透明度
     */
    void updateNavigationColors(int offset) {
        // Above 150 the title is blue and the dark icons are used; 150 or less uses a white title
        // and white icons. For example, offset 200 with unread messages gives message_unread, and
        // offset 100 gives message_unread_white.
        if (offset > 150) {
            titleView.setTextColor(activity.getResources().getColor(
                    R.color.ybg_blue));
            if (hasUnread) {
                messageButton.setImageResource(R.drawable.message_unread);
            } else {
                messageButton.setImageResource(R.drawable.message_normal);
            }
        } else {
            titleView.setTextColor(activity.getResources().getColor(
                    R.color.ybg_white));
            if (hasUnread) {
                messageButton
                        .setImageResource(R.drawable.message_unread_white);
            } else {
                messageButton.setImageResource(R.drawable.message_normal_white);
            }
        }
    }

    /**
     * 重新加载简要报告
     */
    public void updateReportPageRemote() {
        // Reloads without switching to the loading view, unlike refreshPage.
        reportLoader.loadBriefReport();
    }
}
