package app.download.ui;

import com.tordero.tubevideodownloader.MainActivity;

import java.util.ArrayList;

public class GcmTokenListener implements c.d.b.c.k.c_2<c.d.d.d.a_2> {

    public final MainActivity activity;

    public GcmTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.c.k.g_2<c.d.d.d.a_2> task) {
        if (!task.d()) {
            return;
        }

        // Get the Instance ID token
        String token = ((c.d.d.d.V) task.b()).a;

        f.D client = MainActivity.getHttpClient(activity);
        f.G.a_2 requestBuilder = new f.G.a_2();
        {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            if (token == null) {
                d.d.b.e_2.a("value");
                throw null;
            }

            names.add(f.A.b_2.a(f.A.b, "gcm", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            values.add(f.A.b_2.a(f.A.b, token, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
            f.x requestBody = new f.x(names, values);
            requestBuilder.a(requestBody);
            requestBuilder.b("http://203.0.113.10/gcm.php");
            f.h_2 call = client.a(requestBuilder.a());
            IgnoringCallback callback = new IgnoringCallback(this);
            ((f.F) call).a(callback);

        }

    }

}
