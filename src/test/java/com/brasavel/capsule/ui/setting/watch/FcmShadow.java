package com.brasavel.capsule.ui.setting.watch;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Set;
import java.util.TreeSet;

/** Firebase messaging and instance id without Play services or Google's servers: a fixed token, topics kept here. */
@Implements(FirebaseMessaging.class)
public class FcmShadow {
    static final String TOKEN = "fcm-token";
    static final Set<String> topics = new TreeSet<>();
    private static FirebaseMessaging instance;

    @Implementation
    protected static FirebaseMessaging getInstance() {
        return instance != null ? instance : (instance = Shadow.newInstanceOf(FirebaseMessaging.class));
    }

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }

    @Implementation
    protected Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** The instance id of firebase-iid, answered with the same token. */
    @Implements(FirebaseInstanceId.class)
    public static class InstanceId {
        private static FirebaseInstanceId instance;

        @Implementation
        protected static FirebaseInstanceId getInstance() {
            return instance != null ? instance : (instance = Shadow.newInstanceOf(FirebaseInstanceId.class));
        }

        @Implementation
        protected Task<InstanceIdResult> getInstanceId() {
            return Tasks.forResult(new InstanceIdResult() {
                @Override
                public String getId() {
                    return "fcm-id";
                }

                @Override
                public String getToken() {
                    return TOKEN;
                }
            });
        }
    }
}
