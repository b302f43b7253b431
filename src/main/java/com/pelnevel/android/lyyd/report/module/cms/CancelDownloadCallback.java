/*
 * Cancels one attachment download after the user confirms in the dialog. It rebuilds the download
 * request from the presenter so the URL and file name match those used to start it. It then clears
 * the row's downloading flag and redraws the list.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAttachment;

class CancelDownloadCallback implements CompletionListener {
	final CMSDetailActivity activity;
	final CMSAttachment attachment;

	CancelDownloadCallback(CMSDetailActivity activity, CMSAttachment attachment) {
		this.activity = activity;
		this.attachment = attachment;
	}

	@Override
	public void onCompleted() {
		final HttpRequest request = activity.articlePresenter.getDownloadRequest(attachment);
		activity.attachmentDownloader.cancelDownload(request.getUrl(), attachment.getLocalFileName());
		// The flag is cleared here at once, without waiting for a status message from the download
		// manager.
		attachment.setIsDownloading(false);
		activity.attachmentAdapter.notifyDataSetChanged();
	}
}
