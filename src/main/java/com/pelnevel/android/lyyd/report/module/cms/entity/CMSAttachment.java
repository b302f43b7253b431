/*
 * Serializable description of one article attachment plus its download state, which
 * downloadProgress encodes: -1 means idle and any value from 0 up means a download is running at
 * that progress. Equality rests on attachmentId alone, and a local file name is built from name,
 * id and extension.
 */
package com.pelnevel.android.lyyd.report.module.cms.entity;

import java.io.Serializable;

public class CMSAttachment implements Serializable {
    private String attachmentId;
    private String attachmentName;
    private String downloadUrl;
    private String fileExtension;
    /**
     * Starts at -1, so a new attachment reports isDownloading() as false until progress is set.
     */
    private int downloadProgress = -1;

    @Override
    public boolean equals(Object o) {
        // Two different objects match only when both ids are non-null and equal; two attachments
        // with null ids are equal only if they are the same instance.
        return (this == o) || ((o instanceof CMSAttachment) && ((attachmentId != null && attachmentId.equals(((CMSAttachment) o).getAttachmentId())) || (((CMSAttachment) o).getAttachmentId() != null && ((CMSAttachment) o).getAttachmentId().equals(attachmentId))));
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getLocalFileName() {
        // Plain concatenation without separators: name "a", id "7" and extension ".pdf" give
        // "a7.pdf"; a null part becomes the text "null".
        return this.attachmentName + this.attachmentId + this.fileExtension;
    }

    public boolean isDownloading() {
        return downloadProgress >= 0;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setIsDownloading(boolean isDownloading) {
        // true keeps a positive progress (35 stays 35) and otherwise starts at 0; false resets to
        // -1, which clears both the flag and the progress.
        downloadProgress = isDownloading ? downloadProgress > 0 ? downloadProgress : 0 : -1;
    }
}
