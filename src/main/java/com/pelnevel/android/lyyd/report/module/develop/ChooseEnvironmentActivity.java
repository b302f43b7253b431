/*
 * A developer screen that lists fixed server base URLs and lets the user switch the app to one of
 * them. initViews fills serverUrls and hands it to ServerAdapter, which puts each URL string into
 * a row's name text view. A row tap reaches onLianyiServiceSelect, which applies the chosen URL in
 * memory and in preferences, then closes the screen with RESULT_OK.
 */
package com.pelnevel.android.lyyd.report.module.develop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于开发选择测试环境
 */
public class ChooseEnvironmentActivity extends BaseFragmentActivity {

    /**
     * Row order equals list order, because onLianyiServiceSelect indexes this list directly with
     * the tapped position.
     */
    private List<String> serverUrls = new ArrayList<>();

    private class ServerAdapter extends CommonAdapter<String> {

        public ServerAdapter(Context context, List<String> data, int itemLayoutId) {
            super(context, data, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, String item) {
            holder.setText(R.id.choose_school_tv_school_name, item);
        }
    }

    @Bind(R.id.common_rl_lv)
    ListView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_lv_rl;
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navBarHelper) {
        navBarHelper.setCenterTitle2("示例端服务器");
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        mListView.setDividerHeight(0);
        serverUrls.add("http://portal.example:326");
        serverUrls.add("http://portal.example:80");
        serverUrls.add("http://portal.example:330");
        serverUrls.add("http://192.168.2.135:80");
        serverUrls.add("http://www.reports.example:80");
        serverUrls.add("http://203.0.113.17:80");
        serverUrls.add("http://192.168.30.55:80");

        // No header or footer is added, so adapter position n is serverUrls index n; tapping the
        // third row, position 2, picks the third URL added above.
        mListView.setAdapter(new ServerAdapter(context, serverUrls, R.layout.school_item));
    }

    @Override
    public void setListener() {

    }

    @OnItemClick(R.id.common_rl_lv)
    void onLianyiServiceSelect(AdapterView<?> parent, View view, int position, long id) {
        String baseUrl = serverUrls.get(position);
        // The base URL is set on SchoolUrls for the running process and also written through
        // UserPreferenceUtils, then RESULT_OK tells the caller a server was chosen.
        SchoolUrls.setBaseUrl(baseUrl);
        UserPreferenceUtils.updateServiceBaseUrl2(context, baseUrl);
        setResult(RESULT_OK);
        finish();
    }
}
