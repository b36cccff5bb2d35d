/*
 * Shows five buttons, each opening the store listing of another app through openAppPage with a
 * fixed package id. The toolbar's up arrow calls onBackPressed, so it closes the screen like the
 * back key.
 */
package com.pelratec.birthdaybanner.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratec.birthdaybanner.R;

public class MoreAppsActivity extends AppCompatActivity {
    public Toolbar toolbar;
     public Button bannerKingVideoButton, weddingVideoButton, weddingCardButton, shraddhanjaliButton, marathiFontButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("More Apps");
        // Makes the up arrow behave like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bannerKingVideoButton = findViewById(R.id.bannerkingvideobtn);
        weddingVideoButton = findViewById(R.id.weddingvideobtn);
        weddingCardButton = findViewById(R.id.weddingcardbtn);
        shraddhanjaliButton = findViewById(R.id.shraddhanjalibtn);
        marathiFontButton = findViewById(R.id.marathifontstylebtn);

        bannerKingVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.example.birthdaybannervideo");
            }
        });

        weddingVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.example.marathivideoinvitation");
            }
        });
        weddingCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.example.marathiinvitationcard");
            }
        });
        shraddhanjaliButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.example.ShraddhanjaliCardMaker");
            }
        });
        marathiFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.example.marathieditor");
            }
        });

    }

    public final void openAppPage(String pkg){

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (android.content.ActivityNotFoundException anfe) {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
