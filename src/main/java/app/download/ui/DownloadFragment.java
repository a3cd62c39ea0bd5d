/*
 * Shows a vertical list of download rows, each with a title and a progress bar, or an empty-state
 * text if the list has no items when the view is built. The items vector, the adapter and the
 * handler are fields shared with a DownloadRefreshTask. A Timer schedules that task two seconds
 * after onCreate, and the static getters expose the items, the list view and the handler to it.
 * onDestroy cancels the timer so the task does not run against a fragment that is gone.
 */
package app.download.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordero.tubevideodownloader.R;

import java.util.Timer;
import java.util.Vector;

public class DownloadFragment extends Fragment {

    public TextView emptyText;
    /**
     * Holds one row's title and progress views, and registers itself for both click and long click
     * on the whole row.
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView titleView;
        public ProgressBar progressBar;

        @Override
        public void onClick(View view) {

        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so Android does not deliver a normal click
            // after it.
            return true;
        }

        public DownloadViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            this.titleView = (TextView) itemView.findViewById(R.id.download_title);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv);
        }

    }
      /**
       * Reads the shared items vector on every call, so positions index straight into its current
       * contents.
       */
      private class DownloadAdapter extends RecyclerView.Adapter {
          @Override
          public int getItemCount() {
              return items.size();
          }

          @Override
          public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
              DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
              DownloadItem item = items.get(position);
              // ProgressBar clamps the value to its range, which is 0 to 100 unless the layout
              // sets another max.
              viewHolder.progressBar.setProgress(item.progress);
              viewHolder.titleView.setText(item.title);
          }

          @Override
          public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
              // Passing the parent with attachToRoot false gives the row the parent's layout
              // params and leaves attaching the row to RecyclerView.
              View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloaditem, parent, false);
              DownloadViewHolder result = new DownloadViewHolder(view);
              return result;
          }
      }

       /**
        * Data for one row; progress goes straight to the row's ProgressBar.
        */
       class DownloadItem {
              public String title;
              public int progress;
          }



    public Handler handler = new Handler();
    public Vector<DownloadItem> items = new Vector<>();
    public Timer timer = new Timer();
    public RecyclerView recyclerView;
    public DownloadAdapter adapter = new DownloadAdapter();

    public static Vector getItems(DownloadFragment fragment) {
        return fragment.items;
    }

    public static RecyclerView getRecyclerView(DownloadFragment fragment) {
        return fragment.recyclerView;
    }

    public static Handler getHandler(DownloadFragment fragment) {
        return fragment.handler;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cancelled Timer rejects new tasks, so a fresh one is created; the cancel also drops
        // any task still pending on the old timer.
        timer.cancel();
        timer = new Timer();
        // This overload runs the task once, 2000 ms from now, on the Timer's own thread rather
        // than the UI thread.
        timer.schedule(new DownloadRefreshTask(this), 2000L);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer thread so no pending refresh fires after the fragment is
        // destroyed.
        timer.cancel();

        super.onDestroy();
    }

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout params declared on the layout's root element are not applied.
        View view =inflater.inflate(R.layout.download_fragment, null);
        recyclerView = view.findViewById(R.id.download_layout);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        emptyText = view.findViewById(R.id.tv);
        // The empty check runs only here, when the view is built; with zero items the text is
        // shown and the list is hidden.
        if (items.size() == 0) {
            if ((recyclerView != null) && (emptyText != null)) {
                emptyText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }
        return view;
    }

}
