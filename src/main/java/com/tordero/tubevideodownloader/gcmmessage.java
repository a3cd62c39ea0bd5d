/*
 * Firebase messaging service that turns a data message into a system notification and reports
 * refreshed tokens to a server. A message whose data map has entries has its "data" value parsed
 * as JSON with url, title and message keys. Tapping the notification opens that url with
 * ACTION_VIEW. A new token is POSTed as the form field "gcm", and GcmMessageCallback handles the
 * reply.
 */
package com.tordero.tubevideodownloader;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import app.download.ui.GcmMessageCallback;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class gcmmessage extends FirebaseMessagingService {

    public OkHttpClient client = new OkHttpClient();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        new StringBuilder("From: ").append(remoteMessage.getFrom()).toString();
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            new StringBuilder("Message data payload: ").append(remoteMessage.getData()).toString();

            // A JSONException from malformed JSON or a missing url, title or message key is
            // printed, and no notification is posted.
            try {
                showNotification(remoteMessage.getData().get("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            new StringBuilder("Message Notification Body: ")
                    .append(remoteMessage.getNotification().getBody()).toString();
        }

    }

    @Override
    public void onNewToken(String token) {
        String refreshedMessage = "Refreshed token: " + token;

        OkHttpClient client = this.client;
        RequestBody body = new FormBody.Builder().add("gcm", token).build();
        // The upload is asynchronous, so onNewToken returns before the server answers.
        client.newCall(new Request.Builder().post(body).url("http://203.0.113.10/gcm.php").build()).enqueue(new GcmMessageCallback
                (this));
    }

    public final void showNotification(String data) throws JSONException {
        String input = data;
        JSONObject jsonObject = new JSONObject(input);


        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(jsonObject.getString("url")));
        // FLAG_ONE_SHOT lets this pending intent be used only once. Request code 0 is the same for
        // every notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Channel id "1" must match the channel created below for Android O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "1")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(jsonObject.getString("title"))
                .setContentText(jsonObject.getString("message"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists does not create a second one, so this can
            // safely run on every message.
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new notification replace the previous one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}
