package com;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The controls that image and text stickers share. Touching a sticker selects it (its
 * SelectListener hears its id) and a finger drags it inside its parent; a tap reaches its click
 * listener. While the controls show, the sticker has a border and a delete control in its top
 * right corner; touching that control removes the sticker from its parent and tells its
 * DismissListener.
 */
public class ControlHandler
{
    public interface SelectListener
    {
        void onSelect(int id);
    }

    public interface DismissListener
    {
        /**
         * Called after the sticker has been removed from its parent.
         */
        default void onDismiss()
        {
        }
    }

    private final View sticker;
    private final DragTouchListener drag;
    private final int controlSize;
    private final Paint borderPaint = new Paint();
    private final Paint deletePaint = new Paint();
    private final Paint crossPaint = new Paint();
    private boolean hidden;
    SelectListener selectListener;
    DismissListener dismissListener;

    /**
     * Sizes the sticker to its content, centred in the frame, with room around it for the
     * controls.
     */
    ControlHandler(View sticker)
    {
        this.sticker = sticker;
        drag = new DragTouchListener(sticker.getContext(), true, true, true);
        float density = sticker.getResources().getDisplayMetrics().density;
        controlSize = (int) (24 * density);
        sticker.setPadding(controlSize, controlSize, controlSize, controlSize);
        sticker.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(0xFF00BCD4);
        deletePaint.setColor(0xFFE53935);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
    }

    void setHidden(boolean hidden)
    {
        this.hidden = hidden;
        sticker.invalidate();
    }

    void draw(Canvas canvas)
    {
        if (hidden)
        {
            return;
        }
        int width = sticker.getWidth();
        float inset = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, width - inset, sticker.getHeight() - inset, borderPaint);
        canvas.drawRect(width - controlSize, 0, width, controlSize, deletePaint);
        float gap = controlSize / 4f;
        canvas.drawLine(width - controlSize + gap, gap, width - gap, controlSize - gap, crossPaint);
        canvas.drawLine(width - controlSize + gap, controlSize - gap, width - gap, gap, crossPaint);
    }

    boolean onTouchEvent(MotionEvent event)
    {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            if (!hidden && event.getX() >= sticker.getWidth() - controlSize && event.getY() <= controlSize)
            {
                ((ViewGroup) sticker.getParent()).removeView(sticker);
                if (dismissListener != null)
                {
                    dismissListener.onDismiss();
                }
                return true;
            }
            if (selectListener != null)
            {
                selectListener.onSelect(sticker.getId());
            }
        }
        return drag.onTouch(sticker, event);
    }
}
