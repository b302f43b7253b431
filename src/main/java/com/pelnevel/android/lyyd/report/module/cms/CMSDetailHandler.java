/*
 * Applies presenter and download-manager messages to a CMSDetailActivity through its
 * package-private fields. msg.what picks the case. A loaded article replaces the activity's
 * article and refreshes the header and attachment list. A failed load shows the network error. A
 * download status update changes the matching attachment's progress and flags, then redraws the
 * list.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.cms.adapter.CMSAttachmentAdapter;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSArticle;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAttachment;

import java.util.Iterator;

class CMSDetailHandler extends Handler {
	final CMSDetailActivity activity;

	CMSDetailHandler(CMSDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// article detail loaded
			case 498478:
				if (msg.obj != null) {
					// From here on, clicks, retry and sharing use the reloaded article.
					activity.article = (CMSArticle) msg.obj;
					activity.headlineView.setText(activity.article.getHeadline());
					activity.publishDeptView.setText(TextUtils.isEmpty(activity.article.getPublisher()) ? ""
							: activity.getString(R.string.source_of_article) + "：" + activity.article.getPublisher());
					activity.publishDateView.setText(activity.article.getPublishDate());
					activity.bodyWebView.loadDataWithBaseURL(null, activity.article.getContent(), "text/html", "UTF-8", null);

					// Covers a result arriving while no adapter exists yet; otherwise the existing
					// adapter is given the new list.
					if (activity.attachmentAdapter == null) {
						activity.attachmentAdapter = new CMSAttachmentAdapter(activity.context, activity.article.getAttachmentList(), R.layout.cms_detail_attachment_item);
						activity.mListView.setAdapter(activity.attachmentAdapter);
					} else {
						activity.attachmentAdapter.setDatas(activity.article.getAttachmentList());
						activity.attachmentAdapter.notifyDataSetChanged();
					}
					activity.showContentView();
				} else {
					activity.showDefaultEmptyView();
				}
				// The spinner stops whether the result was an article or empty.
				activity.mRefreshLayout.setRefreshing(false);
				break;
			// article detail failed to load
			case 498479:
				activity.mRefreshLayout.setRefreshing(false);
				activity.showDefaultNetworkError();
				break;

			case 198749849:
				// 下载状态改变时
				if (msg.obj != null) {
					final CMSAttachment received = (CMSAttachment) msg.obj;
					// The message may carry a different instance from the one in the list. The
					// equals lookup swaps in the list's own element so the change shows on the
					// displayed row. With no match, the received object itself is updated.
					CMSAttachment attachment = received;
					for (Iterator<CMSAttachment> iterator = activity.article.getAttachmentList().iterator(); iterator.hasNext(); ) {
						CMSAttachment m = iterator.next();
						if (m.equals(received)) {
							attachment = m;
							break;
						}
					}
					switch (msg.arg1) {
						// downloading
						case 1:
							attachment.setIsDownloading(true);
							// arg2 carries the progress value for the row.
							attachment.setDownloadProgress(msg.arg2);
							break;

						// download failed, then falls through to finished
						case 3:
							ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.download_fail));
						case 2:
							attachment.setIsDownloading(false);
							break;

						default:
							break;
					}

					if (activity.attachmentAdapter != null) {
						// The adapter is redrawn for every download status message, including
						// unknown arg1 values.
						activity.attachmentAdapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
