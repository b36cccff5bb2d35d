/*
 * Home screen that opens the banner editor, the saved-files list or the sticker creator from three
 * clickable views, all routed through onClick. Each target first needs an active network. On API
 * 23 to 28 it also needs the storage and camera permissions, so selectedAction records the choice
 * while startAfterPermissions asks for them, and onRequestPermissionsResult starts the recorded
 * screen once both are granted. onCreate also starts Firebase and Mobile Ads, wires the video demo
 * and more-apps buttons, and sets a bundled font and an underline on the sticker link.
 */
package com.pelratec.birthdaybanner.Activity;

import com.google.firebase.FirebaseApp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.pelratec.birthdaybanner.R;

import util.DeleteFlags;

import androidx.core.app.ActivityCompat;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 1 means the banner editor, 2 the saved files, and 3 or any other value the sticker creator;
     * onClick sets it before any permission request.
     */
    public int selectedAction = 0;
    public Button videoDemoButton, moreAppsButton;
    public TextView createStickerText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Boolean deleteFlag = DeleteFlags.deleted;
        videoDemoButton = findViewById(R.id.videoDemo);
        moreAppsButton = findViewById(R.id.moreApps);
        videoDemoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, VideoDemoActivity.class);
                startActivity(intent);
            }
        });
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, MoreAppsActivity.class);
                startActivity(intent);
            }
        });

        // Initialization failures are only printed, so the home screen still loads without them.
        try {
            FirebaseApp.initializeApp(this);
            MobileAds.initialize(this, new MobileAdsInitListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Banner King - HD Birthday Banner Maker");

        RelativeLayout birthday_banner = (RelativeLayout) findViewById(R.id.birthday_banner);
        birthday_banner.setOnClickListener(this);
        createStickerText =  findViewById(R.id.createSticker);
        createStickerText.setOnClickListener(this);
        try {
            // If the font asset is missing, the exception skips the underline too, and the text
            // keeps its default look.
            Typeface t = Typeface.createFromAsset(getAssets(), "fonts/english_kanit.ttf");
            createStickerText.setTypeface(t);
            createStickerText.setPaintFlags(createStickerText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // making it underline
        } catch (Exception e) {
            e.printStackTrace();
        }
        RelativeLayout my_gallery = (RelativeLayout) findViewById(R.id.my_gallery);
        my_gallery.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.birthday_banner:
                if (!isNetworkAvailable()) {
                    Toast.makeText(this, "No Internet connection!", Toast.LENGTH_SHORT).show();
                    break;
                }
                selectedAction = 1;
                // Below API 23 the permissions are granted at install, and from API 29 this path
                // asks for none; in both cases the target starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    startAfterPermissions();
                    break;
                }
                Intent intent = new Intent(this, BirthdayBannerActivity.class);
                startActivity(intent);
                break;
            case R.id.my_gallery:
                if (!isNetworkAvailable()) {
                    Toast.makeText(this, "No Internet connection!", Toast.LENGTH_SHORT).show();
                    break;
                }
                selectedAction = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    startAfterPermissions();
                    break;
                }
                Intent galleryIntent = new Intent(this, MyfilesActivity.class);
                startActivity(galleryIntent);
                break;
            case R.id.createSticker:
                if (!isNetworkAvailable()) {
                    Toast.makeText(this, "No Internet connection!", Toast.LENGTH_SHORT).show();
                    break;
                }
                selectedAction = 3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    startAfterPermissions();
                    break;
                }
                Intent createstickerintent = new Intent(this, CreateStickerActivity.class);
                startActivity(createstickerintent);
                break;
            default:
                break;
        }
    }

    public final void startAfterPermissions() {
        try {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals GRANTED only
            // when both are granted; any denial triggers the request.
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                    + ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                // Request code 10 is the one onRequestPermissionsResult checks. The return means
                // nothing starts until the result arrives.
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 10);
                return;
            } else if (selectedAction == 1) {
                Intent intent = new Intent(this, BirthdayBannerActivity.class);
                startActivity(intent);
            } else if (selectedAction == 2) {
                Intent galleryIntent = new Intent(this, MyfilesActivity.class);
                startActivity(galleryIntent);
            } else {
                Intent createstickerintent = new Intent(this, CreateStickerActivity.class);
                startActivity(createstickerintent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 10) {
            // An empty result array, which arrives when the request is interrupted, counts as a
            // refusal.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "For Create Banner, Please allow Camera and Storage permission", Toast.LENGTH_LONG).show();
                return;
            }
            if (selectedAction == 1) {
                Intent intent = new Intent(this, BirthdayBannerActivity.class);
                startActivity(intent);
            } else if (selectedAction == 2) {
                Intent galleryIntent = new Intent(this, MyfilesActivity.class);
                startActivity(galleryIntent);
            } else {
                Intent createstickerintent = new Intent(this, CreateStickerActivity.class);
                startActivity(createstickerintent);
            }

        }
    }

    /**
     * getActiveNetworkInfo is null when there is no default network. Because isConnected is
     * required, a network that is still connecting also counts as unavailable.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
