/*
 * Binds one attachment row: a file icon chosen from the extension, the name joined with the
 * extension, and a state area. While the entity is marked as downloading, that area is a progress
 * bar. Otherwise it is a status icon that shows whether the file already exists on disk.
 */
package com.pelnevel.android.lyyd.report.module.cms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.MimeTypeUtil;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.cms.entity.CMSAttachment;
import com.pelnevel.android.lyyd.report.module.common.utils.FileUtil;

import java.io.File;
import java.util.List;

public class CMSAttachmentAdapter extends CommonAdapter<CMSAttachment> {

    public CMSAttachmentAdapter(Context context, List<CMSAttachment> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    /**
     * Both branches set the visibility of both the progress bar and the state icon, so a row that
     * was last bound in the other state is reset.
     */
    @Override
    public void convert(ViewHolder viewHolder, CMSAttachment data) {

        // 设置文件图标
        viewHolder.setImageResource(R.id.cms_detail_attachment_item_iv_icon, MimeTypeUtil.getIconResId(data.getFileExtension()));

        // 设置文件名
        viewHolder.setText(R.id.cms_detail_attachment_item_tv_name, data.getAttachmentName() + data.getFileExtension());

        // 如果文件正在下载中
        if (data.isDownloading()) {
            // 设置进度
            ProgressBar progressBar = (ProgressBar) viewHolder.findViewById(R.id.cms_detail_attachment_item_pb_download_progress);
            // Progress is read only when the row is bound, so the bar moves only when the row is
            // bound again with an updated value.
            progressBar.setProgress(data.getDownloadProgress());
            // 隐藏下载标识
            viewHolder.findViewById(R.id.cms_detail_attachment_item_iv_state).setVisibility(View.GONE);
            // 显示进度条
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // 根据当前文件是否已经下载完成，设置状态图标
            String filePath = FileUtil.getAttachmentDir() + data.getLocalFileName();
            // The downloaded state is worked out on every bind from the attachment directory plus
            // the local file name, not from a stored flag. If that file is removed, the row goes
            // back to the download icon.
            if (new File(filePath).exists()) {
                // 已经下载完成的设置图标
                viewHolder.setImageResource(R.id.cms_detail_attachment_item_iv_state, R.drawable.download_complete);
            } else {
                viewHolder.setImageResource(R.id.cms_detail_attachment_item_iv_state, R.drawable.download_icon);
            }
            // 隐藏进度条
            viewHolder.findViewById(R.id.cms_detail_attachment_item_pb_download_progress).setVisibility(View.GONE);
            // 显示下载标识
            viewHolder.findViewById(R.id.cms_detail_attachment_item_iv_state).setVisibility(View.VISIBLE);
        }
    }

}
