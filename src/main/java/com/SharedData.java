package com;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * State shared by the app's screens: the photo being edited, the frame chosen elsewhere, the
 * folder saved images go to, and the one progress dialog.
 */
public class SharedData
{
    /**
     * Photo picked on the gallery screen and shown by the editor
     */
    public static Bitmap selectedBitmap;
    /**
     * Drawable resource of a frame picked outside the editor (its request 2)
     */
    public static int frameResId;
    /**
     * Folder under external storage that saved images are written to
     */
    public static String folderName = "PhotoFrames";

    private static ProgressDialog progressDialog;

    /**
     * Shows a progress dialog with the message, replacing one that is still open.
     */
    public static void showProgressDialog(Context context, String message)
    {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(context, null, message, true, false);
    }

    public static void dismissProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Keeps the flag in the app's preferences.
     */
    public static void setFlag(boolean flag, Context context)
    {
        context.getSharedPreferences("SharedData", Context.MODE_PRIVATE).edit()
                .putBoolean("flag", flag).apply();
    }
}
