/*
 * Previews a saved banner whose file path arrives in the "path" extra. The path is turned into a
 * FileProvider content Uri, Picasso loads the image, and the preview fades in while the saved
 * state is shown straight away. Tapping the preview opens FullScreenActivity with the same raw
 * path.
 */
package com.pelratec.birthdaybanner.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratec.birthdaybanner.R;

import java.io.File;

import com.squareup.picasso.Picasso;

public class SuccessActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public Uri bannerUri;
    public ProgressBar  progressBar;
    public TextView statusText;
    public ImageView previewImage, tickIcon;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Preview");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        try {
            previewImage = findViewById(R.id.imgpreview);
            progressBar = findViewById(R.id.progressbar);
            statusText = findViewById(R.id.status);
            tickIcon = findViewById(R.id.icon_tick);

            Intent intent = getIntent();
            // A missing extra makes new File(null) throw NullPointerException. The catch below
            // absorbs it and leaves the preview unset.
            final String path = intent.getStringExtra("path");
            File bannerFile = new File(path);
            // The authority must match a FileProvider declared under the package name plus
            // ".fileprovider", and the file must lie under one of its configured paths; otherwise
            // getUriForFile throws IllegalArgumentException.
            bannerUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                    bannerFile);

            // Picasso loads the image asynchronously, and no callback is passed, so nothing here
            // learns whether the load succeeded.
            Picasso.get().load(bannerUri).into(previewImage, null);
            // Alpha starts at 0 and animates to 1 over 2000 ms.
            previewImage.setAlpha(0f);
            previewImage.setVisibility(View.VISIBLE);
            previewImage.animate()
                .alpha(1f)
                .setDuration(2000)
                .setListener(null);
            // The saved state shows at once, without waiting for the image to load.
            tickIcon.setVisibility(View.VISIBLE);
            statusText.setText("Banner Saved");
            progressBar.setVisibility(View.GONE);

            previewImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent inte =new Intent(SuccessActivity.this,FullScreenActivity.class);
                    // Passes the raw file path, not the content Uri.
                    inte.putExtra("path", path);
                    startActivity(inte);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
