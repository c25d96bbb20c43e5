/*
 * Opens a fresh editor before each test with a red-and-blue photo put into
 * SharedData.selectedBitmap, then checks one feature per test. The features are the tool buttons
 * opening their panels, rotate and flip, and the contrast, brightness, colour, colour-filter and
 * opacity seek bars. Back and up navigation, activity results and the ad banner are covered too.
 * Seek bars are moved with setProgress, and the resulting filters, alpha and label text are read
 * back from the views. pickPhoto and shownBitmap are package-visible so the other editor tests set
 * up and read the photo the same way.
 */
package com.lorvaria.shivaphotoeditor.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.SharedData;
import com.google.android.gms.ads.AdView;
import com.lorvaria.shivaphotoeditor.R;
import com.lorvaria.shivaphotoeditor.Views.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoFrameActivityTest
{
    /**
     * Parallel to PANEL_BUTTONS: the button at an index opens the panel at the same index, so both
     * arrays must keep the same order.
     */
    static final int[] PANELS = {R.id.ddSeekLinear, R.id.ddSeekBrightLinear, R.id.ddSeekColorLinear,
            R.id.ddSeekColorfilterLinear, R.id.ddSeekOpacityLinear, R.id.ddStickerListLinear, R.id.ddFrameListLinear};
    static final int[] PANEL_BUTTONS = {R.id.iv_contrast, R.id.iv_brightness, R.id.iv_colorfilter,
            R.id.iv_colorfilter1, R.id.iv_opacity, R.id.iv_sticker, R.id.iv_gallery};

    /**
     * Kept so the banner test can drive pause and resume on this same screen.
     */
    private ActivityController<PhotoFrameActivity> controller;
    private PhotoFrameActivity editor;
    private ImageView photo;
    private ImageView frame;

    /**
     * A photo whose left half is red and right half blue, as the gallery screen leaves it.
     */
    static void pickPhoto()
    {
        // 40 by 30, with columns 0 to 19 red and 20 to 39 blue, so a mirror puts blue at column 0
        // and red at column 39.
        SharedData.selectedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 30; y++)
                SharedData.selectedBitmap.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
    }

    static Bitmap shownBitmap(ImageView view)
    {
        // Throws ClassCastException if the view's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Before
    public void openEditor()
    {
        pickPhoto();
        controller = Robolectric.buildActivity(PhotoFrameActivity.class).setup();
        editor = controller.get();
        photo = editor.findViewById(R.id.iv_img);
        frame = editor.findViewById(R.id.iv_frm);
    }

    private void click(int id)
    {
        editor.findViewById(id).performClick();
    }

    private SeekBar seekBar(int id)
    {
        return editor.findViewById(id);
    }

    @Test
    public void editorOpensWithPhotoListsAndPanelsHidden()
    {
        // The editor shows the very bitmap object from SharedData, not a copy.
        assertSame(SharedData.selectedBitmap, shownBitmap(photo));
        assertEquals(55, ((HorizontalListView) editor.findViewById(R.id.listFrames)).getAdapter().getCount());
        assertEquals(28, ((HorizontalListView) editor.findViewById(R.id.listStickers)).getAdapter().getCount());
        for (int panel : PANELS)
            assertEquals(View.GONE, editor.findViewById(panel).getVisibility());
        assertTrue((editor.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void eachToolShowsOnlyItsPanelAndAFrameTapHidesThemAll()
    {
        // Each pass checks every panel, so a button must also hide any panel an earlier button
        // opened.
        for (int b = 0; b < PANEL_BUTTONS.length; b++)
        {
            click(PANEL_BUTTONS[b]);
            for (int p = 0; p < PANELS.length; p++)
                assertEquals(p == b ? View.VISIBLE : View.GONE, editor.findViewById(PANELS[p]).getVisibility());
        }
        // A tap on the frame area that the photo leaves empty.
        StickerAndTextTest.touch(editor.findViewById(R.id.ddMainFrame), MotionEvent.ACTION_DOWN, 2, 2);
        StickerAndTextTest.touch(editor.findViewById(R.id.ddMainFrame), MotionEvent.ACTION_UP, 2, 2);
        // Idling runs anything the touch handling posted to the main thread before visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int panel : PANELS)
            assertEquals(View.GONE, editor.findViewById(panel).getVisibility());
    }

    @Test
    public void rotateTurnsThePhotoNinetyDegreesATap()
    {
        click(R.id.iv_rotate);
        click(R.id.iv_rotate);
        // Two taps at 90 degrees each add up to 180.
        assertEquals(180f, photo.getRotation(), 0f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void flipMirrorsThePhotoAndTheNextTapRestoresIt()
    {
        // Native graphics make getPixel read real values from the mirrored bitmap, which is a new
        // object rather than the original changed in place.
        click(R.id.iv_flip);
        Bitmap flipped = shownBitmap(photo);
        assertNotSame(SharedData.selectedBitmap, flipped);
        assertEquals(Color.BLUE, flipped.getPixel(0, 0));
        assertEquals(Color.RED, flipped.getPixel(39, 0));
        click(R.id.iv_flip);
        // The second tap brings back the original object rather than mirroring the copy again.
        assertSame(SharedData.selectedBitmap, shownBitmap(photo));
    }

    /**
     * ColorMatrix arrays are 4 by 5, row-major: index 0 scales red, and indices 4, 9 and 14 are
     * the red, green and blue offsets.
     */
    private float[] photoMatrix()
    {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) photo.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void contrastSetsTheMatrixAndItsLabel()
    {
        seekBar(R.id.seekBarContrast).setProgress(90);
        assertEquals(1.5f, photoMatrix()[0], 1e-6);
        // The expected offset equals 127.5 × (1 − 1.5), the shift that keeps mid-grey fixed under
        // a 1.5 scale.
        assertEquals(-63.75f, photoMatrix()[4], 1e-4);
        assertEquals("90", ((TextView) editor.findViewById(R.id.txtContrastP)).getText().toString());
    }

    @Test
    public void brightnessShiftsEachChannelAndLabelsFromMinusToPlusFifty()
    {
        TextView label = editor.findViewById(R.id.txtBrightP);
        // The expected values fit offset = progress − 250 and label = (progress − 250) / 5: 375
        // gives 125 and 25, 250 gives 0 and 0, and 100 gives −150 and −30.
        seekBar(R.id.seekBarBright).setProgress(375);
        float[] m = photoMatrix();
        assertEquals(125f, m[4], 0f);
        assertEquals(125f, m[9], 0f);
        assertEquals(125f, m[14], 0f);
        assertEquals("25", label.getText().toString());
        seekBar(R.id.seekBarBright).setProgress(250);
        assertEquals("0", label.getText().toString());
        seekBar(R.id.seekBarBright).setProgress(100);
        assertEquals("-30", label.getText().toString());
    }

    @Test
    public void colourTintsTheFrameAndZeroClearsIt()
    {
        // Any non-zero progress tints the frame with a PorterDuff filter, while progress 0 leaves
        // no filter at all.
        seekBar(R.id.seekBarColor).setProgress(40);
        assertTrue(frame.getColorFilter() instanceof PorterDuffColorFilter);
        seekBar(R.id.seekBarColor).setProgress(0);
        assertNull(frame.getColorFilter());
    }

    @Test
    public void colourFilterOverlaysThePhotoAndZeroClearsIt()
    {
        // Same rule as the frame colour, but applied to the photo's own colour filter.
        seekBar(R.id.seekBarColorfilter).setProgress(40);
        assertTrue(photo.getColorFilter() instanceof PorterDuffColorFilter);
        seekBar(R.id.seekBarColorfilter).setProgress(0);
        assertNull(photo.getColorFilter());
    }

    @Test
    public void opacitySetsTheFrameAlpha()
    {
        // Progress maps directly to the frame's image alpha, out of 255: 100 gives 100.
        seekBar(R.id.seekBarOpacity).setProgress(100);
        assertEquals(100, frame.getImageAlpha());
    }

    @Test
    public void backAsksBeforeLeavingAndTheUpArrowLeavesAtOnce()
    {
        editor.onBackPressed();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the prompt and leaves the editor open; the positive one
        // below finishes it.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());

        // A second editor is needed because the first is already finishing; the up arrow finishes
        // it with no prompt.
        PhotoFrameActivity other = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        other.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(other.isFinishing());
    }

    @Test
    public void resultsShowTheFrameCloseOnToHomeAndIgnoreCancels()
    {
        // Any drawable resource works as the frame here; request 2 shows SharedData.frameResId
        // only when the result is OK.
        SharedData.frameResId = R.drawable.text_alignleft;
        editor.onActivityResult(2, Activity.RESULT_CANCELED, new Intent());
        assertNull(frame.getDrawable());
        editor.onActivityResult(2, Activity.RESULT_OK, new Intent());
        assertEquals(R.drawable.text_alignleft, shadowOf(frame.getDrawable()).getCreatedFromResId());

        // Request 20 finishes the editor only when the ToHome extra is true.
        editor.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("ToHome", false));
        assertFalse(editor.isFinishing());
        editor.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("ToHome", true));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void bannerLoadsWithTheScreenAndPausesAndResumesWithIt()
    {
        RelativeLayout banner = editor.findViewById(R.id.ddLinearBanner);
        AdView ad = (AdView) banner.getChildAt(0);
        // The banner's first child is the AdView, given the unit id from resources and a request
        // at setup; pausing and resuming the screen pause and resume it.
        assertEquals(editor.getString(R.string.admob_banner), ad.adUnitId);
        assertNotNull(ad.loadedRequest);
        controller.pause();
        assertTrue(ad.paused);
        controller.resume();
        assertFalse(ad.paused);
    }

    @Test
    public void withNoNetworkTheBannerContainerIsGone()
    {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before the screen is built, so the editor sees no connection at
        // setup and hides the banner without adding an AdView.
        shadowOf(cm).setActiveNetworkInfo(null);
        PhotoFrameActivity offline = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        RelativeLayout banner = offline.findViewById(R.id.ddLinearBanner);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }
}
