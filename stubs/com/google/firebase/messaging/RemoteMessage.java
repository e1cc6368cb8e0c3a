// Stand-in for Firebase Cloud Messaging's client library, which no registry here serves as a
// plain jar: a pushed message and its data.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
