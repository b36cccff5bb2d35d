/*
 * Crops the image named by the "path" extra. Two buttons switch between a horizontal and a
 * vertical crop fragment shown in contentLayout. The fragments report back through the two host
 * interfaces. A cropped bitmap goes into croppedBitmap and is written to a new PNG by
 * SaveBitmapTask off the main thread, while a skip just finishes the activity. After a successful
 * write the source file is deleted and the screen closes; after a failure the screen stays open.
 */
package com.pelratec.birthdaybanner.Activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.crop.HorizontalCropFragment;
import app.crop.VerticalCropFragment;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratec.birthdaybanner.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ImageCropActivity extends AppCompatActivity implements HorizontalCropFragment.HorizontalCropHost, VerticalCropFragment.VerticalCropHost {
    public Toolbar toolbar;
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout horizontalButton, verticalButton;
    public FrameLayout contentLayout;
    public File imageFile;
    /**
     * Set by either crop callback just before a SaveBitmapTask starts, then read by that task's
     * doInBackground.
     */
    public Bitmap croppedBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Crop Image");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Button cropButton = findViewById(R.id.crop);

        String imgpath = getIntent().getStringExtra("path");
        imageFile = new File(imgpath);
        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
        horizontalButton = findViewById(R.id.hh);
        verticalButton = findViewById(R.id.vv);
        contentLayout = findViewById(R.id.contentLayout);
        horizontalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked button gets the red border and the other loses its background, so
                // only one shows as selected.
                horizontalButton.setBackground(getResources().getDrawable(R.drawable.border_red, null));
                verticalButton.setBackground(null);

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                HorizontalCropFragment horizontalCropFragment = new HorizontalCropFragment();

                // replace removes whichever crop fragment was shown, so switching orientation
                // starts a new fragment.
                fragmentTransaction.replace(R.id.contentLayout, horizontalCropFragment, null);
                fragmentTransaction.commit();
            }
        });
        verticalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verticalButton.setBackground(getResources().getDrawable(R.drawable.border_red, null));
                horizontalButton.setBackground(null);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                VerticalCropFragment verticalCropFragment = new VerticalCropFragment();

                fragmentTransaction.replace(R.id.contentLayout, verticalCropFragment, null);
                fragmentTransaction.commit();
            }
        });

        // The simulated click makes the horizontal fragment and its highlight the default when the
        // screen opens.
        horizontalButton.performClick();
    }

    @Override
    public final void onHorizontalImageCropped(Bitmap bitmap) {
        croppedBitmap = bitmap;
        new SaveBitmapTask().execute();
    }

    @Override
    public final void onHorizontalCropSkipped() {
        finish();
    }

    /**
     * onPreExecute shows the loading dialog on the main thread, doInBackground writes the file on
     * a worker thread, and onPostExecute reacts to the returned path on the main thread.
     */
    public final class SaveBitmapTask extends AsyncTask<Void, Void, String> {

        public AlertDialog progressDialog;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            AlertDialog.Builder builder = new AlertDialog.Builder(ImageCropActivity.this);
            // The dialog cannot be cancelled, so the user cannot dismiss it before the write
            // finishes.
            builder.setCancelable(false);
            builder.setView(R.layout.layout_loading_dialog);
            progressDialog = builder.create();
            progressDialog.show();
        }

        @Override
        public final String doInBackground(Void... voids) {

            File photoFile = null;
            Random rand = new Random();
            // nextInt(90) returns 0 to 89, so n is always a two-digit number from 10 to 99; names
            // from two crops in the same second clash only if n repeats.
            int n = rand.nextInt(90) + 10;
            try {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFilename = timeStamp + n + "creative.png";

                // From API 29 the file goes into the app's private files directory. Below that it
                // goes into a folder under external storage that is created when needed; if mkdirs
                // fails, photoFile stays null and the result is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    photoFile = new File(getApplicationContext().getFilesDir(), imageFilename);
                } else {
                    File storageDir = new File(Environment.getExternalStorageDirectory() + "/BhavaBirthdayBnner");
                    boolean success = true;
                    if (!storageDir.exists()) {
                        success = storageDir.mkdirs();
                    }
                    photoFile = success ? new File(storageDir.getPath() + File.separator + imageFilename) : null;
                }

            } catch (Exception e) {
                // An exception here leaves photoFile null, so the write below is skipped and the
                // result is null.
                e.printStackTrace();
            }
            String result = null;

            if (photoFile == null) {
                Log.e("Error", "Error creating File");
            } else {
                try {

                    FileOutputStream fos = new FileOutputStream(photoFile);
                    // PNG ignores the quality value, so 90 has no effect. compress returns false
                    // when the write fails, e.g. on a full disk, and the result stays null.
                    boolean written = croppedBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.close();
                    result = written ? photoFile.getAbsolutePath() : null;
                } catch (FileNotFoundException e) {
                    Log.d("error", "File not found: " + e.getMessage());
                } catch (IOException e) {
                    Log.d("error", "Error accessing file: " + e.getMessage());
                }
            }
            return result;
        }

        @Override
        public final void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null result means no complete file was written. The source image is kept and the
            // screen stays open for another try.
            if (s == null) {

                Toast.makeText(ImageCropActivity.this, "Error occured! Please try again", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            } else {
                try {
                    // The source file is removed only after the cropped copy exists, and the
                    // result of delete is not checked.
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The dialog is dismissed before finish so it is not left attached to a closing
                // window.
                progressDialog.dismiss();
                finish();
            }
        }
    }

    @Override
    public final void onCropSkipped() {
        finish();
    }

    @Override
    public final void onImageCropped(Bitmap bitmap) {
        croppedBitmap = bitmap;
        new SaveBitmapTask().execute();
    }
}
