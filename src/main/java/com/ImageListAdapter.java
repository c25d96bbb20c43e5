/*
 * Feeds a list one ImageView per bitmap of the given list, in list order; getItem returns the
 * bitmap itself and the id is the position.
 */
package com;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One image a bitmap, at most 80dp wide and high,, for the frame, sticker and photo lists.
 */
public class ImageListAdapter extends BaseAdapter
{
    private final Context context;
    private final ArrayList<Bitmap> bitmaps;
    private final int size;

    public ImageListAdapter(Context context, ArrayList<Bitmap> bitmaps)
    {
        this.context = context;
        this.bitmaps = bitmaps;
        // 80dp in pixels: at density 2.0 this is 160, and the cast drops any fraction.
        size = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getCount()
    {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position)
    {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Needed for the max width and height to take effect while keeping the aspect ratio, so at
        // density 2 a 400 by 200 bitmap shows as 160 by 80.
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(size);
        imageView.setMaxHeight(size);
        imageView.setImageBitmap(bitmaps.get(position));
        return imageView;
    }
}
