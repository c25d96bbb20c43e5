/*
 * Feeds a list one white, centred TextView per asset font path, each showing the sample "Abc" in
 * that font; getItem gives back the path string itself and the item id is just the position.
 */
package com;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One cell a font file from the assets, its sample drawn in that font.
 */
public class FontListAdapter extends BaseAdapter
{
    private final Context context;
    private final String[] fontFiles;
    /**
     * Each font is read from the assets once, the first time its cell is shown.
     */
    private final Typeface[] typefaces;

    public FontListAdapter(Context context, String[] fontFiles)
    {
        this.context = context;
        this.fontFiles = fontFiles;
        // One slot per font path, all null at first, so the same position indexes both arrays.
        typefaces = new Typeface[fontFiles.length];
    }

    @Override
    public int getCount()
    {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position)
    {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled TextView is reused, which is why every property is set again below rather
        // than only on new views.
        TextView sample = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        sample.setText("Abc");
        sample.setTextSize(24);
        sample.setTextColor(Color.WHITE);
        sample.setGravity(Gravity.CENTER);
        sample.setPadding(8, 16, 8, 16);
        if (typefaces[position] == null)
        {
            // createFromAsset takes a path relative to the assets folder, so each entry of
            // fontFiles must be such a path.
            typefaces[position] = Typeface.createFromAsset(context.getAssets(), fontFiles[position]);
        }
        sample.setTypeface(typefaces[position]);
        return sample;
    }
}
