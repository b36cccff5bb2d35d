/*
 * Runs a banner editor screen that stacks up to five picked photos over a background image, plus
 * up to four text layers and four sticker layers, each of which can be dragged, pinch-scaled and
 * rotated through dispatchImageTouch. Photos arrive from the gallery or camera through
 * onActivityResult and go into the next free slot via loadSelectedImage. The selected slot,
 * tracked by selectedImageIndex, activeImageView, currentBitmap and imageSources, is the target of
 * the opacity, fade, crop and filter controls. A chosen filter is first only drawn into the view,
 * and the next click runs ApplyFilterTask to write it to a file before that click is handled.
 * Saving renders the editor layout to a PNG in SaveBannerTask and opens the success screen, and
 * all views are wired in initViews, which runs after onCreate through InitViewsTask.
 */
package com.pelratec.birthdaybanner.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import adview.AdView;
import advertising.AdRequest;
import advertising.AdSize;

import com.pelratec.birthdaybanner.FadingImageView;
import com.pelratec.birthdaybanner.R;

import timer.LongPressTimer;

import adapter.FilterAdapter;

import model.ImageSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;
import jp.wasabeef.picasso.transformations.CropSquareTransformation;
import jp.wasabeef.picasso.transformations.GrayscaleTransformation;

/**
 * Implements View.OnClickListener so that every button wired in initViews goes through onClick,
 * which can hold a click back until a pending filter has been written to disk.
 */
public class EditorActivity extends AppCompatActivity implements View.OnClickListener {
    public RelativeLayout editorLayout;
    public Uri imageUri;

    /**
     * currentBitmap is the decoded picture of the selected slot and the input of the crop slider.
     * croppedBitmap holds the last crop result and is what the fade slider draws. When
     * croppedBitmap is null, the fade slider uses currentBitmap.
     */
    public Bitmap currentBitmap, croppedBitmap;
    public ImageView stickerOneView, stickerTwoView, stickerThreeView, stickerFourView;

    /**
     * Image views for styled text. Each one is looked up again in onActivityResult just before
     * renderTextSticker is called, because renderTextSticker picks its target from these fields
     * and would otherwise find them null.
     */
    public ImageView textOneImage;
    public ImageView textTwoImage;
    public ImageView textThreeImage;
    public ImageView textFourImage;

    /**
     * Plain text views. They are shown when the text editor returns a color, and hidden in favour
     * of the matching image view when it returns a style resource instead.
     */
    public TextView textOne, textTwo, textThree, textFour;
    /**
     * The listeners on these three bars, set in initViews, act on whichever photo slot
     * selectedImageIndex names at the moment the progress changes.
     */
    public SeekBar opacitySeekBar;
    public SeekBar fadeOpacitySeekBar;
    public SeekBar cropOpacitySeekBar;

    public LinearLayout opacityBarsLayout;
    public LinearLayout opacityButton;
    public LinearLayout addImageButton;
    public FadingImageView topImage;
    public RecyclerView filterList;
    public FadingImageView imageOne, imageTwo, imageThree, imageFour;
    public ImageView filterIcon;
    public ImageView opacityIcon;
    public RelativeLayout stickerOneLayout, stickerTwoLayout, stickerThreeLayout, stickerFourLayout;
    public ImageView closeStickerOneButton, closeStickerTwoButton, closeStickerThreeButton, closeStickerFourButton;
    public RelativeLayout containerLayout;
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * Guards the global-layout callback, which can fire on every layout pass, so the ad is sized
     * and requested only once per activity instance.
     */
    public boolean adInitialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        try {
            containerLayout = findViewById(R.id.containerLayout);
            adContainer = findViewById(R.id.ad_view_container);

            adView = new AdView(this);
            adContainer.addView(adView);

            // The ad is sized inside a layout callback rather than straight away, so the window
            // and display metrics are ready when the width is read.
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!adInitialized) {
                        adInitialized = true;

                        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                        Display display = getWindowManager().getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);

                        float density = outMetrics.density;

                        // Converts the screen width from pixels to density-independent units for
                        // the adaptive size request. For example, 1080 pixels at density 3.0 gives
                        // 360.
                        int adWidth = (int) (outMetrics.widthPixels / density);
                        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(EditorActivity.this, adWidth);

                        int adHeight = adSize.getHeightInPixels(EditorActivity.this);
                        // Sets the container to at least the ad's pixel height, so its space is
                        // held even before loadAd has filled the view.
                        adContainer.setMinimumHeight(adHeight);
                        adView.setAdSize(adSize);
                        // The editing container only becomes visible here, after the ad size has
                        // been set.
                        containerLayout.setVisibility(View.VISIBLE);

                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        AdRequest adRequest = new AdRequest(adRequestBuilder);
                        adView.loadAd(adRequest);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The background is loaded from the launching intent. A string Uri in "bgpath" wins, and
        // only when it is absent or null is the int resource id in "serverPath" used.
        backgroundImage = (ImageView) findViewById(R.id.bgimage);
        imageSources = new HashMap<>();

        if (getIntent().hasExtra("bgpath") && getIntent().getStringExtra("bgpath") != null) {
            try {
                Uri backgroundUri = Uri.parse(getIntent().getStringExtra("bgpath"));
                Picasso.get().load(backgroundUri).into(backgroundImage, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getIntent().hasExtra("serverPath") && getIntent().getIntExtra("serverPath", 0) != 0) {
            // Picasso loads the int as a resource id. The default of 0 is treated as no
            // background, so the view stays empty.
            Picasso.get().load(getIntent().getIntExtra("serverPath", 0)).into(backgroundImage, null);
        }

        (new InitViewsTask()).execute();
    }

    /**
     * Shows the background chosen by the launching screen and stays behind the photo slots and
     * layers.
     */
    public ImageView backgroundImage;


    /**
     * The two pointers' x and y values, stored when a second finger goes down. A non-null value
     * enables rotation during a pinch, and DOWN and UP reset it to null.
     */
    public float[] pinchCoords = null;
    /**
     * Finger angles in degrees. initialAngle moves forward to currentAngle after each rotation
     * step, so every move only applies the change since the previous one.
     */
    public float initialAngle = 0, currentAngle = 0;
    /**
     * Gesture state used by dispatchImageTouch: 0 is idle, 1 is a one-finger drag, and 2 is a
     * two-finger pinch and rotate.
     */
    public int touchMode = 0;
    /**
     * The difference between the view's position and the finger's raw screen position at
     * touch-down. It is added back on each move so the view keeps its place under the finger.
     */
    public float dragOffsetX, dragOffsetY;
    public PointF touchStart = new PointF();
    /**
     * Set by UP or OUTSIDE, and cleared on the next DOWN. While it is true, MOVE events are
     * ignored.
     */
    public boolean touchEnded;

    /**
     * The number of filled photo slots, from 0 to 5. It is also the slot index the next picked
     * image goes into and its key in imageSources.
     */
    public int imageCount = 0;

    // timer started when a text or sticker layer is touched
    public LongPressTimer longPressTimer;
    /**
     * When true, touching a text or sticker layer starts no long-press timer.
     */
    public Boolean timerDisabled = false;

    public TextView galleryLabel, cameraLabel, cancelLabel;
    /**
     * The chooser holding the gallery, camera and cancel entries. slideUpDown shows and hides it.
     */
    public LinearLayout popupLayout;
    public RelativeLayout textOneLayout, textTwoLayout, textThreeLayout, textFourLayout;
    public ImageView closeTextOneButton, closeTextTwoButton, closeTextThreeButton, closeTextFourButton;
    /**
     * Set by the layer touch listeners: touching a text layer makes isTextSelected true and
     * isStickerSelected false, and a sticker does the reverse.
     */
    public Boolean isTextSelected = false, isStickerSelected = false;
    /**
     * Each textXAdded is 0 for a free text slot and 1 for a used one. The text result goes to the
     * lowest free slot. selectedTextIndex runs from 1 to 4 and names the last touched text layer.
     */
    public int textOneAdded = 0, textTwoAdded = 0, textThreeAdded = 0, textFourAdded = 0, selectedTextIndex = 1;
    /**
     * The same scheme as the text flags, for the four sticker layers and the last touched sticker.
     */
    public int stickerOneAdded = 0, stickerTwoAdded = 0, stickerThreeAdded = 0, stickerFourAdded = 0, selectedStickerIndex = 1;
    /**
     * Holds the last file path built either for the camera capture or by ApplyFilterTask. Both
     * write it, and the camera result reads it back.
     */
    public String imageFilePath = "";
    /**
     * True from the moment a filter is applied until ApplyFilterTask has written the filtered
     * image. While it is true, onClick saves the image first and only then handles the click.
     */
    public Boolean isFilterPending = false;
    public FilterAdapter filterAdapter;
    public TextView filterLabel, opacityLabel;
    /**
     * Keyed by slot index 0 to 4. originalPath holds the string form of the Uri the photo was
     * picked with, and filteredPath holds the absolute path of a saved filtered copy, or null if
     * there is none.
     */
    public HashMap<Integer, ImageSource> imageSources;
    /**
     * 0 selects topImage and 1 to 4 select imageOne to imageFour. The sliders, the filter list and
     * ApplyFilterTask all act on this slot.
     */
    public int selectedImageIndex = 0;
    public String currentImagePath = null;
    public LinearLayout filtersLayout;
    /**
     * Set whenever a new photo is loaded or a different slot is touched, so the next
     * refreshFilterList builds a new adapter for the current image.
     */
    public Boolean filterListStale = false;
    /**
     * The slot the current filter adapter was built for. refreshFilterList compares it with
     * selectedImageIndex.
     */
    public int lastFilterIndex = 0;

    /**
     * Dispatches by request code. 1 is the camera, 2 is the gallery, 3 is the text editor (acted
     * on only with result code 101) and 4 is the sticker picker (only with result code 104). Any
     * other combination is ignored, and each branch swallows its own exceptions.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                try {
                    // The gallery result carries the picked image's Uri, and loadSelectedImage
                    // decodes it into the next slot.
                    imageUri = data.getData();
                    loadSelectedImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    // The Uri is rebuilt from the path chosen when the camera was launched, using
                    // the same FileProvider authority, because that is where the capture was told
                    // to write.
                    File imageFile = new File(imageFilePath);
                    String authorities = getPackageName() + ".fileprovider";
                    imageUri = FileProvider.getUriForFile(this, authorities, imageFile);
                    loadSelectedImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == 101) {
                try {
                    // The four branches are identical except for their views. The first free slot,
                    // in order one to four, takes the result and is marked used at the end.
                    if (textOneAdded == 0) {
                        // Looked up before renderTextSticker runs, because that method reads this
                        // field to find its target view.
                        textOneImage = findViewById(R.id.textviewoneimg);
                        textOne.setText(data.getStringExtra("text"));

                        // A font is optional. When "selectedfont" is missing, the plain text keeps
                        // its current typeface.
                        Typeface selectedFont = null;
                        if (data.getStringExtra("selectedfont") != null) {
                            selectedFont = Typeface.createFromAsset(getAssets(), data.getStringExtra("selectedfont"));
                        }

                        // A non-zero "selectedcolor" chooses the plain-text path. 0 counts as no
                        // color, so a fully transparent color value cannot be told apart from no
                        // choice.
                        if (data.getIntExtra("selectedcolor", 0) != 0) {
                            textOne.setTextColor(data.getIntExtra("selectedcolor", 0));

                            if (selectedFont != null) {
                                textOne.setTypeface(selectedFont);
                            }
                            textOneImage.setVisibility(View.GONE);
                            textOne.setVisibility(View.VISIBLE);

                            // setShadowLayer takes the radius first, so DR is the blur radius and
                            // DX and DY are the offsets. For example, DR 4, DX 2 and DY 2 give a
                            // 4-pixel blur shifted 2 pixels right and down.
                            if (data.hasExtra("shadow")) {
                                if (data.getBooleanExtra("shadow", false)) {
                                    int dx, dy, dr, shadowColor;
                                    dx = data.getIntExtra("DX", 0);
                                    dy = data.getIntExtra("DY", 0);
                                    dr = data.getIntExtra("DR", 0);
                                    shadowColor = data.getIntExtra("SHADOW_COLOR", 0);

                                    textOne.setShadowLayer(dr, dx, dy, shadowColor);

                                }
                            }
                        } else {
                            // Without a color, a non-zero "selectedstyle" resource id renders the
                            // text into a bitmap instead. If both extras are 0, neither branch
                            // changes which view is visible, yet the slot below is still shown and
                            // marked used.
                            if (data.getIntExtra("selectedstyle", 0) != 0) {
                                int selectedStyle = data.getIntExtra("selectedstyle", 0);
                                int textSize = data.getIntExtra("size", 0);
                                String fontAsset = data.getStringExtra("selectedfont");
                                String text = data.getStringExtra("text");
                                renderTextSticker(selectedStyle, 1, textSize, fontAsset, text);

                                textOneImage.setVisibility(View.VISIBLE);
                                textOne.setVisibility(View.GONE);
                            }
                        }

                        // The slot is shown and counted as used on both paths, so a later close
                        // button frees it again.
                        textOneLayout.setVisibility(View.VISIBLE);
                        textOneAdded = 1;
                    } else if (textTwoAdded == 0) {
                        // The same steps as the first slot, for the second text layer. It is
                        // reached only while the first layer is in use.
                        textTwoImage = findViewById(R.id.textviewtwoimg);
                        textTwo.setText(data.getStringExtra("text"));

                        Typeface selectedFont = null;
                        if (data.getStringExtra("selectedfont") != null) {
                            selectedFont = Typeface.createFromAsset(getAssets(), data.getStringExtra("selectedfont"));
                        }

                        if (data.getIntExtra("selectedcolor", 0) != 0) {
                            textTwo.setTextColor(data.getIntExtra("selectedcolor", 0));

                            if (selectedFont != null) {
                                textTwo.setTypeface(selectedFont);
                            }
                            textTwoImage.setVisibility(View.GONE);
                            textTwo.setVisibility(View.VISIBLE);

                            if (data.hasExtra("shadow")) {
                                if (data.getBooleanExtra("shadow", false)) {
                                    int dx, dy, dr, shadowColor;
                                    dx = data.getIntExtra("DX", 0);
                                    dy = data.getIntExtra("DY", 0);
                                    dr = data.getIntExtra("DR", 0);
                                    shadowColor = data.getIntExtra("SHADOW_COLOR", 0);

                                    textTwo.setShadowLayer(dr, dx, dy, shadowColor);

                                }
                            }
                        } else {
                            if (data.getIntExtra("selectedstyle", 0) != 0) {
                                int selectedStyle = data.getIntExtra("selectedstyle", 0);
                                int textSize = data.getIntExtra("size", 0);
                                String fontAsset = data.getStringExtra("selectedfont");
                                String text = data.getStringExtra("text");
                                renderTextSticker(selectedStyle, 2, textSize, fontAsset, text);

                                textTwoImage.setVisibility(View.VISIBLE);
                                textTwo.setVisibility(View.GONE);
                            }
                        }

                        textTwoLayout.setVisibility(View.VISIBLE);
                        textTwoAdded = 1;
                    } else if (textThreeAdded == 0) {
                        // The same steps again for the third text layer, used while the first two
                        // are taken.
                        textThreeImage = findViewById(R.id.textviewthreeimg);
                        textThree.setText(data.getStringExtra("text"));

                        Typeface selectedFont = null;
                        if (data.getStringExtra("selectedfont") != null) {
                            selectedFont = Typeface.createFromAsset(getAssets(), data.getStringExtra("selectedfont"));
                        }

                        if (data.getIntExtra("selectedcolor", 0) != 0) {
                            textThree.setTextColor(data.getIntExtra("selectedcolor", 0));

                            if (selectedFont != null) {
                                textThree.setTypeface(selectedFont);
                            }
                            textThreeImage.setVisibility(View.GONE);
                            textThree.setVisibility(View.VISIBLE);

                            if (data.hasExtra("shadow")) {
                                if (data.getBooleanExtra("shadow", false)) {
                                    int dx, dy, dr, shadowColor;
                                    dx = data.getIntExtra("DX", 0);
                                    dy = data.getIntExtra("DY", 0);
                                    dr = data.getIntExtra("DR", 0);
                                    shadowColor = data.getIntExtra("SHADOW_COLOR", 0);

                                    textThree.setShadowLayer(dr, dx, dy, shadowColor);

                                }
                            }
                        } else {
                            if (data.getIntExtra("selectedstyle", 0) != 0) {
                                int selectedStyle = data.getIntExtra("selectedstyle", 0);
                                int textSize = data.getIntExtra("size", 0);
                                String fontAsset = data.getStringExtra("selectedfont");
                                String text = data.getStringExtra("text");
                                renderTextSticker(selectedStyle, 3, textSize, fontAsset, text);

                                textThreeImage.setVisibility(View.VISIBLE);
                                textThree.setVisibility(View.GONE);
                            }
                        }

                        textThreeLayout.setVisibility(View.VISIBLE);
                        textThreeAdded = 1;
                    } else if (textFourAdded == 0) {
                        // The same steps for the fourth and last text layer.
                        textFourImage = findViewById(R.id.textviewfourimg);
                        textFour.setText(data.getStringExtra("text"));

                        Typeface selectedFont = null;
                        if (data.getStringExtra("selectedfont") != null) {
                            selectedFont = Typeface.createFromAsset(getAssets(), data.getStringExtra("selectedfont"));
                        }

                        if (data.getIntExtra("selectedcolor", 0) != 0) {
                            textFour.setTextColor(data.getIntExtra("selectedcolor", 0));

                            if (selectedFont != null) {
                                textFour.setTypeface(selectedFont);
                            }
                            textFourImage.setVisibility(View.GONE);
                            textFour.setVisibility(View.VISIBLE);

                            if (data.hasExtra("shadow")) {
                                if (data.getBooleanExtra("shadow", false)) {
                                    int dx, dy, dr, shadowColor;
                                    dx = data.getIntExtra("DX", 0);
                                    dy = data.getIntExtra("DY", 0);
                                    dr = data.getIntExtra("DR", 0);
                                    shadowColor = data.getIntExtra("SHADOW_COLOR", 0);

                                    textFour.setShadowLayer(dr, dx, dy, shadowColor);

                                }
                            }
                        } else {
                            if (data.getIntExtra("selectedstyle", 0) != 0) {
                                int selectedStyle = data.getIntExtra("selectedstyle", 0);
                                int textSize = data.getIntExtra("size", 0);
                                String fontAsset = data.getStringExtra("selectedfont");
                                String text = data.getStringExtra("text");
                                renderTextSticker(selectedStyle, 4, textSize, fontAsset, text);

                                textFourImage.setVisibility(View.VISIBLE);
                                textFour.setVisibility(View.GONE);
                            }
                        }

                        textFourLayout.setVisibility(View.VISIBLE);
                        textFourAdded = 1;
                    } else {
                        // With all four text flags set, the returned text is dropped and only a
                        // message is shown.
                        Toast.makeText(this, "Only 4 texts are allowed!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 4) {
            // Stickers fill the first free slot of four in order, using the same used or free
            // flags as the text layers.
            if (resultCode == 104) {
                try {
                    if (stickerOneAdded == 0) {
                        // An "id" extra is set as a drawable resource. Otherwise the sticker is
                        // decoded from the file path in the "imgPath" extra.
                        if (data != null && data.hasExtra("id")) {
                            stickerOneView.setImageResource(data.getIntExtra("id", 0));
                        } else {
                            String imgPath = data.getStringExtra("imgPath");
                            // The plain path is turned into a file Uri so the MediaStore helper
                            // can decode it through the content resolver.
                            Uri imgUri = Uri.fromFile(new File(imgPath));
                            Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                            stickerOneView.setImageBitmap(photo);
                        }

                        // Shown and marked used only after the image was set. A decode failure
                        // jumps to the catch and leaves the slot free.
                        stickerOneLayout.setVisibility(View.VISIBLE);
                        stickerOneAdded = 1;

                    } else if (stickerTwoAdded == 0) {
                        // The same steps for the second sticker slot.
                        if (data != null && data.hasExtra("id")) {
                            stickerTwoView.setImageResource(data.getIntExtra("id", 0));
                        } else {
                            String imgPath = data.getStringExtra("imgPath");
                            Uri imgUri = Uri.fromFile(new File(imgPath));
                            Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                            stickerTwoView.setImageBitmap(photo);
                        }

                        stickerTwoLayout.setVisibility(View.VISIBLE);
                        stickerTwoAdded = 1;

                    } else if (stickerThreeAdded == 0) {
                        // The same steps for the third sticker slot.
                        if (data != null && data.hasExtra("id")) {
                            stickerThreeView.setImageResource(data.getIntExtra("id", 0));
                        } else {
                            String imgPath = data.getStringExtra("imgPath");
                            Uri imgUri = Uri.fromFile(new File(imgPath));
                            Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                            stickerThreeView.setImageBitmap(photo);
                        }

                        stickerThreeLayout.setVisibility(View.VISIBLE);
                        stickerThreeAdded = 1;

                    } else if (stickerFourAdded == 0) {
                        // The same steps for the fourth sticker slot.
                        if (data != null && data.hasExtra("id")) {
                            stickerFourView.setImageResource(data.getIntExtra("id", 0));
                        } else {
                            String imgPath = data.getStringExtra("imgPath");
                            Uri imgUri = Uri.fromFile(new File(imgPath));
                            Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                            stickerFourView.setImageBitmap(photo);
                        }

                        stickerFourLayout.setVisibility(View.VISIBLE);
                        stickerFourAdded = 1;

                    } else {
                        // With all four sticker slots used, the returned sticker is dropped.
                        Toast.makeText(EditorActivity.this, "Only 4 Stickers are allowed!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a bitmap in which the style image shows only through the shapes of the text, and puts
     * it into the text image view chosen by textIndex. The output has the style image's size.
     */
    public void renderTextSticker(int selectedStyle, int textIndex, int textSize, String fontAsset, String text) {
        // The style resource sets both the output size and the pattern that fills the letters.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), selectedStyle);
        Bitmap resultBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        // The color of the text does not reach the result. With SRC_IN only the alpha of what is
        // drawn here counts, and the shadow adds a 2-pixel halo where the style image also shows.
        paint.setARGB(255, 0, 0, 0);
        Typeface face = Typeface.createFromAsset(getAssets(), fontAsset);
        paint.setTypeface(face);
        paint.setShadowLayer(2, 0, 0, Color.BLACK);
        // The text starts at x 0 with its baseline at y 300. For a 600 by 400 style image, the
        // glyphs sit mostly above row 300. If the style image is shorter than 300 pixels, the
        // glyph bodies fall below its bottom edge.
        canvas.drawText(text, 0, 300, paint);
        // SRC_IN keeps each style pixel scaled by the alpha already on the canvas, so the style
        // image replaces the text pixels and clear areas stay clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, 0, 0, paint);
        paint.setXfermode(null);
        // Index 1 to 3 picks that view, and any other value, including 4, picks the fourth one.
        ImageView textImage = textIndex == 1 ? textOneImage : (textIndex == 2 ? textTwoImage : (textIndex == 3 ? textThreeImage : textFourImage));
        textImage.setImageBitmap(resultBitmap);
    }

    @Override
    public void onClick(View v) {
        // a pending filter is saved first, then the click is handled
        if (isFilterPending) {
            // The task replays v through CustomClick after the write, whether the write succeeded
            // or failed.
            new ApplyFilterTask().execute(v);
        } else {
            CustomClick(v);
        }
    }

    /**
     * Does the action for a clicked view, chosen by its id. Registered ids without a case here
     * fall out of the switch and do nothing.
     */
    public void CustomClick(View v) {
        switch (v.getId()) {
            case R.id.topimage:
                // Only changes the index and shows it in a message. activeImageView and
                // currentBitmap keep pointing at the previously selected slot.
                selectedImageIndex = 0;
                Toast.makeText(EditorActivity.this, "active is" + selectedImageIndex, Toast.LENGTH_SHORT).show();
                break;
            case R.id.add_img_one:
                // Like the topImage case, these only move the index. The touch listeners are where
                // currentBitmap, imageUri and activeImageView are switched.
                selectedImageIndex = 1;
                break;
            case R.id.add_img_two:
                selectedImageIndex = 2;
                break;
            case R.id.add_img_three:
                selectedImageIndex = 3;
                break;
            case R.id.add_img_four:
                selectedImageIndex = 4;
                break;
            case R.id.stickers:
                // The sticker picker is started with request code 4, and its result is handled in
                // onActivityResult.
                Intent goToStickers = new Intent(EditorActivity.this, StickersActivity.class);
                goToStickers.putExtra("fromStickerEditor", 0);
                startActivityForResult(goToStickers, 4);
                break;
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.opacity:
                try {
                    // Blocks only when slot 0 is selected and nothing has been decoded yet. Once
                    // any photo is loaded, currentBitmap is non-null and the panel opens.
                    if (selectedImageIndex == 0 && currentBitmap == null) {
                        Toast.makeText(EditorActivity.this, "Please Add Image First", Toast.LENGTH_SHORT).show();
                    } else {
                        // Closes the filter panel first, so at most one of the two panels is open.
                        if (filtersLayout.getVisibility() == View.VISIBLE) {
                            filtersLayout.setVisibility(View.GONE);
                            filterLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                        if (opacityBarsLayout.getVisibility() == View.VISIBLE) {
                            opacityBarsLayout.setVisibility(View.GONE);
                            opacityIcon.setImageResource(R.drawable.ic_baseline_opacity_24_normal);

                            opacityLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        } else {
                            try {
                                // SeekBar calls its listener when the value changes, so this can
                                // reapply the defaults to the selected slot. Progress 2 gives an
                                // alpha of (21-2)*12 = 228, progress 4 gives a fade edge of 4*5 =
                                // 20, and a crop of 2 gives 2/40 of the width off each side.
                                opacitySeekBar.setProgress(2);
                                fadeOpacitySeekBar.setProgress(4);
                                cropOpacitySeekBar.setProgress(2);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            opacityBarsLayout.setVisibility(View.VISIBLE);
                            opacityIcon.setImageResource(R.drawable.ic_baseline_opacity_24);

                            opacityLabel.setTextColor(getResources().getColor(R.color.colorPrimary));

                            // Switches the filter button's icon to its normal state while the
                            // opacity panel is active.
                            filterIcon.setImageResource(R.drawable.ic_baseline_photo_filter_24_normal);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.filterbutton:
                try {
                    // The same guard as for the opacity panel: nothing happens until a photo has
                    // been decoded.
                    if (selectedImageIndex == 0 && currentBitmap == null) {
                        Toast.makeText(EditorActivity.this, "Please Add Image First", Toast.LENGTH_SHORT).show();
                    } else {
                        // Closes the opacity bars so the two panels never overlap.
                        if (opacityBarsLayout.getVisibility() == View.VISIBLE) {
                            opacityBarsLayout.setVisibility(View.GONE);
                            opacityLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                        if (filtersLayout.getVisibility() == View.VISIBLE) {
                            filtersLayout.setVisibility(View.GONE);
                            filterLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                            filterIcon.setImageResource(R.drawable.ic_baseline_photo_filter_24_normal);
                        } else {
                            filtersLayout.setVisibility(View.VISIBLE);
                            opacityIcon.setImageResource(R.drawable.ic_baseline_opacity_24_normal);

                            filterIcon.setImageResource(R.drawable.ic_baseline_photo_filter_24);
                            filterLabel.setTextColor(getResources().getColor(R.color.colorPrimary));

                        }

                        // Runs on both opening and closing, so the adapter stays in step with the
                        // selected slot and the list view is set visible either way.
                        refreshFilterList();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.texteditor:
                // The text editor result comes back with request code 3.
                startActivityForResult(new Intent(EditorActivity.this, TextEditorActivity.class), 3);
                break;
            case R.id.gallery:
                try {
                    // The system picker returns the chosen image's Uri with request code 2. The
                    // chooser popup is then closed.
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                    slideUpDown(popupLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.camera:
                try {
                    // The capture gets a timestamped .jpg name in the public Pictures folder, so
                    // two captures in the same second share a name.
                    String pattern = "yyyyMMdd_HHmmss";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                    String timeStamp = simpleDateFormat.format(new Date());
                    final String fileName = timeStamp + ".jpg";
                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // Stored so onActivityResult can rebuild the Uri. ApplyFilterTask writes the
                    // same field later.
                    imageFilePath = file.getAbsolutePath() + "/" + fileName;
                    File newFile = new File(imageFilePath);
                    String authorities = getPackageName() + ".fileprovider";
                    // The imageUri field is set later, in onActivityResult, from imageFilePath.
                    Uri outputUri = FileProvider.getUriForFile(this, authorities, newFile);

                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT asks the camera app to write the full-size picture to this
                    // FileProvider Uri instead of returning a thumbnail.
                    i.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

                    startActivityForResult(i, 1);
                    slideUpDown(popupLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.cancel:
                // Cancel and the add-image button both call the same toggle, so each press flips
                // the chooser between shown and hidden.
                slideUpDown(popupLayout);
                break;
            case R.id.addimage:
                slideUpDown(popupLayout);
                break;
            case R.id.closetextone:
                // Hiding the layer and clearing its text frees the slot, and the next text result
                // fills the lowest free slot.
                textOneLayout.setVisibility(View.GONE);
                textOne.setText("");
                textOneAdded = 0;
                break;
            case R.id.closetexttwo:
                textTwoLayout.setVisibility(View.GONE);
                textTwo.setText("");
                textTwoAdded = 0;
                break;
            case R.id.closetextthree:
                textThreeLayout.setVisibility(View.GONE);
                textThree.setText("");
                textThreeAdded = 0;
                break;
            case R.id.closetextfour:
                textFourLayout.setVisibility(View.GONE);
                textFour.setText("");
                textFourAdded = 0;
                break;
            case R.id.closestickerone:
                // Frees the sticker slot. The old image stays in its view until the next sticker
                // result replaces it.
                stickerOneLayout.setVisibility(View.GONE);
                stickerOneAdded = 0;
                break;
            case R.id.closestickertwo:
                stickerTwoLayout.setVisibility(View.GONE);
                stickerTwoAdded = 0;
                break;
            case R.id.closestickerthree:
                stickerThreeLayout.setVisibility(View.GONE);
                stickerThreeAdded = 0;
                break;
            case R.id.closestickerfour:
                stickerFourLayout.setVisibility(View.GONE);
                stickerFourAdded = 0;
                break;
            case R.id.save:
                boolean connection = false;
                // Saving asks for confirmation only while a network is connected. Offline, a
                // message is shown and nothing is saved.
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    connection = true;
                }

                if (!connection) {
                    Toast.makeText(EditorActivity.this, "No Internet connection!", Toast.LENGTH_SHORT).show();
                } else {
                    // Any action string other than "back" leads to the save path in
                    // showConfirmDialog.
                    showConfirmDialog("save");
                }
                break;
        }
    }

    // for open & close the layout
    public void slideUpDown(final View view) {
        // Visibility is the toggle state. Both GONE and INVISIBLE count as hidden, so either one
        // slides the view up.
        boolean isVisible = (view.getVisibility() == View.VISIBLE);

        if (!isVisible) {
            Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);

            // The slide-up animation starts and then the view is made visible, so it is drawn
            // while it moves in.
            view.startAnimation(bottomUp);

            view.setVisibility(View.VISIBLE);
        } else {
            Animation bottomDown = AnimationUtils.loadAnimation(this,
                    R.anim.bottom_down);

            view.startAnimation(bottomDown);

            // When hiding, the view is set to GONE right after the slide-down animation starts.
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes imageUri and puts it in the next free slot, in the order topImage, imageOne,
     * imageTwo, imageThree, imageFour. It also makes that slot the selected one and resets the
     * sliders and the filter state for it. With all five slots full, the picked image is refused
     * and imageUri points at the selected slot's image again.
     */
    public void loadSelectedImage() {
        try {
            // 5 means every slot is full. imageUri was already replaced by the newly picked image,
            // so it is set back because refreshFilterList and applyFilter read it.
            if (imageCount == 5) {
                imageUri = Uri.parse(imageSources.get(selectedImageIndex).originalPath);
                Toast.makeText(EditorActivity.this, "Maximum five images allowed!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Decoding happens before any state changes, so an unreadable picture leaves the
            // slots, the counters and imageSources as they were.
            currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            currentImagePath = imageUri.toString();
            // Keyed by imageCount, which is the slot index the branches below fill. For example,
            // the third photo is stored under key 2 and goes into imageTwo.
            imageSources.put(imageCount, new ImageSource(currentImagePath));
            // Clearing the adapter and setting the stale flag makes the next filter panel build a
            // list for the new image. Dropping croppedBitmap makes the fade slider start from the
            // new picture.
            filterAdapter = null;
            croppedBitmap = null;
            filterListStale = true;
            // Exactly one branch runs for imageCount 0 to 4. It shows the picture, makes that slot
            // the selected one and counts it.
            if (imageCount == 0) {
                topImage.setImageBitmap(currentBitmap);
                activeImageView = topImage;
                selectedImageIndex = 0;
                imageCount++;
            } else if (imageCount == 1) {
                imageOne.setImageBitmap(currentBitmap);
                activeImageView = imageOne;
                selectedImageIndex = 1;
                imageCount++;
            } else if (imageCount == 2) {
                imageTwo.setImageBitmap(currentBitmap);
                activeImageView = imageTwo;
                selectedImageIndex = 2;
                imageCount++;
            } else if (imageCount == 3) {
                imageThree.setImageBitmap(currentBitmap);
                activeImageView = imageThree;

                selectedImageIndex = 3;
                imageCount++;
            } else if (imageCount == 4) {
                imageFour.setImageBitmap(currentBitmap);
                activeImageView = imageFour;
                selectedImageIndex = 4;
                imageCount++;
            }

            try {
                // Puts the three sliders back to their defaults for the new slot. The listeners
                // fire only if a value actually changes.
                opacitySeekBar.setProgress(2);
                fadeOpacitySeekBar.setProgress(4);
                cropOpacitySeekBar.setProgress(2);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Goes through onClick, so a pending filter is saved first. The opacity case then
            // opens the bars if they were closed, or closes them if they were open.
            opacityButton.performClick();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every control, sets the click and touch listeners, and sets the slider behaviour.
     * Until it has run, all of these fields are null, so it must come before any click or result
     * that uses them.
     */
    public void initViews() {
        opacitySeekBar = (SeekBar) findViewById(R.id.opacitybar);
        cropOpacitySeekBar = (SeekBar) findViewById(R.id.cropopacitybar);
        topImage = (FadingImageView) findViewById(R.id.topimage);

        fadeOpacitySeekBar = (SeekBar) findViewById(R.id.fadeopacitybar);

        LinearLayout filterButton = findViewById(R.id.filterbutton);
        filterButton.setOnClickListener(this);

        filterList = findViewById(R.id.fiterList);

        LinearLayout stickersButton = findViewById(R.id.stickers);
        stickersButton.setOnClickListener(this);

        filtersLayout = findViewById(R.id.filtersLayout);
        filterLabel = findViewById(R.id.filter_text);
        opacityLabel = findViewById(R.id.opacity_text);

        imageOne = findViewById(R.id.add_img_one);
        imageTwo = findViewById(R.id.add_img_two);
        imageThree = findViewById(R.id.add_img_three);
        imageFour = findViewById(R.id.add_img_four);

        // image click listeners
        imageOne.setOnClickListener(this);
        imageTwo.setOnClickListener(this);
        imageThree.setOnClickListener(this);
        imageFour.setOnClickListener(this);

        filterIcon = findViewById(R.id.filter_image);
        opacityIcon = findViewById(R.id.opacity_image);

        cameraLabel = (TextView) findViewById(R.id.camera);
        galleryLabel = (TextView) findViewById(R.id.gallery);
        cancelLabel = (TextView) findViewById(R.id.cancel);
        addImageButton = (LinearLayout) findViewById(R.id.addimage);

        popupLayout = (LinearLayout) findViewById(R.id.popuplayout);

        addImageButton.setOnClickListener(this);

        cameraLabel.setOnClickListener(this);
        galleryLabel.setOnClickListener(this);
        cancelLabel.setOnClickListener(this);

        // on Android 10 and above remove camera from input methods
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cameraLabel.setVisibility(View.GONE);
        }

        //initTextLayers
        textOne = (TextView) findViewById(R.id.textviewone);
        textOneLayout = (RelativeLayout) findViewById(R.id.textonefulllayout);
        closeTextOneButton = (ImageView) findViewById(R.id.closetextone);
        closeTextOneButton.setOnClickListener(this);

        textTwo = (TextView) findViewById(R.id.textviewtwo);
        textTwoLayout = (RelativeLayout) findViewById(R.id.texttwofulllayout);
        closeTextTwoButton = (ImageView) findViewById(R.id.closetexttwo);
        closeTextTwoButton.setOnClickListener(this);

        textThree = (TextView) findViewById(R.id.textviewthree);
        textThreeLayout = (RelativeLayout) findViewById(R.id.textthreefulllayout);
        closeTextThreeButton = (ImageView) findViewById(R.id.closetextthree);
        closeTextThreeButton.setOnClickListener(this);

        textFour = (TextView) findViewById(R.id.textviewfour);
        textFourLayout = (RelativeLayout) findViewById(R.id.textfourfulllayout);
        closeTextFourButton = (ImageView) findViewById(R.id.closetextfour);
        closeTextFourButton.setOnClickListener(this);

        // initCrop Layout & Button
        RelativeLayout askCropLayout = (RelativeLayout) findViewById(R.id.askcroplayout);

        LinearLayout backButton = (LinearLayout) findViewById(R.id.backbtn);
        backButton.setOnClickListener(this);

        opacityButton = (LinearLayout) findViewById(R.id.opacity);
        opacityButton.setOnClickListener(this);

        opacityBarsLayout = (LinearLayout) findViewById(R.id.opacitybars);
        opacityBarsLayout.setOnClickListener(this);

        LinearLayout textEditorButton = (LinearLayout) findViewById(R.id.texteditor);
        textEditorButton.setOnClickListener(this);

        LinearLayout saveButton = (LinearLayout) findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        editorLayout = (RelativeLayout) findViewById(R.id.editor_layout);

        stickerOneLayout = (RelativeLayout) findViewById(R.id.stickeronefulllayout);
        stickerTwoLayout = (RelativeLayout) findViewById(R.id.stickertwofulllayout);
        stickerThreeLayout = (RelativeLayout) findViewById(R.id.stickerthreefulllayout);
        stickerFourLayout = (RelativeLayout) findViewById(R.id.stickerfourfulllayout);

        stickerOneView = (ImageView) findViewById(R.id.stickerone);
        stickerTwoView = (ImageView) findViewById(R.id.stickertwo);
        stickerThreeView = (ImageView) findViewById(R.id.stickerthree);
        stickerFourView = (ImageView) findViewById(R.id.stickerfour);

        closeStickerOneButton = (ImageView) findViewById(R.id.closestickerone);
        closeStickerTwoButton = (ImageView) findViewById(R.id.closestickertwo);
        closeStickerThreeButton = (ImageView) findViewById(R.id.closestickerthree);
        closeStickerFourButton = (ImageView) findViewById(R.id.closestickerfour);

        closeStickerOneButton.setOnClickListener(this);
        closeStickerTwoButton.setOnClickListener(this);
        closeStickerThreeButton.setOnClickListener(this);
        closeStickerFourButton.setOnClickListener(this);

        // crop buttons
        Button dontCropButton = (Button) findViewById(R.id.dontcrop);
        dontCropButton.setOnClickListener(this);

        Button cropButton = (Button) findViewById(R.id.crop);
        cropButton.setOnClickListener(this);

        ImageView imagePreview = (ImageView) findViewById(R.id.imgpreview);

        // Sets the image alpha of the selected slot from the bar, inverted, so a higher progress
        // makes the image more see-through.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    // Progress 0 gives an alpha of 21*12 = 252, progress 2 gives 228, and progress
                    // 21 gives 0, which is fully transparent.
                    i = 21 - i;
                    if (selectedImageIndex == 0) {
                        topImage.setImageAlpha(i * 12);
                    } else if (selectedImageIndex == 1) {
                        imageOne.setImageAlpha(i * 12);

                    } else if (selectedImageIndex == 2) {
                        imageTwo.setImageAlpha(i * 12);

                    } else if (selectedImageIndex == 3) {
                        imageThree.setImageAlpha(i * 12);

                    } else if (selectedImageIndex == 4) {
                        imageFour.setImageAlpha(i * 12);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        fadeOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Falls back to the uncropped picture, so fading works even when no crop has been
                // done.
                if (croppedBitmap == null) {
                    croppedBitmap = currentBitmap;
                }
                if (croppedBitmap == null) {
                    Toast.makeText(EditorActivity.this, "Please select Image", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        if (selectedImageIndex == 0) {
                            // The edge length is five times the progress, so progress 4 gives 20.
                            // All four fade flags are set, and the bitmap is set again so the view
                            // shows the current crop.
                            topImage.setEdgeLength(i * 5);
                            topImage.fadeRight = true;
                            topImage.fadeLeft = true;
                            topImage.fadeTop = true;
                            topImage.fadeBottom = true;
                            topImage.setImageBitmap(croppedBitmap);

                        } else if (selectedImageIndex == 1) {
                            imageOne.setEdgeLength(i * 5);
                            imageOne.fadeRight = true;
                            imageOne.fadeLeft = true;
                            imageOne.fadeTop = true;
                            imageOne.fadeBottom = true;
                            imageOne.setImageBitmap(croppedBitmap);

                        } else if (selectedImageIndex == 2) {
                            imageTwo.setEdgeLength(i * 5);
                            imageTwo.fadeRight = true;
                            imageTwo.fadeLeft = true;
                            imageTwo.fadeTop = true;
                            imageTwo.fadeBottom = true;
                            imageTwo.setImageBitmap(croppedBitmap);

                        } else if (selectedImageIndex == 3) {
                            imageThree.setEdgeLength(i * 5);
                            imageThree.fadeRight = true;
                            imageThree.fadeLeft = true;
                            imageThree.fadeTop = true;
                            imageThree.fadeBottom = true;
                            imageThree.setImageBitmap(croppedBitmap);

                        } else if (selectedImageIndex == 4) {
                            imageFour.setEdgeLength(i * 5);
                            imageFour.fadeRight = true;
                            imageFour.fadeLeft = true;
                            imageFour.fadeTop = true;
                            imageFour.fadeBottom = true;
                            imageFour.setImageBitmap(croppedBitmap);

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        cropOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Always crops from currentBitmap, never from an earlier crop, so moving the bar
                // back restores more of the picture.
                if (currentBitmap == null) {
                    Toast.makeText(EditorActivity.this, "Please select image", Toast.LENGTH_SHORT).show();

                } else {
                    try {
                        // The division happens first, in integers. A 1000 by 800 picture at
                        // progress 2 gives offsets of 25*2 = 50 and 20*2 = 40.
                        int xOffset = (currentBitmap.getWidth() / 40) * i;
                        int yOffset = (currentBitmap.getHeight() / 40) * i;

                        Matrix matrix = new Matrix();
                        // The crop is also scaled down to 95 percent. The 900 by 720 crop from the
                        // example becomes about 855 by 684.
                        matrix.postScale(0.95f, 0.95f);

                        // At progress 20 or more, the width or height reaches zero or less, for
                        // example 1000 - 2*500 = 0. createBitmap then throws and the catch leaves
                        // the view unchanged.
                        Bitmap cropped = Bitmap.createBitmap(currentBitmap, xOffset, yOffset, currentBitmap.getWidth() - (xOffset * 2), currentBitmap.getHeight() - (yOffset * 2), matrix, true);
                        // Kept so the fade slider fades the cropped picture rather than the full
                        // one.
                        croppedBitmap = cropped;
                        if (selectedImageIndex == 0) {

                            topImage.setImageBitmap(cropped);
                        } else if (selectedImageIndex == 1) {
                            imageOne.setImageBitmap(cropped);

                        } else if (selectedImageIndex == 2) {
                            imageTwo.setImageBitmap(cropped);

                        } else if (selectedImageIndex == 3) {
                            imageThree.setImageBitmap(cropped);

                        } else if (selectedImageIndex == 4) {
                            imageFour.setImageBitmap(cropped);
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });


        // Touching a photo slot selects it and drags it. The listeners for imageOne to imageFour
        // repeat this body with their own index and view.
        topImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    // Only runs when the touch moves the selection to this slot. It reloads
                    // currentBitmap from the saved filtered file if there is one, and otherwise
                    // decodes the original from the Uri it was picked with. If the slot has no
                    // entry in imageSources, get returns null, and the exception skips the drag
                    // for this event.
                    if (selectedImageIndex != 0) {
                        selectedImageIndex = 0;
                        activeImageView = topImage;
                        filterListStale = true;
                        File file;
                        if (imageSources.get(selectedImageIndex).filteredPath == null) {
                            file = new File(imageSources.get(selectedImageIndex).originalPath);
                        } else {
                            file = new File(imageSources.get(selectedImageIndex).filteredPath);
                        }

                        if (file.exists()) {
                            currentBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        } else {
                            // originalPath holds a Uri, not a file. A picture that cannot be
                            // decoded throws, and the catch below swallows it.
                            currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageSources.get(selectedImageIndex).originalPath));
                        }

                        // Filters load from this Uri, so they always start from the unfiltered
                        // original even after a filtered file has been saved.
                        imageUri = Uri.parse(imageSources.get(selectedImageIndex).originalPath);
                        if (filtersLayout.getVisibility() == View.VISIBLE) {
                            filtersLayout.setVisibility(View.GONE);
                            filterIcon.setImageResource(R.drawable.ic_baseline_photo_filter_24_normal);
                            filterLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                        // Dropped so the fade slider starts from the newly loaded picture, not
                        // from the previous slot's crop.
                        croppedBitmap = null;
                        if (opacityBarsLayout.getVisibility() == View.VISIBLE) {
                            opacityBarsLayout.setVisibility(View.GONE);
                            opacityIcon.setImageResource(R.drawable.ic_baseline_opacity_24_normal);

                            opacityLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                    }

                    ImageView view = (ImageView) v;

                    // Brought to the top of its parent before the gesture, so the touched slot is
                    // drawn over the other slots.
                    view.bringToFront();
                    dispatchImageTouch(view, event);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Returning true claims the event, so the later MOVE and UP events of the gesture
                // keep coming to this listener.
                return true;
            }
        });
        // The same selection, reload and drag as for topImage, for slot 1.
        imageOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (selectedImageIndex != 1) {

                        selectedImageIndex = 1;
                        activeImageView = imageOne;
                        filterListStale = true;
                        File file;
                        if (imageSources.get(selectedImageIndex).filteredPath == null) {
                            file = new File(imageSources.get(selectedImageIndex).originalPath);
                        } else {
                            file = new File(imageSources.get(selectedImageIndex).filteredPath);
                        }

                        if (file.exists()) {
                            currentBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        } else {
                            currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageSources.get(selectedImageIndex).originalPath));
                        }
                        imageUri = Uri.parse(imageSources.get(selectedImageIndex).originalPath);
                        if (filtersLayout.getVisibility() == View.VISIBLE) {
                            filtersLayout.setVisibility(View.GONE);
                            filterIcon.setImageResource(R.drawable.ic_baseline_photo_filter_24_normal);
                            filterLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                        croppedBitmap = null;
                        if (opacityBarsLayout.getVisibility() == View.VISIBLE) {
                            opacityBarsLayout.setVisibility(View.GONE);
                            opacityIcon.setImageResource(R.drawable.ic_baseline_opacity_24_normal);

                            opacityLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                    }

                    ImageView view = (ImageView) v;

                    view.bringToFront();
                    dispatchImageTouch(view, event);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });
        // The same selection, reload and drag as for topImage, for slot 2.
        imageTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (selectedImageIndex != 2) {
                        selectedImageIndex = 2;
                        activeImageView = imageTwo;
                        filterListStale = true;
                        File file;
                        if (imageSources.get(selectedImageIndex).filteredPath == null) {
                            file = new File(imageSources.get(selectedImageIndex).originalPath);
                        } else {
                            file = new File(imageSources.get(selectedImageIndex).filteredPath);
                        }

                        if (file.exists()) {
                            currentBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        } else {
                            currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageSources.get(selectedImageIndex).originalPath));
                        }
                        imageUri = Uri.parse(imageSources.get(selectedImageIndex).originalPath);
                        if (filtersLayout.getVisibility() == View.VISIBLE) {
                            filtersLayout.setVisibility(View.GONE);
                            filterIcon.setImageResource(R.drawable.ic_baseline_photo_filter_24_normal);
                            filterLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                        croppedBitmap = null;
                        if (opacityBarsLayout.getVisibility() == View.VISIBLE) {
                            opacityBarsLayout.setVisibility(View.GONE);
                            opacityIcon.setImageResource(R.drawable.ic_baseline_opacity_24_normal);

                            opacityLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                    }

                    ImageView view = (ImageView) v;
                    view.bringToFront();
                    dispatchImageTouch(view, event);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });
        // The same selection, reload and drag as for topImage, for slot 3.
        imageThree.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (selectedImageIndex != 3) {
                        selectedImageIndex = 3;
                        activeImageView = imageThree;
                        filterListStale = true;
                        File file;
                        if (imageSources.get(selectedImageIndex).filteredPath == null) {
                            file = new File(imageSources.get(selectedImageIndex).originalPath);
                        } else {
                            file = new File(imageSources.get(selectedImageIndex).filteredPath);
                        }

                        if (file.exists()) {
                            currentBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        } else {
                            currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageSources.get(selectedImageIndex).originalPath));
                        }
                        imageUri = Uri.parse(imageSources.get(selectedImageIndex).originalPath);
                        if (filtersLayout.getVisibility() == View.VISIBLE) {
                            filtersLayout.setVisibility(View.GONE);
                            filterIcon.setImageResource(R.drawable.ic_baseline_photo_filter_24_normal);
                            filterLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                        croppedBitmap = null;
                        if (opacityBarsLayout.getVisibility() == View.VISIBLE) {
                            opacityBarsLayout.setVisibility(View.GONE);
                            opacityIcon.setImageResource(R.drawable.ic_baseline_opacity_24_normal);

                            opacityLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                    }

                    ImageView view = (ImageView) v;
                    view.bringToFront();
                    dispatchImageTouch(view, event);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });
        // The same selection, reload and drag as for topImage, for slot 4.
        imageFour.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (selectedImageIndex != 4) {
                        selectedImageIndex = 4;
                        activeImageView = imageFour;
                        filterListStale = true;
                        File file;
                        if (imageSources.get(selectedImageIndex).filteredPath == null) {
                            file = new File(imageSources.get(selectedImageIndex).originalPath);
                        } else {
                            file = new File(imageSources.get(selectedImageIndex).filteredPath);
                        }

                        if (file.exists()) {
                            currentBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        } else {
                            currentBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageSources.get(selectedImageIndex).originalPath));
                        }
                        imageUri = Uri.parse(imageSources.get(selectedImageIndex).originalPath);
                        if (filtersLayout.getVisibility() == View.VISIBLE) {
                            filtersLayout.setVisibility(View.GONE);
                            filterIcon.setImageResource(R.drawable.ic_baseline_photo_filter_24_normal);
                            filterLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                        croppedBitmap = null;
                        if (opacityBarsLayout.getVisibility() == View.VISIBLE) {
                            opacityBarsLayout.setVisibility(View.GONE);
                            opacityIcon.setImageResource(R.drawable.ic_baseline_opacity_24_normal);

                            opacityLabel.setTextColor(getResources().getColor(R.color.defaultcolor));
                        }
                    }

                    ImageView view = (ImageView) v;
                    view.bringToFront();
                    dispatchImageTouch(view, event);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });

        // Touching a text layer selects it and shows its close button. Because the layer is a
        // RelativeLayout, dispatchImageTouch also starts the long-press timer on DOWN.
        textOneLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    RelativeLayout view = (RelativeLayout) v;
                    selectedTextIndex = 1;
                    isTextSelected = true;
                    isStickerSelected = false;
                    v.bringToFront();
                    closeTextOneButton.setVisibility(View.VISIBLE);

                    dispatchImageTouch(view, event);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });
        // The same selection and drag as for the first text layer, for layer 2.
        textTwoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    selectedTextIndex = 2;
                    isTextSelected = true;
                    isStickerSelected = false;

                    RelativeLayout view = (RelativeLayout) v;
                    v.bringToFront();
                    closeTextTwoButton.setVisibility(View.VISIBLE);

                    dispatchImageTouch(view, event);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });
        // The same selection and drag as for the first text layer, for layer 3.
        textThreeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    selectedTextIndex = 3;
                    isTextSelected = true;
                    isStickerSelected = false;

                    RelativeLayout view = (RelativeLayout) v;
                    v.bringToFront();
                    closeTextThreeButton.setVisibility(View.VISIBLE);
                    dispatchImageTouch(view, event);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });
        // The same selection and drag as for the first text layer, for layer 4.
        textFourLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    selectedTextIndex = 4;
                    isTextSelected = true;
                    isStickerSelected = false;

                    RelativeLayout view = (RelativeLayout) v;
                    v.bringToFront();
                    closeTextFourButton.setVisibility(View.VISIBLE);

                    dispatchImageTouch(view, event);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });

        // Touching a sticker layer selects it as the sticker and clears the text selection. It is
        // dragged and timed like a text layer.
        stickerOneLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    RelativeLayout view = (RelativeLayout) v;
                    isTextSelected = false;
                    isStickerSelected = true;
                    selectedStickerIndex = 1;

                    v.bringToFront();
                    closeStickerOneButton.setVisibility(View.VISIBLE);

                    dispatchImageTouch(view, event);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });
        // The same steps as the first sticker layer, for sticker 2.
        stickerTwoLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    selectedStickerIndex = 2;
                    isTextSelected = false;
                    isStickerSelected = true;

                    RelativeLayout view = (RelativeLayout) v;
                    v.bringToFront();
                    closeStickerTwoButton.setVisibility(View.VISIBLE);

                    dispatchImageTouch(view, event);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });
        // The same steps as the first sticker layer, for sticker 3.
        stickerThreeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    selectedStickerIndex = 3;
                    isTextSelected = false;
                    isStickerSelected = true;

                    RelativeLayout view = (RelativeLayout) v;
                    v.bringToFront();
                    closeStickerThreeButton.setVisibility(View.VISIBLE);
                    dispatchImageTouch(view, event);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });
        // The same steps as the first sticker layer, for sticker 4.
        stickerFourLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    selectedStickerIndex = 4;
                    isTextSelected = false;
                    isStickerSelected = true;

                    RelativeLayout view = (RelativeLayout) v;
                    v.bringToFront();
                    closeStickerFourButton.setVisibility(View.VISIBLE);
                    dispatchImageTouch(view, event);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return true;
            }
        });
    }


    /**
     * Makes sure the filter list shows previews of the selected slot's image, rebuilding the
     * adapter only when the image or the slot has changed, and then shows the list.
     */
    public void refreshFilterList() {
        try {
            // A stale flag forces a new adapter even when the slot index is unchanged, for example
            // after a new photo has been loaded.
            if (filterListStale) {
                filterListStale = false;
                filterAdapter = null;
            }
            if (filterAdapter == null) {
                // imageUri points to the selected slot's image, after loadSelectedImage and after
                // a touch that selects a slot.
                lastFilterIndex = selectedImageIndex;
                // Each entry the adapter reports back is passed to applyFilter with its position.
                filterAdapter = new FilterAdapter(EditorActivity.this, imageUri, new FilterAdapter.Callback() {
                    @Override
                    public void onFilterSelected(int pos) {
                        applyFilter(pos);
                    }
                });
                filterList.setLayoutManager(new LinearLayoutManager(EditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
                filterList.setAdapter(filterAdapter);
            } else {
                // The slot changed without the stale flag being set. For example, an adapter built
                // for slot 2 is replaced by one built from slot 3's originalPath when slot 3 is
                // now selected.
                if (lastFilterIndex != selectedImageIndex) {
                    lastFilterIndex = selectedImageIndex;

                    Uri uri = Uri.parse(imageSources.get(selectedImageIndex).originalPath);
                    filterAdapter = new FilterAdapter(EditorActivity.this, uri, new FilterAdapter.Callback() {
                        @Override
                        public void onFilterSelected(int pos) {
                            applyFilter(pos);
                        }
                    });
                    filterList.setLayoutManager(new LinearLayoutManager(EditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    filterList.setAdapter(filterAdapter);
                }
            }

            filterList.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The slot view that applyFilter draws into and that ApplyFilterTask reads the filtered bitmap
     * from. It is set by loadSelectedImage and by the photo touch listeners.
     */
    public FadingImageView activeImageView;

    /**
     * Applies the filter at the given list position, 0 to 10, to activeImageView. Position 0 adds
     * no transformation. A position outside 0 to 10 returns before a request is made.
     */
    public void applyFilter(int pos) {
        try {
            // Set before the request is built, so the next click tries to save whatever the view
            // then holds.
            isFilterPending = true;
            RequestCreator request;
            if (pos == 0) {
                // Every branch loads imageUri, the selected slot's original picture, so a new
                // filter replaces the previous one rather than stacking on top of it.
                request = Picasso.get().load(imageUri);
            } else if (pos == 1) {
                request = Picasso.get().load(imageUri);
                request.transform(new CropCircleTransformation());
            } else if (pos == 2) {
                request = Picasso.get().load(imageUri);
                request.transform(new CropSquareTransformation());
            } else if (pos == 3) {
                request = Picasso.get().load(imageUri);
                // A red tint with an alpha of 80 out of 255.
                request.transform(new jp.wasabeef.picasso.transformations.ColorFilterTransformation(Color.argb(80, 255, 0, 0)));
            } else if (pos == 4) {
                request = Picasso.get().load(imageUri);
                request.transform(new filters.ContrastFilterTransformation(EditorActivity.this, 2.0f));
            } else if (pos == 5) {
                request = Picasso.get().load(imageUri);
                request.transform(new jp.wasabeef.picasso.transformations.BlurTransformation(EditorActivity.this, 25));
            } else if (pos == 6) {
                request = Picasso.get().load(imageUri);
                request.transform(new filters.SepiaFilterTransformation(EditorActivity.this));
            } else if (pos == 7) {
                request = Picasso.get().load(imageUri);
                request.transform(new GrayscaleTransformation());
            } else if (pos == 8) {
                request = Picasso.get().load(imageUri);
                // The vignette is centred at (0.5, 0.5) with black as its color.
                request.transform(new filters.VignetteFilterTransformation(EditorActivity.this, new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}));
            } else if (pos == 9) {
                request = Picasso.get().load(imageUri);
                // An orange tint with an alpha of 80 out of 255.
                request.transform(new jp.wasabeef.picasso.transformations.ColorFilterTransformation(Color.argb(80, 255, 140, 0)));
            } else if (pos == 10) {
                request = Picasso.get().load(imageUri);
                request.transform(new filters.ContrastFilterTransformation(this, 1.5f));
            } else {
                return;
            }

            // Picasso decodes and transforms in the background and sets the result on the view
            // later. Until then the view keeps showing its previous image.
            request.into(activeImageView, null);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The back key first closes an open image chooser. Only when the chooser is not open does it
     * ask before leaving the editor.
     */
    @Override
    public void onBackPressed() {
        try {
            if (popupLayout.getVisibility() == View.VISIBLE) {
                popupLayout.setVisibility(View.GONE);
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        showConfirmDialog("back");
    }

    // handles drag, pinch-zoom and rotation of a view
    public void dispatchImageTouch(View view, MotionEvent event) {
        // Masking removes the pointer index bits, so a second finger's down and up events match
        // the POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // position difference
                dragOffsetX = view.getX() - event.getRawX();
                // For example, a view at x 100 touched at raw x 250 gives an offset of -150. A
                // move to raw x 300 then places the view at x 150.
                dragOffsetY = view.getY() - event.getRawY();

                touchStart.set(event.getX(), event.getY());
                touchEnded = false;
                // Every new touch starts as a drag. A second finger can later switch the mode to
                // 2.
                touchMode = 1;
                pinchCoords = null;

                // Only RelativeLayout views, which here are the text and sticker layers, start the
                // timer. Any earlier timer is cancelled, so at most one runs at a time.
                if (view instanceof RelativeLayout && !timerDisabled) {
                    // Timer implementation
                    if (longPressTimer != null)
                        longPressTimer.cancel();

                    try {
                        longPressTimer = new LongPressTimer(EditorActivity.this);
                        longPressTimer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // With no break, UP falls through to OUTSIDE and POINTER_UP, so lifting the last
            // finger both marks the gesture ended and resets the mode.
            case MotionEvent.ACTION_UP:
                if (touchMode == 1) {
                    float touchEndX = event.getX();
                    float touchEndY = event.getY();
                }

            // Marks the gesture ended, so MOVE events are ignored until the next DOWN.
            case MotionEvent.ACTION_OUTSIDE:
                touchEnded = true;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends both drag and pinch, so the remaining finger does not
                // drag until a new DOWN.
                touchMode = 0;
                pinchCoords = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch starts only when the fingers are more than 10 pixels apart. Closer
                // fingers keep mode 1, and the view goes on following the first finger.
                pinchStartDistance = calculateDistance(event);

                if (pinchStartDistance > 10) {
                    pinchCenter.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    touchMode = 2;
                }


                // Set whether or not the pinch started, and used below only to allow rotation
                // while in mode 2.
                pinchCoords = new float[4];
                pinchCoords[0] = event.getX(0);
                pinchCoords[1] = event.getX(1);
                pinchCoords[2] = event.getY(0);
                pinchCoords[3] = event.getY(1);

                // The baseline angle. The first two-finger move rotates by the change from this
                // value.
                initialAngle = calculateAngle(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // Ignores moves that arrive after UP or OUTSIDE.
                if (touchEnded)
                    break;

                if (touchMode == 1) {
                    // A duration of 0 places the view at once on each move, at the raw finger
                    // position plus the offset from DOWN.
                    view.animate().x(event.getRawX() + dragOffsetX).y(event.getRawY() + dragOffsetY).setDuration(0).start();
                }

                // Needs exactly two pointers. A third finger pauses scaling and rotation until
                // only two remain.
                if (touchMode == 2 && event.getPointerCount() == 2) {
                    float currentDistance = calculateDistance(event);

                    // Each step applies the change since the last one, which then becomes the
                    // reference, so held fingers leave the view as it is.
                    if (currentDistance > 10f) {
                        float scale = (currentDistance / pinchStartDistance);
                        // The ratio multiplies the current scale. Fingers going from 200 to 220
                        // pixels apart give a factor of 1.1, so a scale of 1.0 becomes 1.1.
                        float newScale = view.getScaleX() * scale;
                        view.setScaleX(newScale);
                        view.setScaleY(newScale);
                        pinchStartDistance = currentDistance;
                    }

                    if (pinchCoords != null) {
                        currentAngle = calculateAngle(event);

                        // Adds the angle change since the last move. For example, moving from 30
                        // to 35 degrees rotates the view 5 degrees further.
                        view.setRotation(view.getRotation() + (currentAngle - initialAngle));
                        initialAngle = currentAngle;
                    }
                }
                break;
        }
    }

    // calculate two finger angle for two-fingers rotation
    public float calculateAngle(MotionEvent event) {
        // The angle of the line from pointer 1 to pointer 0, from atan2, converted to degrees
        // between -180 and 180.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);
    }

    //calculate two finger distance for pinch-zoom
    public float calculateDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // The distance is cut to whole pixels before it is returned as a float. Pointers 3 and 4
        // pixels apart on each axis give 5.
        return (int) Math.sqrt(x * x + y * y);
    }

    public PointF pinchCenter = new PointF();
    /**
     * The divisor for the pinch scale. In mode 2 it is always above 10, because the mode is
     * entered only past that distance and it is updated only with distances over 10.
     */
    public float pinchStartDistance = 1f;


    /**
     * Asks the user to confirm. "back" finishes the activity on Yes, and any other action starts
     * SaveBannerTask.
     */
    public void showConfirmDialog(final String action) {
        try {
            final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
            dialog.setMessage(action.equals("back") ? "Cancel Editing?" : "Save Banner?");

            // Cannot be cancelled by the back key or by an outside tap, so only Yes or No closes
            // it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Dismissed before acting, so the dialog does not outlive the finishing
                    // activity and does not sit under the save progress dialog.
                    dialog.dismiss();
                    if (action.equals("back")) {
                        EditorActivity.this.finish();
                    } else {
                        (new SaveBannerTask()).execute();

                    }
                }
            });

            // No only dismisses the dialog and leaves the editing state unchanged.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DismissDialogListener(dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the whole editor layout to a PNG file, showing a non-cancellable progress dialog
     * meanwhile, and then opens the success screen with the file's path.
     */
    public final class SaveBannerTask extends AsyncTask<Void, Void, String> {
        public androidx.appcompat.app.AlertDialog progressDialog;
        public Bitmap bm;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(EditorActivity.this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setView(R.layout.layout_loading_dialog);
            progressDialog = alertDialogBuilder.create();
            progressDialog.show();

            // save current view as bitmap file: the view is drawn here, on the main thread
            editorLayout.setDrawingCacheEnabled(true);
            editorLayout.buildDrawingCache();
            // The bitmap is captured at this moment, so changes made after Yes is pressed are not
            // included.
            bm = editorLayout.getDrawingCache();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String finalImagePath = null;

            // create file name and file path dynamically
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File pictureFile = null;

            // nextInt(90) gives 0 to 89, and adding 10 gives a two-digit suffix from 10 to 99,
            // which makes a name clash between two saves in the same second less likely.
            int min = 10;
            int max = 99;
            Random rand = new Random();

            // Generate random integers in range 10 to 99
            int randomNum = rand.nextInt((max - min) + 1) + min;

            try {
                String fileName = timeStamp + randomNum + ".png";

                // From Android 10 the file goes to the app's private files directory. Below that,
                // it goes to a folder on external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    pictureFile = new File(getApplicationContext().getFilesDir(), fileName);
                } else {
                    File sd = Environment.getExternalStorageDirectory();
                    File dest = new File(sd + "/SampleBirthdayBnner");

                    // If the folder neither exists nor can be created, pictureFile stays null and
                    // no file is written.
                    if (dest.exists() || dest.mkdirs()) {
                        pictureFile = new File(dest.getPath() + File.separator + fileName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null result makes onPostExecute show the error message.
            if (pictureFile == null) {
                Log.e("Error", "Error creating File");
                return finalImagePath;
            }

            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                // PNG is lossless, so Bitmap.compress ignores the quality value of 90 here. It
                // returns false when the write fails, e.g. on a full disk, and the path stays null.
                boolean written = bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();

                finalImagePath = written ? pictureFile.getAbsolutePath() : null;
            } catch (FileNotFoundException e) {
                // Both failures are only logged. The path stays null and the error path in
                // onPostExecute runs.
                Log.d("error", "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d("error", "Error accessing file: " + e.getMessage());
            }

            return finalImagePath;
        }

        @Override
        protected void onPostExecute(String savedPath) {
            super.onPostExecute(savedPath);

            // A null path means the file was not written in full. The loading dialog is dismissed on
            // both paths.
            if (savedPath == null) {
                Toast.makeText(EditorActivity.this, "Error occured! Please try again", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
                // The saved path is passed on as "path", and the editor is finished so back from
                // the success screen does not return to it.
                Intent intent = new Intent(EditorActivity.this, SuccessActivity.class);
                intent.putExtra("path", savedPath);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Runs initViews from onPostExecute, on the main thread, and swallows any exception it throws.
     * doInBackground does nothing.
     */
    public final class InitViewsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // The views and listeners exist only after this runs, which is some time after
                // onCreate returns. Code reached earlier finds those fields still null.
                initViews();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Writes the bitmap shown by activeImageView to a file, records it as the selected slot's
     * filtered copy, and then replays the click that started it. A non-cancellable dialog is shown
     * meanwhile.
     */
    public final class ApplyFilterTask extends AsyncTask<View, Void, View> {
        public androidx.appcompat.app.AlertDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(EditorActivity.this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setView(R.layout.layout_applying_filter);
            progressDialog = alertDialogBuilder.create();
            progressDialog.show();
        }

        @Override
        protected View doInBackground(View... views) {
            try {
                // A timestamped name in the public Pictures folder. Two saves in the same second
                // use the same path.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                final String fileName = timeStamp + ".jpg";

                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Overwrites the path that the camera result also reads.
                imageFilePath = dir.getAbsolutePath() + "/" + fileName;
                File outFile = new File(imageFilePath);

                String authorities = getPackageName() + ".fileprovider";
                Uri filterImageUri = FileProvider.getUriForFile(EditorActivity.this, authorities, outFile);

                // Takes whatever bitmap the view holds now, which is the filtered one once Picasso
                // has delivered it. A drawable that is not a BitmapDrawable throws, and
                // isFilterPending then stays true.
                currentBitmap = ((BitmapDrawable) activeImageView.getDrawable()).getBitmap();

                FileOutputStream outStream = new FileOutputStream(outFile);
                // PNG ignores the quality value, so the file holds PNG data even though its name
                // ends in .jpg.
                boolean written = currentBitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
                outStream.close();
                // A failed write, e.g. on a full disk, counts as an exception.
                if (!written) {
                    throw new IOException("Filtered image not written");
                }

                // The touch listeners decode this file the next time this slot is selected.
                imageSources.get(selectedImageIndex).filteredPath = outFile.getAbsolutePath();

                // Cleared only after the file was written in full. After any failure, the next
                // click tries to save again.
                isFilterPending = false;

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The clicked view is returned so onPostExecute can handle the held-back click.
            return views[0];
        }

        @Override
        protected void onPostExecute(View v) {
            super.onPostExecute(v);

            progressDialog.dismiss();
            // Cleared so the fade slider no longer uses a crop made before the filter.
            croppedBitmap = null;

            filterList.setVisibility(View.GONE);

            // Handles the original click on the main thread, after the dialog has closed.
            CustomClick(v);
        }
    }
}
