/*
 * Serializable record for one message or module summary, read by the list adapters and
 * ListViewCompat.
 */
package com.pelnevel.android.lyyd.report.module.message.entity;

import com.pelnevel.android.lyyd.report.module.message.widget.SlideView;

import java.io.Serializable;
import java.util.Date;

public class Message implements Serializable {
    private static final long serialVersionUID = 5194251945103527359L;

    public Message() {
    }

    public String msgId;
    public String dataId;
    public String module;
    public String moduleType;
    public String title;
    public String socialActionType;
    public String url;
    public String icon;
    public String name;
    public String content; // 推送消息的content
    public Date receiveTime; // 推送的时间
    /**
     * Set by SlideAdapter.getView to the row showing this message, and read by ListViewCompat to
     * route touches to that row.
     */
    public SlideView mSlideView;
    public int unreadNum;
    public boolean isTrueRead = false;
    public boolean isSelected = false;// 全选或者清空
}
