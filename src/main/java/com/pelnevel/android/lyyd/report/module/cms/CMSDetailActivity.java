/*
 * Shows one CMS article and its attachments. The article passed in the intent is drawn into a list
 * header at once. ArticlePresenter then reloads the detail, and CMSDetailHandler writes the result
 * into the same views and attachment adapter. Tapping an attachment row opens the file if it
 * already exists locally; otherwise a dialog offers to start or cancel a DownloadManager download.
 * Finishing with downloads still running asks the user first. The helper listeners and callbacks
 * in this package reach into the package-private fields below.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.download.DownloadManager;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.MimeTypeUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.cms.adapter.CMSAttachmentAdapter;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSArticle;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAttachment;
import com.pelnevel.android.lyyd.report.module.cms.loader.ArticlePresenter;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.main.apps.entity.CMSApp;

import java.io.File;

public class CMSDetailActivity extends BaseFragmentActivity {

    ArticlePresenter articlePresenter;
    CMSApp app;
    CMSArticle article;
    /**
     * Created lazily on the first attachment click. The download, cancel and exit callbacks run
     * only after a path that has already created it.
     */
    DownloadManager attachmentDownloader;
    CMSAttachmentAdapter attachmentAdapter;

    TextView headlineView;
    TextView publishDeptView;
    TextView publishDateView;
    WebView bodyWebView;

    private ImageView shareButton;
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.common_refresh_lv)
    ListView mListView;

    /**
     * Built with the activity, this handler is handed to both the presenter and the download
     * manager, so load results and download status all arrive here.
     */
    Handler handler = new CMSDetailHandler(this);

    final void loadArticle() {
        // Without a "cmsArticle" extra there is nothing to load.
        if (article == null) {
            return;
        }
        // The result is delivered later through the handler rather than returned, and the handler
        // turns the refresh spinner off again on success or failure.
        articlePresenter.loadArticleDetail(article.getOwner(), article.getArticleId());

        mRefreshLayout.setRefreshing(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl;
    }

    @Override
    public void finish() {
        // While tasks are pending, the user confirms through ExitConfirmCallback, which cancels
        // every task and then finishes; dismissing the dialog keeps the activity open.
        if (attachmentDownloader != null && attachmentDownloader.getTaskCount() > 0) {
            new ConfirmDialog(context, getString(R.string.is_cancel_all_download_tasks), new ExitConfirmCallback(this)).show();
        } else {
            super.finish();
        }
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        // No page name without an app id. For example, school id 12 and app id 7 give
        // "cms_detail_12_7".
        if (app == null || TextUtils.isEmpty(app.getAppId())) {
            return null;
        }
        return "cms_detail_" + AppConfig2.currentUser.getSchoolId() + "_" + (app == null ? "" : app.getAppId());
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigationBarHelper) {
        navigationBarHelper.setCenterTitle2(getString(R.string.detail));

        navigationBarHelper.setRightButtonImage(R.drawable.share);
        // setListener reads shareButton, so it depends on this method having run first.
        shareButton = navigationBarHelper.getRightButton();

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        mListView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        mListView.setDividerHeight(0);

        // Callers must supply these two extras by exactly these keys. A missing "cmsArticle"
        // leaves the header empty and skips the load.
        app = (CMSApp) getIntent().getSerializableExtra("appInfo");
        article = (CMSArticle) getIntent().getSerializableExtra("cmsArticle");

        View headView = LayoutInflater.from(context).inflate(R.layout.cms_detail_head, null);
        headlineView = (TextView) headView.findViewById(R.id.cms_detail_tv_headline);
        publishDeptView = (TextView) headView.findViewById(R.id.cms_detail_tv_publish_dept);
        publishDateView = (TextView) headView.findViewById(R.id.cms_detail_tv_publish_date);
        bodyWebView = (WebView) headView.findViewById(R.id.cms_detail_wv_article_body);
        WebSettings webSettings = bodyWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // On older Android versions, addHeaderView must come before setAdapter. The header also
        // shifts every attachment row's position by one.
        mListView.addHeaderView(headView);

        if (article != null) {
            headlineView.setText(article.getHeadline());
            publishDeptView.setText(TextUtils.isEmpty(article.getPublisher()) ? ""
                    : getString(R.string.source_of_article) + "：" + article.getPublisher());
            publishDateView.setText(article.getPublishDate());
            // The article content is rendered as UTF-8 HTML with no base URL.
            bodyWebView.loadDataWithBaseURL(null, article.getContent(), "text/html", "UTF-8", null);

            if (article.isHasAttachment()) {
                // The attachment tip is inflated only here, from the article passed in the intent;
                // the handler's later reload does not add it.
                ViewStub vs = (ViewStub) headView.findViewById(R.id.cms_detail_attachment_tips);
                vs.inflate();
            }
        }

        articlePresenter = new ArticlePresenter(context, handler);
        // The handler processes the load result after initViews returns on the same thread, so the
        // adapter set below exists by then. The handler still creates one if it is null.
        loadArticle();

        // With no article the adapter gets a null list.
        attachmentAdapter = new CMSAttachmentAdapter(context,
                article != null ? article.getAttachmentList() : null, R.layout.cms_detail_attachment_item);
        mListView.setAdapter(attachmentAdapter);
    }

    @OnItemClick(R.id.common_refresh_lv)
    void onAttachmentItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the article header view
        if (position > 0) {
            if (attachmentDownloader == null) {
                attachmentDownloader = new DownloadManager(handler);
            }
            // Row 1 maps to attachment index 0, row 2 to index 1, and so on.
            final CMSAttachment attachmentInfo = article.getAttachmentList().get(position - 1);
            // Whether this file exists in the download directory decides between opening it and
            // offering a download.
            File file = new File(attachmentDownloader.getDownloadDir(), attachmentInfo.getLocalFileName());
            if (file.exists()) {
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uri = Uri.fromFile(file);
                    intent.setDataAndType(uri, MimeTypeUtil.getMimeType(file));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMsgIfTopActivity(context, getString(R.string.please_install_thirdparty_applications_which_can_open_the_file));
                }
            } else {
                // The isDownloading flag is set by DownloadCallback and the handler, and cleared
                // by CancelDownloadCallback and by finished or failed downloads.
                if (attachmentInfo.isDownloading()) {
                    ConfirmDialog dialog = new ConfirmDialog(context,
                            getString(R.string.is_cancel_download), new CancelDownloadCallback(this, attachmentInfo));
                    dialog.show();
                } else {
                    ConfirmDialog dialog = new ConfirmDialog(context,
                            getString(R.string.is_download_attachment, attachmentInfo.getAttachmentName() + attachmentInfo.getFileExtension()), new DownloadCallback(this, attachmentInfo));
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void retry() {
        showLoadingView();
        // Unlike loadArticle, this shows the full loading view instead of the refresh spinner.
        articlePresenter.loadArticleDetail(article.getOwner(), article.getArticleId());
    }

    @Override
    public void setListener() {
        shareButton.setOnClickListener(new ShareClickListener(this));

        // Pulling to refresh calls loadArticle again.
        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

}
