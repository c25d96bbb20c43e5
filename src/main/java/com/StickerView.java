/*
 * An image view whose touches and extra drawing all go through one ControlHandler, which also sets
 * its padding and layout params when it is built.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image sticker on the photo, with the controls of ControlHandler.
 */
public class StickerView extends ImageView
{
    private final ControlHandler controls;

    public StickerView(Context context)
    {
        super(context);
        controls = new ControlHandler(this);
    }

    public void setSelectListener(ControlHandler.SelectListener listener)
    {
        controls.selectListener = listener;
    }

    public void setControlItemsHidden(boolean hidden)
    {
        controls.setHidden(hidden);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Every touch goes to the controls, so the view's own touch handling never runs; taps
        // still reach the click listener through the drag logic.
        return controls.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Drawn after the image, so the border and delete control lie on top of it.
        controls.draw(canvas);
    }
}
