/*
 * Stand-in for Firebase's instance-id service, the push registration that a phone gets from
 * Google's servers, which can't be had here. A Robolectric shadow, installed for every run by
 * src/test/resources/robolectric.properties. Not the real service: it makes the instance id and
 * token here, one pair a run, and no push message is ever delivered through it.
 */
package device;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.util.UUID;

@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String id = UUID.randomUUID().toString();
    private final String token = "local-" + UUID.randomUUID();

    @Resetter
    public static void reset() {
        instance = null;
    }

    @Implementation
    protected static FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = Shadow.newInstanceOf(FirebaseInstanceId.class);
        }
        return instance;
    }

    @Implementation
    protected String getId() {
        return id;
    }

    @Implementation
    protected String getToken() {
        return token;
    }

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult((InstanceIdResult) new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
