/*
 * Shows one saved banner image full screen, taken from the file path in the "path" intent extra
 * and loaded with Picasso through a FileProvider content URI. A touch listener lets one finger
 * drag the image and two fingers scale it, and it keeps its gesture state in the public fields
 * between events. The share icon sends the same URI to a chooser. A delete icon appears only when
 * the "fromMyfiles" extra is "yes", and a save-to-gallery button appears only on API 29 and above;
 * each opens a confirm dialog whose Yes button gets a listener holding this activity.
 * saveImageToGallery writes the view's bitmap into MediaStore.
 */
package com.pelratec.birthdaybanner.Activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratec.birthdaybanner.R;

import listener.DeleteConfirmListener;
import listener.SaveConfirmListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import com.squareup.picasso.Picasso;

public class FullScreenActivity extends AppCompatActivity {

    public ImageView bannerView, shareView;
    public static final int DEFAULT_VALUE = 0;
    public File imageFile;
    public Button saveButton;

    /**
     * Holds the view position minus the raw screen touch point, taken at ACTION_DOWN; adding it to
     * later raw positions keeps the grabbed spot under the finger.
     */
    public float offsetX;
    public float offsetY;
    public float[] pointerCoords = null;
    /**
     * 0 means no gesture, 1 a one-finger drag and 2 a two-finger scale; only ACTION_DOWN enters 1,
     * and only POINTER_DOWN with a spread over 10 px enters 2.
     */
    public int touchMode = 0;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    /**
     * Finger distance when the second finger went down, then at the last scale step; each step is
     * measured against it.
     */
    public float initialSpread = 1f;
    /**
     * Set on ACTION_UP and ACTION_OUTSIDE and cleared only on ACTION_DOWN; while it is set, MOVE
     * events do nothing.
     */
    public boolean gestureEnded;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        // Any exception during setup is only printed, so the screen keeps whatever was wired
        // before it; for example, a missing "path" extra makes new File throw.
        try {
            bannerView = findViewById(R.id.imgview);
            shareView = findViewById(R.id.share);
            String imagePath = getIntent().getStringExtra("path");
            imageFile = new File(imagePath);
            // FileProvider throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority, which lands in the catch below.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);

            // Checking hasExtra first keeps equals from being called on a null string.
            if (getIntent().hasExtra("fromMyfiles")) {
                if (getIntent().getStringExtra("fromMyfiles").equals("yes")) {
                    ImageView deleteView = findViewById(R.id.delete);
                    deleteView.setVisibility(View.VISIBLE);
                    deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog d = new AlertDialog.Builder(FullScreenActivity.this).create();
                            d.setMessage("Delete Image?");
                            // Back and outside touches cannot close the dialog, so only Yes or No
                            // ends it; Yes hands the activity and the dialog to
                            // DeleteConfirmListener.
                            d.setCancelable(false);
                            d.setCanceledOnTouchOutside(false);

                            d.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DeleteConfirmListener(FullScreenActivity.this, d));
                            d.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DismissDialogListener(d));
                            d.show();
                        }
                    });
                }
            }

            // The load runs asynchronously and the callback is null, so a failed load leaves the
            // view empty with no report.
            Picasso.get().load(uri).into(bannerView, null);
            // One finger drags the banner, two fingers scale it
            bannerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    ImageView imageView = (ImageView) view;
                    // Draws the view above its siblings so it stays visible while dragged over
                    // them.
                    imageView.bringToFront();
                    // Masking strips the pointer index bits that POINTER_DOWN and POINTER_UP
                    // carry, so they match the plain case constants.
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // For example, with the view at x 100 and the finger at raw x 250, the
                            // offset is -150; when the finger reaches 300, the MOVE case places
                            // the view at 150.
                            offsetX = imageView.getX() - motionEvent.getRawX();
                            offsetY = imageView.getY() - motionEvent.getRawY();
                            startPoint.set(motionEvent.getX(), motionEvent.getY());
                            gestureEnded = false;
                            touchMode = 1;
                            pointerCoords = null;
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            // Lifting either of two fingers ends the whole gesture, and the
                            // remaining finger does not drag until a new ACTION_DOWN.
                            touchMode = 0;
                            pointerCoords = null;
                            break;

                        case MotionEvent.ACTION_UP:
                            if (touchMode == 1) {
                                float dx = motionEvent.getX() - startPoint.x;
                                float dy = motionEvent.getY() - startPoint.y;

                            }
                            gestureEnded = true;
                            touchMode = 0;
                            pointerCoords = null;

                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:

                            // If the fingers are 10 px apart or less, touchMode stays 1 and the
                            // gesture keeps dragging instead of scaling.
                            initialSpread = getPointerSpacing(motionEvent);
                            if (initialSpread > 10f) {
                                midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2, (motionEvent.getY(0) + motionEvent.getY(1)) / 2);
                                touchMode = 2;
                            }
                            pointerCoords = new float[4];
                            pointerCoords[0] = motionEvent.getX(0);
                            pointerCoords[1] = motionEvent.getX(1);
                            pointerCoords[2] = motionEvent.getY(0);
                            pointerCoords[3] = motionEvent.getY(1);

                            break;

                        case MotionEvent.ACTION_OUTSIDE:
                            gestureEnded = true;

                            touchMode = 0;
                            pointerCoords = null;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            if (!gestureEnded) {
                                if (touchMode == 1) {
                                    // A zero-duration animation moves the view at once. Raw screen
                                    // coordinates are used because coordinates local to the view
                                    // shift as the view itself moves.
                                    imageView.animate()
                                            .x(motionEvent.getRawX() + offsetX)
                                            .y(motionEvent.getRawY() + offsetY)
                                            .setDuration(0)
                                            .start();
                                }

                                // Scaling needs exactly two pointers, so a third finger pauses it
                                // until one lifts.
                                if (!(touchMode == 2 && motionEvent.getPointerCount() == 2)) {
                                    break;
                                }
                                float spread = getPointerSpacing(motionEvent);
                                // Spreads of 10 px or less are skipped, which keeps the divisor of
                                // the next ratio away from zero.
                                if (spread > 10f) {
                                    // The ratio is taken against the spread of the last step, which
                                    // this one then replaces, so the scale follows the fingers. For
                                    // example, a start of 100 px held at 120 px for three MOVE
                                    // events gives 1.2.
                                    float scale = (spread / initialSpread);

                                    // Multiplying the current scale makes the steps compound.
                                    // Giving X and Y the same value keeps the aspect ratio, around
                                    // the view's default pivot at its centre.
                                    float newScale = imageView.getScaleX() * scale;
                                    imageView.setScaleX(newScale);
                                    imageView.setScaleY(newScale);
                                    initialSpread = spread;
                                }


                            }
                            break;
                        default:
                            break;
                    }


                    // Returning true consumes every event, so this view keeps receiving the rest
                    // of each gesture.
                    return true;
                }
            });

            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The stream is the FileProvider URI built in onCreate, and the extra text
                        // ends with a store link built from this app's package name.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("image/jpeg");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "\u092e\u0930\u093e\u0920\u0940 \u092c\u0930\u094d\u0925\u0921\u0947 \u0906\u0923\u093f \u092b\u0947\u0938\u094d\u091f\u093f\u0935\u0932 \u092c\u0945\u0928\u0930 \u092e\u0947\u0915\u0930 \u0905\u0901\u092a - \u092c\u0945\u0928\u0930 \u0915\u093f\u0902\u0917 - \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u093e  https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sharingIntent, "Share Banner Image using"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The RELATIVE_PATH column used by saveImageToGallery exists only from API 29, so
            // below that the save button keeps its layout visibility and gets no listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveButton = findViewById(R.id.savetopictures);
                saveButton.setVisibility(View.VISIBLE);
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog d = new AlertDialog.Builder(FullScreenActivity.this).create();
                        d.setTitle("Save Banner to Gallery?");
                        d.setMessage("Banner will be saved in Pictures folder.");
                        d.setCancelable(false);
                        d.setCanceledOnTouchOutside(false);

                        d.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new SaveConfirmListener(FullScreenActivity.this, d));
                        d.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DismissDialogListener(d));
                        d.show();
                    }
                });
            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap of bannerView's drawable, which is the loaded image at its own size;
     * dragging and scaling change only the view, so they do not appear in the file. The name is
     * the timestamp in the pattern yyyyMMdd_HHmmss followed by "BannerKing.png", stored under
     * Pictures.
     */
    public static void saveImageToGallery(FullScreenActivity fullScreenActivity) {

        try {
            String filename = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            filename = filename + "BannerKing";
            // If the image has not loaded, getDrawable is null, and a drawable of another type
            // fails the cast; the outer catch prints either error and no toast is shown.
            Bitmap bitmap = ((BitmapDrawable) fullScreenActivity.bannerView.getDrawable()).getBitmap();
            Uri imageUri;
            ContentResolver resolver = fullScreenActivity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // insert can return null. requireNonNull then throws a NullPointerException, which the
            // inner catches skip and the outer catch prints.
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {
                OutputStream outputStream = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                Objects.requireNonNull(outputStream);
                outputStream.close();
                // The toast appears only after the stream has closed without an exception.
                Toast.makeText(fullScreenActivity, "Banner saved to Gallery", Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the straight-line distance between the first two pointers, cut to whole pixels by the
     * int cast: offsets of 3 and 4 give 5, and offsets of 1 and 1 give 1.41, cut to 1. Both
     * callers use it only when at least two pointers are down, which getX(1) needs.
     */
    public final float getPointerSpacing(MotionEvent motionEvent) {
        float dx = motionEvent.getX(0) - motionEvent.getX(1);
        float dy = motionEvent.getY(0) - motionEvent.getY(1);
        float spread = (int) Math.sqrt(dy * dy + dx * dx);

        return spread;
    }
}
