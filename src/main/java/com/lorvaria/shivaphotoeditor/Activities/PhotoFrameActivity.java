/*
 * Lays a photo from SharedData.selectedBitmap under a frame overlay inside one FrameLayout, and
 * stacks emoji stickers, text stickers and plain draggable text views on top of it. onCreate binds
 * the views, hides every option panel, sends the toolbar taps to onClick, sets up seek bars that
 * put color filters or alpha on the photo or the frame, and decodes frame and emoji bitmaps from
 * assets into two horizontal strips. onClick shows at most one panel at a time and then transforms
 * the photo, opens a text dialog, launches the gallery screen for a result, or starts a save. Each
 * sticker view gets a random id that is stored in stickerIds, and hideControls and the select
 * listeners walk that list to hide every control handle before showing one. A save hides the
 * handles, renders mainFrame, crops away the transparent edges, writes a JPEG to external storage
 * on a background thread and then opens the share screen.
 */
package com.lorvaria.shivaphotoeditor.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.BaseActivity;
import com.FontListAdapter;
import com.ImageListAdapter;
import com.SharedData;
import com.ImageTouchListener;
import com.DragTouchListener;
import com.StickerView;
import com.TextStickerView;
import com.ControlHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorvaria.shivaphotoeditor.R;
import com.lorvaria.shivaphotoeditor.Views.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * The activity is its own View.OnClickListener, so the setOnClickListener(this) calls in onCreate
 * send every toolbar button, the frame container and Done into the single onClick switch on view
 * id.
 */
public class PhotoFrameActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * "file://" uri of the last saved image
     */
    public static String imageUri;
    /**
     * File path of the last saved image
     */
    public static String imagePath;
    /**
     * Container for all image elements(Bg, Image, Sticker, Text, frames)
     */
    private FrameLayout mainFrame;
    /**
     * Background image
     */
    private ImageView photoView;
    /**
     * Frames images
     */
    private ImageView frameView;
    /**
     * Done button view holder
     */
    private LinearLayout doneLayout;
    /**
     * Sticker button view holer
     */
    private LinearLayout stickerButton;
    /**
     * Text button view holer
     */
    private LinearLayout textButton;
    /**
     * Camera button view holer
     */
    private LinearLayout cameraButton;
    /**
     * Gallery button view holer
     */
    private LinearLayout galleryButton;
    /**
     * Flip button view holer
     */
    private LinearLayout flipButton;
    /**
     * Rotate button view holer
     */
    private LinearLayout rotateButton;
    /**
     * Contrast button view holer
     */
    private LinearLayout contrastButton;
    /**
     * Brightness button view holer
     */
    private LinearLayout brightnessButton;
    /**
     * Color filter button view holer
     */
    private LinearLayout colorFilterButton;
    /**
     * Color filter button view holer
     */
    private LinearLayout colorFilter1Button;
    /**
     * Opacity button view holer
     */
    private LinearLayout opacityButton;
    /**
     * Snap text button view holer
     */
    private LinearLayout snapTextButton;
    /**
     * Layout holder contrast seek bar
     */
    private LinearLayout contrastLayout;
    /**
     * Text view to show contrast range
     */
    private TextView contrastPercent;
    /**
     * Layout holder brightness seek bar
     */
    private LinearLayout brightnessLayout;
    /**
     * Text view to show brightness range
     */
    private TextView brightnessPercent;
    /**
     * Layout holder color seek bar
     */
    private LinearLayout colorLayout;
    /**
     * Layout holder color filter seek bar
     */
    private LinearLayout colorFilterLayout;
    /**
     * Layout holder opacity seek bar
     */
    private LinearLayout opacityLayout;
    /**
     * Layout holder horizontal list views for frames
     */
    private LinearLayout frameListLayout;
    /**
     * Layout holder horizontal list view for stickers
     */
    private LinearLayout stickerListLayout;
    /**
     * HorizontalListview for stickers
     */
    private HorizontalListView stickerList;
    /**
     * HorizontalListview for frames
     */
    private HorizontalListView frameList;
    /**
     * Main layout of the activity holds all its components
     */
    LinearLayout mainLayout;
    /**
     * Number of times rotate has been clicked
     */
    int rotation;
    /**
     * Number of times flip has been clicked
     */
    private int flipCount;
    /**
     * Contrast value, reset in onCreate
     */
    int contrastValue;
    /**
     * Counter reset in onCreate
     */
    private int sequence;
    /**
     * Flag set in onCreate
     */
    private boolean ready;
    /**
     * Holder for the current sticker view to be accessed in diffrent events
     */
    private StickerView currentSticker;
    /**
     * Resource id of the selected sticker
     */
    private int stickerResId;
    /**
     * Id of the current sticker
     */
    private int stickerId;
    /**
     * Ids of the added sticker and text sticker views
     */
    ArrayList<Integer> stickerIds = new ArrayList<Integer>();
    /**
     * Bundle temp object for getting extras
     */
    private Bundle extras;
    /**
     * Banner ad view
     */
    private AdView adView;
    /**
     * Reference for the text editor dialog
     */
    private EditText textInput;
    /**
     * Reference for the input method manager
     */
    private InputMethodManager inputMethodManager;
    /**
     * Dialog layout that hold all the editors interactive components
     */
    private LinearLayout fontListLayout,colorListLayout;
    /**
     * Buttons of the text editor dialog
     */
    ImageView keyboardButton,fontStyleButton,doneButton,colorButton;
    /**
     * Gridviews with font list and color list
     */
    private GridView fontGrid,colorGrid;
    /**
     * Typeface object for current font selected
     */
    private Typeface selectedFont;
    /**
     * Text gravity setting button in the text editor dialog
     */
    private ImageView gravityButton;
    /**
     * Color for the current text to be set from the dialog
     */
    private int textColorValue = Color.WHITE;
    /**
     * Current gravity mode in the text dialog
     */
    private int gravityModeDialog = 0;
    /**
     * current gravity value of text box
     */
    private int gravityMode = 0;
    /**
     * Last trimmed bitmap of the frame container
     */
    Bitmap trimmedBitmap;


    /**
     * Returns a mirrored copy built with a scale matrix. Type 1 negates the y scale, which turns
     * the image upside down. Type 2 negates the x scale, which gives a left-right mirror. Any
     * other type returns null. For a 400x300 source, either flip gives a new 400x300 bitmap, and
     * the final true asks for filtering during the copy.
     */
    public static Bitmap flipBitmap(Bitmap src, int type) {

        Matrix matrix = new Matrix();

        if(type == 1){ // flip vertical

            matrix.preScale(1.0f, -1.0f);

        }else if(type == 2){ // flip horizontal

            matrix.preScale(-1.0f, 1.0f);

        }else {

            return null;

        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

    }
    /**
     * Decodes one image from the app's assets, and the try-with-resources closes the stream
     * whether or not decoding succeeds. An IOException, for example from a missing file, is
     * printed and null is returned, so loadFrames and loadEmojis can store null entries at that
     * position.
     */
    private Bitmap loadAsset(String name)
    {

        AssetManager assets=getAssets();

        try (InputStream input=assets.open(name)) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Hook called after a frame is picked, after an emoji sticker is added and before the text
     * editor opens. Its body is empty, so these calls leave the editor state as it was.
     */
    public void onImageChanged(){


    }

    /**
     * Returns true when an active network exists and is connected or still connecting. With no
     * active network, getActiveNetworkInfo yields null and the result is false. onCreate calls
     * this once to decide whether to build the banner ad.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Acts only when the launched screen returned RESULT_OK, so a cancel leaves the editor
     * unchanged. The request code chooses the action: 3 adds a sticker from a resource id, 6
     * reloads the photo, 20 may close the editor, and 2 swaps the frame for SharedData.frameResId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK)
        {

            switch (requestCode) {

                case 3:

                {
                    // Builds a new sticker from the drawable resource id carried in the
                    // "stickerID" extra and keeps it in currentSticker as the most recent sticker.
                    currentSticker = new StickerView(this);
                    extras = data.getExtras();
                    stickerResId = extras.getInt("stickerID");
                    currentSticker.setImageResource(stickerResId);

                    // Picks a random id and negates it when it is negative, so -42 becomes -42 -
                    // (-84) = 42. The id then goes into stickerIds, which is the only list
                    // hideControls and the select listeners use to find the view again.
                    Random r = new Random();
                    stickerId = r.nextInt();
                    if(stickerId<0)
                    {
                        stickerId=stickerId-stickerId*2;
                    }
                    currentSticker.setId(stickerId);
                    stickerIds.add(stickerId);

                    // When this sticker is selected, every registered sticker and text sticker
                    // first hides its handles, and then only the StickerView whose id equals mid
                    // shows them again. An id with no view under mainFrame gives null from
                    // findViewById. The instanceof tests skip such a null, and the catch absorbs
                    // the failure from v.getId() on it.
                    currentSticker.setSelectListener(new ControlHandler.SelectListener() {
                        @Override
                        public void onSelect(int mid) {
                            for (int i = 0; i < stickerIds.size(); i++) {
                                View v = mainFrame.findViewById(stickerIds.get(i));
                                if (v instanceof StickerView) {

                                    StickerView stickerView = (StickerView) v;
                                    stickerView.setControlItemsHidden(true);
                                }
                                if (v instanceof TextStickerView) {

                                    TextStickerView stickerView = (TextStickerView) v;
                                    stickerView.setControlItemsHidden(true);
                                }
                                try {
                                    if (v.getId() == mid && v instanceof StickerView) {
                                        StickerView stickerView = (StickerView) v;
                                        stickerView.setControlItemsHidden(false);
                                    }
                                } catch (Exception ex) {

                                }


                            }
                        }
                    });

                    // A plain tap shows this sticker's handles without hiding the handles of the
                    // others; only the select listener hides the rest.
                    currentSticker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((StickerView) view).setControlItemsHidden(false);
                        }
                    });
                    // The view is added last, so it draws above the photo, the frame and earlier
                    // stickers, because a FrameLayout draws its children in the order they were
                    // added.
                    mainFrame.addView(currentSticker);

                    break;
                }

                case 6: {
                    // The new photo is read from SharedData.selectedBitmap and not from the result
                    // intent. The flip button reads the same field, so a later flip mirrors this
                    // new photo.
                    photoView.setImageBitmap(SharedData.selectedBitmap);
                    break;
                }

                case 20:
                    // Finishes the editor only when the result carries ToHome set to true;
                    // getBoolean returns false when the key is absent.
                    extras = data.getExtras();

                    if (extras.getBoolean("ToHome")) {
                        finish();
                    }
                    break;

                case 2: {

                    // Replaces the frame overlay with the drawable resource in
                    // SharedData.frameResId, which drops any frame bitmap picked earlier from the
                    // frame strip.
                    frameView.setImageResource(SharedData.frameResId);
                    break;
                }

            }
        }
    }

    /**
     * Hide all the layouts holders on back button click and ask before leaving without saving
     */
    @Override
    public void onBackPressed()
    {

        contrastLayout.setVisibility(View.GONE);
        brightnessLayout.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.GONE);
        stickerListLayout.setVisibility(View.GONE);
        frameListLayout.setVisibility(View.GONE);
        colorFilterLayout.setVisibility(View.GONE);

        // super.onBackPressed is never called, so Back does not close the screen directly. Only
        // Yes in this dialog finishes the activity. No has a null listener and just dismisses the
        // dialog, and the panels stay hidden.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit without saving image?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();

                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Converts a hue in degrees, with saturation and value from 0 to 1, into an ARGB int. Alpha
     * 255 makes every swatch opaque; for example (0, 1, 1) gives pure red.
     */
    public static int hsvToColor(float h, float s, float v) {
        return Color.HSVToColor(255, new float[]{h,s,v});
    }

    /**
     * Builds the swatch list for the text color grids in four bands, in this order:
     * full-saturation hues, pastel tints, darker shades, then grays. Each hue loop runs h = 0, 20,
     * ..., 360, which is 19 steps, so the first three bands hold 19, 57 and 38 entries. The raw
     * ArrayList holds boxed Integers, which the grid adapters cast back with (int).
     */
    public static ArrayList buildColorPalette()
    {
        ArrayList colors = new ArrayList();
        // full saturation for each color
        for (float h = 0; h <= 360; h += 20)
            colors.add(hsvToColor(h, 1, 1));
        // lower saturations for each color
        for (float h = 0; h <= 360; h += 20) {
            // Gives three saturation levels per hue at full value; for hue 0 this runs from a
            // light pink at 0.25 toward red at 0.75.
            colors.add(hsvToColor(h, (float)0.25, 1));
            colors.add(hsvToColor(h, (float)0.5, 1));
            colors.add(hsvToColor(h, (float)0.75, 1));
        }

        // lower intensities for each color
        for (float h = 0; h <= 360; h += 20) {
            // Keeps full saturation but lowers the value to 0.5 and then 0.75, which darkens each
            // hue; hue 240 at 0.5 gives a dark blue.
            colors.add(hsvToColor(h, 1, (float)0.5));
            colors.add(hsvToColor(h, 1, (float)0.75));
        }

        // black to white
        for (float h = 0; h <= 1; h += 0.1f) {
            // Saturation 0 makes the hue irrelevant, so the value alone sets a gray that rises
            // from black at 0 in steps of one tenth.
            colors.add(hsvToColor(0, 0, h));
        }
        return colors;
    }


    /**
     * Dispatches on the clicked view's id. Each branch sets all seven option panels to GONE except
     * the one it opens, so at most one panel is visible after any tap. Branches that start text
     * entry, open the sticker strip or save also call hideControls, which removes every sticker
     * handle first.
     */
    @Override
    public void onClick(View v)
    {


        switch (v.getId())
        {
            // A tap on the empty part of the frame container closes every panel and hides the
            // handles of all stickers.
            case R.id.ddMainFrame:
                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);
                hideControls();

                break;
            // Opens the simpler text dialog. Its Done button adds a draggable plain TextView
            // through textAdder and not a TextStickerView.
            case R.id.iv_SnapText:

                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);
                hideControls();
                showTextDialog();
                break;
            case R.id.iv_rotate:
                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);
                // rotation only counts taps. The visible turn comes from the view's rotation
                // property, which grows by 90 each time (0, 90, 180, 270, 360). The bitmap itself
                // is not rotated, so a later flip or a new photo is still shown with this view
                // rotation.
                rotation++;
                photoView.setRotation(photoView.getRotation() + 90);
                break;

            // The contrast, brightness, color, color filter and opacity buttons only reveal their
            // seek bar panel; the seek bar listeners set up in onCreate make the actual change.
            case R.id.iv_contrast:
                contrastLayout.setVisibility(View.VISIBLE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);

                break;

            case R.id.iv_brightness:
                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);

                break;

            case R.id.iv_colorfilter:
                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.VISIBLE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);

                break;

            case R.id.iv_colorfilter1:
                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.VISIBLE);

                break;

            case R.id.iv_opacity:
                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.VISIBLE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);


                break;

            // Shows the emoji strip. Picking an item in it, handled in loadEmojis, adds the
            // sticker.
            case R.id.iv_sticker:
                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.VISIBLE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);
                hideControls();
                break;

            // The gallery button opens the frame strip inside this screen, while the camera button
            // below launches the gallery screen to pick a new photo.
            case R.id.iv_gallery:
                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.VISIBLE);
                colorFilterLayout.setVisibility(View.GONE);
                break;

            case R.id.iv_camera:

                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);

                // A failure to start the gallery screen is printed, so the tap does not crash. The
                // new photo comes back through onActivityResult with request code 6.
                try {
                    openGallery();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.iv_flip:

                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);
                // Odd counts show a left-right mirrored copy of SharedData.selectedBitmap, and
                // even counts show the shared bitmap itself, so each tap toggles between the two.
                // For example, the third tap (count 3) mirrors again. Each mirror is rebuilt from
                // the unmirrored source and never from the image currently shown.
                flipCount++;
                if (flipCount % 2 == 1)
                    photoView.setImageBitmap(flipBitmap(SharedData.selectedBitmap, 2));
                else
                    photoView.setImageBitmap(SharedData.selectedBitmap);

                break;

            case R.id.iv_text:

                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);
                // Opens the sticker-style text editor. Its Done button adds a TextStickerView,
                // which joins stickerIds.
                hideControls();
                onImageChanged();
                showTextEditor();

                break;

            case R.id.iv_done:
            {

                // The handles are hidden before saving because the save renders mainFrame as it is
                // drawn, with every sticker included.
                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);
                hideControls();
                saveImage();

                break;
            }

        }
    }

    /**
     * Saves the composite: the progress dialog shows first, then the bitmap is captured and
     * trimmed on the UI thread, which alone may read the views, then written on a background
     * thread, then the share screen opens.
     */
    class SaveImageTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set when the JPEG is fully written. Only then does onPostExecute open the share screen.
         */
        private boolean saved;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SharedData.showProgressDialog(PhotoFrameActivity.this,"Saving image..");
            // doInBackground reads trimmedBitmap. The field is assigned here, and AsyncTask runs
            // doInBackground only after onPreExecute returns, so the bitmap is ready before the
            // write starts.
            trimmedBitmap=trimBitmap();
        }

        @Override
        protected Void doInBackground(Void... params) {
            createNormalBitmap();
            return null;
        }

        private void createNormalBitmap() {
            File root = Environment.getExternalStorageDirectory();
            File dirPath = new File(root.getAbsolutePath() + "/" + SharedData.folderName);
            // mkdirs returns false when the folder already exists, and that result is ignored. A
            // folder that really cannot be made shows up later as an exception from
            // FileOutputStream, which the catch below handles.
            dirPath.mkdirs();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = timeStamp + ".jpeg";
            File f = new File(dirPath, imageFileName);
            f.renameTo(f);


            imageUri = "file://" + root.getAbsolutePath() + "/" + SharedData.folderName + "/" + imageFileName;
            imagePath = root.getAbsolutePath() + "/" + SharedData.folderName + "/" + imageFileName;
            Log.d("cache uri=", imageUri);
            // A failed write leaves saved false, and the stream is closed either way.
            try (OutputStream out = new FileOutputStream(f)) {
                // Quality 100 is the highest JPEG setting. compress returns false when encoding
                // fails, and that result becomes the saved flag.
                saved = trimmedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();


            } catch (Exception e) {
                saved = false;
                e.printStackTrace();
            }
        }


        /**
         * Runs on the UI thread after the write has finished or failed. A failed write is told,
         * and the share screen stays closed.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            SharedData.dismissProgressDialog();
            if (!saved) {
                Toast.makeText(PhotoFrameActivity.this, "Could not save the image", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent i = new Intent(PhotoFrameActivity.this, ShareImageActivity.class);
            startActivity(i);


        }
    }

    static int counter = 0;

    /**
     * Starts the gallery screen with a "reopen" extra set to true and request code 6.
     * onActivityResult matches that code and reloads the photo from SharedData.selectedBitmap.
     */
    private void openGallery() {
        Intent i = new Intent(PhotoFrameActivity.this, GalleryListActivity.class);
        i.putExtra("reopen", true);
        startActivityForResult(i, 6);
    }


    /**
     * Crop the background layout to its current contained images area
     * @return Cropped bitmap
     */
    private Bitmap trimBitmap() {
        // The drawing cache is enabled only around the capture. getDrawingCache renders mainFrame,
        // including the photo, the frame and every sticker child, into a bitmap.
        mainFrame.setDrawingCacheEnabled(true);
        Bitmap bitmap=Bitmap.createBitmap(mainFrame.getDrawingCache());
        // Bitmap.setConfig exists only from KitKat (API 19), hence the version check. It asks for
        // ARGB_8888 so that each pixel carries an alpha channel for the transparency test below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainFrame.setDrawingCacheEnabled(false);



        int height=bitmap.getHeight();
        int width = bitmap.getWidth();

        // left and top count the transparent columns and rows before the opaque area, right and
        // bottom those after it. They start at the full size and shrink to the extremes of the
        // opaque area.
        int smallX=0,smallY=0,largeX=width,largeY=height;
        int left=width,right=width,top=height,bottom=height;
        // Scans every pixel, column by column. For each non-transparent pixel at (i, j), left and
        // top keep the smallest i and j, while right and bottom keep the smallest width-1-i and
        // height-1-j. Example: a 100x80 render whose opaque pixels fill columns 10..89 and rows
        // 5..74 ends with left 10, right 10, top 5 and bottom 5.
        for(int i=smallX;i<width;i++)
        {
            for(int j=smallY;j<height;j++)
            {
                // Only pixels exactly equal to Color.TRANSPARENT, which is 0, count as empty. A
                // pixel with any color or alpha bit set widens the bounds.
                if(bitmap.getPixel(i,j)!=Color.TRANSPARENT)
                {
                    if(i-smallX<left){
                        left=i-smallX;
                    }
                    if( largeX - i - 1 < right){
                        right = largeX - i - 1;
                    }

                    if(j-smallY<top){
                        top=j-smallY;
                    }
                    if( largeY - j - 1 < bottom){
                        bottom = largeY - j - 1;
                    }

                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // Crops from (left, top) with width width-left-right and height height-top-bottom. In the
        // 100x80 example this is the 80x70 region that starts at (10, 5).
        return Bitmap.createBitmap(bitmap, left, top, width - left - right, height - top - bottom);
    }

    /**
     * Calls SharedData.setFlag(false, this) before the save starts. Each save creates a new
     * SaveImageTask, because an AsyncTask instance can be executed only once.
     */
    private void saveImage()
    {
        Log.v("TAG", "saveImageInCache is called");

        SharedData.setFlag(false, this);


        new SaveImageTask().execute();

    }



    /**
     * Inflates the save action into the action bar. onOptionsItemSelected handles it together with
     * the Up arrow enabled in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu_save hides the contrast, brightness, color and opacity panels and every sticker
        // handle, then saves the same way the Done button does. The Up arrow finishes the screen.
        // Returning true marks any item as handled.
        switch (item.getItemId()){
            case R.id.menu_save:
                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                hideControls();
                saveImage();
                break;

            case android.R.id.home:

                finish();

                break;
        }
        return true;
    }

    /**
     *
     * @param map Container the text sticker is added to
     * @param source Text content
     */
    void addTextSticker(FrameLayout map, String source)
    {
        // The text sticker is styled with selectedFont and textColorValue, which the editor's font
        // and color grids set. If no font has been picked yet, selectedFont is still null and is
        // passed on unchanged.
        final TextStickerView stickerTextView = new TextStickerView(this);
        Random r = new Random();
        // Uses the same id scheme as image stickers: a random int, negated when negative, then
        // stored in stickerIds so hideControls and every select listener can reach this view.
        int tempStickerId = r.nextInt();
        if(tempStickerId<0)
        {
            tempStickerId=tempStickerId-tempStickerId*2;
        }

        stickerTextView.setTypeface(selectedFont);
        stickerTextView.setTextColor(textColorValue);
        stickerTextView.setId(tempStickerId);

        stickerIds.add(tempStickerId);
        stickerTextView.setText(source);
        stickerTextView.setDismissListener(new ControlHandler.DismissListener() {
        });
        // Selecting a text sticker hides the handles of every TextStickerView and then shows them
        // on the one whose id equals mid. Image stickers are not touched by this listener.
        stickerTextView.setSelectListener(new ControlHandler.SelectListener() {
            @Override
            public void onSelect(int mid) {
                try {
                    for (int i = 0; i < stickerIds.size(); i++) {
                        View v = map.findViewById(stickerIds.get(i));
                        // Ids with no view in map give null, which the instanceof test skips.
                        // The inner catch absorbs the failure from v.getId() on null.
                        if (v instanceof TextStickerView) {
                            TextStickerView stickerView = (TextStickerView) v;
                            stickerView.setControlItemsHidden(true);
                        }
                        try {
                            if (v.getId() == mid && v instanceof TextStickerView) {
                                TextStickerView stickerView = (TextStickerView) v;
                                stickerView.setControlItemsHidden(false);
                            }
                        } catch (Exception ex) {

                        }
                    }
                } catch (Exception ie) {

                }
            }

        });
        // A tap shows this sticker's handles; hiding the handles of the others happens only
        // through the select listener.
        stickerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerTextView.setControlItemsHidden(false);
            }
        });

        // The only caller passes mainFrame as map, so the text goes on top of the composite that
        // trimBitmap renders.
        map.addView(stickerTextView);
    }

    /**
     * Contract used by showTextDialog's Done button: it receives the entered text together with
     * the chosen color and font.
     */
    public interface TextAddCallback
    {
        public void addText(String text,int color,Typeface font);
    }


    /**
     * Callback that adds a plain draggable text view to the frame container
     */
    TextAddCallback textAdder = new TextAddCallback() {
        @Override
        public void addText(String text, int color, Typeface font) {
            // This view gets no id and is never added to stickerIds, so hideControls and the
            // select listeners never reach it. It moves only through its DragTouchListener.
            TextView textView = new TextView(PhotoFrameActivity.this);

            textView.setOnTouchListener(new DragTouchListener(PhotoFrameActivity.this,false,true,false));

            textView.setText(text);
            textView.setTypeface(font);
            textView.setTextColor(color);
            // The view fills the width and is centered, with a translucent background from
            // R.color.black_trans. The text size of 20 is in sp, and the padding of 10 and 5 is in
            // pixels.
            textView.setBackgroundColor(getResources().getColor(R.color.black_trans));
            textView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(20);
            textView.setPadding(10,5,10,5);

            mainFrame.addView(textView);


        }
    };


    /**
     * Static lists that back the two strip adapters. Position i in each list is the item the strip
     * shows at i.
     */
    public static ArrayList<Bitmap> frameBitmaps = new ArrayList<Bitmap>();
    public static ArrayList<Bitmap> emojiBitmaps = new ArrayList<Bitmap>();

    /**
     * These counts must match the numbered asset files: Data/frame_1.png to frame_55.png and
     * Emoji/emoji_1.png to emoji_28.png.
     */
    private int frameCount = 55;
    private int emojiCount = 28;

    /**
     * Decodes every frame asset in order on the UI thread, so list position i holds frame_(i+1),
     * and a missing file leaves null at its position. frameList must already be bound, which
     * onCreate does before calling this method.
     */
    private void loadFrames()
    {

        for(int i=1;i <= frameCount;i++)
        {
            frameBitmaps.add(loadAsset("Data/frame_"+i+".png"));
        }

        frameList.setAdapter(new ImageListAdapter(this,frameBitmaps));
        frameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                frameView.setImageBitmap(frameBitmaps.get(i));
                onImageChanged();
            }
        });
    }

    /**
     * Follows the same pattern as loadFrames over the 28 emoji assets. Each pick creates a new
     * StickerView, so picking the same emoji twice adds two independent stickers.
     */
    private void loadEmojis()
    {

        for(int i=1;i <= emojiCount;i++)
        {
            emojiBitmaps.add(loadAsset("Emoji/emoji_"+i+".png"));
        }

        stickerList.setAdapter(new ImageListAdapter(this,emojiBitmaps));
        stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // Registers the sticker the same way as request code 3 in onActivityResult: a
                // random id, negated when negative, stored in stickerIds, plus the same
                // hide-all-then-show-one select rule.
                currentSticker = new StickerView(PhotoFrameActivity.this);
                currentSticker.setImageBitmap(emojiBitmaps.get(i));
                Random r = new Random();
                stickerId = r.nextInt();
                if(stickerId<0)
                {
                    stickerId=stickerId-stickerId*2;
                }
                currentSticker.setId(stickerId);
                stickerIds.add(stickerId);

                currentSticker.setSelectListener(new ControlHandler.SelectListener() {
                    @Override
                    public void onSelect(int mid) {
                        for (int i = 0; i < stickerIds.size(); i++) {
                            View v = mainFrame.findViewById(stickerIds.get(i));
                            if (v instanceof StickerView) {

                                StickerView stickerView = (StickerView) v;
                                stickerView.setControlItemsHidden(true);
                            }
                            if (v instanceof TextStickerView) {

                                TextStickerView stickerView = (TextStickerView) v;
                                stickerView.setControlItemsHidden(true);
                            }
                            try {
                                if (v.getId() == mid && v instanceof StickerView) {
                                    StickerView stickerView = (StickerView) v;
                                    stickerView.setControlItemsHidden(false);
                                }
                            } catch (Exception ex) {

                            }


                        }
                    }
                });

                currentSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((StickerView) view).setControlItemsHidden(false);
                    }
                });
                onImageChanged();
                // addView runs last, so the new sticker draws above every earlier child of
                // mainFrame.
                mainFrame.addView(currentSticker);
            }
        });
    }

    /**
     * Walks every registered id and hides the handles of both sticker kinds. An id whose view is
     * gone gives null, fails both instanceof tests and is skipped. The plain TextViews added by
     * textAdder are not in the list and stay as they are.
     */
    private void hideControls(){
        for (int i = 0; i < stickerIds.size(); i++) {
            View v = mainFrame.findViewById(stickerIds.get(i));
            if (v instanceof StickerView) {

                StickerView stickerView = (StickerView) v;
                stickerView.setControlItemsHidden(true);
            }
            if (v instanceof TextStickerView) {

                TextStickerView stickerView = (TextStickerView) v;
                stickerView.setControlItemsHidden(true);
            }

        }
    }

    /**
     * The order of steps matters here: the layout is set before any findViewById, and both strips
     * are bound before loadEmojis and loadFrames attach adapters at the very end. The photo shown
     * at start comes from SharedData.selectedBitmap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoframe);

        // Enables the Up arrow. Its android.R.id.home item finishes the screen in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mainLayout = findViewById(R.id.ddFrameLinearMain);
        mainFrame = findViewById(R.id.ddMainFrame);
        photoView = findViewById(R.id.iv_img);
        photoView.setImageBitmap(SharedData.selectedBitmap);
        // ImageTouchListener handles gestures on the photo. The click listener below closes every
        // option panel but, unlike a tap on mainFrame, does not touch the sticker handles.
        photoView.setOnTouchListener(new ImageTouchListener());
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contrastLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                frameListLayout.setVisibility(View.GONE);
                colorFilterLayout.setVisibility(View.GONE);
            }
        });

        frameView = findViewById(R.id.iv_frm);

        doneLayout = findViewById(R.id.iv_done);
        stickerButton = findViewById(R.id.iv_sticker);
        textButton = findViewById(R.id.iv_text);
        cameraButton = findViewById(R.id.iv_camera);
        galleryButton = findViewById(R.id.iv_gallery);
        flipButton = findViewById(R.id.iv_flip);
        rotateButton = findViewById(R.id.iv_rotate);
        colorFilterButton = findViewById(R.id.iv_colorfilter);
        colorFilter1Button = findViewById(R.id.iv_colorfilter1);
        contrastButton = findViewById(R.id.iv_contrast);
        brightnessButton = findViewById(R.id.iv_brightness);
        opacityButton = findViewById(R.id.iv_opacity);

        contrastLayout = findViewById(R.id.ddSeekLinear);
        brightnessLayout = findViewById(R.id.ddSeekBrightLinear);
        colorLayout = findViewById(R.id.ddSeekColorLinear);
        colorFilterLayout = findViewById(R.id.ddSeekColorfilterLinear);
        opacityLayout = findViewById(R.id.ddSeekOpacityLinear);

        frameListLayout = findViewById(R.id.ddFrameListLinear);
        stickerListLayout = findViewById(R.id.ddStickerListLinear);

        stickerList = findViewById(R.id.listStickers);

        frameList = findViewById(R.id.listFrames);


        snapTextButton = findViewById(R.id.iv_SnapText);
        // Every toolbar button, the frame container and Done share this activity as their
        // listener, so onClick's switch decides the action.
        snapTextButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        contrastButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        colorFilterButton.setOnClickListener(this);
        colorFilter1Button.setOnClickListener(this);
        opacityButton.setOnClickListener(this);

        mainFrame.setOnClickListener(this);

        doneLayout.setOnClickListener(this);

        // All panels start hidden, and onClick then shows them one at a time.
        contrastLayout.setVisibility(View.GONE);
        brightnessLayout.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.GONE);
        colorLayout.setVisibility(View.GONE);
        frameListLayout.setVisibility(View.GONE);
        stickerListLayout.setVisibility(View.GONE);
        colorFilterLayout.setVisibility(View.GONE);

        // The banner is built only when a network is up. Otherwise its container is hidden and
        // adView stays null, which onPause and onResume check before using it.
        if (isNetworkAvailable())
        {
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner));
            RelativeLayout mainlayoutad = findViewById(R.id.ddLinearBanner);
            mainlayoutad.addView(adView);
            // Start loading the ad in the background.
            adView.loadAd(new AdRequest.Builder().build());
        }

        else
        {
            RelativeLayout mainlayoutad = findViewById(R.id.ddLinearBanner);
            mainlayoutad.setVisibility(View.GONE);

        }


        rotation = 0;
        flipCount = 0;
        contrastValue = 0;
        sequence = 0;
        ready = true;

        SeekBar seekBarContrast = findViewById(R.id.seekBarContrast);
        contrastPercent = findViewById(R.id.txtContrastP);
        seekBarContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress divided by 180 gives the contrast amount, so progress 90 gives 0.5 (see
                // setContrast). The new filter replaces whatever filter photoView had, so an
                // earlier brightness or overlay tint is dropped.
                setContrast(colorMatrix, progress/(float)180 );
                photoView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                contrastPercent.setText("" + progress );
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBar seekBarBright = findViewById(R.id.seekBarBright);
        brightnessPercent = findViewById(R.id.txtBrightP);
        seekBarBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The brightness offset is progress - 250 on each RGB channel. For example,
                // progress 375 adds 125 to each channel, and progress 250 leaves them unchanged.
                applyBrightness(photoView, progress);
                // The label is progress/500*100 - 50, truncated to an int, so progress 375 shows
                // 25 and progress 100 shows -30. The two branches for progress other than 250 use
                // the same formula.
                if (progress == 250)
                    brightnessPercent.setText("" + 0);
                else if (progress > 250)
                    brightnessPercent.setText("" + ((int) (((float) progress / (float) 500) * 100) - 50));
                else
                    brightnessPercent.setText(""+((int) (((float)progress/(float)500)*100) - 50));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBar seekBarClr = findViewById(R.id.seekBarColor);
        seekBarClr.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Each move picks a new random tint, with each channel from nextInt(255) in
                // 0..254, and multiplies it into the frame. Dragging therefore jumps between
                // colors instead of scaling one color. Progress 0 removes the tint.
                Random rand = new Random();

                if (progress == 0)
                    frameView.clearColorFilter();
                else
                    frameView.setColorFilter(new PorterDuffColorFilter(Color.rgb(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255)), PorterDuff.Mode.MULTIPLY));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBar seekBarColorfilter = findViewById(R.id.seekBarColorfilter);
        seekBarColorfilter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Uses the same random tint on the photo, blended with OVERLAY. It replaces any
                // contrast or brightness filter, and progress 0 clears every filter on the photo.
                Random rand = new Random();

                if (progress == 0)
                    photoView.clearColorFilter();
                else
                    photoView.setColorFilter(new PorterDuffColorFilter(Color.rgb(rand.nextInt(255),rand.nextInt(255), rand.nextInt(255)), PorterDuff.Mode.OVERLAY));


            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBar seekBarOpacity = findViewById(R.id.seekBarOpacity);
        // Because the argument is an int, frameView.setAlpha(progress) resolves to
        // ImageView.setAlpha(int), which takes 0 (invisible) to 255 (opaque). With max 255 and a
        // start at 255, the frame begins fully opaque.
        seekBarOpacity.setMax(255);
        seekBarOpacity.setProgress(255);

        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                frameView.setAlpha(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The lists are static and outlive any single activity instance, so they are cleared here
        // before reloading. Otherwise a second onCreate would append a second copy of every
        // bitmap, and strip positions would no longer match the assets.
        frameBitmaps.clear();
        emojiBitmaps.clear();
        loadEmojis();
        loadFrames();

    }

    /**
     * A 4x5 row-major color matrix that starts as the identity. Entries 4, 9 and 14 are the
     * constant offsets added to red, green and blue, and applyBrightness overwrites them.
     */
    public float[] colorMatrixValues = {
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0
    };

    /**
     * setContrast rewrites this matrix on every contrast move. Brightness uses the separate array
     * above, so the two adjustments never end up in one filter: the last one set is the one shown.
     */
    ColorMatrix colorMatrix = new ColorMatrix();

    /**
     * Writes the same offset, brightness - 250, into the three color rows and sets a new filter on
     * the view. For example, 300 adds 50 to R, G and B, and the results are clamped to 0..255.
     */
    private void applyBrightness(ImageView imgv, int brightness) {

        colorMatrixValues[4] = brightness - 250 ;
        colorMatrixValues[9] = brightness - 250 ;
        colorMatrixValues[14] = brightness - 250 ;

        imgv.setColorFilter(new ColorMatrixColorFilter(colorMatrixValues));
    }

    /**
     * Sets a contrast matrix; a contrast of 0 leaves the colors unchanged
     * @param cm Matrix to fill
     * @param contrast Contrast amount
     */
    private static void setContrast(ColorMatrix cm,float contrast)
    {
        // scale stretches each channel, and translate keeps mid-gray fixed. With contrast 0.5,
        // scale is 1.5 and translate is (-0.75 + 0.5) * 255 = -63.75, so 127.5 maps to 127.5 * 1.5
        // - 63.75 = 127.5, while 200 maps to 236.25. The alpha row is left as identity.
        float scale = contrast +1.f;
        float translate = (-.5f * scale + .5f) * 255.f;
        cm.set(new float[] {
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0 });
    }

    /**
     * Passes the lifecycle on to the banner when one exists, pausing its work while the screen is
     * not in the foreground and resuming it afterwards.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null)
        {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null)
        {
            adView.resume();
        }
    }


    /**
     * Builds a fresh full-screen text dialog from dialog_addtext on every call and keeps its views
     * in locals, not in the fields showTextEditor uses. Font and color picks write selectedFont
     * and textColorValue, which persist after the dialog closes and style later text. Done adds
     * the text through textAdder only when it is non-empty.
     */
    protected void showTextDialog()
    {

        Dialog textDialog = new Dialog(this);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.dialog_addtext);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Forces the soft keyboard open together with the dialog, and textInput then takes focus,
        // so typing can start at once.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        final TextView previewText = new TextView(this);

        textInput = textDialog.findViewById(R.id.ddEdittext);
        textInput.requestFocus();


        LinearLayout fontListLayout = textDialog.findViewById(R.id.lyfontlist);
        fontListLayout.setVisibility(View.GONE);

        GridView fontGrid = textDialog.findViewById(R.id.ddGridFontList);

        // Grid position i maps to fontFiles[i]. createFromAsset loads that file from the assets
        // root each time the font is picked.
        fontGrid.setAdapter(new FontListAdapter(this,fontFiles));
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedFont = Typeface.createFromAsset(getAssets(),fontFiles[i]);
                textInput.setTypeface(selectedFont);
                previewText.setTypeface(selectedFont);
            }
        });

        LinearLayout colorListLayout = textDialog.findViewById(R.id.lycolorlist);
        colorListLayout.setVisibility(View.GONE);

        GridView colorGrid = textDialog.findViewById(R.id.ddGridColorList);

        final ArrayList colors = buildColorPalette();
        colorGrid.setAdapter(new ArrayAdapter<Integer>(getApplicationContext(),
                android.R.layout.simple_list_item_1, colors)
        {
            // Reuses the simple list item TextView as a blank color swatch. Its background is the
            // palette entry at that position, and its final size is 80x80 pixels.
            public View getView(int position, View convertView, ViewGroup parent) {

                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setBackgroundColor((int)colors.get(position));
                textView.setText("");
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(layoutParams);
                layoutParams = (AbsListView.LayoutParams) textView.getLayoutParams();
                layoutParams.width = 80;
                layoutParams.height = 80;
                textView.setLayoutParams(layoutParams);
                textView.requestLayout();

                return textView;
            }
        });
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked item is a boxed palette Integer. Unboxing it into textColorValue
                // makes it the color of the input and of any text added later.
                textColorValue = (int) adapterView.getItemAtPosition(i);
                textInput.setTextColor(textColorValue);
                previewText.setTextColor(textColorValue);
            }
        });
        // The keyboard, font and color buttons act as three exclusive modes. The keyboard button
        // closes both grids, and each grid button opens its own grid, closes the other and hides
        // the keyboard.
        ImageView keyboardButton = textDialog.findViewById(R.id.iv_keyboard);
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
                fontListLayout.setVisibility(View.GONE); colorListLayout.setVisibility(View.GONE);

            }
        });
        ImageView fontStyleButton = textDialog.findViewById(R.id.iv_fontstyle);
        fontStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontListLayout.setVisibility(View.VISIBLE);
                colorListLayout.setVisibility(View.GONE);
                InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            }
        });

        final ImageView colorButton = textDialog.findViewById(R.id.iv_color);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm2 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                colorListLayout.setVisibility(View.VISIBLE);
                fontListLayout.setVisibility(View.GONE);
            }
        });

        final ImageView gravityButton = textDialog.findViewById(R.id.iv_gravity);
        // Cycles the alignment on gravityModeDialog: 0 goes to right, 1 to left and 2 to center,
        // and the icon shows the alignment just set. The mode is a field, so the next dialog
        // continues the cycle where this one stopped.
        gravityButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(gravityModeDialog == 0)
                {
                    gravityModeDialog = 1;
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.text_alignright));
                    textInput.setGravity(Gravity.RIGHT);
                    previewText.setGravity(Gravity.RIGHT);
                }
                else if(gravityModeDialog == 1)
                {
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.text_alignleft));
                    textInput.setGravity(Gravity.LEFT);
                    previewText.setGravity(Gravity.LEFT);
                    gravityModeDialog = 2;
                }
                else if(gravityModeDialog == 2)
                {
                    gravityModeDialog = 0;
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.text_aligncenter));
                    textInput.setGravity(Gravity.CENTER);
                    previewText.setGravity(Gravity.CENTER);
                }
            }
        });


        ImageView doneButton = textDialog.findViewById(R.id.iv_done);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard first. An empty entry shows a toast and keeps the dialog open
                // for another try; otherwise the text is added and the dialog closes.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                String text = textInput.getText().toString();
                if (text.isEmpty()) {
                    Toast.makeText(PhotoFrameActivity.this, "Please Enter Text !", Toast.LENGTH_SHORT).show();
                } else {
                    textAdder.addText(text, textColorValue, selectedFont);
                    textDialog.dismiss();
                }
            }
        });

        // Window attributes are applied after show: the current ones are copied, and width and
        // height are widened to MATCH_PARENT so the dialog fills the screen.
        textDialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = textDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Builds the same dialog as showTextDialog, with four differences: the views are stored in the
     * activity fields, alignment uses gravityMode, Done adds a selectable TextStickerView through
     * addTextSticker, and a key listener handles Back. The fields are reassigned on each call, so
     * their listeners always read the views of the most recent dialog.
     */
    protected void showTextEditor() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_addtext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        final TextView previewText = new TextView(this);

        textInput = dialog.findViewById(R.id.ddEdittext);
        textInput.requestFocus();

        fontListLayout = dialog.findViewById(R.id.lyfontlist);
        fontListLayout.setVisibility(View.GONE);

        fontGrid = dialog.findViewById(R.id.ddGridFontList);

        fontGrid.setAdapter(new FontListAdapter(this, fontFiles));
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedFont = Typeface.createFromAsset(getAssets(), fontFiles[i]);
                textInput.setTypeface(selectedFont);
                previewText.setTypeface(selectedFont);
            }
        });

        colorListLayout = dialog.findViewById(R.id.lycolorlist);
        colorListLayout.setVisibility(View.GONE);

        colorGrid = dialog.findViewById(R.id.ddGridColorList);
        final ArrayList colors = buildColorPalette();

        colorGrid.setAdapter(new ArrayAdapter<Integer>(getApplicationContext(),
                android.R.layout.simple_list_item_1, colors) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setBackgroundColor((int) colors.get(position));
                textView.setText("");
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(layoutParams);
                layoutParams = (AbsListView.LayoutParams) textView.getLayoutParams();
                layoutParams.width = 80;
                layoutParams.height = 80;
                textView.setLayoutParams(layoutParams);
                textView.requestLayout();

                return textView;
            }
        });

        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                textColorValue = (int) adapterView.getItemAtPosition(i);
                textInput.setTextColor(textColorValue);
                previewText.setTextColor(textColorValue);
            }
        });
        keyboardButton = dialog.findViewById(R.id.iv_keyboard);
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
                fontListLayout.setVisibility(View.GONE); colorListLayout.setVisibility(View.GONE);

            }
        });
        fontStyleButton = dialog.findViewById(R.id.iv_fontstyle);
        fontStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontListLayout.setVisibility(View.VISIBLE);
                colorListLayout.setVisibility(View.GONE);
                InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            }
        });

        colorButton = dialog.findViewById(R.id.iv_color);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm2 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                colorListLayout.setVisibility(View.VISIBLE);
                fontListLayout.setVisibility(View.GONE);
            }
        });

        gravityButton = dialog.findViewById(R.id.iv_gravity);
        gravityButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(gravityMode == 0)
                {
                    gravityMode = 1;
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.text_alignright));
                    textInput.setGravity(Gravity.RIGHT);
                    previewText.setGravity(Gravity.RIGHT);
                }
                else if(gravityMode == 1)
                {
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.text_alignleft));
                    textInput.setGravity(Gravity.LEFT);
                    previewText.setGravity(Gravity.LEFT);
                    gravityMode = 2;
                }
                else if(gravityMode == 2)
                {
                    gravityMode = 0;
                    gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.text_aligncenter));
                    textInput.setGravity(Gravity.CENTER);
                    previewText.setGravity(Gravity.CENTER);
                }
            }
        });


        doneButton = dialog.findViewById(R.id.iv_done);

        final TextView et = dialog.findViewById(R.id.ddEnteredText);
        et.setDrawingCacheEnabled(true);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done applies the current font, the current color and center alignment to the
                // input, then adds its text as a sticker on mainFrame and closes the dialog.
                textInput.setTypeface(selectedFont);
                textInput.setTextColor(textColorValue);
                textInput.setGravity(Gravity.CENTER);
                addTextSticker(mainFrame, textInput.getText().toString());
                dialog.dismiss();
            }
        });

        // Back cancels the dialog only on a key release that was not canceled, and reports the key
        // as handled. The key-down and all other keys return false and get normal handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {

                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        dialog.cancel();
                        return true;
                    }
                }
                return false; // pass on to be processed as normal
            }
        });
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Asset file names used by both font grids, where index order is grid order. Each name must
     * match its asset exactly, including the upper-case .TTF extensions, because createFromAsset
     * looks the file up by this string.
     */
    String[] fontFiles = {
            "avenirl_roman.otf",
            "font1.ttf",
            "font2.ttf",
            "font3.ttf",
            "font5.ttf",
            "font6.ttf",
            "font7.ttf",
            "font8.ttf",
            "font9.ttf",
            "font10.TTF",
            "font11.ttf",
            "font12.ttf",
            "font14.TTF",
            "font16.TTF",
            "font17.ttf",
            "font18.ttf",
            "font19.ttf",
            "font20.ttf",
            "font21.ttf",
            "font22.ttf"};

}
