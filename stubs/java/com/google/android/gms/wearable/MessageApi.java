// Stand-in for the Play Services wearable MessageApi. There is no watch: every message sent is kept,
// in order, with its target node and path, for whoever plays the watch to read back.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class MessageApi {

    private final List<SentMessage> sentMessages = new ArrayList<SentMessage>();

    /**
     * Only records the message and returns nothing, where Play Services sends it to the node and
     * returns a PendingResult.
     */
    public synchronized void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        sentMessages.add(new SentMessage(nodeId, path, data));
    }

    public synchronized List<SentMessage> getSentMessages() {
        return new ArrayList<SentMessage>(sentMessages);
    }

    public static class SentMessage {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        SentMessage(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }
    }
}
