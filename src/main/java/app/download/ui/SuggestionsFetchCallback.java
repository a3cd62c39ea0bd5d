/*
 * Parses the suggestion XML for a typed query and collects up to eight distinct suggestion
 * strings. The first attribute of each "suggestion" start tag is taken, in document order; a
 * TreeSet filters out repeats and a Vector keeps the order. Parse errors are only logged, so the
 * suggestions found before the error are still posted. The response is closed after parsing, then
 * SuggestionsAdapterTask is posted to the fragment's handler. A failed fetch leaves the current
 * suggestions as they are.
 */
package app.download.ui;

import android.util.Xml;

import java.io.IOException;
import java.io.Reader;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SuggestionsFetchCallback implements Callback {
    public final SearchTextWatcher parent;

    public SuggestionsFetchCallback(SearchTextWatcher parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Vector<String> keywordList = new Vector();
        Set<String> keywords = new TreeSet();
        XmlPullParser parser = Xml.newPullParser();


        parsing: {
            try {
                // Namespace processing is off, so getName returns plain tag names to compare with
                // "suggestion".
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                Reader reader = response.body().charStream();
                parser.setInput(reader);

                do {
                    // The event read by next() here is not checked for a suggestion; only tokens
                    // from the inner loop are.
                    if (parser.next() == XmlPullParser.END_DOCUMENT) {
                        break parsing;
                    }

                    do {
                        if (parser.nextToken() == XmlPullParser.END_DOCUMENT) {
                            break;
                        }

                        // Checks the set before adding. Example: attributes "cat", "cat video",
                        // "cat" give ["cat", "cat video"].
                        if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("suggestion") && !keywords.contains(parser.getAttributeValue(0))) {
                            keywordList.add(parser.getAttributeValue(0));
                            keywords.add(parser.getAttributeValue(0));
                            // Leaving the labeled block at eight stops parsing, so the list never
                            // has more than eight entries.
                            if (keywordList.size() >= 8) {
                                break parsing;
                            }
                        }
                    } while (true);
                } while (true);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

        }

        response.close();
        SearchFragment.getHandler(parent.owner).post(new SuggestionsAdapterTask(this, keywordList));
    }
}
