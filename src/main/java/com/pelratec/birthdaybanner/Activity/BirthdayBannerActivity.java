/*
 * Shows a two-column grid of built-in background drawables and an upload button that picks an
 * image from the device gallery and then opens EditorActivity with it. An interstitial ad is
 * loaded in onCreate. When a gallery pick returns, the ad is shown if one has loaded; otherwise
 * startEditor runs at once. startEditor leaves a "please wait" dialog showing as it launches the
 * editor, and onResume dismisses that dialog when the user comes back. The ad load callbacks and
 * onActivityResult share the interstitialAd field, which stays null until a load succeeds.
 */
package com.pelratec.birthdaybanner.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BannerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import advertising.AdRequest;
import advertising.InterstitialAd;
import advertising.LoadAdError;

import com.pelratec.birthdaybanner.R;

import java.util.ArrayList;

import model.BannerItem;

public class BirthdayBannerActivity extends AppCompatActivity
{

    public boolean builtInBackgroundChosen;
    public Uri selectedImageUri;
    /**
     * Code for the gallery pick; onActivityResult handles a result only when its code equals this
     * value.
     */
    public int requestCode = 2;
    /**
     * Null until the ad load succeeds, and set back to null when it fails; onActivityResult treats
     * null as "no ad" and opens the editor directly.
     */
    public InterstitialAd interstitialAd;
    public String logTag = "adLog";
    public ArrayList<BannerItem> banners;
    public Integer selectedResource;
    /**
     * Created anew on each startEditor call and dismissed in onResume once the started activity
     * returns to this one.
     */
    public AlertDialog progressDialog;
    public RecyclerView bannerRecycler;
    public Toolbar toolbar;

    /**
     * Shows a wait dialog that cannot be cancelled, then starts EditorActivity. The picked image
     * URI goes along as a string extra named bgpath only when one has been set, so a start without
     * a gallery pick sends no extra.
     */
    public final void startEditor()
    {
        AlertDialog.Builder builder;
        Intent editorIntent;

        builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setView(R.layout.layout_please_wait);

        progressDialog = builder.create();

        progressDialog.show();

        editorIntent = new Intent(BirthdayBannerActivity.this, EditorActivity.class);
        if (selectedImageUri != null) {
            editorIntent.putExtra("bgpath", selectedImageUri.toString());
        }
        startActivity(editorIntent);
    }




    /**
     * The ad load starts before the views are set up; its result arrives later through the two
     * callbacks below, which only write interstitialAd.
     */
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_birthday_banner);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        String interstitialAdId = "ca-app-pub-0000000000000000/0000000000";

        InterstitialAd.load(this, interstitialAdId,
                new AdRequest(adRequestBuilder), new BirthdayBannerAdHost(BirthdayBannerActivity.this) {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error
                        Log.d(logTag, adError.toString());
                        // With no ad stored, a later gallery pick goes straight to startEditor.
                        interstitialAd = null;


                    }

                    @Override
                    public void onAdLoaded(Object loadedAd) {
                        interstitialAd = (InterstitialAd) loadedAd;
                        Log.i(logTag, "onAdLoaded");

                        // Inside this anonymous class, this is the BirthdayBannerAdHost instance,
                        // not the activity, so the callback is built with the ad host.
                        interstitialAd.setFullScreenContentCallback(new com.pelratec.birthdaybanner.Activity.BirthdayBannerAdCallback(this));
                    }
                });





        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Select Background");

        // The up arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        bannerRecycler = (RecyclerView)findViewById(R.id.banner_list);
        Button upload = (Button)findViewById(R.id.upload);

        upload.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                boolean havenet;

                ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo =cm.getActiveNetworkInfo();

                // getActiveNetworkInfo returns null when no network is active, so the null check
                // must come before isConnected.
                if (networkInfo != null && networkInfo.isConnected())
                {
                    havenet=true;
                }
                else
                {
                    havenet=false;
                }
                if(havenet) {
                    // Marks the background as coming from the gallery rather than the grid, before
                    // the picker opens.
                    builtInBackgroundChosen = false;
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, requestCode);
                }
                else
                {
                    // Without a connection the picker is not opened at all.
                    Toast.makeText(BirthdayBannerActivity.this,"No Internet connection!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        banners = new ArrayList();

        BannerAdapter bannerAdapter = new BannerAdapter(this,banners,false, null,
                new BannerAdapter.Listener() {});

        // Twenty-nine built-in backgrounds are added in the order listed here, and the list is
        // filled before the adapter is attached to the RecyclerView below.
        banners.add(new BannerItem(R.drawable.republicbgone));
        banners.add(new BannerItem(R.drawable.republicbgtwo));
        banners.add(new BannerItem(R.drawable.republicbgthree));
        banners.add(new BannerItem(R.drawable.republicbgfour));
        banners.add(new BannerItem(R.drawable.republicbgfive));
        banners.add(new BannerItem(R.drawable.bg_pt_four));
        banners.add(new BannerItem(R.drawable.decone));
        banners.add(new BannerItem(R.drawable.fourtysevenbgone));
        banners.add(new BannerItem(R.drawable.fiftyfivebgone));
        banners.add(new BannerItem(R.drawable.fiftyfivebgtwo));
        banners.add(new BannerItem(R.drawable.sixteentwo));
        banners.add(new BannerItem(R.drawable.fourtysevenbgsix));
        banners.add(new BannerItem(R.drawable.mjbgthree));
        banners.add(new BannerItem(R.drawable.mjbgfive));
        banners.add(new BannerItem(R.drawable.bg_pt_one));
        banners.add(new BannerItem(R.drawable.bg_pt_two));
        banners.add(new BannerItem(R.drawable.mjbgsix));
        banners.add(new BannerItem(R.drawable.fourtysevenbgtwo));
        banners.add(new BannerItem(R.drawable.bgartwo));
        banners.add(new BannerItem(R.drawable.fourtysevenbffive));
        banners.add(new BannerItem(R.drawable.fourtysevenbgthree));
        banners.add(new BannerItem(R.drawable.thirteentwenty));
        banners.add(new BannerItem(R.drawable.bgarfour));
        banners.add(new BannerItem(R.drawable.versionaaa));
        banners.add(new BannerItem(R.drawable.twenty_two));
        banners.add(new BannerItem(R.drawable.twenty_three));
        banners.add(new BannerItem(R.drawable.bg_pt_three));
        banners.add(new BannerItem(R.drawable.abharbanner));

        banners.add(new BannerItem(R.drawable.newblank));

        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        bannerRecycler.setLayoutManager(layoutManager);
        bannerRecycler.setAdapter(bannerAdapter);

    }

    @Override
    public final void onActivityResult(int receivedRequestCode, int resultCode, Intent data)
    {
        super.onActivityResult(receivedRequestCode, resultCode, data);
        // Results carrying any other request code are passed to super and otherwise ignored.
        if (receivedRequestCode == this.requestCode)
        {
            try
            {
                // If data is null, this line throws a NullPointerException that the catch only
                // prints, so neither the ad nor the editor starts.
                selectedImageUri = data.getData();

                if(interstitialAd!=null)
                {
                    // When the ad is shown, this method does not start the editor itself.
                    interstitialAd.show(BirthdayBannerActivity.this);
                }
                else
                {
                    startEditor();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return;
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        try
        {
            // progressDialog is null until startEditor first runs, so the first onResume after
            // onCreate skips the dismiss.
            if ((this.progressDialog!= null) && (this.progressDialog.isShowing())) {
                this.progressDialog.dismiss();
            }
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
