/*
 * Fills the tag group in the search view from a JSON array of strings, on the fragment's handler.
 * It empties the fragment's suggestions list, truncates each tag and makes the fragment handle tag
 * clicks.
 */
package app.download.ui;

import com.tordero.tubevideodownloader.R;

import java.util.Vector;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONException;

public class TagsUpdateTask implements Runnable {
    public final TagsResponseCallback parent;
    public final JSONArray tags;

    public TagsUpdateTask(TagsResponseCallback parent, JSONArray jsonArray) {
        this.parent = parent;
        this.tags = jsonArray;
    }

    @Override
    public void run() {
        TagGroup mTagGroup = (TagGroup) parent.view.findViewById(R.id.tag_group);
        Vector<String> tagVector = new Vector<String>();
        SearchFragment.getSuggestions(parent.owner).clear();

        for (int i = 0; i < tags.length(); ++i) {
            try {
                String tag = tags.getString(i);

                // Tags are cut to 20 characters; a 25-character tag keeps its first 20.
                if (tag.length() > 20) {
                    tag = tag.substring(0, 20);
                }

                tagVector.add(tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mTagGroup.setTags(tagVector);
        mTagGroup.setOnTagClickListener(parent.owner);
    }
}
