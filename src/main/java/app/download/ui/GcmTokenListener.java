/*
 * When the Firebase instance ID task succeeds, its token is posted as the form field "gcm" to a
 * fixed server endpoint through the activity's shared OkHttp client. The reply goes to an
 * IgnoringCallback, which discards it.
 */
package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.FormBody;

public class GcmTokenListener implements OnCompleteListener<InstanceIdResult> {

    public final MainActivity activity;

    public GcmTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // A failed task ends here with nothing reported, so no request is sent for that attempt.
        if (!task.isSuccessful()) {
            return;
        }

        // Get the Instance ID token
        String token = task.getResult().getToken();

        OkHttpClient client = MainActivity.getHttpClient(activity);
        Request.Builder requestBuilder = new Request.Builder();
        {
            FormBody requestBody = new FormBody.Builder().add("gcm", token).build();
            requestBuilder.post(requestBody);
            requestBuilder.url("http://203.0.113.10/gcm.php");
            Call call = client.newCall(requestBuilder.build());
            IgnoringCallback callback = new IgnoringCallback(this);
            // enqueue runs the request on OkHttp's dispatcher threads, so this method returns at
            // once.
            call.enqueue(callback);

        }

    }

}
