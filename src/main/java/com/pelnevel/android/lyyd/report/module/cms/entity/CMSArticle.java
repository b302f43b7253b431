/*
 * Serializable record of one CMS article as the list shows it and as it travels to the detail
 * screen in the "cmsArticle" intent extra; every field is a plain value with a getter and setter
 * and no checks.
 */
package com.pelnevel.android.lyyd.report.module.cms.entity;

import java.io.Serializable;
import java.util.List;

public class CMSArticle implements Serializable {
    private String articleId;
    private String headline;
    private String summary;
    /**
     * Kept as the raw string given to the setter; no date parsing or formatting happens here.
     */
    private String publishDate;
    private String content;
    private String publisher;
    private String owner;
    /**
     * Stays null until set, so callers reading it must handle a null list as well as an empty one.
     */
    private List<CMSAttachment> attachmentList;
    /**
     * Set through setIsHasAttachment on its own; nothing here derives it from attachmentList, so
     * the flag and the list are not kept in step.
     */
    private boolean isHasAttachment;

    public String getArticleId() {
        return articleId;
    }

    public List<CMSAttachment> getAttachmentList() {
        return attachmentList;
    }

    public String getContent() {
        return content;
    }

    public String getHeadline() {
        return headline;
    }

    public String getOwner() {
        return owner;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isHasAttachment() {
        return isHasAttachment;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAttachmentList(List<CMSAttachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setIsHasAttachment(boolean isHasAttachment) {
        this.isHasAttachment = isHasAttachment;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
