/*
 * Stand-in for the Tencent XG (Xinge) push SDK (com.tencent.android.tpush), which no registry
 * serves. There is no push service to reach. This stands for what the user did with a notification
 * (its action type) and the notification's custom content JSON, as handed to the app's receiver.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final long actionType;
    private final String customContent;

    public XGPushClickedResult(long actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    /**
     * 0: the notification was clicked; 2: it was cleared.
     */
    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
