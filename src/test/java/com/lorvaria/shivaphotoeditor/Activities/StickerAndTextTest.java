/*
 * Checks what the editor lays over the photo in its main frame: frames from the frame list, image
 * stickers from the sticker list or from result code 3, and text from the text and snap-text
 * dialogs. It also checks drag, pinch and tap on the photo itself. Input is built as MotionEvents
 * sent straight to a view's dispatchTouchEvent: touch sends one event, tap and drag build down,
 * move and up sequences at (50, 50), and pinch adds a second pointer. controlsShow renders a
 * sticker off screen and samples one pixel to tell whether its delete control is drawn. touch and
 * controlsShow are package-visible for the other editor tests.
 */
package com.lorvaria.shivaphotoeditor.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.StickerView;
import com.TextStickerView;
import com.lorvaria.shivaphotoeditor.R;
import com.lorvaria.shivaphotoeditor.Views.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickerAndTextTest
{
    private PhotoFrameActivity editor;
    private FrameLayout mainFrame;

    @Before
    public void openEditor()
    {
        PhotoFrameActivityTest.pickPhoto();
        editor = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        mainFrame = editor.findViewById(R.id.ddMainFrame);
    }

    static void touch(View view, int action, float x, float y)
    {
        // Down time, event time and meta state are all 0; the coordinates are in the view's own
        // space, since the event goes straight to dispatchTouchEvent.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float dx, float dy)
    {
        // Down at (50, 50), a single move by (dx, dy), then up at the end point, so handlers see
        // the whole offset in one move event.
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 50 + dx, 50 + dy);
        touch(view, MotionEvent.ACTION_UP, 50 + dx, 50 + dy);
    }

    static void tap(View view)
    {
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_UP, 50, 50);
    }

    /**
     * Whether the sticker, drawn as the screen draws it, shows its red delete control.
     */
    static boolean controlsShow(View sticker)
    {
        // Sized to the sticker's current layout, so the sticker must already be laid out with a
        // non-zero size, or createBitmap throws.
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        // Reads the pixel 3 in from the top-right corner; only that exact opaque colour counts as
        // shown.
        return drawn.getPixel(sticker.getWidth() - 3, 3) == 0xFFE53935;
    }

    private View lastChild()
    {
        // The newest overlay, since added views go to the end of the frame's children.
        return mainFrame.getChildAt(mainFrame.getChildCount() - 1);
    }

    @Test
    public void tappingAFrameLaysItOverThePhoto()
    {
        editor.findViewById(R.id.iv_gallery).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ddFrameListLinear).getVisibility());
        HorizontalListView frames = editor.findViewById(R.id.listFrames);
        frames.performItemClick(null, 2, 2);
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_frm)).getDrawable()).getBitmap();
        // The frame shows the cached bitmap object for position 2, not a fresh decode.
        assertSame(PhotoFrameActivity.frameBitmaps.get(2), shown);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickersAreAddedSelectedDraggedAndDeleted()
    {
        editor.findViewById(R.id.iv_sticker).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ddStickerListLinear).getVisibility());
        HorizontalListView stickers = editor.findViewById(R.id.listStickers);
        stickers.performItemClick(null, 0, 0);
        StickerView first = (StickerView) lastChild();
        stickers.performItemClick(null, 1, 1);
        StickerView second = (StickerView) lastChild();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(PhotoFrameActivity.emojiBitmaps.get(1), ((BitmapDrawable) second.getDrawable()).getBitmap());

        // Tapping selects the first sticker, while the second one stays without controls.
        tap(first);
        assertTrue(controlsShow(first));
        assertFalse(controlsShow(second));

        drag(first, 30, 20);
        // A drag moves the sticker by the finger's offset, with no scaling.
        assertEquals(30f, first.getTranslationX(), 0f);
        assertEquals(20f, first.getTranslationY(), 0f);
        drag(first, 1000, 1000);
        // The 1000-pixel drag is clamped, so the sticker's right and bottom edges (layout position
        // plus translation) sit exactly on the frame's edges.
        assertEquals(mainFrame.getWidth(), first.getRight() + (int) first.getTranslationX());
        assertEquals(mainFrame.getHeight(), first.getBottom() + (int) first.getTranslationY());

        // A down on the delete control is enough to remove the sticker; no up event is needed.
        touch(first, MotionEvent.ACTION_DOWN, first.getWidth() - 3, 3);
        assertNull(first.getParent());
        editor.findViewById(R.id.ddMainFrame).performClick();
        assertFalse(controlsShow(second));
    }

    @Test
    public void resultThreeAddsAStickerOfTheGivenDrawable()
    {
        // Any drawable id works here; result 3 reads it from the stickerID extra.
        editor.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("stickerID", R.drawable.text_alignright));
        StickerView sticker = (StickerView) lastChild();
        assertEquals(R.drawable.text_alignright, shadowOf(sticker.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void textEditorAddsATextStickerInTheChosenFontAndColour()
    {
        editor.findViewById(R.id.iv_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.ddEdittext);
        input.setText("Hello");
        dialog.findViewById(R.id.iv_fontstyle).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lyfontlist).getVisibility());
        ((GridView) dialog.findViewById(R.id.ddGridFontList)).performItemClick(null, 3, 3);
        // Picking a font sets it on the input at once, and that same typeface object is expected
        // on the finished sticker.
        Typeface font = input.getTypeface();
        dialog.findViewById(R.id.iv_color).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lycolorlist).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.lyfontlist).getVisibility());
        GridView colours = dialog.findViewById(R.id.ddGridColorList);
        colours.performItemClick(null, 5, 5);
        // The colour grid's items are colour ints, read back here for the final check.
        int colour = (Integer) colours.getItemAtPosition(5);
        dialog.findViewById(R.id.iv_keyboard).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.lycolorlist).getVisibility());

        ImageView gravity = dialog.findViewById(R.id.iv_gravity);
        int[] drawables = {R.drawable.text_alignright, R.drawable.text_alignleft, R.drawable.text_aligncenter};
        int[] gravities = {Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER};
        // Each tap moves to the next alignment, right, then left, then centre, changing icon and
        // input gravity together. The mask check tolerates other gravity bits, but for CENTER both
        // centring bits must be set.
        for (int i = 0; i < 3; i++)
        {
            gravity.performClick();
            assertEquals(drawables[i], shadowOf(gravity.getDrawable()).getCreatedFromResId());
            assertEquals(gravities[i], input.getGravity() & gravities[i]);
        }

        // Done closes the dialog and adds a text sticker that carries the input's text, typeface
        // object and colour.
        dialog.findViewById(R.id.iv_done).performClick();
        assertFalse(dialog.isShowing());
        TextStickerView sticker = (TextStickerView) lastChild();
        assertEquals("Hello", sticker.getText().toString());
        assertSame(font, sticker.getTypeface());
        assertEquals(colour, sticker.getCurrentTextColor());
    }

    @Test
    public void fontGridListsTheFontsAndSetsTheTappedOne()
    {
        editor.findViewById(R.id.iv_SnapText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView fonts = dialog.findViewById(R.id.ddGridFontList);
        // The snap-text dialog has the same font grid, with 20 entries.
        assertEquals(20, fonts.getAdapter().getCount());
        EditText input = dialog.findViewById(R.id.ddEdittext);
        Typeface before = input.getTypeface();
        fonts.performItemClick(null, 9, 9);
        assertNotNull(input.getTypeface());
        // Position 9 gives a typeface object different from the one the input had.
        assertNotSame(before, input.getTypeface());
    }

    @Test
    public void snapTextAddsAFullWidthBandThatMovesOnlyUpAndDown()
    {
        editor.findViewById(R.id.iv_SnapText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int children = mainFrame.getChildCount();
        // Done with empty text shows a toast, keeps the dialog open and adds nothing.
        dialog.findViewById(R.id.iv_done).performClick();
        assertEquals("Please Enter Text !", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(children, mainFrame.getChildCount());

        ((EditText) dialog.findViewById(R.id.ddEdittext)).setText("Snap");
        dialog.findViewById(R.id.iv_done).performClick();
        assertFalse(dialog.isShowing());
        TextView band = (TextView) lastChild();
        assertEquals("Snap", band.getText().toString());
        // The band's width is known only after layout, which idling runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mainFrame.getWidth(), band.getWidth());
        // The band ignores the horizontal part of a drag and moves only by the vertical 30.
        drag(band, 40, 30);
        assertEquals(0f, band.getTranslationX(), 0f);
        assertEquals(30f, band.getTranslationY(), 0f);
    }

    @Test
    public void photoDragsPinchesAndATapClosesThePanels()
    {
        ImageView photo = editor.findViewById(R.id.iv_img);
        editor.findViewById(R.id.iv_contrast).performClick();
        // Dragging the photo moves it but leaves the open contrast panel showing.
        drag(photo, 30, 20);
        assertEquals(30f, photo.getTranslationX(), 0f);
        assertEquals(20f, photo.getTranslationY(), 0f);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ddSeekLinear).getVisibility());

        // The pinch scales without moving the photo: translation keeps the 30 from the drag, and
        // the panel stays open.
        pinch(photo, 100, 200);
        assertEquals(2f, photo.getScaleX(), 1e-4);
        assertEquals(2f, photo.getScaleY(), 1e-4);
        assertEquals(30f, photo.getTranslationX(), 0f);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ddSeekLinear).getVisibility());

        // A plain tap, with no move, closes the panel.
        tap(photo);
        assertEquals(View.GONE, editor.findViewById(R.id.ddSeekLinear).getVisibility());
    }

    /**
     * Two fingers, from the given distance apart to the other, then both lift.
     */
    private static void pinch(View view, float from, float to)
    {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++)
        {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
        }
        // The first finger (id 0) goes down at (10, 10), then pointer index 1 joins; the pointer
        // index is ORed into the action's high bits.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        send(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, from);
        // The scale is still 1 when this event is built, so the span is the plain target: going
        // from 100 to 200 gives the expected scale of 2.
        send(view, MotionEvent.ACTION_MOVE, ids, to / view.getScaleX() * 1f);
        // Lifting at the same span adds no further scale change.
        send(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), ids, to);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
    }

    private static void send(View view, int action, MotionEvent.PointerProperties[] ids, float span)
    {
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++)
        {
            at[i] = new MotionEvent.PointerCoords();
            // Both fingers sit on y = 10, at x = 10 and x = 10 + span, so their distance is
            // exactly span.
            at[i].x = 10 + i * span;
            at[i].y = 10;
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
