/*
 * Plays demo videos. Each of the five buttons is bound to a fixed video id, and playVideo tries
 * the YouTube app first and falls back to a web page. The toolbar's navigation icon goes back.
 */
package com.pelratec.birthdaybanner.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratec.birthdaybanner.R;

public class VideoDemoActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public Button firstButton, secondButton, thirdButton, fourthButton, shareButton;

    // Opens the video in the YouTube app, falling back to the browser
    public final void playVideo(String codeVideo) {
        // The vnd.youtube scheme is handled by the YouTube app when it is installed.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + codeVideo));
        // Built before the attempt, so it is ready for the fallback.
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + codeVideo));

        try {
            // When no activity handles the app scheme, startActivity throws
            // ActivityNotFoundException, and the web intent opens in a browser instead.
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_demo);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Video Demo");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        // Despite its name, shareButton only plays a video, like the other four buttons.
        shareButton = findViewById(R.id.btnsh);
        firstButton = findViewById(R.id.btnOne);
        secondButton = findViewById(R.id.btnTwo);
        thirdButton = findViewById(R.id.btnThree);
        fourthButton = findViewById(R.id.btnFour);


        // Each listener passes its own fixed video id to playVideo.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo("6xG9gKMtAB8");
            }
        });

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo("wJNbTIPhD8o");
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo("Xf_WLzQUmCs");
            }
        });

        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo("mVQteb3f1N8");
            }
        });

        fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo("W-pgXsdzXMQ");
            }
        });
    }
}
