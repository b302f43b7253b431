/*
 * Shows a pull-to-refresh list of schools and starts a download when a row is tapped. initViews
 * creates a SchoolRequest wired to the ActivityHandler, enables pull-up loading, attaches
 * RefreshCallback and starts the first load. retry shows the loading view and loads again. The
 * items, adapter, loader and handler fields are package-visible so that ActivityHandler,
 * RefreshCallback and ReloadTask can reach them.
 */
package com.pelnevel.android.lyyd.report.demo;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.demo.adapter.DemoItemAdapter;
import com.pelnevel.android.lyyd.report.demo.school.School;
import com.pelnevel.android.lyyd.report.demo.school.SchoolRequest;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.download.DownloadManager;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;

import java.util.ArrayList;
import java.util.List;

public class RefreshListViewActivity extends BaseFragmentActivity {

    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;

    @Bind(R.id.common_refresh_lv)
    ListView mListView;

    SchoolRequest loader;

    DemoItemAdapter adapter;
    /**
     * Starts empty and is refilled in place by ActivityHandler. Its size decides between the
     * full-screen empty or error views and a toast.
     */
    List<School> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initViews() {
        // handler is a field initializer, so it already exists here. The loader is built before
        // the refresh listener is attached because onRefresh calls loader.loadSchools.
        loader = new SchoolRequest(context, handler);
        mListView.setDividerHeight(0);
        mRefreshLayout.setPullUpToLoadEnable(true);
        mRefreshLayout.setOnPullToRefreshListener(new RefreshCallback(this));
        loader.loadSchools();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void retry() {
        showLoadingView();
        loader.loadSchools();
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {
        helper.setLeftButtonImage(null);
        helper.setCenterTitle2(getString(R.string.app_name));
        helper.setRightButtonImage(R.drawable.nav_plus_btn);
    }

    @OnItemClick(R.id.common_refresh_lv)
    void chooseSchool(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.logWarn(getClass(), "UI threadId = " + Thread.currentThread().getId());

        // Created on the first tap and reused after that, so later taps go to the same
        // DownloadManager and its handler.
        if (downloader == null) {
            downloader = new DownloadManager(handler);
        }

        int status = downloader.startDownload("http://203.0.113.28/m.wdjcdn.com/apk.wdjcdn.com/5/8c/6235422b4346869bba7bc44ef5feb8c5.apk", "yibaogao.apk");
        // Only status codes 0 to 3 are logged; any other value is ignored.
        switch (status) {
            case 0:
                LogUtils.logInfo(getClass(), "成功创建下载任务");
                break;
            case 1:
                LogUtils.logInfo(getClass(), "空的URL");
                break;
            case 2:
                LogUtils.logInfo(getClass(), "下载任务已存在");
                break;
            case 3:
                LogUtils.logInfo(getClass(), "文件已存在");
                break;
            default:
                break;
        }
    }


    Handler handler = new ActivityHandler(this);

    private DownloadManager downloader;
}
