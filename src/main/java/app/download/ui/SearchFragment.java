/*
 * Search screen with a suggestion text box, a tag cloud and a list of results with thumbnails.
 * Building the view starts loading up to five native ads and fetches the tag cloud. The search
 * button hands a SearchTask to MainActivity.showInterstitialThen, and performSearch posts the
 * trimmed query to a word-search endpoint. Tapping a result hands an OpenVideoTask to the same
 * method, and its callbacks reach this fragment back through ResultViewHolder.getFragment. The
 * static accessors let the helper classes read and set fields, and the searching flag blocks a
 * second search while one is in flight.
 */
package app.download.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;
import com.tordero.tubevideodownloader.MainActivity;
import com.tordero.tubevideodownloader.R;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import me.gujun.android.taggroup.TagGroup;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.Interceptor;
import okhttp3.FormBody;

public class SearchFragment
extends Fragment
implements View.OnClickListener, TagGroup.OnTagClickListener
{
    /**
     * Static accessors for the helper classes; each setter stores the value and returns it.
     */
    public static ArrayAdapter setSuggestionAdapter(SearchFragment fragment, ArrayAdapter suggestionAdapter) {
        fragment.suggestionAdapter = suggestionAdapter;
        return suggestionAdapter;
    }

    public static AutoCompleteTextView getSearchText(SearchFragment fragment) {
        return fragment.searchText;
    }

    public static Vector getAds(SearchFragment fragment) {
        return fragment.ads;
    }

    public static OkHttpClient getSearchClient(SearchFragment fragment) {
        return fragment.searchClient;
    }

    public static OkHttpClient getClient(SearchFragment fragment) {
        return fragment.client;
    }

    public static boolean setSearching(SearchFragment fragment, boolean searching) {
        fragment.searching = searching;
        return searching;
    }

    /**
     * Returns its argument unchanged and touches no field; passThroughFlag does the same for a
     * boolean.
     */
    public static NativeTemplateStyle passThroughAd(SearchFragment fragment, NativeTemplateStyle ad) {
        return ad;
    }

    public static boolean setAdFailed(SearchFragment fragment, boolean adFailed) {
        fragment.adFailed = adFailed;
        return adFailed;
    }

    public static Handler getHandler(SearchFragment fragment) {
        return fragment.handler;
    }

    public static boolean passThroughFlag(SearchFragment fragment, boolean flag) {
        return flag;
    }

    public static RecyclerView getResultsView(SearchFragment fragment) {
        return fragment.resultsView;
    }

    public static ArrayAdapter getSuggestionAdapter(SearchFragment fragment) {
        return fragment.suggestionAdapter;
    }

    public static Vector getResults(SearchFragment fragment) {
        return fragment.results;
    }

    public static Button getSearchButton(SearchFragment fragment) {
        return fragment.searchButton;
    }

    public static Vector getSuggestions(SearchFragment fragment) {
        return fragment.suggestions;
    }

    /**
     * Runs only when no search is in flight and the box is not empty. Text made only of spaces
     * passes the first check but is dropped at the second: "  " has length 2 but trims to length
     * 0.
     */
    public static void performSearch(SearchFragment fragment) {
        if (!fragment.searching && fragment.searchText.getText().length() > 0) {
            String query = fragment.searchText.getText().toString().trim();
            Log.e("Search", query);
            if (query.length() > 0) {
                // The dialog, the flag, the cleared results and the redraw all touch views, so
                // this must run on the UI thread, and resultsView must already exist, which means
                // after onCreateView.
                fragment.progressDialog.show();
                fragment.searching = true;
                fragment.results.clear();
                fragment.resultsView.getAdapter().notifyDataSetChanged();
                OkHttpClient httpClient = fragment.client;
                Request.Builder requestBuilder = new Request.Builder();
                FormBody.Builder form = new FormBody.Builder();
                // The query goes out with "v" set to "2", through the plain client rather than the
                // gzip searchClient.
                form.add("_word_", query);
                form.add("v", "2");
                requestBuilder.post(form.build());
                requestBuilder.url("http://203.0.113.10/wordsearch.php");
                Call call = httpClient.newCall(requestBuilder.build());
                // Until something clears searching through setSearching, later calls return at the
                // first check.
                WordSearchCallback callback = new WordSearchCallback(fragment, query);
                call.enqueue(callback);
            }
        }
    }

    public ACProgressFlower progressDialog;
    /**
     * Built in the constructor with the gzip interceptor; client below has no interceptor.
     */
    public OkHttpClient searchClient;
    public OkHttpClient client = new OkHttpClient();
    /**
     * When true, ResultsParser leaves results untouched.
     */
    public boolean loaded = false;
    public RecyclerView resultsView;
    public Handler handler = new Handler();
    public AutoCompleteTextView searchText;
    public Button searchButton;
    public ArrayAdapter<String> suggestionAdapter;
    /**
     * Backing list for ResultAdapter; performSearch clears it and ResultsParser appends to it.
     */
    public Vector<SearchResult> results = new Vector<>();
    public boolean searching = false;
    public boolean adFailed = false;
    public AdLoader adLoader;
    /**
     * A result titled ads is drawn as an ad slot only while this vector is not empty.
     */
    public Vector<UnifiedNativeAd> ads = new Vector<>();
    public Vector<String> suggestions = new Vector<>();

    public SearchFragment() {
        // Requests sent through this client get their bodies gzip-compressed.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new GzipRequestInterceptor());
        searchClient = clientBuilder.build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.view_search, null);
        final Context context = getContext();
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        SearchAdListener adListener = new SearchAdListener(this);
        // Asks for up to five native ads; each loaded ad goes to NativeAdListener, and load events
        // go to SearchAdListener.
        adLoader = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID").forUnifiedNativeAd(nativeAdListener).withAdListener(adListener).build();
        adLoader.loadAds(new AdRequest.Builder().build(), 5);
        OkHttpClient httpClient = client;
        Request.Builder requestBuilder = new Request.Builder();
        // GET request for the tag cloud; TagsResponseCallback receives the inflated view along
        // with the reply.
        requestBuilder.url("http://203.0.113.10/cloud.php");
        requestBuilder.get();
        Call call = httpClient.newCall(requestBuilder.build());
        TagsResponseCallback cloudCallback = new TagsResponseCallback(this, view);
        call.enqueue(cloudCallback);
        resultsView = ((RecyclerView)view.findViewById(R.id.list_search_result));
        // Tells RecyclerView that changes to the items don't change the list's own size, which
        // saves a relayout of its bounds.
        resultsView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        resultsView.setLayoutManager(layoutManager);
        resultsView.setAdapter(new ResultAdapter());
        // Adds a 4-pixel gap below every row except the last.
        resultsView.addItemDecoration(new SpacingDecoration(4));
        searchButton = ((Button)view.findViewById(R.id.searchBtn));
        searchText = ((AutoCompleteTextView)view.findViewById(R.id.search_text));
        searchButton.setOnClickListener(this);
        ACProgressFlower.Builder dialogBuilder = new ACProgressFlower.Builder(getContext());
        dialogBuilder.direction(ACProgressConstant.DIRECT_CLOCKWISE);
        dialogBuilder.themeColor(Color.WHITE);
        dialogBuilder.text("Loading");
        dialogBuilder.fadeColor(Color.DKGRAY);
        progressDialog = dialogBuilder.build();
        // Back presses and outside taps can't close the dialog, so only code dismisses it.
        progressDialog.setCancelable(false);
        searchText.setOnEditorActionListener(new SearchEditorListener(this));
        searchText.setOnItemClickListener(new SuggestionClickListener(this));
        searchText.addTextChangedListener(new SearchTextWatcher(this));
        // The dropdown starts with three fixed strings; with setNotifyOnChange(true), each add or
        // clear on the adapter refreshes the dropdown at once.
        suggestionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, new String[] { "T2", "TEST", "TEST2" });
        suggestionAdapter.setNotifyOnChange(true);
        searchText.setAdapter(suggestionAdapter);
        return view;
    }

    @Override
    public void onClick(View view)
    {
        // Only the search button registers this listener, so any click here defers the search to a
        // SearchTask handed to MainActivity.showInterstitialThen.
        MainActivity.showInterstitialThen(new SearchTask(this));
    }

    @Override
    public void onTagClick(String tag)
    {
        // Filling the box and firing the button's listener directly sends a tag search down the
        // same path as a typed one.
        searchText.setText(tag);
        searchButton.callOnClick();
    }

    /**
     * Marks each request that has a body and no Content-Encoding header as gzip and wraps the body
     * in GzipRequestBody. Requests without a body, such as GETs, or already marked as encoded pass
     * through unchanged.
     */
    public static class GzipRequestInterceptor
            implements Interceptor
    {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException
        {
            Request request = chain.request();
            // The header check keeps a body that is already marked as encoded from being wrapped a
            // second time.
            if (request.body() != null && request.header("Content-Encoding") == null)
            {
                Request.Builder builder = request.newBuilder();
                builder.header("Content-Encoding", "gzip");
                String method = request.method();
                RequestBody body = request.body();
                // Reusing the original method means only the header and the body change.
                builder.method(method, new GzipRequestBody(this, body));
                request = builder.build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Reads results through the static accessor on every call, so it shows the vector's current
     * contents; rows are inflated from the viewresult layout.
     */
    class ResultAdapter
            extends RecyclerView.Adapter
    {

        @Override
        public int getItemCount() {
            return SearchFragment.getResults(SearchFragment.this).size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SearchFragment.ResultViewHolder resultViewHolder = (SearchFragment.ResultViewHolder) viewHolder;
            // The cast is needed because getResults returns a raw Vector.
            SearchResult result = (SearchResult) SearchFragment.getResults(SearchFragment.this).get(position);
            resultViewHolder.bind(result);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewresult, parent, false);
            SearchFragment.ResultViewHolder holder = new SearchFragment.ResultViewHolder(itemView);
            return holder;
        }
        }


    /**
     * One result row; it keeps the row's page and image URLs for the open-video flow that starts
     * on a click.
     */
    public class ResultViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        public String pageUrl;
        public String imageUrl;
        public ImageView thumbnail;
        public TextView titleView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView)itemView.findViewById(R.id.iv);
            this.titleView = ((TextView)itemView.findViewById(R.id.desc));
            itemView.setOnClickListener(this);
        }

        // Gives callbacks started from this holder access to the enclosing fragment.
        public SearchFragment getFragment() {
            return SearchFragment.this;
        }

        @Override
        public void onClick(View view)
        {
            // Closes the suggestion dropdown first so it does not stay over the screen while the
            // video is opened.
            SearchFragment.getSearchText(SearchFragment.this).dismissDropDown();
            MainActivity.showInterstitialThen(new OpenVideoTask(this));
        }

        public void bind(SearchResult result) {
            // Ad rows hide the title and thumbnail and drop the click listener; if no ads are
            // loaded, the condition fails and the row is drawn as a normal result.
            if ((result.title == "ads") && (SearchFragment.getAds(SearchFragment.this).size() > 0)) {
                titleView.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
                new Random().nextInt(SearchFragment.getAds(SearchFragment.this).size());

            } else {
                // Holders are recycled, so the listener that the ad branch removed is set again
                // here.
                itemView.setOnClickListener(this);
                thumbnail.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                // Picasso loads the thumbnail asynchronously into the view; with a null callback
                // there is no notice of success or error.
                Picasso.get().load(result.thumbnailUrl).into(this.thumbnail, null);
                titleView.setText(result.title);
                // The open-video callbacks read these URLs later, so they must match the row that
                // was tapped.
                this.pageUrl = result.link;
                this.imageUrl = result.thumbnailUrl;
            }
        }
    }

    public class SpacingDecoration
            extends RecyclerView.ItemDecoration
    {
        public final int spacing;

        public SpacingDecoration(int spacing)
        {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // Every row except the last gets the gap below it: with 3 items, positions 0 and 1 get
            // 4 pixels and position 2 gets none.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = this.spacing;
            }
        }
    }

    /**
     * Data for one row; a title of ads marks an ad slot in bind.
     */
    class SearchResult {
        public String title;
        public String link;
        public String thumbnailUrl;
    }
}
