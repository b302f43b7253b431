/*
 * Receives the presenter's results on the thread that created it and applies them to
 * CMSListFragment. A success message carries a list of articles that either replaces the shown
 * rows (page 1) or is appended; an empty list shows the empty view or ends load-more. A failure
 * message resets page from the row count and shows either a toast or the network-error view.
 * Whatever the message, both the refresh and load-more indicators are cleared at the end.
 */
package com.pelnevel.android.lyyd.report.module.cms.fragment;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.cms.adapter.CMSArticleAdapter;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSArticle;
import com.pelnevel.android.lyyd.report.module.cms.loader.CMSRequestFactory;

import java.util.List;

class RefreshHandler extends Handler {
    final CMSListFragment fragment;

    RefreshHandler(CMSListFragment fragmentRef) {
        super();
        this.fragment = fragmentRef;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // article list loaded
            case 4654:
                List<CMSArticle> tempArticles = (List<CMSArticle>) msg.obj;
                // An empty or missing list means either nothing exists at all, shown by the empty
                // view, or the end was reached after some rows, which stops further load-more.
                if (tempArticles == null || tempArticles.size() <= 0) {
                    if (fragment.articles == null || fragment.articles.size() <= 0) {
                        fragment.showDefaultEmptyView();
                    } else {
                        fragment.refreshLayout.setHasNoMoreData(true);
                        // getString needs the fragment attached to its activity, hence the isAdded
                        // check before the toast.
                        if (this.fragment.isAdded()) {
                            ToastUtils.showMsgIfTopActivity(this.fragment.activity, this.fragment.getString(R.string.no_more_data));
                        }
                    }
                    // This break skips the adapter update, but the indicators below are still
                    // cleared.
                    break;
                } else {
                    // Page 1 comes from the first load or a pull-to-refresh, so it replaces the
                    // rows; later pages are appended.
                    if (this.fragment.page == 1) {
                        this.fragment.articles.clear();
                    }
                    this.fragment.articles.addAll(tempArticles);
                }
                // The adapter is built once over the fragment's own articles list, so later edits
                // to that list only need notifyDataSetChanged.
                if (this.fragment.adapter == null) {
                    this.fragment.adapter = new CMSArticleAdapter(this.fragment.activity, fragment.articles, R.layout.cms_article_item);
                    this.fragment.listView.setAdapter(this.fragment.adapter);
                } else {
                    this.fragment.adapter.notifyDataSetChanged();
                }
                this.fragment.showContentView();
                break;
            // loading failed, msg.obj may hold the error text
            case 4655:
                // Goes back to the last page the shown rows came from, which undoes the increment
                // made by load-more and the reset made by a refresh alike, so the next attempt asks
                // for the page after them. Page never goes below 1.
                int pageSize = CMSRequestFactory.ARTICLE_PAGE_SIZE;
                // For example, with a page size of 10, 25 shown rows give (25 + 9) / 10 = 3, and 0
                // rows give max(1, 0) = 1.
                this.fragment.page = Math.max(1, (this.fragment.articles.size() + pageSize - 1) / pageSize);
                if (this.fragment.articles != null && this.fragment.articles.size() > 0) {
                    // Rows already on screen stay, and the error text from msg.obj, or a default
                    // string, appears as a toast.
                    ToastUtils.showMsgIfTopActivity(this.fragment.activity, msg.obj != null ? (String) msg.obj : this.fragment.getString(R.string.network_or_service_error));
                } else {
                    this.fragment.showDefaultNetworkError();
                }
                break;
        }
        // Runs after every message, including codes the switch does not handle.
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.refreshLayout.setLoading(false);
        super.handleMessage(msg);
    }
}
