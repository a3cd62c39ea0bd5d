/*
 * Robolectric tests of searching. They cover the search button and the Done key, the no-result
 * toast including for an unreadable answer, the tag cloud cut to 20 characters whose tags search
 * when tapped, and typed suggestions that search when picked. A further test feeds crafted XML
 * straight to the suggestion callback and checks that the first eight distinct suggestions are
 * kept.
 */
package app.download.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import java.util.Arrays;

import me.gujun.android.taggroup.TagGroup;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.tordero.tubevideodownloader.R;

public class SearchFragmentTest extends AppTest {

    @Test
    public void searchButtonAndDoneKeyListTheMatchingVideos() throws InterruptedException {
        // searchFor waits for the feed first, so the results checked below come only from this
        // search.
        searchFor("cat");
        // Of the four feed titles, only the two cat videos remain.
        assertEquals("Cat Piano Concert, Funny Cats Compilation", resultTitles());
        assertTrue(hit("e_c=Search"));
        search.searchText.setText("bike");
        // The keyboard's Done action starts a search just as the button does.
        search.searchText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> !search.searching && !search.progressDialog.isShowing());
        assertEquals("Mountain Bike Downhill", resultTitles());
    }

    @Test
    public void aWordNothingMatchesSaysNoResult() throws Exception {
        searchFor("zzzz");
        // A word with no match leaves an empty list and this toast.
        assertEquals("No Result, please use other search word", ShadowToast.getTextOfLatestToast());
        assertEquals("", resultTitles());
        assertFalse(search.progressDialog.isShowing());
        // Sets the flag by hand so the callback's reset can be seen.
        search.searching = true;
        // Feeds WordSearchCallback an HTML error page directly; it must clear searching and show
        // the no-result toast.
        new WordSearchCallback(search, "cat").onResponse(null, answer("<html>Server error</html>"));
        // Runs whatever the callback posted to the main thread before checking.
        shadowOf(getMainLooper()).idle();
        assertFalse(search.searching);
        assertEquals("No Result, please use other search word", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tagCloudIsCutTo20CharactersAndATapSearchesIt() throws InterruptedException {
        TagGroup tags = activity.findViewById(R.id.tag_group);
        // The tags and the feed arrive by separate requests, so the test waits for both.
        waitFor(() -> tags.getTags().length > 0 && search.results.size() > 0);
        assertTrue(Arrays.asList(tags.getTags()).contains("relaxing piano music"));
        // Longer tags are cut, so none exceeds 20 characters.
        assertTrue(Arrays.stream(tags.getTags()).allMatch(tag -> tag.length() <= 20));
        // The tag views follow the order of getTags, so a tag's index finds its view.
        tags.getChildAt(Arrays.asList(tags.getTags()).indexOf("pasta")).performClick();
        waitFor(() -> resultTitles().equals("Cooking Pasta At Home"));
        assertEquals("pasta", search.searchText.getText().toString());
        assertEquals("Cooking Pasta At Home", resultTitles());
    }

    @Test
    public void typingShowsSuggestionsAndPickingOneSearchesIt() throws InterruptedException {
        // Typing a prefix starts a suggestion fetch; two suggestions come back for this one.
        search.searchText.setText("oce");
        waitFor(() -> search.suggestionAdapter.getCount() == 2);
        assertEquals("ocean waves relaxing sounds", search.suggestionAdapter.getItem(0));
        // A ListView built here holds the suggestion adapter and serves as the parent argument of
        // onItemClick, from which the picked item is read.
        ListView dropDown = new ListView(activity);
        dropDown.setAdapter(search.suggestionAdapter);
        // Picking position 0 fills in the text and searches for it.
        search.searchText.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        waitFor(() -> !search.searching && !search.progressDialog.isShowing());
        assertEquals("ocean waves relaxing sounds", search.searchText.getText().toString());
        assertEquals("Ocean Waves Relaxing Sounds", resultTitles());
    }

    /**
     * Builds a minimal 200 OK response with the given body and a text/xml type, for calling the
     * callbacks directly.
     */
    private static Response answer(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(MediaType.parse("text/xml"), body)).build();
    }

    @Test
    public void suggestionsKeepTheFirstEightDistinct() throws Exception {
        StringBuilder xml = new StringBuilder("<toplevel>");
        // Twelve words in which a and b repeat; in order of first appearance the distinct words
        // are a to j.
        for (String word : "a,b,a,c,d,e,f,g,b,h,i,j".split(",")) {
            xml.append("<CompleteSuggestion>\n <suggestion data=\"").append(word).append("\"></suggestion>\n</CompleteSuggestion>");
        }
        // Sends the XML straight to the suggestion callback, bypassing the network.
        new SuggestionsFetchCallback(new SearchTextWatcher(search)).onResponse(null, answer(xml.append("</toplevel>").toString()));
        shadowOf(getMainLooper()).idle();
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < search.suggestionAdapter.getCount(); i++) kept.append(search.suggestionAdapter.getItem(i));
        // Duplicates are dropped and the list stops at eight, giving a to h, so i and j are left
        // out.
        assertEquals("abcdefgh", kept.toString());
    }
}
