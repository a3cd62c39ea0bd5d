// The start, standing in for the phone: starts the server stand-in, then, as a device does before
// Application.onCreate, the manifest's providers, then MainActivity, and keeps its main looper running
// (app.seconds, default 300) while it prints what the screen shows, each toast and each page it opens.
// Each line typed is a word to search; ":type WORD" (its suggestions show in [...]), ":pick N", ":tag N",
// ":tap N", ":download", ":tab search|preview|download", ":back" and ":ok" do the rest; ":quit" stops.
package host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.tordero.tubevideodownloader.MainActivity;
import com.tordero.tubevideodownloader.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import me.gujun.android.taggroup.TagGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private MainActivity activity;
    private String screen = "", toast;

    @Test
    public void run() throws Exception {
        AppServer.start(Integer.getInteger("http.proxyPort", 18089));
        ShadowLog.stream = System.out;
        // On a device the manifest's providers are created before Application.onCreate; here
        // Robolectric has already created and started the application before the test body runs,
        // so these two providers start after it.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("[start] MainActivity is up; type a word to search");
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        reader.setDaemon(true);
        reader.start();
        long end = System.currentTimeMillis() + Long.getLong("app.seconds", 300) * 1000;
        while (System.currentTimeMillis() < end && !activity.isFinishing()) {
            String line = input.poll(100, TimeUnit.MILLISECONDS);
            if (":quit".equals(line)) break;
            if (line != null && !line.isEmpty()) command(line);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            report();
        }
        System.out.println("[start] " + (activity.isFinishing() ? "the app finished" : "stopped"));
    }

    private void command(String line) {
        String[] word = line.split(" ");
        View fragment = activity.findViewById(R.id.fragment);
        if (line.startsWith(":tag")) {
            ((ViewGroup) fragment.findViewById(R.id.tag_group)).getChildAt(Integer.parseInt(word[1]) - 1).performClick();
        } else if (line.startsWith(":tap")) {
            RecyclerView.ViewHolder result = ((RecyclerView) fragment.findViewById(R.id.list_search_result))
                    .findViewHolderForAdapterPosition(Integer.parseInt(word[1]) - 1);
            if (result != null) result.itemView.performClick();
        } else if (line.equals(":download")) {
            fragment.findViewById(R.id.download_btn).performClick();
        } else if (line.startsWith(":tab")) {
            int id = word[1].equals("preview") ? R.id.navigation_preview
                    : word[1].equals("download") ? R.id.navigation_download : R.id.navigation_search;
            ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(id);
        } else if (line.startsWith(":type")) {
            ((TextView) fragment.findViewById(R.id.search_text)).setText(line.substring(5).trim());
        } else if (line.startsWith(":pick")) {
            AutoCompleteTextView text = fragment.findViewById(R.id.search_text);
            // On a device the listener receives the popup's own list, the clicked row view and the
            // adapter's item id; here a new ListView sharing the adapter stands in for the popup,
            // with a null row view and id 0, so a listener that reads the view or the id sees
            // these values.
            ListView dropDown = new ListView(activity);
            dropDown.setAdapter(text.getAdapter());
            text.getOnItemClickListener().onItemClick(dropDown, null, Integer.parseInt(word[1]) - 1, 0);
        } else if (line.equals(":back")) {
            activity.onBackPressed();
        } else if (line.equals(":ok")) {
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        } else if (fragment.findViewById(R.id.search_text) == null) {
            System.out.println("[start] open the search tab first (:tab search)");
        } else {
            ((TextView) fragment.findViewById(R.id.search_text)).setText(line);
            fragment.findViewById(R.id.searchBtn).performClick();
        }
    }

    private void report() {
        StringBuilder shown = new StringBuilder();
        collect(activity.findViewById(R.id.fragment), shown);
        if (!shown.toString().equals(screen)) System.out.println("[screen]" + (screen = shown.toString()));
        String latest = ShadowToast.getTextOfLatestToast();
        if (latest != null && !latest.equals(toast)) System.out.println("[toast] " + (toast = latest));
        for (Intent opened; (opened = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("[opens] " + (opened.getData() != null ? opened.getData() : opened.getComponent()));
        }
    }

    private static void collect(View view, StringBuilder shown) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(view.getParent() instanceof TagGroup ? " #" : " | ").append(((TextView) view).getText());
        }
        if (view instanceof AutoCompleteTextView && ((AutoCompleteTextView) view).getAdapter() != null) {
            ListAdapter suggestions = ((AutoCompleteTextView) view).getAdapter();
            for (int i = 0; i < suggestions.getCount(); i++) shown.append(i == 0 ? " [" : ", ").append(suggestions.getItem(i));
            shown.append(suggestions.getCount() > 0 ? "]" : "");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}
