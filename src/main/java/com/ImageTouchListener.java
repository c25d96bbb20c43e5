package com;

import android.view.MotionEvent;
import android.view.View;

/**
 * On the photo: one finger drags it, two fingers pinch to scale it, and a tap without a move
 * reaches its click listener.
 */
public class ImageTouchListener implements View.OnTouchListener
{
    private DragTouchListener drag;
    private boolean pinching;
    private float startSpan, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        if (drag == null)
        {
            drag = new DragTouchListener(view.getContext(), true, true, false);
        }
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                pinching = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2)
                {
                    pinching = true;
                    startScale = view.getScaleX();
                    startSpan = span(event, startScale);
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2 && startSpan > 0)
                {
                    float scale = startScale * span(event, view.getScaleX()) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
        }
        // After a pinch the rest of the gesture, its last finger lifting included, is no drag or tap.
        return pinching || drag.onTouch(view, event);
    }

    /**
     * Distance between the first two fingers on screen; event coordinates are the view's own, so
     * they are multiplied back by its scale.
     */
    private static float span(MotionEvent event, float scale)
    {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * scale;
    }
}
