/*
 * Takes the saved file's path and URI from PhotoFrameActivity's static fields. It shows the file
 * decoded at full size, and on a button press it sends the URI through the system share chooser.
 */
package com.lorvaria.shivaphotoeditor.Activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.BaseActivity;
import com.lorvaria.shivaphotoeditor.R;

/**
 * Shows the image saved last by the editor and shares it.
 */
public class ShareImageActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        ImageView savedImage = findViewById(R.id.iv_saved);
        // Decodes the whole file at full size; if the file can't be decoded, decodeFile gives null
        // and the view stays empty.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(PhotoFrameActivity.imagePath));

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // The URI string is read at tap time, so it is whatever the editor stored last by
                // then, not when this screen opened.
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(PhotoFrameActivity.imageUri));
                startActivity(Intent.createChooser(share, "Share image"));
            }
        });
    }
}
