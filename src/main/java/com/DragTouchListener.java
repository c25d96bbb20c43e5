package com;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A finger drags the view it is set on, by moving the view's translation. A touch that ends
 * without moving past the touch slop is a tap and reaches the view's click listener.
 */
public class DragTouchListener implements View.OnTouchListener
{
    private final int touchSlop;
    private final boolean moveHorizontally;
    private final boolean moveVertically;
    private final boolean keepInsideParent;
    private float downX, downY, startX, startY;
    private boolean moved;

    /**
     * @param moveHorizontally whether a drag moves the view left and right
     * @param moveVertically whether a drag moves the view up and down
     * @param keepInsideParent whether the view stops at its parent's edges
     */
    public DragTouchListener(Context context, boolean moveHorizontally, boolean moveVertically, boolean keepInsideParent)
    {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.moveHorizontally = moveHorizontally;
        this.moveVertically = moveVertically;
        this.keepInsideParent = keepInsideParent;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = view.getTranslationX();
                startY = view.getTranslationY();
                moved = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!moved && Math.hypot(dx, dy) < touchSlop)
                {
                    break;
                }
                moved = true;
                View parent = (View) view.getParent();
                if (moveHorizontally)
                {
                    float x = startX + dx;
                    view.setTranslationX(keepInsideParent ? clamp(x, view.getLeft(), view.getRight(), parent.getWidth()) : x);
                }
                if (moveVertically)
                {
                    float y = startY + dy;
                    view.setTranslationY(keepInsideParent ? clamp(y, view.getTop(), view.getBottom(), parent.getHeight()) : y);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!moved)
                {
                    view.performClick();
                }
                break;
        }
        return true;
    }

    /**
     * Limits a translation so that the view's span from start to end stays within 0..parentSize.
     */
    private static float clamp(float translation, int start, int end, int parentSize)
    {
        return Math.max(-start, Math.min(parentSize - end, translation));
    }
}
