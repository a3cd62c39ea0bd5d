package app.download.ui;

import a.y.ka;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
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

import c.d.b.c.g.a.LX;
import c.d.b.c.g.a.SX;
import c.d.b.c.g.a.pX;
import c.d.b.c.g.a.pd;
import c.d.b.c.g.a.xa;

import com.tordero.tubevideodownloader.MainActivity;
import com.tordero.tubevideodownloader.R;

import java.util.Random;
import java.util.Vector;

import me.gujun.android.taggroup.TagGroup;

public class SearchFragment
extends Fragment
implements View.OnClickListener, TagGroup.c_2
{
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

    public static f.D getSearchClient(SearchFragment fragment) {
        return fragment.searchClient;
    }

    public static f.D getClient(SearchFragment fragment) {
        return fragment.client;
    }

    public static boolean setSearching(SearchFragment fragment, boolean searching) {
        fragment.searching = searching;
        return searching;
    }

    public static c.d.b.a.a.a_2 passThroughAd(SearchFragment fragment, c.d.b.a.a.a_2 ad) {
        return ad;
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

    public static void performSearch(SearchFragment fragment) {
        if (!fragment.searching && fragment.searchText.getText().length() > 0) {
            String query = fragment.searchText.getText().toString().trim();
            Log.e("Search", query);
            if (query.length() > 0) {
                fragment.progressDialog.show();
                fragment.searching = true;
                fragment.results.clear();
                fragment.resultsView.getAdapter().a_5.a();
                f.D httpClient = fragment.client;
                f.G.a_2 requestBuilder = new f.G.a_2();
                f.x.a_2 form = new f.x.a_2();
                form.a("_word_", query);
                form.a("v", "2");
                requestBuilder.a(form.a());
                requestBuilder.b("http://203.0.113.10/wordsearch.php");
                f.h_2 call = httpClient.a(requestBuilder.a());
                WordSearchCallback callback = new WordSearchCallback(fragment, query);
                ((f.F) call).a(callback);
            }
        }
    }

    public b.a.a.d_2 progressDialog;
    public f.D searchClient;
    public f.D client = new f.D();
    public boolean loaded = false;
    public RecyclerView resultsView;
    public Handler handler = new Handler();
    public AutoCompleteTextView searchText;
    public Button searchButton;
    public ArrayAdapter<String> suggestionAdapter;
    public Vector<SearchResult> results = new Vector<>();
    public boolean searching = false;
    public c.d.b.c.a.c_2 adLoader;
    public Vector<c.d.b.c.a.b.g_2> ads = new Vector<>();
    public Vector<String> suggestions = new Vector<>();

    public SearchFragment() {
        // Requests sent through this client get their bodies gzip-compressed.
        f.D.a_2 clientBuilder = new f.D.a_2();
        clientBuilder.c.add(new GzipRequestInterceptor());
        searchClient = new f.D(clientBuilder);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.view_search, null);
        final Context context = p();
        ka.a(context, "context cannot be null");
        SX adLoaderBuilder = LX.a.c_4.a(context, "YOUR_NATIVE_AD_UNIT_ID", new pd());
        TagListener nativeAdListener = new TagListener(this);
        try {
            adLoaderBuilder.a(new xa(nativeAdListener));
        }
        catch (RemoteException e)
        {
            c.d.b.c.d.d.a.b_2.c("Failed to add google native ad listener", e);
        }
        SearchAdListener adListener = new SearchAdListener(this);
        try {
            adLoaderBuilder.a(new pX(adListener));
        }
        catch (RemoteException e)
        {
            c.d.b.c.d.d.a.b_2.c("Failed to set AdListener.", e);
        }
        c.d.b.c.a.c_2 builtLoader;
        try {
            builtLoader = new c.d.b.c.a.c_2(context, adLoaderBuilder.Ia());
        }
        catch (RemoteException e)
        {
            c.d.b.c.d.d.a.b_2.b("Failed to build AdLoader.", e);
            builtLoader = null;
        }
        adLoader = builtLoader;
        adLoader.a(new c.d.b.c.a.d_2.a_2().a(), 5);
        f.D httpClient = client;
        f.G.a_2 requestBuilder = new f.G.a_2();
        requestBuilder.b("http://203.0.113.10/cloud.php");
        requestBuilder.b();
        f.h_2 call = httpClient.a(requestBuilder.a());
        CloudTagsCallback cloudCallback = new CloudTagsCallback(this, view);
        ((f.F) call).a(cloudCallback);
        resultsView = ((RecyclerView)view.findViewById(R.id.list_search_result));
        resultsView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(p(), RecyclerView.VERTICAL, false);
        resultsView.setLayoutManager(layoutManager);
        resultsView.setAdapter(new ResultAdapter());
        resultsView.a(new SpacingDecoration(4));
        searchButton = ((Button)view.findViewById(R.id.searchBtn));
        searchText = ((AutoCompleteTextView)view.findViewById(R.id.search_text));
        searchButton.setOnClickListener(this);
        b.a.a.d_2.a_2 dialogBuilder = new b.a.a.d_2.a_2(p());
        dialogBuilder.m = 100;
        dialogBuilder.f = -1;
        dialogBuilder.o = "Loading";
        dialogBuilder.g = -12303292;
        progressDialog = dialogBuilder.a();
        progressDialog.setCancelable(false);
        searchText.setOnEditorActionListener(new SearchEditorListener(this));
        searchText.setOnItemClickListener(new SuggestionClickListener(this));
        searchText.addTextChangedListener(new SearchTextWatcher(this));
        suggestionAdapter = new ArrayAdapter<>(m(), android.R.layout.simple_dropdown_item_1line, new String[] { "T2", "TEST", "TEST2" });
        suggestionAdapter.setNotifyOnChange(true);
        searchText.setAdapter(suggestionAdapter);
        return view;
    }

    @Override
    public void onClick(View view)
    {
        MainActivity.showInterstitialThen(new SearchTask(this));
    }

    public static class GzipRequestInterceptor
            implements f.B
    {
        @Override
        public f.J a(f.B.a_2 chain)
        {
            f.G request = ((f.a.c.h_2) chain).f;
            if (request.e != null && request.a("Content-Encoding") == null)
            {
                f.G.a_2 builder = new f.G.a_2(request);
                builder.b("Content-Encoding", "gzip");
                String method = request.c_4;
                f.I body = request.e;
                builder.a(method, new GzipRequestBody(this, body));
                request = builder.a();
            }
            return ((f.a.c.h_2) chain).a(request);
        }
    }

    class ResultAdapter
            extends RecyclerView.a_2
    {

        @Override
        public int a() {
            return SearchFragment.getResults(SearchFragment.this).size();
        }

        @Override
        public void b(RecyclerView.v viewHolder, int position) {
            SearchFragment.ResultViewHolder resultViewHolder = (SearchFragment.ResultViewHolder) viewHolder;
            SearchResult result = (SearchResult) SearchFragment.getResults(SearchFragment.this).get(position);
            resultViewHolder.bind(result);
        }

        @Override
        public RecyclerView.v b(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewresult, parent, false);
            SearchFragment.ResultViewHolder holder = new SearchFragment.ResultViewHolder(itemView);
            return holder;
        }
        }


    public class ResultViewHolder
            extends RecyclerView.v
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
            SearchFragment.getSearchText(SearchFragment.this).dismissDropDown();
            MainActivity.showInterstitialThen(new OpenVideoTask(this));
        }

        public void bind(SearchResult result) {
            if ((result.title == "ads") && (SearchFragment.getAds(SearchFragment.this).size() > 0)) {
                titleView.setVisibility(View.GONE);
                thumbnail.setVisibility(View.GONE);
                b.setOnClickListener(null);
                new Random().nextInt(SearchFragment.getAds(SearchFragment.this).size() - 1);

            } else {
                b.setOnClickListener(this);
                thumbnail.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                c.e.a.E.a().a(result.thumbnailUrl).a(this.thumbnail, null);
                titleView.setText(result.title);
                this.pageUrl = result.link;
                this.imageUrl = result.thumbnailUrl;
            }
        }
    }

    public class SpacingDecoration
            extends RecyclerView.h_2
    {
        public final int spacing;

        public SpacingDecoration(int spacing)
        {
            this.spacing = spacing;
        }

        @Override
        public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.s state)
        {
            if (parent.f(view) != parent.getAdapter().a() - 1) {
                outRect.bottom = this.spacing;
            }
        }
    }

    class SearchResult {
        public String title;
        public String link;
        public String thumbnailUrl;
    }
}
