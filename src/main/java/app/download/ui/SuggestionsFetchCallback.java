package app.download.ui;

import android.util.Xml;

import java.io.IOException;
import java.io.Reader;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SuggestionsFetchCallback implements f.i_2 {
    public final SearchTextWatcher parent;

    public SuggestionsFetchCallback(SearchTextWatcher parent) {
        this.parent = parent;
    }

    @Override
    public void a(f.h_2 call, IOException e) {

    }

    @Override
    public void a(f.h_2 call, f.J response) throws IOException {
        Vector<String> keywordList = new Vector();
        Set<String> keywords = new TreeSet();
        XmlPullParser parser = Xml.newPullParser();


        label56: {
            try {
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                f.K body = response.h;
                Reader reader = body.b;
                // create the body's reader once and keep it on the body
                if (reader == null) {
                    reader = new f.K.a_2(body.l(), body.a());
                    body.b = reader;
                }
                parser.setInput(reader);

                do {
                    if (parser.next() == 1) {
                        break label56;
                    }

                    do {
                        if (parser.nextToken() == 1) {
                            break;
                        }

                        if (parser.getName().equals("suggestion") && !keywords.contains(parser.getAttributeValue(0))) {
                            keywordList.add(parser.getAttributeValue(0));
                            keywords.add(parser.getAttributeValue(0));
                            if (keywordList.size() >= 8) {
                                break label56;
                            }
                        }
                    } while (0 == 0);
                } while (0 == 0);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

        }

        SearchFragment.getHandler(parent.owner).post(new SuggestionsAdapterTask(this, keywordList));
    }
}
