/*
 * Starts downloading one attachment after the user confirms in the dialog. The presenter builds
 * the request, and the download manager fetches it by POST into the attachment's local file name.
 * The return code decides whether the row is marked as downloading or the user is told the
 * attachment is illegal.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.download.DownloadRequestMethod;
import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAttachment;

class DownloadCallback implements CompletionListener {
	final CMSDetailActivity activity;
	final CMSAttachment attachment;

	DownloadCallback(CMSDetailActivity activity, CMSAttachment attachment) {
		this.activity = activity;
		this.attachment = attachment;
	}

	@Override
	public void onCompleted() {
		final HttpRequest request = activity.articlePresenter.getDownloadRequest(attachment);
		// The attachment itself is passed along with the URL, params and file name; the handler
		// later matches status messages to list rows by equals.
		switch (activity.attachmentDownloader.startDownload(DownloadRequestMethod.POST, request.getUrl(), request.getParams(), attachment.getLocalFileName(), attachment)) {
			// download started
			case 0:
				// The row shows as downloading at once; progress and completion then come through
				// the handler.
				attachment.setIsDownloading(true);
				activity.attachmentAdapter.notifyDataSetChanged();
				break;

			// illegal attachment
			case 1:
				ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.illegal_attachment));
				break;

			// Any other code leaves the row unchanged and shows nothing.
			default:
				break;
		}
	}
}
