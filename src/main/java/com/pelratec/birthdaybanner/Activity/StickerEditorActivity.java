/*
 * Builds a photo-and-sticker editor screen: up to four photos and four stickers are placed in
 * editorLayout, then moved, scaled and rotated by touch, and the composed layout is saved as a PNG
 * that is handed to ImageCropActivity. onCreate sizes and loads a banner ad on the first layout
 * pass, and InitViewsTask then calls initViews on the main thread to find views and attach
 * listeners. Photos arrive from the camera (request 1) or the gallery (request 2) through
 * onActivityResult into loadSelectedImage, which fills slots 0 to 3 in order and records each one
 * in mapFrames. Stickers arrive from StickersActivity (request 4) and take the first free sticker
 * slot. Every touch listener hands its view to handleTouch, which keeps one set of gesture fields
 * shared by all views. Saving goes through a network check, a confirm dialog and SaveImageTask,
 * which captures the layout on the main thread and writes the file in the background.
 */
package com.pelratec.birthdaybanner.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import advertising.AdRequest;
import advertising.AdSize;
import adview.AdView;

import com.pelratec.birthdaybanner.FadingImageView;
import com.pelratec.birthdaybanner.R;

import timer.LongPressTimer;
import model.ImageSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * Serves as the click listener for every view registered in initViews; onClick forwards each click
 * to CustomClick, which switches on the view id.
 */
public class StickerEditorActivity extends AppCompatActivity implements View.OnClickListener {

    public Uri imageUri;
    /**
     * Holds the four photo slots: topImage is slot 0 and addImageOne to addImageThree are slots 1
     * to 3, matching the keys of mapFrames and the values of selectedSlot.
     */
    public FadingImageView topImage, addImageOne, addImageTwo, addImageThree;
    public RelativeLayout editorLayout;
    public RelativeLayout containerLayout;
    public TextView cameraText, galleryText, cancelText;
    public LinearLayout addImageLayout, popupLayout;
    /**
     * Holds the bitmap of the last loaded image, or of the photo slot most recently selected by
     * touch.
     */
    public Bitmap currentBitmap;
    /**
     * Stores the two pointers' coordinates as {x0, x1, y0, y1}, recorded at pointer-down. While it
     * is non-null, ACTION_MOVE applies rotation. It is cleared on down, up, pointer-up and
     * outside.
     */
    public float[] lastEvent = null;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    /**
     * Starts on ACTION_DOWN over a sticker layout. Any previous timer is cancelled first, so at
     * most one started here is running.
     */
    public LongPressTimer longPressTimer;
    /**
     * Becomes true on ACTION_UP or ACTION_OUTSIDE, and ACTION_MOVE does nothing while it is true.
     * Only the next ACTION_DOWN resets it.
     */
    public boolean gestureEnded;
    public String currentPath=null;
    /**
     * While cancelFlag is true, touching a sticker does not start the long-press timer. Each
     * sticker touch listener sets stickerTouched to true.
     */
    public Boolean cancelFlag = false, stickerTouched = false;
    /**
     * dragOffsetX and dragOffsetY hold the view position minus the raw touch position, taken at
     * down. oldDist is the finger distance at the last scale step and starts at 1.
     */
    public float dragOffsetX, dragOffsetY, oldDist=1f, currentAngle=0;
    public float oldRotationAngle=0;
    /**
     * Set just before the camera intent starts, because the camera result is read back from this
     * path and not from the returned Intent.
     */
    public String cameraImagePath="";
    /**
     * A sticker count of 0 marks a free, hidden slot and 1 marks a used one. touchMode is 0 for no
     * gesture, 1 for a one-finger drag and 2 for a two-finger pinch and rotate.
     */
    public int stickerOneCount=0,stickerTwoCount=0, stickerThreeCount=0, stickerFourCount=0,touchMode=0;
    /**
     * active is the sticker slot (1 to 4) touched last. selectedSlot is the photo slot (0 to 3)
     * whose bitmap and URI are current. count is the number of photos loaded, which is also the
     * next slot index; it stops at 4.
     */
    public int active=1, selectedSlot=0, count=0;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Maps each photo slot index to an ImageSource, filled by loadSelectedImage. The touch
     * listeners read it with get(selectedSlot), so a slot without an entry yields null there, and
     * the exception is caught by that listener.
     */
    public HashMap<Integer,ImageSource> mapFrames;
    /**
     * Stops the global-layout listener from repeating the ad setup, because that callback fires on
     * every layout pass and is never removed.
     */
    public boolean adSizeSet = false;
    public ImageView closeStickerOneView, closeStickerTwoView, closeStickerThreeView, closeStickerFourView;
    public ImageView stickerOneView, stickerTwoView, stickerThreeView, stickerFourView;
    public RelativeLayout stickerOneLayout, stickerTwoLayout, stickerThreeLayout, stickerFourLayout;


    /**
     * Sets the layout and adds an ad view that is sized only once the container is laid out. It
     * then creates mapFrames and starts InitViewsTask, so views and listeners are wired after
     * onCreate returns. Until then the view fields are null.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_editor);


        try {

            containerLayout  = (RelativeLayout) findViewById(R.id.containerLayout);
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            adView = new AdView(this);
            adContainer.addView(adView);


            // Triggered once the view container is laid out
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!adSizeSet) {
                        // Prevent invoking this again
                        adSizeSet = true;

                        // Set ad unit ID
                        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
                        adView.setAdUnitId(adUnitId);

                        // Get ad size
                        Display display = getWindowManager().getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);
                        float widthPixels = outMetrics.widthPixels;
                        float density = outMetrics.density;
                        // Converts the screen width from pixels to density-independent pixels and
                        // truncates it. For example, 1080 px at density 2.625 gives 411.43, so
                        // 411.
                        int adWidth = (int) (widthPixels / density);
                        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(StickerEditorActivity.this, adWidth);

                        // Set the ad container's minimum height to the ad height
                        int adViewHeight = adSize.getHeightInPixels(StickerEditorActivity.this);
                        adContainer.setMinimumHeight(adViewHeight);

                        // Set the ad size on the ad view
                        adView.setAdSize(adSize);

                        //showing ad Container Layout
                        containerLayout.setVisibility(View.VISIBLE);

                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequest = new AdRequest(builder);

                        adView.loadAd(adRequest);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();

        }
        mapFrames = new HashMap<Integer, ImageSource>();
        // doInBackground does nothing, so the only effect is that initViews runs in a later
        // main-thread callback.
        new InitViewsTask().execute();
    }


    /**
     * Dispatches a click by view id. Every listener registered in initViews reaches this method
     * through onClick, and ids with no case do nothing.
     */
    public void CustomClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                boolean status = false;
                // Saving needs an active, connected network according to ConnectivityManager.
                // Without one, a toast is shown and no dialog opens.
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected())
                    status = true;
                if (!status) {
                    Toast.makeText(StickerEditorActivity.this, "No Internet connection!", Toast.LENGTH_SHORT).show();
                } else {
                      showConfirmDialog("save");
                }
                break;
            case R.id.stickers:
                // Opens the sticker picker for request 4. onActivityResult accepts only result
                // code 104 and reads the drawable id from the "id" extra.
                Intent j = new Intent(StickerEditorActivity.this, StickersActivity.class);
                j.putExtra("fromStickerEditor",1);
                startActivityForResult(j, 4);
                break;
            case R.id.cancel:
            // The cancel entry and the add-image button both toggle the source popup, opening it
            // if it is hidden and closing it if it is shown.
            case R.id.addimage:
                slideUpDown(popupLayout);
                break;
            case R.id.gallery:
                try {
                    // Uses request code 2; onActivityResult takes the picked image's URI from the
                    // returned Intent's data. The popup closes only if starting the picker did not
                    // throw.
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, 2);
                    slideUpDown(popupLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.camera:
                try {
                    @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    String imageFileName = timeStamp + ".jpg";
                    // Names the file from the capture time as yyyyMMdd_HHmmss.jpg inside the
                    // public Pictures directory. The path is kept in cameraImagePath for the
                    // result step.
                    cameraImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + imageFileName;
                    File file = new File(cameraImagePath);
                    // The FileProvider authority is the package name plus ".fileprovider".
                    // getUriForFile throws if no provider with that authority covers the path, and
                    // the catch below then skips the capture.
                    Uri outputFileUri = FileProvider.getUriForFile(StickerEditorActivity.this, getPackageName()+".fileprovider",file);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    startActivityForResult(cameraIntent, 1);
                    slideUpDown(popupLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.topimage:
                // Tapping the top photo only selects slot 0. Photo dragging is handled by the
                // touch listeners.
                selectedSlot = 0;
                Toast.makeText(this, "active is" + selectedSlot, Toast.LENGTH_SHORT).show();
                break;
            case R.id.closestickerfour:
                // Closing a sticker hides its layout and resets its count to 0, so the next picked
                // sticker can take that slot again.
                stickerFourLayout.setVisibility(View.GONE);
                stickerFourCount = 0;
                break;
            case R.id.closestickerthree:
                stickerThreeLayout.setVisibility(View.GONE);
                stickerThreeCount = 0;
                break;
            case R.id.closestickertwo:
                stickerTwoLayout.setVisibility(View.GONE);
                stickerTwoCount = 0;
                break;
            case R.id.closestickerone:
                stickerOneLayout.setVisibility(View.GONE);
                stickerOneCount = 0;
                break;
            case R.id.backbtn:
                // Routes the back button through the same confirm flow as the system back key.
                onBackPressed();
                break;
        }
    }

    /**
     * Finds the editor's views and attaches listeners. All clicks go to this activity. The four
     * photo views and four sticker layouts get touch listeners that feed handleTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews(){

        topImage = findViewById(R.id.topimage);
        addImageOne = findViewById(R.id.add_img_one);
        addImageTwo = findViewById(R.id.add_img_two);
        addImageThree = findViewById(R.id.add_img_three);
        cameraText = findViewById(R.id.camera);
        galleryText = findViewById(R.id.gallery);
        cancelText = findViewById(R.id.cancel);
        addImageLayout = findViewById(R.id.addimage);
        popupLayout = findViewById(R.id.popuplayout);
        addImageLayout.setOnClickListener(this);
        cameraText.setOnClickListener(this);
        galleryText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // On API 29 and above the camera entry is hidden, leaving gallery and cancel in the popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cameraText.setVisibility(View.GONE);
        }


        //stickers
        LinearLayout stickersLayout = findViewById(R.id.stickers);
        stickersLayout.setOnClickListener(this);
        stickerOneLayout = findViewById(R.id.stickeronefulllayout);
        stickerTwoLayout = findViewById(R.id.stickertwofulllayout);
        stickerThreeLayout = findViewById(R.id.stickerthreefulllayout);
        stickerFourLayout = findViewById(R.id.stickerfourfulllayout);
        stickerOneLayout.setOnClickListener(this);
        stickerTwoLayout.setOnClickListener(this);
        stickerThreeLayout.setOnClickListener(this);
        stickerFourLayout.setOnClickListener(this);

        stickerOneView = findViewById(R.id.stickerone);
        stickerTwoView = findViewById(R.id.stickertwo);
        stickerThreeView = findViewById(R.id.stickerthree);
        stickerFourView = findViewById(R.id.stickerfour);

        closeStickerOneView = findViewById(R.id.closestickerone);
        closeStickerTwoView = findViewById(R.id.closestickertwo);
        closeStickerThreeView = findViewById(R.id.closestickerthree);
        closeStickerFourView = findViewById(R.id.closestickerfour);
        closeStickerOneView.setOnClickListener(this);
        closeStickerTwoView.setOnClickListener(this);
        closeStickerThreeView.setOnClickListener(this);
        closeStickerFourView.setOnClickListener(this);

        LinearLayout backPress = findViewById(R.id.backbtn);
        backPress.setOnClickListener(this);

        LinearLayout saveLinear = findViewById(R.id.save);
        saveLinear.setOnClickListener(this);

        editorLayout = findViewById(R.id.editor_layout);

        // Selects slot 0 when it was not already selected, then brings the view to the front and
        // passes the event to handleTouch.
        topImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // The comparison means the file is read once per slot switch, not on every
                    // move event of a drag.
                    if (selectedSlot != 0) {
                        selectedSlot = 0;
                        v = topImage;
                            File fr;
                            // filteredPath wins when set. If the chosen file is absent, the
                            // bitmap already shown in the view is used instead.
                            if (mapFrames.get(selectedSlot).filteredPath == null) {
                                fr = new File(mapFrames.get(selectedSlot).originalPath);
                            } else {
                                fr = new File(mapFrames.get(selectedSlot).filteredPath);
                            }
                            if (fr.exists()) {
                                currentBitmap = BitmapFactory.decodeFile(fr.getAbsolutePath());
                            } else {
                                currentBitmap = ((BitmapDrawable) topImage.getDrawable()).getBitmap();
                            }
                            // imageUri always comes from originalPath, even when the bitmap was
                            // read from filteredPath.
                            imageUri = Uri.parse("file://" + mapFrames.get(selectedSlot).originalPath);
                    }
                    ImageView view = (ImageView) v;
                    // Moves the view to the end of its parent's child order, so it draws above its
                    // siblings.
                    v.bringToFront();
                    handleTouch(view, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes the event stream, so the later MOVE and UP events of the
                // gesture reach this listener.
                return true;
            }
        });

        // Works like the top-photo listener, but for slot 1.
        addImageOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (selectedSlot!=1) {
                        selectedSlot = 1;
                        v = addImageOne;
                        File fr;
                        // If this lookup throws because slot 1 has no entry, selectedSlot is
                        // already 1. The next event therefore skips this block and reaches
                        // handleTouch.
                        if (mapFrames.get(selectedSlot).filteredPath == null) {
                            fr = new File(mapFrames.get(selectedSlot).originalPath);
                        } else {
                            fr = new File(mapFrames.get(selectedSlot).filteredPath);
                        }

                        if (fr.exists()){
                            currentBitmap = BitmapFactory.decodeFile(fr.getAbsolutePath());
                        }
                        else
                        {
                            currentBitmap = ((BitmapDrawable)addImageOne.getDrawable()).getBitmap();
                        }
                        imageUri = Uri.parse("file://"+mapFrames.get(selectedSlot).originalPath);
                    }
                    ImageView view = (ImageView) v;
                    v.bringToFront();
                    handleTouch(view, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Works like the top-photo listener, but for slot 2.
        addImageTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (selectedSlot!=2) {
                        selectedSlot = 2;
                        v = addImageTwo;
                        File fr;
                        if (mapFrames.get(selectedSlot).filteredPath == null) {
                            fr = new File(mapFrames.get(selectedSlot).originalPath);
                        } else {
                            fr = new File(mapFrames.get(selectedSlot).filteredPath);
                        }

                        if (fr.exists()){
                            currentBitmap = BitmapFactory.decodeFile(fr.getAbsolutePath());
                        }
                        else
                        {
                            currentBitmap = ((BitmapDrawable)addImageTwo.getDrawable()).getBitmap();
                        }
                        imageUri = Uri.parse("file://"+mapFrames.get(selectedSlot).originalPath);
                    }
                    ImageView view = (ImageView) v;
                    v.bringToFront();
                    handleTouch(view, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Works like the top-photo listener, but for slot 3.
        addImageThree.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (selectedSlot!=3) {
                        selectedSlot = 3;
                        v = addImageThree;
                        File fr;
                        if (mapFrames.get(selectedSlot).filteredPath == null) {
                            fr = new File(mapFrames.get(selectedSlot).originalPath);
                        } else {
                            fr = new File(mapFrames.get(selectedSlot).filteredPath);
                        }

                        if (fr.exists()){
                            currentBitmap = BitmapFactory.decodeFile(fr.getAbsolutePath());
                        }
                        else
                        {
                            currentBitmap = ((BitmapDrawable)addImageThree.getDrawable()).getBitmap();
                        }
                        imageUri = Uri.parse("file://"+mapFrames.get(selectedSlot).originalPath);
                    }
                    ImageView view = (ImageView) v;
                    v.bringToFront();
                    handleTouch(view, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Marks sticker 1 as active, shows its close button and hands the layout to handleTouch.
        // Because the view is a RelativeLayout, handleTouch also starts the long-press timer on
        // down.
        stickerOneLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    RelativeLayout stickerLayout = (RelativeLayout) v;
                    stickerTouched = true;
                    active = 1;
                    v.bringToFront();
                    closeStickerOneView.setVisibility(View.VISIBLE);
                    handleTouch(stickerLayout, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Works like the sticker 1 listener, but sets active to 2 and shows the second close
        // button.
        stickerTwoLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    RelativeLayout stickerLayout = (RelativeLayout) v;
                    active = 2;
                    stickerTouched = true;
                    v.bringToFront();
                    closeStickerTwoView.setVisibility(View.VISIBLE);
                    handleTouch(stickerLayout, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Works like the sticker 1 listener, for sticker 3.
        stickerThreeLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    RelativeLayout stickerLayout = (RelativeLayout) v;
                    active = 3;
                    stickerTouched = true;
                    v.bringToFront();
                    closeStickerThreeView.setVisibility(View.VISIBLE);
                    handleTouch(stickerLayout, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Works like the sticker 1 listener, for sticker 4.
        stickerFourLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    RelativeLayout stickerLayout = (RelativeLayout) v;
                    active = 4;
                    stickerTouched = true;
                    v.bringToFront();
                    closeStickerFourView.setVisibility(View.VISIBLE);
                    handleTouch(stickerLayout, event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    /**
     * Runs initViews from onPostExecute, on the main thread; doInBackground returns null. Any
     * exception is printed and not rethrown.
     */
    public final class InitViewsTask extends AsyncTask {


        @Override
        protected Object doInBackground(Object[] objects) {
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            try {
                initViews();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles a view between VISIBLE and GONE with a slide animation. Any state other than
     * VISIBLE, including INVISIBLE, counts as hidden and slides up.
     */
    public void slideUpDown(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(AnimationUtils.loadAnimation(this,R.anim.bottom_down));
            view.setVisibility(View.GONE);
        } else {
            view.startAnimation(AnimationUtils.loadAnimation(this,R.anim.bottom_up));
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decodes imageUri, records it in mapFrames under count, shows it in the photo slot with that
     * index, selects that slot and advances count. If getBitmap throws, nothing is stored and
     * count stays the same.
     */
    public final void loadSelectedImage(){
        try {
            currentBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
            // For a content URI from the gallery or the FileProvider, this is the URI's path part
            // and not a file on disk. The touch listeners' exists() check then fails, and they
            // fall back to the bitmap already shown in the view.
            currentPath = imageUri.getPath();
            mapFrames.put(count, new ImageSource(currentPath));
            if (count == 0) {
                topImage.setImageBitmap(currentBitmap);
                selectedSlot = 0;
            } else if (count == 1) {
                addImageOne.setImageBitmap(currentBitmap);
                selectedSlot = 1;
            } else if (count == 2) {
                addImageTwo.setImageBitmap(currentBitmap);
                selectedSlot = 2;
            } else if (count == 3) {
                addImageThree.setImageBitmap(currentBitmap);
                selectedSlot = 3;
            } else if (count == 4) {
                Toast.makeText(StickerEditorActivity.this, "Maximum Four images allowed!", Toast.LENGTH_SHORT).show();
                return;
            }
            count++;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch(requestCode) {
                // The camera writes to the EXTRA_OUTPUT file, so the URI is rebuilt from
                // cameraImagePath and the returned Intent is not read.
                case 1:
                    if(resultCode == RESULT_OK){
                        File file = new File(cameraImagePath);
                        imageUri = FileProvider.getUriForFile(StickerEditorActivity.this, getPackageName()+".fileprovider",file);
                        loadSelectedImage();
                    }
                    break;
                case 2:
                    if(resultCode == RESULT_OK){
                        // A null data Intent throws here and is caught below, leaving every slot
                        // unchanged.
                        imageUri = data.getData();
                        loadSelectedImage();
                    }
                    break;
                case 4:
                    // Puts the sticker in the first free slot in the order 1 to 4. For example,
                    // with stickers 1 and 3 in use and 2 closed, the new sticker goes to slot 2.
                    if(resultCode == 104){
                        if (stickerOneCount==0){
                            stickerOneView.setImageResource(data.getIntExtra("id",0));
                            stickerOneLayout.setVisibility(View.VISIBLE);
                            stickerOneCount=1;
                        }else if (stickerTwoCount==0){
                            stickerTwoView.setImageResource(data.getIntExtra("id", 0));
                            stickerTwoLayout.setVisibility(View.VISIBLE);
                            stickerTwoCount=1;
                        }else if (stickerThreeCount==0){
                            stickerThreeView.setImageResource(data.getIntExtra("id",0));
                            stickerThreeLayout.setVisibility(View.VISIBLE);
                            stickerThreeCount=1;
                        }else if (stickerFourCount==0){
                            stickerFourView.setImageResource(data.getIntExtra("id", 0));
                            stickerFourLayout.setVisibility(View.VISIBLE);
                            stickerFourCount=1;
                        }else {
                            Toast.makeText(StickerEditorActivity.this, "Only 4 Stickers are allowed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a Yes/No dialog. "back" asks to cancel and finishes the activity on Yes; any other
     * value asks to save and starts SaveImageTask on Yes.
     */
    public final void showConfirmDialog(final String toDo){
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setMessage(toDo.equals("back")?"Cancel Editing?":"Save Image?");
            // The back key and touches outside the dialog do not close it, so only the two buttons
            // do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setButton(Dialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (toDo.equals("back")) {
                        finish();
                    } else {
                        new SaveImageTask().execute();
                    }
                }
            });
            // The No button only closes the dialog, through a listener that holds it.
            dialog.setButton(Dialog.BUTTON_NEGATIVE, "No", new DismissDialogListener(dialog));
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a loading dialog and captures editorLayout on the main thread, writes the PNG in the
     * background, then dismisses the dialog and either reports an error or opens the crop screen.
     */
    public final class SaveImageTask extends AsyncTask {

        public AlertDialog dialog;
        /**
         * Holds the layout capture, written in onPreExecute on the main thread and read in
         * doInBackground.
         */
        public Bitmap bitmap;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();



            AlertDialog.Builder builder = new AlertDialog.Builder(StickerEditorActivity.this);
            builder.setCancelable(false);
            builder.setView(R.layout.layout_loading_dialog);
            dialog = builder.create();
            dialog.show();

            // The drawing cache captures editorLayout as currently drawn, including photos and
            // visible stickers. It is drawn here, on the main thread.
            editorLayout.setDrawingCacheEnabled(true);
            editorLayout.buildDrawingCache();
            bitmap = editorLayout.getDrawingCache();
        }

        @Override
        protected Object doInBackground(Object[] voids) {


            //generating file name

            Random rand = new Random();
            // nextInt(90) gives 0 to 89, so rndInt is a two-digit number from 10 to 99. The name
            // is the timestamp, then those two digits, then "creative.png".
            int rndInt = rand.nextInt(90) + 10;

            File f=null;
            try {
                @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = timeStamp+rndInt+"creative.png";
                // On API 29 and above the file goes to the app's private files directory. Below
                // that it goes to a folder under the external storage root, which is created if
                // missing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    f = new File(getApplicationContext().getFilesDir(), imageFileName);
                }
                else
                {
                    File file = new File((Environment.getExternalStorageDirectory() + "/BhavaBirthdayBnner"));
                    // If the folder neither exists nor can be made, f stays null and the method
                    // returns null.
                    if (file.exists() || file.mkdirs()) {
                        f = new File(file.getPath() + File.separator + imageFileName);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                f = null;
            }

            if (f == null){
                Log.e("Error", "Error creating File");
                return null;
            }
            String path = f.getAbsolutePath();
            try {
                FileOutputStream savedImage=new FileOutputStream(f);
                // PNG is lossless, so the quality argument 90 does not change the output. A failed
                // write, e.g. on a full disk, returns false and gives the null result.
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 90, savedImage);
                savedImage.close();
                return written ? path : null;
            } catch (FileNotFoundException e) {
                Log.d("error","File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d("error","Error accessing file: " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The result is the saved file's absolute path, or null from any failure path in
            // doInBackground.
            String imagesPath = (String) o;
            super.onPostExecute(imagesPath);
            // null means no complete file was written. The loading dialog is dismissed on both
            // branches.
            if(imagesPath==null){
                Toast.makeText(StickerEditorActivity.this,"Error occured! Please try again",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
            else {
                dialog.dismiss();
                Intent i = new Intent(StickerEditorActivity.this, ImageCropActivity.class);
                i.putExtra("path", imagesPath);
                // Passes the saved path to ImageCropActivity under "path".
                startActivity(i);
                // Finishing removes the editor from the back stack, so going back from the crop
                // screen does not return here.
                finish();
            }
        }
    }

    /**
     * Returns the distance between pointers 0 and 1, truncated to a whole number. For example, dx
     * 3 and dy 4 give 5, while dx 1 and dy 1 give 1.414, which becomes 1. The event must carry two
     * pointers; both callers ensure that.
     */
    public final float calculateDistance(MotionEvent event){
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Returns the angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180. With
     * screen y pointing down, dx 0 and dy 10 give 90.
     */
    public final float calculateRotationAngle(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    // Drags a view with one finger; scales and rotates it with two fingers
    @SuppressLint("ClickableViewAccessibility")

    public void handleTouch(View view, MotionEvent event) {
        // Masking strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them. The gesture fields are shared by every view passed in here.
        int action = event.getAction() & event.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger. For
                // example, a view at x 200 grabbed at raw x 250 gives -50, so a finger at 300
                // places the view at 250.
                dragOffsetX = view.getX() - event.getRawX();
                dragOffsetY = view.getY() - event.getRawY();
                startPoint.set(event.getX(), event.getY());
                gestureEnded = false;
                touchMode = 1;
                lastEvent = null;
                // Only sticker layouts are RelativeLayouts here (the photos are ImageViews), so
                // only stickers start the long-press timer, and only while cancelFlag is false.
                if (view instanceof RelativeLayout && !cancelFlag) {
                    if (longPressTimer != null) {
                        longPressTimer.cancel();
                    }
                    try {
                        longPressTimer = new LongPressTimer(StickerEditorActivity.this);
                        longPressTimer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchMode == 1) {
                    float maxDist = 20.0f;
                    double finalDist = Math.sqrt(Math.pow(event.getX() - startPoint.x, 2) + Math.pow(event.getY() - startPoint.y, 2));
                }
                // Ends the gesture, so move events are ignored until the next ACTION_DOWN.
                gestureEnded = true;
                touchMode = 0;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                gestureEnded = true;
                touchMode = 0;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers sets the mode to 0, which stops both pinch and drag
                // until a new ACTION_DOWN, even though gestureEnded is still false.
                touchMode = 0;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = calculateDistance(event);
                // Pinch mode starts only when the fingers are more than 10 px apart; otherwise
                // touchMode keeps its value. The rotation baseline below is recorded either way.
                if (oldDist > 10f) {
                    midPoint.set(
                            (event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                    touchMode = 2;
                }
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                oldRotationAngle = calculateRotationAngle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!gestureEnded) {
                    if (touchMode == 1) {
                        // Duration 0 places the view at once, following the finger by the offset
                        // taken at down.
                        view.animate().x(dragOffsetX + event.getRawX())
                                .y(dragOffsetY + event.getRawY())
                                .setDuration(0)
                                .start();
                    }
                    float scaleFactor;
                    // Scaling and rotation both need exactly two pointers, so a third finger
                    // pauses them.
                    if (touchMode == 2 && event.getPointerCount() == 2) {
                        float newDist = calculateDistance(event);
                        // Skipping near-zero distances keeps the ratio from exploding. oldDist is
                        // updated only when a step is applied.
                        if (newDist > 10f) {
                            // Scaling is relative to the distance at the last step (at first,
                            // at pointer-down), e.g. 100 px then and 150 px now, at scale 1.0,
                            // gives 1.5.
                            scaleFactor = newDist / oldDist;
                            // Multiplying onto the current scale makes the steps compound. For
                            // example, 100 to 150 px and then 150 to 180 px gives 1.5 × 1.2 = 1.8,
                            // which equals 180/100.
                            scaleFactor *= view.getScaleX();
                            view.setScaleX(scaleFactor);
                            view.setScaleY(scaleFactor);
                            oldDist = newDist;
                        }
                        if (lastEvent != null) {
                            currentAngle = calculateRotationAngle(event);
                            // Adds the change of finger-line angle since the last step (at
                            // first, since pointer-down) to the view's current rotation.
                            view.setRotation(currentAngle - oldRotationAngle + view.getRotation());
                            // Each move adds only its own change. Crossing the ±180 boundary, for
                            // example from 179 to -179, adds -358 degrees, which displays the same
                            // as +2.
                            oldRotationAngle = currentAngle;
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        CustomClick(v);
    }

    @Override
    public final void onBackPressed() {
        try{
            if(popupLayout.getVisibility()==View.VISIBLE){
                popupLayout.setVisibility(View.GONE);
            }
            else
                showConfirmDialog("back");
        } catch (Exception e){
            e.printStackTrace();
            showConfirmDialog("back");
        }
    }

}
