/*
 * Tests the push messaging side. Tokens from both the messaging service and the instance-ID
 * listener are posted to the test server. A data message becomes a notification whose title, text
 * and tap target all come from the JSON in its data field.
 */
package app.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;
import com.tordero.tubevideodownloader.gcmmessage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTest {

    @Test
    public void newTokensArePostedToTheServer() throws InterruptedException {
        // The messaging service posts the token it is given on its own, with no activity involved.
        Robolectric.setupService(gcmmessage.class).onNewToken("token-from-service");
        // GcmTokenListener handles a finished instance-ID task; the anonymous result supplies only
        // an id and the token that gets posted.
        new GcmTokenListener(activity).onComplete(Tasks.forResult(new InstanceIdResult() {
            public String getId() {
                return "id";
            }

            public String getToken() {
                return "token-from-instance-id";
            }
        }));
        // The test server logs each posted token as a line of the form token followed by the
        // value; the wait ends once both are there, in either order.
        waitFor(() -> server.received.contains("token token-from-service") && server.received.contains("token token-from-instance-id"));
        assertTrue(server.received.contains("token token-from-service"));
        assertTrue(server.received.contains("token token-from-instance-id"));
    }

    @Test
    public void aDataMessageShowsANotificationThatOpensItsUrl() {
        // A data message whose data field holds JSON with url, title and message keys.
        Robolectric.setupService(gcmmessage.class).onMessageReceived(new RemoteMessage.Builder("app@gcm.googleapis.com")
                .addData("data", "{\"url\":\"http://video.example.com/news\",\"title\":\"New videos\",\"message\":\"Cat Piano Concert\"}").build());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted, the one this message produced.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New videos", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Cat Piano Concert", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent carries the message's url as its data, so tapping the notification
        // opens that page.
        assertEquals("http://video.example.com/news", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }
}
