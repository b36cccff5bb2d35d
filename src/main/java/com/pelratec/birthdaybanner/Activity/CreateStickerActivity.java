/*
 * Lists the user's saved creatives as a two-column grid, with a button that opens
 * StickerEditorActivity to make a new one. Every onResume runs LoadStickersTask. The task shows a
 * blocking loading dialog and collects absolute file paths in the background, from app-private
 * storage on Android 10 (Q) and later or from a folder on external storage before that. Then, on
 * the main thread, it hands them to showStickers. showStickers keeps only paths containing
 * creative.png and switches between the grid and the "no creatives" text. The static
 * DeleteFlags.deleteSuccessful flag is read and cleared here so its toast appears once.
 */
package com.pelratec.birthdaybanner.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import adapter.CreativeAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pelratec.birthdaybanner.R;

import common.DeleteFlags;

import java.io.File;
import java.util.ArrayList;

public class CreateStickerActivity extends AppCompatActivity
{

    public Button createButton;
    public RecyclerView creativeList;
    public TextView noCreativesText;

    /**
     * Every file path found by the last load, whichever storage it came from; written on the
     * background thread and read in onPostExecute on the main thread.
     */
    public ArrayList<String> stickerPaths;
    /**
     * The part of stickerPaths whose path contains creative.png, rebuilt on each showStickers
     * call.
     */
    public ArrayList<String> filteredPaths;

    public File[] stickerFiles;

    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_sticker);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Create Sticker - शुभेच्छुक");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        createButton = findViewById(R.id.create);
        creativeList = findViewById(R.id.creative_list);
        noCreativesText= findViewById(R.id.nocreatives);

        createButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Opens the editor with no extras; the list refreshes through onResume when the
                // user comes back.
                Intent stickeredIntent = new Intent(CreateStickerActivity.this, StickerEditorActivity.class);
                startActivity(stickeredIntent);
            }
        });

    }

    @Override
    public final void onResume() {
        super.onResume();

        if(DeleteFlags.deleteSuccessful)
        {
            // Cleared before the toast so a later onResume does not show it again.
            DeleteFlags.deleteSuccessful=false;
            Toast.makeText(CreateStickerActivity.this,"Delete Successful",Toast.LENGTH_SHORT).show();
        }
        // A new task object is made each time, since an AsyncTask instance can be executed only
        // once.
        new LoadStickersTask().execute();

    }

    /**
     * Filtering is a substring match: /files/abc_creative.png and /files/creative.png.bak both
     * pass, while /files/photo.png is dropped.
     */
    public final void showStickers()
    {
        filteredPaths = new ArrayList<>();
        for(int i=0;i<stickerPaths.size();i++)
        {
            if(stickerPaths.get(i).contains("creative.png"))
            {
                filteredPaths.add(stickerPaths.get(i));
            }
        }
        if(filteredPaths.size()>0) {
            // A list left empty by an earlier load is shown again once a creative exists.
            noCreativesText.setVisibility(View.GONE);
            creativeList.setVisibility(View.VISIBLE);
            // A fresh adapter and layout manager are set on every load, so the grid reflects only
            // the latest filteredPaths.
            CreativeAdapter creativeAdapter = new CreativeAdapter(this, filteredPaths);

            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

            creativeList.setLayoutManager(layoutManager);


            // The dividers are added once, not again on every load.
            if (creativeList.getItemDecorationCount() == 0) {
                creativeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
                creativeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            }

            creativeList.setAdapter(creativeAdapter);

        }
        else
        {
            // Files exist but none is a creative, so the empty text is shown in place of the grid.
            noCreativesText.setVisibility(View.VISIBLE);
            creativeList.setVisibility(View.GONE);
        }

    }

    public final class LoadStickersTask extends AsyncTask<Void,Void,Void> {

        /**
         * Belongs to this task run; each onResume makes its own dialog.
         */
        public AlertDialog progressDialog;

        /**
         * Runs on the main thread before doInBackground, so the dialog is up while files are read.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            AlertDialog.Builder builder = new AlertDialog.Builder(CreateStickerActivity.this);
            builder.setView(R.layout.layout_loading_dialog);
            builder.setCancelable(false);


            progressDialog=builder.create();



            progressDialog.show();



        }
        /**
         * Runs on a worker thread and only fills stickerPaths. Any exception is printed and the
         * method still returns null, so onPostExecute still runs.
         */
        @Override
        public final Void doInBackground(Void... voids) {

            int sdkVersion= Build.VERSION.SDK_INT;

            try
            {
                if(sdkVersion>=Build.VERSION_CODES.Q)
                {

                    // fileList gives bare names of the app's private files, so each is joined with
                    // getFilesDir to form an absolute path.
                    String[] appLocal = getApplicationContext().fileList();
                    if((appLocal !=null)) {
                        // stickerPaths is built afresh on every load, and stays empty when there
                        // are no files.
                        stickerPaths = new ArrayList<>();
                        if(appLocal.length>0) {
                            for (int l = 0; l < appLocal.length; l++) {
                                File file = new File(getApplicationContext().getFilesDir(), appLocal[l]);
                                stickerPaths.add(file.getAbsolutePath());
                            }
                        }
                    }

                }

                else
                {
                    // Below Q the folder sits on the external storage root; when it is not a
                    // directory, stickerPaths is not reassigned.
                    File stickerDirectory = new File(Environment.getExternalStorageDirectory() + "/BhavaBirthdayBnner");

                    if (stickerDirectory.isDirectory())
                    {
                        stickerFiles = stickerDirectory.listFiles();
                        stickerPaths = new ArrayList<>();
                        if(stickerFiles.length>0) {
                            for (int i = 0; i < stickerFiles.length; i++) {
                                stickerPaths.add(stickerFiles[i].getAbsolutePath());
                            }
                        }
                    }
                }


            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try
            {
                // Dismissed before any list work, so the dialog closes even if the rest throws.
                progressDialog.dismiss();

                // No list is built when there are no files to read
                if(stickerPaths != null && stickerPaths.size()>0)
                {
                    showStickers();
                }
                else
                {
                    noCreativesText.setVisibility(View.VISIBLE);
                    creativeList.setVisibility(View.GONE);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }
}
