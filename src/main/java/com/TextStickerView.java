/*
 * A text view sticker that routes its touches and extra drawing through one ControlHandler; unlike
 * StickerView it also takes a DismissListener, which is told when the delete control removes the
 * sticker.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text sticker on the photo, with the controls of ControlHandler.
 */
public class TextStickerView extends TextView
{
    private final ControlHandler controls;

    public TextStickerView(Context context)
    {
        super(context);
        controls = new ControlHandler(this);
        // 30 scaled pixels; the text sits inside the padding of one control size that the
        // ControlHandler has already set on each side.
        setTextSize(30);
    }

    public void setSelectListener(ControlHandler.SelectListener listener)
    {
        controls.selectListener = listener;
    }

    public void setDismissListener(ControlHandler.DismissListener listener)
    {
        controls.dismissListener = listener;
    }

    public void setControlItemsHidden(boolean hidden)
    {
        controls.setHidden(hidden);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return controls.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Drawn after the text, so the border and delete control appear over it.
        controls.draw(canvas);
    }
}
