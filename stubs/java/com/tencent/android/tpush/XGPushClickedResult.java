/*
 * Stand-in for the Tencent XG (Xinge) push SDK (com.tencent.android.tpush), which no registry
 * serves. There is no push service to reach. This stands for a push message (title, content and the custom content
 * JSON) as handed to the app's receiver.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String title;
    private final String content;
    private final String customContent;

    public XGPushClickedResult(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    private long actionType;

    public XGPushClickedResult(long actionType, String title, String content, String customContent) {
        this(title, content, customContent);
        this.actionType = actionType;
    }

    /**
     * 0: the notification was clicked; 2: it was cleared.
     */
    public long getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
