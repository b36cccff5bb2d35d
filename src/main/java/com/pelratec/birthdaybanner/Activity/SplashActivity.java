/*
 * Opens the app only when a network connection is active. With a connection, it posts a
 * SplashLauncher to run after a two-second delay. Without one, it shows a toast and schedules
 * nothing, so the splash screen stays up.
 */
package com.pelratec.birthdaybanner.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratec.birthdaybanner.R;

import launch.SplashLauncher;

public class SplashActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        boolean networkAvailable = false;

        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // also covers being offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
                if (activeNetwork.isConnected()) {
                    networkAvailable = true;
                }
        }

        if (networkAvailable){
            try {
                // A Handler made with no arguments posts to the current (main) looper;
                // SplashLauncher runs after 2000 ms.
                new Handler().postDelayed(new SplashLauncher(this), 2000);
            }
           catch (Exception e){
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "No Internet connection!", Toast.LENGTH_SHORT).show();
        }
    }
}
