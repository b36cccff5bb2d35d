/*
 * Shows the user's saved banners as a single-column list, filling it from a background task behind
 * a modal loading dialog. On Android Q and later it reads the app's internal files directory; on
 * older releases it reads a folder on external storage. The task writes imageUris off the main
 * thread, and onPostExecute then reads it to build the adapter. The load runs once from onCreate
 * and again from onResume whenever the shared deletion flag is set.
 */
package com.pelratec.birthdaybanner.Activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratec.birthdaybanner.R;

import adapter.BannerAdapter;

import state.DeleteFlags;

import java.io.File;
import java.util.ArrayList;

public class MyfilesActivity extends AppCompatActivity {

    public Toolbar toolbar;
    /**
     * Filled only on the pre-Q path, with every entry of the external folder.
     */
    public File[] files;
    /**
     * Replaced by each load and read in onPostExecute; it stays null if no load ever assigned it.
     */
    public ArrayList<Uri> imageUris;
    public RecyclerView imageList;
    public TextView errorText;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfiles);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("My Gallery");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imageList = findViewById(R.id.all_images);
        errorText = findViewById(R.id.error_text);

        // Initial load; later reloads happen only after a deletion.
        new LoadFilesTask().execute();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A static flag shared across screens, set by code that deletes a banner.
        if (DeleteFlags.bannerDeleted) {
            // The flag is cleared before reloading, so each deletion produces one toast and one
            // reload.
            DeleteFlags.bannerDeleted = false;
            Toast.makeText(MyfilesActivity.this, "Banner Deleted", Toast.LENGTH_SHORT).show();
            new LoadFilesTask().execute();
        }
    }


    public final class LoadFilesTask extends AsyncTask<Void, Void, Void> {

        public AlertDialog progressDialog;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            AlertDialog.Builder builder = new AlertDialog.Builder(MyfilesActivity.this);
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            builder.setCancelable(false);
            builder.setView(R.layout.layout_loading_dialog);
            progressDialog = builder.create();
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(Void... voids) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String[] files = getApplicationContext().fileList();
                    // imageUris is built afresh on every load, and stays empty when there are no
                    // files.
                    imageUris = new ArrayList<>();
                    if (files != null && files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            // Keeps names containing ".png" but skips any containing
                            // "creative.png", since those files are listed as stickers instead.
                            // For example, "a.png" is kept and "x_creative.png" is skipped.
                            if (files[i].contains(".png") && !(files[i].contains("creative.png"))) {
                                File file = new File(getApplicationContext().getFilesDir(), files[i]);
                                // The Uri is parsed from a bare file path, so it has no scheme.
                                imageUris.add(Uri.parse(file.getAbsolutePath()));
                            }
                        }
                    }
                } else {
                    // Before Q, every entry in the folder is listed with no name filter.
                    File folder = new File(Environment.getExternalStorageDirectory() + "/BhavaBirthdayBnner");
                    if (folder.isDirectory()) {
                        files = folder.listFiles();
                        imageUris = new ArrayList<>();
                        if (files.length > 0) {
                            for (int i = 0; i < files.length; i++) {
                                imageUris.add(Uri.parse(files[i].getAbsolutePath()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure is only printed; imageUris keeps whatever value it held, and
                // onPostExecute decides from that.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // The dialog is dismissed first, so it closes even if building the list fails.
                progressDialog.dismiss();
                // A null or empty result takes the else branch and shows the error text instead of
                // the list.
                if (imageUris != null && imageUris.size() > 0) {
                    BannerAdapter bannerAdapter = new BannerAdapter(MyfilesActivity.this, null, true, imageUris, null);
                    // A span count of 1 gives a single column.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(MyfilesActivity.this, 1);
                    imageList.setLayoutManager(gridLayoutManager);
                    imageList.setAdapter(bannerAdapter);
                } else {
                    // The empty state hides the list and shows the error text.
                    errorText.setVisibility(View.VISIBLE);
                    imageList.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
