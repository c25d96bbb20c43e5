/*
 * Runs the gallery, editor and share screens together under Robolectric with native graphics.
 * Photos are written as real files into the public pictures folder, and the gallery grid lists
 * them. A tap then passes the chosen photo on, either by starting a new editor or by answering the
 * editor's reopen request. The save tests press done or the save menu item and poll until the
 * progress dialog closes. They then check where the JPEG went and that its size equals the frame
 * area, or that a failed write shows a toast and opens nothing. The share screen is fed a file
 * through the editor's static imagePath and imageUri and must send it through a chooser.
 */
package com.lorvaria.shivaphotoeditor.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.SharedData;
import com.StickerView;
import com.lorvaria.shivaphotoeditor.R;
import com.lorvaria.shivaphotoeditor.Views.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryAndSaveTest
{
    /**
     * Creates the folder if needed and writes a solid bitmap of the given size and format under
     * the given name; the extension is not tied to the format, so notes.txt below holds PNG bytes.
     */
    private static void writePhoto(File folder, String name, int width, int height, Bitmap.CompressFormat format) throws IOException
    {
        folder.mkdirs();
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF8BC34A);
        try (FileOutputStream out = new FileOutputStream(new File(folder, name)))
        {
            // Quality 90 only affects JPEG output; PNG is lossless and ignores it.
            photo.compress(format, 90, out);
        }
    }

    private static File pictures()
    {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    @Test
    public void launcherListsThePhotosAndATapOpensTheEditorWithIt() throws IOException
    {
        writePhoto(pictures(), "a.jpg", 30, 20, Bitmap.CompressFormat.JPEG);
        writePhoto(pictures(), "b.png", 50, 40, Bitmap.CompressFormat.PNG);
        writePhoto(pictures(), "notes.txt", 10, 10, Bitmap.CompressFormat.PNG);
        GalleryListActivity gallery = Robolectric.buildActivity(GalleryListActivity.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gridPhotos);
        // Three files were written but two are expected, so the .txt file is left out of the grid
        // even though its bytes are a valid PNG.
        assertEquals(2, grid.getAdapter().getCount());

        // The 50 by 40 size checked below ties position 1 to b.png.
        grid.performItemClick(null, 1, 1);
        // The start request is only recorded, so the editor is built from that intent here to see
        // what it received.
        Intent opened = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoFrameActivity.class.getName(), opened.getComponent().getClassName());
        PhotoFrameActivity editor = Robolectric.buildActivity(PhotoFrameActivity.class, opened).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_img)).getDrawable()).getBitmap();
        assertEquals(50, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void cameraButtonReopensTheGalleryAndShowsThePickedPhoto() throws IOException
    {
        PhotoFrameActivityTest.pickPhoto();
        writePhoto(pictures(), "c.jpg", 60, 45, Bitmap.CompressFormat.JPEG);
        PhotoFrameActivity editor = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        editor.findViewById(R.id.iv_camera).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(6, request.requestCode);
        assertTrue(request.intent.getBooleanExtra("reopen", false));

        // Built from the editor's request intent, with its reopen extra set, the gallery answers a
        // tap by finishing with RESULT_OK instead of starting another editor.
        GalleryListActivity gallery = Robolectric.buildActivity(GalleryListActivity.class, request.intent).setup().get();
        ((GridView) gallery.findViewById(R.id.gridPhotos)).performItemClick(null, 0, 0);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The result arrives with null data, so the 60-pixel photo checked next must reach the
        // editor through shared state rather than through the result intent.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_img)).getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
    }

    /**
     * Waits for the save task, on its background thread, to end and close its progress dialog.
     * Returns the screen it opened, or null.
     */
    private static Intent awaitSave(PhotoFrameActivity editor) throws InterruptedException
    {
        // Polls up to 1000 times at 10 ms, about ten seconds in all, idling the main looper each
        // time so work the task posts back to the main thread can run and dismiss the dialog.
        for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog().isShowing(); i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Null when nothing was started, as after a failed write.
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void saveWritesTheTrimmedCompositeAndOpensTheShareScreen() throws Exception
    {
        PhotoFrameActivityTest.pickPhoto();
        PhotoFrameActivity editor = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        ((HorizontalListView) editor.findViewById(R.id.listFrames)).performItemClick(null, 0, 0);
        ((HorizontalListView) editor.findViewById(R.id.listStickers)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The new sticker is expected at child index 2 of the frame area.
        StickerView sticker = (StickerView) ((android.view.ViewGroup) editor.findViewById(R.id.ddMainFrame)).getChildAt(2);
        assertTrue(StickerAndTextTest.controlsShow(sticker));

        editor.findViewById(R.id.iv_done).performClick();
        // The done press hides the sticker's controls at once, before the save finishes on its
        // background thread.
        assertFalse(StickerAndTextTest.controlsShow(sticker));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Intent share = awaitSave(editor);
        assertNotNull(share);
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());

        File saved = new File(PhotoFrameActivity.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), SharedData.folderName), saved.getParentFile());
        assertEquals("file://" + saved.getPath(), PhotoFrameActivity.imageUri);
        // The frame covers the whole frame area, so the opaque area is all of it.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only decoding fills in the size and MIME type without allocating the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(editor.findViewById(R.id.ddMainFrame).getWidth(), bounds.outWidth);
        assertEquals(editor.findViewById(R.id.ddMainFrame).getHeight(), bounds.outHeight);

        // The file is removed and then saved again through the menu item, so the existence check
        // proves that route writes a file too.
        saved.delete();
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        assertNotNull(awaitSave(editor));
        assertTrue(new File(PhotoFrameActivity.imagePath).exists());
    }

    @Test
    public void aFailedWriteIsToldAndOpensNoShareScreen() throws Exception
    {
        PhotoFrameActivityTest.pickPhoto();
        // A file stands where the save folder belongs, so the JPEG can't be written.
        new FileOutputStream(new File(Environment.getExternalStorageDirectory(), SharedData.folderName)).close();
        PhotoFrameActivity editor = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        editor.findViewById(R.id.iv_done).performClick();
        assertNull(awaitSave(editor));
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareScreenShowsTheSavedImageAndSendsIt() throws IOException
    {
        File folder = new File(Environment.getExternalStorageDirectory(), SharedData.folderName);
        writePhoto(folder, "saved.jpeg", 70, 35, Bitmap.CompressFormat.JPEG);
        // The static path and URI are set directly, so the share screen is tested without running
        // a save first.
        PhotoFrameActivity.imagePath = new File(folder, "saved.jpeg").getPath();
        PhotoFrameActivity.imageUri = "file://" + PhotoFrameActivity.imagePath;
        ShareImageActivity screen = Robolectric.buildActivity(ShareImageActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_saved)).getDrawable()).getBitmap();
        assertEquals(70, shown.getWidth());

        screen.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent as EXTRA_INTENT, and that intent's
        // stream extra must be the parsed imageUri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse(PhotoFrameActivity.imageUri), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
