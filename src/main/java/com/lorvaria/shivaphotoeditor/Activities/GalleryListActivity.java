package com.lorvaria.shivaphotoeditor.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.BaseActivity;
import com.ImageListAdapter;
import com.SharedData;
import com.lorvaria.shivaphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Launcher screen: lists the photos in the device's public DCIM and Pictures folders, one thumbnail
 * each. A tapped photo goes into SharedData.selectedBitmap; opened by the editor with "reopen" the
 * screen then hands back RESULT_OK, otherwise it opens the editor.
 */
public class GalleryListActivity extends BaseActivity
{
    private final ArrayList<File> photoFiles = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        collectPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collectPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        ArrayList<Bitmap> thumbnails = new ArrayList<Bitmap>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        for (File file : photoFiles)
        {
            thumbnails.add(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
        }

        GridView grid = findViewById(R.id.gridPhotos);
        grid.setAdapter(new ImageListAdapter(this, thumbnails));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SharedData.selectedBitmap = BitmapFactory.decodeFile(photoFiles.get(i).getAbsolutePath());
                if (getIntent().getBooleanExtra("reopen", false))
                {
                    setResult(RESULT_OK);
                    finish();
                }
                else
                {
                    startActivity(new Intent(GalleryListActivity.this, PhotoFrameActivity.class));
                }
            }
        });
    }

    /**
     * Adds the jpg, jpeg and png files in the folder and its subfolders, in name order.
     */
    private void collectPhotos(File folder)
    {
        File[] files = folder.listFiles();
        if (files == null)
        {
            return;
        }
        Arrays.sort(files);
        for (File file : files)
        {
            String name = file.getName().toLowerCase();
            if (file.isDirectory())
            {
                collectPhotos(file);
            }
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
            {
                photoFiles.add(file);
            }
        }
    }
}
