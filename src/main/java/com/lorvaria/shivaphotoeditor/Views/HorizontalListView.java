package com.lorvaria.shivaphotoeditor.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A list of its adapter's views that scrolls sideways; a tapped item reaches the
 * OnItemClickListener with its position. The framework's Gallery already does both.
 */
public class HorizontalListView extends Gallery
{
    public HorizontalListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
