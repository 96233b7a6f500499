/*
 * Renders each font entry as a row whose title is the font's name and whose second line is a
 * random sample sentence, both drawn in that font loaded from assets/fonts. The list passed in
 * backs getItem and getCount directly.
 */
package com.dorvivio.android.font.hive.thai;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FontListAdapter extends ArrayAdapter<FontEntry> {

    private Context context;
    private List<FontEntry> items = new ArrayList<>();

    public FontListAdapter(final Context context, final int resourceId,
                           final List<FontEntry> entries) {
        super(context, resourceId, entries);
        this.context = context;
        this.items = entries;

    }

    /**
     * Picks one entry of the sentences array at random and appends two spaces; the array must not
     * be empty or nextInt throws.
     */
    public String randomSentence() {
        final Random rnd = new Random();
        final String[] sentences = context.getResources().getStringArray(
                R.array.sentences);
        String sentence = sentences[rnd.nextInt(sentences.length)];
        sentence += "  ";
        return sentence;
    }

    @Override
    public FontEntry getItem(final int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        // holds the text views of a row
        class ViewHolder {
            TextView title;
            TextView description;
        }

        ViewHolder holder = new ViewHolder();
        View view = null;

        // Get the View to render based on the row to render.
        final LayoutInflater inflater = LayoutInflater
                .from(parent.getContext());
        view = inflater.inflate(R.layout.listview_row, parent, false);
        holder.title = view.findViewById(R.id.tvtitle);
        holder.description = view.findViewById(R.id.tvdesc);

        view.setTag(holder);
        final FontEntry entry = getItem(position);
        // A new sentence is drawn on every getView call, so a row scrolled back into view can show
        // a different sample.
        final String fontsentence = randomSentence();

        holder.title.setText(entry.name);
        // The path is fonts/ followed by the entry's fileName, which must name a font asset or
        // createFromAsset fails.
        final Typeface font = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/" + entry.fileName);
        holder.title.setTypeface(font);
        holder.description.setText(fontsentence);
        holder.description.setTypeface(font);

        return (view);
    }

}
