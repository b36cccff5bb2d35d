/*
 * Lets the user type a text, pick a keyboard mode and one of twelve fonts, and style it as a plain
 * coloured preview with an optional shadow or as text filled with a gradient image, then returns
 * those choices. The keyboard choices reload twelve static typefaces and relabel the font buttons.
 * Font clicks pass through onClick into englishMarathiKeyboardSet, which records the slot and the
 * font's asset path. The gradientMode flag sends changes either to the TextView preview or to
 * renderPreview, which masks a gradient bitmap with the drawn text. Done shows a loaded
 * interstitial first; otherwise returnResult packs the fields into result 101.
 */
package com.pelratec.birthdaybanner.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratec.birthdaybanner.R;

import androidx.appcompat.app.AppCompatActivity;

import advertising.AdRequest;
import advertising.InterstitialAd;
import advertising.LoadAdError;

import yuku.ambilwarna.AmbilWarnaDialog;

import listener.ColorPickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * Acts as the click listener for the done, help, video, shadow-colour and clear-shadow buttons and
 * for the twelve font buttons. The keyboard groups, seek bars, panel headers and gradient
 * thumbnails get anonymous listeners instead. All editor state lives in public fields that these
 * listeners read and write, so what one listener does depends on flags such as gradientMode that
 * others set before it.
 */
public class TextEditorActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Source of the typed text. Its watcher copies every change into previewText, and
     * renderPreview reads this field rather than the preview.
     */
    public EditText inputEditText;
    /**
     * Both groups map a check to an action by the checked button's child position, not by its id,
     * so reordering the children in the layout changes which method runs.
     */
    public RadioGroup keyboardRadioGroup,marathiKeyboardRadioGroup;
    public RadioButton englishRadioButton,nativeMarathiRadioButton;
    public LinearLayout keypadRadioLayout;
    public SeekBar sizeSeekBar,shadowXSeekBar,shadowYSeekBar,shadowRadiusSeekBar;
    /**
     * textureBackgroundImage shows the bitmap built by renderPreview. It is made visible there and
     * hidden again when the colour button or the style header takes the editor out of gradient
     * mode.
     */
    public ImageView colorButton,textureBackgroundImage;

    /**
     * One marker view per gradient thumbnail. A thumbnail click shows its own marker and hides the
     * previous one, which is held in activeStyleView.
     */
    public TextView styleOneBackgroundText,styleTwoBackgroundText,styleThreeBackgroundText,styleFourBackgroundText,
        styleFiveBackgroundText,styleSixBackgroundText,styleSevenBackgroundText,styleEightBackgroundText
            ,styleNineBackgroundText,styleTenBackgroundText,styleElevenBackgroundText,styleTwelveBackgroundText;

    /**
     * previewText mirrors the typed text, and it is what the emptiness checks and returnResult
     * read. The twelve font buttons take fontStyleOne to fontStyleTwelve in slot order.
     */
    public TextView previewText, textOneButton,textTwoButton,textThreeButton,textFourButton,textFiveButton,textSixButton,textSevenButton,textEightButton,
            textNineButton,oneTextFourButton,twoTextFourButton,threeTextFourButton, colorBgText, textureBgMainText,helpText,marathiHelpText,textureBgShadowText;
    /**
     * styleLayout and shadowLayout are tappable headers whose listeners toggle styleDetailLayout
     * and shadowDetailLayout.
     */
    public LinearLayout styleLayout,styleDetailLayout,shadowLayout,shadowDetailLayout;
    public ImageView styleOneImage,styleTwoImage,styleThreeImage,styleFourImage,styleFiveImage,styleSixImage,
            styleSevenImage,styleEightImage,styleNineImage,styleTenImage,styleElevenImage,styleTwelveImage;

    /**
     * Starts as the ARGB value of R.color.black and is returned as selectedcolor.
     */
    public int selectedColor;
    /**
     * Drawable id of the gradient last decoded by renderPreview. It is 0 until the first render
     * with a chosen gradient, and returnResult treats 0 as no gradient and sends the colour
     * instead.
     */
    public  int selectedStyleResource;
    /**
     * Asset path of the chosen font, kept beside the static typefaces because renderPreview and
     * returnResult need a path, not a Typeface. It stays null until a font click or a keyboard
     * method sets it.
     */
    public String selectedFontPath;
    /**
     * These fields are static, so they are shared by all instances of the activity and reloaded
     * from assets on each keyboard switch. The font buttons and the plain preview take their
     * typefaces from here.
     */
    public static Typeface fontStyleOne;
    public  static  Typeface fontStyleTwo;
    public static Typeface fontStyleThree;
    public static  Typeface fontStyleFour;
    public static  Typeface fontStyleFive;
    public static  Typeface fontStyleSix;
    public static  Typeface fontStyleSeven;
    public static  Typeface fontStyleEight;
    public static  Typeface fontStyleNine;
    public static  Typeface fontStyleTen;
    public static  Typeface fontStyleEleven;
    public static  Typeface fontStyleTwelve;


    /**
     * Together with nativeMarathiMode this picks one of three font sets. True means English; when
     * false, nativeMarathiMode true means native Marathi and false means English-to-Marathi. The
     * path ternaries test this flag first, so nativeMarathiMode has no effect in English mode.
     */
    public Boolean englishKeyboardMode = true;
    public String logTag = "adLog";
    /**
     * Null until the load callback stores an ad. The done button shows the ad only while this
     * field is non-null.
     */
    public InterstitialAd interstitialAd;

    /**
     * Font slot 1 to 12 whose button is currently highlighted, or 0 before the first font click.
     */
    public int selectedStyleIndex = 0;
    /**
     * Last decoded gradient, null until renderPreview decodes one; renderPreview stops early while
     * it is null.
     */
    public Bitmap styleBitmap;
    public Button shadowColorButton;
    /**
     * True while the text is shown filled with a gradient. The size and shadow bars, the text
     * watcher and the font clicks all branch on it, and returnResult uses it to choose between
     * gradient extras and colour extras.
     */
    public Boolean gradientMode = false;
    /**
     * Gradient thumbnail 1 to 12 last clicked, or 0 before any click; renderPreview maps it to a
     * drawable.
     */
    public int selectedGradientIndex = 0;

    /**
     * Marker view of the current gradient, or null. The colour button hides it and clears it.
     */
    public TextView activeStyleView;

    /**
     * Paint text size in pixels for the gradient render, not the sp size of previewText. It starts
     * at 170, is reset to 150 by the style header and is set from the size bar in gradient mode.
     */
    public int fontSize = 170;
    public Boolean nativeMarathiMode = true;
    /**
     * shadowVisible tracks whether the shadow panel is open. shadowEnabled decides whether
     * returnResult sends shadow extras. Tapping the shadow header outside gradient mode sets it,
     * and the colour button and the clear-shadow button clear it.
     */
    public Boolean shadowVisible = false;
    public Boolean shadowEnabled = false;


    /**
     * Shadow offsets and blur radius that applyShadow puts on previewText. The offset bars store
     * progress minus 8, and the radius bar stores progress as it is.
     */
    public int shadowDx = 0, shadowDy = 0, shadowRadius = 0;
    /**
     * Stays 0 until onCreate sets it to black; the shadow colour dialog opens at this value.
     */
    public int shadowColor;


    /**
     * The steps here run in a set order. The ad load starts first and finishes later through its
     * callback. The colours are set before any listener can use them. Views are looked up before
     * listeners are attached. The English button is checked only after the keyboard group's
     * listener exists, so that check can load the first font set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);

        // Until the callback stores an ad, interstitialAd stays null, so a done click before then
        // returns the result directly.
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",adRequest,new TextEditorAdHost(TextEditorActivity.this) {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The failure is only logged under logTag; no retry is made here.
                Log.d(logTag, loadAdError.toString());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Object loadedAd) {
                // The ad arrives as an Object and is cast to InterstitialAd; any other type would
                // throw ClassCastException inside this callback.
                TextEditorActivity.this.interstitialAd = (InterstitialAd) loadedAd;
                Log.i(logTag, "onAdLoaded");
                // Inside this anonymous callback, this is the load callback (a TextEditorAdHost), not
                // the activity; TextEditorAdCallback reaches the activity through it.
                TextEditorActivity.this.interstitialAd.setFullScreenContentCallback(new TextEditorAdCallback(this));
            }
        });

        // Both colours start as black, and clear-shadow resets shadowColor to this same value.
        selectedColor = getResources().getColor(R.color.black);
        shadowColor = getResources().getColor(R.color.black);

        (findViewById(R.id.done)).setOnClickListener(this);

         styleOneImage = findViewById(R.id.textstyleone);
         styleTwoImage = findViewById(R.id.textstyletwo);
         styleThreeImage = findViewById(R.id.textstylethree);
         styleFourImage = findViewById(R.id.textstylefour);
         styleFiveImage = findViewById(R.id.textstylefive);
         marathiHelpText = findViewById(R.id.marathihelptext);
         helpText = findViewById(R.id.help);
         findViewById(R.id.videodemo).setOnClickListener(this);
         helpText.setOnClickListener(this);
         styleSixImage = findViewById(R.id.textstylesix);
         styleSevenImage = findViewById(R.id.textstyleseven);
         styleEightImage = findViewById(R.id.textstyleeight);
         styleNineImage = findViewById(R.id.textstylenine);
         styleTenImage = findViewById(R.id.textstyleten);
         styleElevenImage = findViewById(R.id.textstyleeleven);
         styleTwelveImage = findViewById(R.id.textstyletwelve);
        colorButton = findViewById(R.id.color);
        colorBgText = findViewById(R.id.colorbg);
         textureBgMainText = findViewById(R.id.texturebgmain);
         keyboardRadioGroup = findViewById(R.id.radiolayout);
         marathiKeyboardRadioGroup = findViewById(R.id.marathiradiolayout);
         englishRadioButton = findViewById(R.id.english);
         nativeMarathiRadioButton = findViewById(R.id.nativemarathi);
         RadioButton englishMarathiRadioButton = findViewById(R.id.englishtomarathi);
         keypadRadioLayout = findViewById(R.id.kaypadradiolayout);
        LinearLayout sizeBarLayout = findViewById(R.id.sizebarlayout);
         sizeSeekBar = findViewById(R.id.sizebar);
         shadowXSeekBar = findViewById(R.id.shadowxbar);
         shadowYSeekBar = findViewById(R.id.shadowybar);
         shadowRadiusSeekBar = findViewById(R.id.shadowradiusbar);
        previewText = findViewById(R.id.selected_text);
        textureBackgroundImage = findViewById(R.id.texturebg);
         textOneButton = findViewById(R.id.textone);
         textTwoButton = findViewById(R.id.texttwo);
         textThreeButton = findViewById(R.id.textthree);
         oneTextFourButton = findViewById(R.id.onetextfour);
         textFourButton = findViewById(R.id.textfour);
         textFiveButton = findViewById(R.id.textfive);
         textSixButton = findViewById(R.id.textsix);
         twoTextFourButton = findViewById(R.id.twotextfour);
         textSevenButton = findViewById(R.id.textseven);
         textEightButton = findViewById(R.id.texteight);
         textNineButton = findViewById(R.id.textnine);
         threeTextFourButton = findViewById(R.id.threetextfour);
         styleLayout = findViewById(R.id.style_layout);
         styleDetailLayout = findViewById(R.id.style_detail_layout);
         shadowLayout = findViewById(R.id.shadow_layout);
         shadowDetailLayout = findViewById(R.id.shadow_detail_layout);
         textureBgShadowText = findViewById(R.id.texturebgshadow);
         shadowColorButton = findViewById(R.id.shadowcolorbtn);
        (findViewById(R.id.clearshadow)).setOnClickListener(this);
         styleOneBackgroundText = findViewById(R.id.textstyleonebg);
        styleTwoBackgroundText = findViewById(R.id.textstyletwobg);
         styleThreeBackgroundText = findViewById(R.id.textstylethreebg);
         styleFourBackgroundText = findViewById(R.id.textstylefourbg);
         styleFiveBackgroundText = findViewById(R.id.textstylefivebg);
         styleSixBackgroundText = findViewById(R.id.textstylesixbg);
         styleSevenBackgroundText = findViewById(R.id.textstylesevenbg);
         styleEightBackgroundText = findViewById(R.id.textstyleeightbg);
         styleNineBackgroundText = findViewById(R.id.textstyleninebg);
         styleTenBackgroundText = findViewById(R.id.textstyletenbg);
         styleElevenBackgroundText = findViewById(R.id.textstyleelevenbg);
        styleTwelveBackgroundText = findViewById(R.id.textstyletwelvebg);
         inputEditText = findViewById(R.id.editortext);
         textOneButton.setOnClickListener(this);
         textTwoButton.setOnClickListener(this);
         textThreeButton.setOnClickListener(this);
         oneTextFourButton.setOnClickListener(this);
         textFourButton.setOnClickListener(this);
         textFiveButton.setOnClickListener(this);
         textSixButton.setOnClickListener(this);
         twoTextFourButton.setOnClickListener(this);
         textSevenButton.setOnClickListener(this);
         textEightButton.setOnClickListener(this);
         textNineButton.setOnClickListener(this);
         threeTextFourButton.setOnClickListener(this);
        shadowColorButton.setOnClickListener(this);

        // Keeps previewText in step with the input on every edit, and in gradient mode also
        // re-renders the masked bitmap.
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count)
            {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // During onTextChanged the editable already holds the new text, so renderPreview,
                // which reads inputEditText, draws the current content even before previewText is
                // updated.
                if(gradientMode)
                {
                    renderPreview();
                }
                previewText.setText(s);

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                //do nothing
            }
        });

        // Position 0 runs the English setup and position 1 opens the Marathi keypad choice. Any
        // other position, including -1 from a cleared check, does nothing.
        keyboardRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                View radioButton = group.findViewById(checkedId);
                int index = group.indexOfChild(radioButton);
                switch(index)
                {
                    case 0:
                        englishKeyboardSelected();
                        break;
                    case 1:
                        nativeMarathiSelect();
                        break;
                }
            }
        });
        // Checking the English button after its listener is attached lets that listener run
        // englishKeyboardSelected when the check changes, which loads the English fonts and
        // selects slot 1.
        englishRadioButton.setChecked(true);

        // Position 0 loads the native Marathi set, with nativeMarathiMode true, and position 1
        // loads the English-to-Marathi set, with nativeMarathiMode false. Each also selects font
        // slot 1. The toasts name the keyboard the user is meant to type with.
        marathiKeyboardRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = group.findViewById(checkedId);
                int index = group.indexOfChild(radioButton);
                switch(index)
                {
                    case 0:
                        Toast.makeText(TextEditorActivity.this, "Marathi Keyboard Selected", Toast.LENGTH_SHORT).show();
                        englishMarathiKeyboardSelected();
                        break;
                    case 1:
                        Toast.makeText(TextEditorActivity.this, "English Keyboard Selected", Toast.LENGTH_SHORT).show();
                        marathiEnglishKeyboardSelected();
                        break;
                }
            }
        });

        // Toggles the gradient style panel once text exists. Opening the panel only shows the
        // thumbnails and sets gradientMode; nothing is rendered here, so previewText stays in view
        // until a thumbnail is clicked.
        styleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The trimmed text must be non-empty, so text made only of spaces is refused just
                // like an empty field.
                if(!previewText.getText().toString().trim().isEmpty() && previewText.getText().toString().trim().length() != 0)
                {
                    if(gradientMode)
                    {
                        styleDetailLayout.setVisibility(View.GONE);
                        textureBgMainText.setVisibility(View.GONE);
                        gradientMode = false;
                        // Back to the plain preview, as when a colour is picked.
                        textureBackgroundImage.setVisibility(View.GONE);
                        previewText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        styleDetailLayout.setVisibility(View.VISIBLE);
                        shadowDetailLayout.setVisibility(View.GONE);
                        textureBgShadowText.setVisibility(View.GONE);
                        gradientMode = true;

                    }
                    // These steps run after either branch. The colour marker is hidden,
                    // textureBgMainText ends up visible in both cases, and fontSize goes back to
                    // 150 without moving the size bar.
                    colorBgText.setVisibility(View.GONE);
                    textureBgMainText.setVisibility(View.VISIBLE);
                    fontSize = 150;
                }
                else
                {
                    Toast.makeText(TextEditorActivity.this, "Please Enter text first", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Toggles the shadow panel outside gradient mode. In gradient mode it only shows a toast
        // and changes nothing.
        shadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(gradientMode)
                {
                    Toast.makeText(TextEditorActivity.this, "Shadow not applicable for Gradient!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // shadowEnabled is set before the text check. Tapping the header with empty
                    // text therefore still makes returnResult send shadow extras later, unless the
                    // colour button or clear-shadow clears the flag.
                    shadowEnabled = true;
                    if(!previewText.getText().toString().trim().isEmpty() && previewText.getText().toString().trim().length() != 0)
                    {
                        if(shadowVisible)
                        {
                            shadowDetailLayout.setVisibility(View.GONE);
                            textureBgShadowText.setVisibility(View.GONE);
                            shadowVisible =false;
                        }
                        else
                        {
                            shadowDetailLayout.setVisibility(View.VISIBLE);
                            textureBgShadowText.setVisibility(View.VISIBLE);
                            shadowVisible =true;
                            colorBgText.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        Toast.makeText(TextEditorActivity.this, "Please Enter text", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // Leaves gradient mode for a plain coloured preview. The gradient bitmap and the panels
        // are hidden, the shadow is turned off for the result, and the colour dialog opens. The
        // shadow values on previewText are not reset, so a shadow applied earlier stays visible in
        // the preview.
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(!previewText.getText().toString().trim().isEmpty() && previewText.getText().toString().trim().length() != 0)
                {
                    gradientMode = false;
                    textureBackgroundImage.setVisibility(View.GONE);
                    previewText.setVisibility(View.VISIBLE);
                    styleDetailLayout.setVisibility(View.GONE);
                    colorBgText.setVisibility(View.VISIBLE);
                    textureBgMainText.setVisibility(View.GONE);
                    shadowDetailLayout.setVisibility(View.GONE);
                    shadowVisible = false;
                    textureBgShadowText.setVisibility(View.GONE);
                    shadowEnabled = false;
                    // Hides the chosen gradient's marker. selectedGradientIndex and
                    // selectedStyleResource keep their values, and returnResult sends the colour
                    // because gradientMode is now false.
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                        activeStyleView = null;
                    }
                    colorPicker();

                }
                else
                {
                    Toast.makeText(TextEditorActivity.this, "Please Enter text first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // In gradient mode the bar sets the paint size in pixels and re-renders. Otherwise it sets
        // previewText's size directly in sp and leaves fontSize unchanged.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                try
                {
                    if(gradientMode)
                    {
                        // Example: progress 4 gives 4 * 15 + 100 = 160 pixels, and progress 0
                        // gives the smallest size, 100.
                        fontSize = (progress * 15) + 100;
                        renderPreview();
                    }
                    else
                    {
                        // Example: progress 4 gives 40 sp. Progress 0 gives size 0, which makes
                        // the text invisible until the bar moves again.
                        previewText.setTextSize((progress) * 10);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        // In gradient mode the offset is neither applied nor stored, so moving this bar there has
        // no later effect.
        shadowXSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {


                   try
                    {
                        if(gradientMode)
                        {

                        }
                        else
                        {
                            // Subtracting 8 centres the bar. Progress 8 gives no offset, progress
                            // 0 gives -8, a shift to the left, and progress 12 gives +4.
                            shadowDx = progress - 8;
                            applyShadow();
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {



            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {



            }
        });
        shadowYSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                try
                {
                    if(gradientMode)
                    {
                    }
                    else
                    {
                        // Uses the same mapping as the X bar for the vertical offset: progress 3
                        // gives -5, which moves the shadow up.
                        shadowDy = progress - 8;
                        applyShadow();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {



            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {



            }
        });

        shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                try
                {
                    if(gradientMode)
                    {
                    }
                    else
                    {
                        // The radius is used as it is. With radius 0, applyShadow passes 0 to
                        // setShadowLayer, which removes the shadow, so the offset bars show
                        // nothing until this bar rises above 0.
                        shadowRadius = progress;
                        applyShadow();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {



            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {



            }
        });


        // All twelve thumbnail listeners follow this pattern, each with its own index and marker.
        // A listener enters gradient mode without checking for text, swaps the visible marker and
        // renders at once.
        styleOneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gradientMode = true;
                selectedGradientIndex = 1;
                // The swap is skipped when the same thumbnail is clicked again, so a repeat click
                // only re-renders.
                if(activeStyleView != styleOneBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleOneBackgroundText;
                }
                styleOneBackgroundText.setVisibility(View.VISIBLE);
                // With empty input nothing is drawn, so the SRC_IN step leaves a fully transparent
                // bitmap. previewText is still hidden, which gives a blank preview.
                renderPreview();
            }
        });

        styleTwoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gradientMode = true;
                selectedGradientIndex = 2;
                if(activeStyleView != styleTwoBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleTwoBackgroundText;
                }
                styleTwoBackgroundText.setVisibility(View.VISIBLE);
                renderPreview();
            }
        });

        styleThreeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gradientMode = true;
                selectedGradientIndex = 3;
                if(activeStyleView != styleThreeBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleThreeBackgroundText;
                }
                styleThreeBackgroundText.setVisibility(View.VISIBLE);
                renderPreview();
            }
        });
        styleFourImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gradientMode = true;
                selectedGradientIndex = 4;
                if(activeStyleView != styleFourBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleFourBackgroundText;
                }
                styleFourBackgroundText.setVisibility(View.VISIBLE);
                renderPreview();
            }
        });
        styleFiveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gradientMode = true;
                selectedGradientIndex = 5;
                if(activeStyleView != styleFiveBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleFiveBackgroundText;
                }
                styleFiveBackgroundText.setVisibility(View.VISIBLE);
                renderPreview();
            }
        });
        styleSixImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gradientMode = true;
                selectedGradientIndex = 6;
                if(activeStyleView != styleSixBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleSixBackgroundText;
                }
                styleSixBackgroundText.setVisibility(View.VISIBLE);
                renderPreview();
            }
        });
        styleSevenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gradientMode = true;
                selectedGradientIndex = 7;
                if(activeStyleView != styleSevenBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleSevenBackgroundText;
                }
                styleSevenBackgroundText.setVisibility(View.VISIBLE);
                renderPreview();
            }
        });
        styleEightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gradientMode = true;
                selectedGradientIndex = 8;
                if(activeStyleView != styleEightBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleEightBackgroundText;
                }
                styleEightBackgroundText.setVisibility(View.VISIBLE);
                renderPreview();
            }
        });
        styleNineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gradientMode = true;
                selectedGradientIndex = 9;
                if(activeStyleView != styleNineBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleNineBackgroundText;
                }
                styleNineBackgroundText.setVisibility(View.VISIBLE);
                renderPreview();
            }
        });
        styleTenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gradientMode = true;
                selectedGradientIndex = 10;
                if(activeStyleView != styleTenBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleTenBackgroundText;
                }
                styleTenBackgroundText.setVisibility(View.VISIBLE);
                renderPreview();
            }
        });
        styleElevenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gradientMode = true;
                selectedGradientIndex = 11;
                if(activeStyleView != styleElevenBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleElevenBackgroundText;
                }
                styleElevenBackgroundText.setVisibility(View.VISIBLE);
                renderPreview();
            }
        });
        // Slot 12 is the highest index that renderPreview maps to a drawable.
        styleTwelveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gradientMode = true;
                selectedGradientIndex = 12;
                if(activeStyleView != styleTwelveBackgroundText)
                {
                    if(activeStyleView != null)
                    {
                        activeStyleView.setVisibility(View.GONE);
                    }
                    activeStyleView = styleTwelveBackgroundText;
                }
                styleTwelveBackgroundText.setVisibility(View.VISIBLE);
                renderPreview();
            }
        });

        // Load 50x50 thumbnails of the gradients into the style buttons
        RequestCreator gradOneRequest = Picasso.get().load(R.drawable.gradone);
        // Picasso loads these thumbnails asynchronously, for display only; renderPreview decodes
        // the full-size drawables itself with BitmapFactory.
        gradOneRequest.resize(50,50);
        gradOneRequest.transform(new CropCircleTransformation());
        gradOneRequest.into(styleOneImage, null);
        RequestCreator gradTwoRequest = Picasso.get().load(R.drawable.gradtwo);
        gradTwoRequest.resize(50,50);
        gradTwoRequest.transform(new CropCircleTransformation());
        gradTwoRequest.into(styleTwoImage, null);
        RequestCreator gradThreeRequest = Picasso.get().load(R.drawable.gradthree);
        gradThreeRequest.resize(50,50);
        gradThreeRequest.transform(new CropCircleTransformation());
        gradThreeRequest.into(styleThreeImage, null);
        RequestCreator gradFourRequest = Picasso.get().load(R.drawable.gradfour);
        gradFourRequest.resize(50,50);
        gradFourRequest.transform(new CropCircleTransformation());
        gradFourRequest.into(styleFourImage, null);
        RequestCreator gradFiveRequest = Picasso.get().load(R.drawable.gradfive);
        gradFiveRequest.resize(50,50);
        gradFiveRequest.transform(new CropCircleTransformation());
        gradFiveRequest.into(styleFiveImage, null);
        RequestCreator gradSixRequest = Picasso.get().load(R.drawable.gradsix);
        gradSixRequest.resize(50,50);
        gradSixRequest.transform(new CropCircleTransformation());
        gradSixRequest.into(styleSixImage, null);
        RequestCreator gradSevenRequest = Picasso.get().load(R.drawable.gradseven);
        gradSevenRequest.resize(50,50);
        gradSevenRequest.transform(new CropCircleTransformation());
        gradSevenRequest.into(styleSevenImage, null);
        RequestCreator gradEightRequest = Picasso.get().load(R.drawable.gradeight);
        gradEightRequest.resize(50,50);
        gradEightRequest.transform(new CropCircleTransformation());
        gradEightRequest.into(styleEightImage, null);
        RequestCreator gradNineRequest = Picasso.get().load(R.drawable.gradnine);
        gradNineRequest.resize(50,50);
        gradNineRequest.transform(new CropCircleTransformation());
        gradNineRequest.into(styleNineImage, null);
        RequestCreator gradTenRequest = Picasso.get().load(R.drawable.gradten);
        gradTenRequest.resize(50,50);
        gradTenRequest.transform(new CropCircleTransformation());
        gradTenRequest.into(styleTenImage, null);
        RequestCreator gradElevenRequest = Picasso.get().load(R.drawable.gradeleven);
        gradElevenRequest.resize(50,50);
        gradElevenRequest.transform(new CropCircleTransformation());
        gradElevenRequest.into(styleElevenImage, null);
        RequestCreator gradTwelveRequest = Picasso.get().load(R.drawable.gradtwelve);
        gradTwelveRequest.resize(50,50);
        gradTwelveRequest.transform(new CropCircleTransformation());
        gradTwelveRequest.into(styleTwelveImage, null);
    }

    /**
     * Switches to the English font set. It hides the Marathi keypad choices and the help texts,
     * selects font slot 1, reloads all twelve typefaces from English assets, labels the font
     * buttons with Latin sample text and resets the preview's typeface and size. An exception,
     * such as a missing font asset, is printed and the remaining steps are skipped.
     */
    private void englishKeyboardSelected()
    {
        try
        {
            // clearCheck reports id -1 to the Marathi group's listener, which then finds no view
            // and gets index -1, so it does nothing. It also leaves that group unchecked, so a
            // later check of one of its buttons is a real change and fires the listener again.
            marathiKeyboardRadioGroup.clearCheck();
            keypadRadioLayout.setVisibility(View.GONE);
            marathiHelpText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the help text's space in the layout.
            helpText.setVisibility(View.INVISIBLE);
            englishKeyboardMode = true;
            // This click runs before the typefaces are reloaded, so in plain mode it applies the
            // old fontStyleOne to the preview; the setTypeface at the end replaces it with the new
            // one. englishKeyboardMode is set first so that the click picks the English path.
            textOneButton.performClick();
            inputEditText.setHint("Enter your text here");
            fontStyleOne = Typeface.createFromAsset(getAssets(), "fonts/english_black_ops.ttf");
            fontStyleTwo = Typeface.createFromAsset(getAssets(), "fonts/english_cinzel.ttf");
            fontStyleThree = Typeface.createFromAsset(getAssets(), "fonts/english_great_vibes.ttf");
            fontStyleFour = Typeface.createFromAsset(getAssets(), "fonts/english_jacques.ttf");
            fontStyleFive = Typeface.createFromAsset(getAssets(), "fonts/english_kanit.ttf");
            fontStyleSix = Typeface.createFromAsset(getAssets(), "fonts/english_monoton.ttf");
            fontStyleSeven = Typeface.createFromAsset(getAssets(), "fonts/english_rubik.ttf");
            fontStyleEight = Typeface.createFromAsset(getAssets(), "fonts/english_russo.ttf");
            fontStyleNine = Typeface.createFromAsset(getAssets(), "fonts/english_rye.ttf");
            fontStyleTen = Typeface.createFromAsset(getAssets(), "fonts/english_shrikhand.ttf");
            fontStyleEleven = Typeface.createFromAsset(getAssets(), "fonts/english_teko.ttf");
            fontStyleTwelve = Typeface.createFromAsset(getAssets(), "fonts/english_unifrakur.ttf");
            textOneButton.setText("ABC");
            textTwoButton.setText("ABC");
            textThreeButton.setText("ABC");
            oneTextFourButton.setText("ABC");
            textFourButton.setText("ABC");
            textFiveButton.setText("ABC");
            textSixButton.setText("ABC");
            twoTextFourButton.setText("ABC");
            textSevenButton.setText("ABC");
            textEightButton.setText("ABC");
            textNineButton.setText("ABC");
            threeTextFourButton.setText("ABC");
            textOneButton.setTypeface(fontStyleOne);
            textTwoButton.setTypeface(fontStyleTwo);
            textThreeButton.setTypeface(fontStyleThree);
            textFourButton.setTypeface(fontStyleFour);
            textFiveButton.setTypeface(fontStyleFive);
            textSixButton.setTypeface(fontStyleSix);
            textSevenButton.setTypeface(fontStyleSeven);
            textEightButton.setTypeface(fontStyleEight);
            textNineButton.setTypeface(fontStyleNine);
            // The three buttons outside the textOne-to-textNine names take typefaces ten to
            // twelve, matching slots 10 to 12 in onClick.
            oneTextFourButton.setTypeface(fontStyleTen);
            twoTextFourButton.setTypeface(fontStyleEleven);
            threeTextFourButton.setTypeface(fontStyleTwelve);
            previewText.setTypeface(fontStyleOne);
            // 35 sp overrides any size set from the size bar, while the bar's position is left as
            // it is.
            previewText.setTextSize(35);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Only reveals the Marathi keypad choices and checks nativeMarathiRadioButton; this method
     * changes no flag or typeface itself. Any font change comes from the listener of that button's
     * group, when the check is a change.
     */
    private void nativeMarathiSelect()
    {
        try
        {
            helpText.setVisibility(View.INVISIBLE);
            keypadRadioLayout.setVisibility(View.VISIBLE);
            nativeMarathiRadioButton.setChecked(true);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Switches to the English-to-Marathi set. Both mode flags are cleared before the slot 1 click,
     * so that click and every later font click take the third branch of the path ternaries. An
     * exception is printed and stops the remaining steps.
     */
    private void marathiEnglishKeyboardSelected()
    {
        try
        {
            englishKeyboardMode = false;
            nativeMarathiMode = false;
            marathiHelpText.setVisibility(View.VISIBLE);
            // This is the only keyboard mode that shows helpText, which opens the image help
            // dialog.
            helpText.setVisibility(View.VISIBLE);
            textOneButton.performClick();
            marathiHelpText.setText("*Please Use English keyboard.");
            fontStyleOne = Typeface.createFromAsset(getAssets(), "fonts/manthanmarathithree.ttf");
            fontStyleTwo = Typeface.createFromAsset(getAssets(), "fonts/lekhanimarathiseven.ttf");
            fontStyleThree = Typeface.createFromAsset(getAssets(), "fonts/ganeshmarathitwo.ttf");
            fontStyleFour = Typeface.createFromAsset(getAssets(), "fonts/sundarmarathifour.ttf");
            fontStyleFive = Typeface.createFromAsset(getAssets(), "fonts/vasudevfontfive.ttf");
            fontStyleSix = Typeface.createFromAsset(getAssets(), "fonts/barakhadi.ttf");
            fontStyleSeven = Typeface.createFromAsset(getAssets(), "fonts/adityamarathione.ttf");
            fontStyleEight = Typeface.createFromAsset(getAssets(), "fonts/manoja.ttf");
            fontStyleNine = Typeface.createFromAsset(getAssets(), "fonts/nirakriti.ttf");
            fontStyleTen = Typeface.createFromAsset(getAssets(), "fonts/engtomarindu.ttf");
            fontStyleEleven = Typeface.createFromAsset(getAssets(), "fonts/engtomarlekhan.ttf");
            fontStyleTwelve = Typeface.createFromAsset(getAssets(), "fonts/engtomarpremankur.ttf");
            textOneButton.setTypeface(fontStyleOne);
            textTwoButton.setTypeface(fontStyleTwo);
            textThreeButton.setTypeface(fontStyleThree);
            textFourButton.setTypeface(fontStyleFour);
            textFiveButton.setTypeface(fontStyleFive);
            textSixButton.setTypeface(fontStyleSix);
            textSevenButton.setTypeface(fontStyleSeven);
            textEightButton.setTypeface(fontStyleEight);
            textNineButton.setTypeface(fontStyleNine);
            oneTextFourButton.setTypeface(fontStyleTen);
            twoTextFourButton.setTypeface(fontStyleEleven);
            threeTextFourButton.setTypeface(fontStyleTwelve);
            textOneButton.setText("Abk");
            textTwoButton.setText("Abk");
            textThreeButton.setText("Abk");
            oneTextFourButton.setText("Abk");
            textFourButton.setText("Abk");
            textFiveButton.setText("Abk");
            textSixButton.setText("Abk");
            twoTextFourButton.setText("Abk");
            textSevenButton.setText("Abk");
            textEightButton.setText("Abk");
            textNineButton.setText("Abk");
            threeTextFourButton.setText("Abk");
            // Equals the path that the slot 1 click already chose, since the flags were false by
            // then; renderPreview and returnResult read it.
            selectedFontPath = "fonts/manthanmarathithree.ttf";
            previewText.setTextSize(35);
            previewText.setTypeface(fontStyleOne);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Switches to the native Marathi set. englishKeyboardMode false with nativeMarathiMode true
     * sends the path ternaries to their middle branch, the keypadmarathi and nativemarathi assets.
     * The labels use Devanagari sample text, and the hint asks for a Marathi keyboard.
     */
    private void englishMarathiKeyboardSelected()
    {
        try
        {
            englishKeyboardMode = false;
            nativeMarathiMode = true;
            textOneButton.performClick();
            helpText.setVisibility(View.INVISIBLE);
            marathiHelpText.setText("*Please Use Marathi Keyboard.");
            marathiHelpText.setVisibility(View.VISIBLE);
            fontStyleOne = Typeface.createFromAsset(getAssets(), "fonts/keypadmarathi_khand.ttf");
            fontStyleTwo = Typeface.createFromAsset(getAssets(), "fonts/keypadmarathi_khanbold.ttf");
            fontStyleThree = Typeface.createFromAsset(getAssets(), "fonts/keypadmarathi_kalam.ttf");
            fontStyleFour =  Typeface.createFromAsset(getAssets(), "fonts/keypadmarathi_poppins.ttf");
            fontStyleFive = Typeface.createFromAsset(getAssets(), "fonts/keypadmarathi_rhodium.ttf");
            fontStyleSix = Typeface.createFromAsset(getAssets(), "fonts/keypadmarathi_rhoza.ttf");
            fontStyleSeven = Typeface.createFromAsset(getAssets(), "fonts/keypadmarathi_yantra.ttf");
            fontStyleEight = Typeface.createFromAsset(getAssets(), "fonts/keypadmarathi_amrita.ttf");
            fontStyleNine = Typeface.createFromAsset(getAssets(), "fonts/keypadmarathi_sarpanch.ttf");
            fontStyleTen =  Typeface.createFromAsset(getAssets(), "fonts/nativemarathi_antiqua.ttf");
            fontStyleEleven = Typeface.createFromAsset(getAssets(), "fonts/nativemarathi_biryani.ttf");
            fontStyleTwelve = Typeface.createFromAsset(getAssets(), "fonts/nativemarathilaila.ttf");
            textOneButton.setTypeface(fontStyleOne);
            textTwoButton.setTypeface(fontStyleTwo);
            textThreeButton.setTypeface(fontStyleThree);
            textFourButton.setTypeface(fontStyleFour);
            textFiveButton.setTypeface(fontStyleFive);
            textSixButton.setTypeface(fontStyleSix);
            textSevenButton.setTypeface(fontStyleSeven);
            textEightButton.setTypeface(fontStyleEight);
            textNineButton.setTypeface(fontStyleNine);
            oneTextFourButton.setTypeface(fontStyleTen);
            twoTextFourButton.setTypeface(fontStyleEleven);
            threeTextFourButton.setTypeface(fontStyleTwelve);

            textOneButton.setText("अबक");
            textTwoButton.setText("अबक");
            textThreeButton.setText("अबक");
            oneTextFourButton.setText("अबक");
            textFourButton.setText("अबक");
            textFiveButton.setText("अबक");
            textSixButton.setText("अबक");
            twoTextFourButton.setText("अबक");
            textSevenButton.setText("अबक");
            textEightButton.setText("अबक");
            textNineButton.setText("अबक");
            threeTextFourButton.setText("अबक");

            previewText.setTypeface(fontStyleOne);
            previewText.setTextSize(35);
            // Matches the middle-branch path for slot 1 that the earlier click chose.
            selectedFontPath = "fonts/keypadmarathi_khand.ttf";
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View view)
    {
        // On a font button's click, this sets the previously highlighted font button back to
        // orange before englishMarathiKeyboardSet turns the new one blue. Done, help, the video
        // link and the shadow buttons give index 0, like nothing chosen yet, which matches no
        // case. Slots 10 to 12 belong to the onetextfour, twotextfour and threetextfour buttons.
        int id = view.getId();
        switch (id == R.id.done || id == R.id.help || id == R.id.videodemo || id == R.id.shadowcolorbtn || id == R.id.clearshadow ? 0 : selectedStyleIndex)
        {
            case 1:
                textOneButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
            case 2:
                textTwoButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
            case 3:
                textThreeButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
            case 4:
                textFourButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
            case 5:
                textFiveButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
            case 6:
                textSixButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
            case 7:
                textSevenButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
            case 8:
                textEightButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
            case 9:
                textNineButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
            case 10:
                oneTextFourButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
            case 11:
                twoTextFourButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
            case 12:
                threeTextFourButton.setBackground(getResources().getDrawable(R.drawable.button_orange_gradient));
                break;
        }

        // The second switch performs the button's own action. Font buttons reach
        // englishMarathiKeyboardSet with their slot number, and the keyboard methods also land
        // here through textOneButton.performClick.
        switch (view.getId())
        {
            case R.id.videodemo:
                // The app-scheme intent is tried first. When no app handles it, the
                // ActivityNotFoundException falls through to the web intent for the same video.
                Intent appIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("vnd.youtube:bJ7i_nJKFzA"));
                Intent webIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/watch?v=bJ7i_nJKFzA"));
                try
                {
                    startActivity(appIntent);
                }
                catch (ActivityNotFoundException ex)
                {
                    startActivity(webIntent);
                }
                break;
            case R.id.help:
                Dialog dialog = new Dialog(TextEditorActivity.this);
                // Window features must be requested before content is set, so requestFeature comes
                // before setContentView.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(getLayoutInflater().inflate(R.layout.image_layout,null));
                dialog.show();
                // Although called after show, this still applies to the dialog, so the back key
                // can dismiss it.
                dialog.setCancelable(true);
                break;
            case R.id.done:
                if(!previewText.getText().toString().trim().isEmpty() && previewText.getText().toString().trim().length() != 0)
                {
                    // When an ad was loaded, this branch shows it and does not call
                    // returnResult itself; TextEditorAdCallback calls it when the ad ends.
                    if(interstitialAd != null)
                    {
                        interstitialAd.show(TextEditorActivity.this);
                    }
                    else
                    {
                        returnResult();
                    }

                }
                else
                {
                    Toast.makeText(TextEditorActivity.this, "Please Enter text", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shadowcolorbtn:
                try
                {
                // The dialog opens at the current shadowColor and hands its result to a
                // ColorPickListener built on this activity, the same listener type that
                // colorPicker uses.
                AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(TextEditorActivity.this, shadowColor, new ColorPickListener(this));
                colorDialog.show();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                break;
            case R.id.clearshadow:
                // Offsets and radius are zeroed before applyShadow so the preview loses its
                // shadow. performClick then toggles the shadow panel through its listener, closing
                // it when it is open and opening it when it is closed. That listener sets
                // shadowEnabled, so it is cleared after it.
                shadowDx = shadowDy = shadowRadius = 0;
                shadowColor = getResources().getColor(R.color.black);
                applyShadow();
                shadowLayout.performClick();
                shadowEnabled = false;
                break;
            case R.id.textone:
                englishMarathiKeyboardSet(1);
                break;
            case R.id.texttwo:
                englishMarathiKeyboardSet(2);
                break;
            case R.id.textthree:
                englishMarathiKeyboardSet(3);
                break;

            case R.id.textfour:
                englishMarathiKeyboardSet(4);
                break;
            case R.id.textfive:
                englishMarathiKeyboardSet(5);
                break;
            case R.id.textsix:
                englishMarathiKeyboardSet(6);
                break;
            case R.id.textseven:
                englishMarathiKeyboardSet(7);
                break;
            case R.id.texteight:
                englishMarathiKeyboardSet(8);
                break;
            case R.id.textnine:
                englishMarathiKeyboardSet(9);
                break;
            case R.id.onetextfour:
                englishMarathiKeyboardSet(10);
                break;
            case R.id.twotextfour:
                englishMarathiKeyboardSet(11);
                break;
            case R.id.threetextfour:
                englishMarathiKeyboardSet(12);
                break;

        }

    }

    /**
     * Highlights the given font slot, stores that slot's asset path for the current keyboard mode
     * and shows the font in the preview. Both branches of every case run the same steps, so only
     * the path ternary depends on the modes. Indexes outside 1 to 12 do nothing.
     */
    private void englishMarathiKeyboardSet(int index)
    {
        switch (index)
        {
            case 1:
                if(!englishKeyboardMode)
                {
                    selectedStyleIndex = 1;
                    textOneButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    // Example: with englishKeyboardMode false and nativeMarathiMode true, slot 1
                    // gets the keypadmarathi_khand path. In each case the three paths equal the
                    // files that the keyboard methods load into the matching fontStyle field, so
                    // the gradient preview and the plain preview show the same font.
                    selectedFontPath = englishKeyboardMode ? "fonts/english_black_ops.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_khand.ttf" : "fonts/manthanmarathithree.ttf";
                    // In gradient mode the font comes from selectedFontPath through renderPreview,
                    // which is why the path is stored before this test. In plain mode it comes
                    // from the static typeface.
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleOne);
                    }
                }
                else
                {
                    selectedStyleIndex = 1;
                    textOneButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_black_ops.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_khand.ttf" : "fonts/manthanmarathithree.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleOne);
                    }
                }
                break;
            case 2:
                if(!englishKeyboardMode)
                {
                    selectedStyleIndex = 2;
                    textTwoButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient ));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_cinzel.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_khanbold.ttf" :"fonts/lekhanimarathiseven.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleTwo);
                    }
                }
                else
                {
                    selectedStyleIndex = 2;
                    textTwoButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_cinzel.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_khanbold.ttf" :"fonts/lekhanimarathiseven.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleTwo);
                    }

                }
                break;
            case 3:
                if(!englishKeyboardMode)
                {
                    selectedStyleIndex = 3;
                    textThreeButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_great_vibes.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_kalam.ttf" :"fonts/ganeshmarathitwo.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleThree);
                    }
                }
                else
                {
                    selectedStyleIndex = 3;
                    textThreeButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_great_vibes.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_kalam.ttf" :"fonts/ganeshmarathitwo.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleThree);
                    }
                }
                break;

            case 4:
                if(!englishKeyboardMode)
                {
                    selectedStyleIndex = 4;
                    textFourButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_jacques.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_poppins.ttf" :"fonts/sundarmarathifour.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleFour);
                    }
                }
                else
                {
                    selectedStyleIndex = 4;
                    textFourButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_jacques.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_poppins.ttf" :"fonts/sundarmarathifour.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleFour);
                    }
                }
                break;
            case 5:
                if(!englishKeyboardMode)
                {
                    selectedStyleIndex = 5;
                    textFiveButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_kanit.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_rhodium.ttf" :"fonts/vasudevfontfive.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleFive);
                    }
                }
                else
                {
                    selectedStyleIndex = 5;
                    textFiveButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_kanit.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_rhodium.ttf" :"fonts/vasudevfontfive.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleFive);
                    }
                }
                break;
            case 6:
                if(!englishKeyboardMode)
                {
                    selectedStyleIndex = 6;
                    textSixButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_monoton.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_rhoza.ttf" :"fonts/barakhadi.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleSix);
                    }
                }
                else
                {
                    selectedStyleIndex = 6;
                    textSixButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_monoton.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_rhoza.ttf" :"fonts/barakhadi.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleSix);
                    }
                }
                break;
            case 7:
                if(!englishKeyboardMode)
                {
                    selectedStyleIndex = 7;
                    textSevenButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_rubik.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_yantra.ttf" : "fonts/adityamarathione.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleSeven);
                    }
                }
                else
                {
                    selectedStyleIndex = 7;
                    textSevenButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_rubik.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_yantra.ttf" : "fonts/adityamarathione.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleSeven);
                    }
                }
                break;
            case 8:
                if(!englishKeyboardMode)
                {
                    selectedStyleIndex = 8;
                    textEightButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_russo.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_amrita.ttf" : "fonts/manoja.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleEight);
                    }
                }
                else
                {
                    selectedStyleIndex = 8;
                    textEightButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_russo.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_amrita.ttf" : "fonts/manoja.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleEight);
                    }
                }
                break;
            case 9:
                if(!englishKeyboardMode)
                {
                    selectedStyleIndex = 9;
                    textNineButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_rye.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_sarpanch.ttf" : "fonts/nirakriti.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleNine);
                    }
                }
                else
                {
                    selectedStyleIndex = 9;
                    textNineButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_rye.ttf" : nativeMarathiMode ? "fonts/keypadmarathi_sarpanch.ttf" : "fonts/nirakriti.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleNine);
                    }
                }
                break;
            case 10:
                if(!englishKeyboardMode)
                {
                    selectedStyleIndex = 10;
                    oneTextFourButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_shrikhand.ttf" : nativeMarathiMode ? "fonts/nativemarathi_antiqua.ttf" : "fonts/engtomarindu.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleTen);
                    }
                }
                else
                {
                    selectedStyleIndex = 10;
                    oneTextFourButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_shrikhand.ttf" : nativeMarathiMode ? "fonts/nativemarathi_antiqua.ttf" : "fonts/engtomarindu.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleTen);
                    }
                }
                break;
            case 11:
                if(!englishKeyboardMode)
                {
                    selectedStyleIndex = 11;
                    twoTextFourButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_teko.ttf" : nativeMarathiMode ? "fonts/nativemarathi_biryani.ttf" : "fonts/engtomarlekhan.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleEleven);
                    }
                }
                else
                {
                    selectedStyleIndex = 11;
                    twoTextFourButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_teko.ttf" : nativeMarathiMode ? "fonts/nativemarathi_biryani.ttf" : "fonts/engtomarlekhan.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleEleven);
                    }
                }
                break;
            case  12:
                // This test is the reverse of the one in the other cases, but both branches run
                // the same steps.
                if(englishKeyboardMode)
                {
                    selectedStyleIndex = 12;
                    threeTextFourButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_unifrakur.ttf" : nativeMarathiMode ? "fonts/nativemarathilaila.ttf" : "fonts/engtomarpremankur.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleTwelve);
                    }
                }
                else
                {
                    selectedStyleIndex = 12;
                    threeTextFourButton.setBackground(getResources().getDrawable(R.drawable.button_blue_gradient));
                    selectedFontPath = englishKeyboardMode ? "fonts/english_unifrakur.ttf" : nativeMarathiMode ? "fonts/nativemarathilaila.ttf" : "fonts/engtomarpremankur.ttf";
                    if(gradientMode)
                    {
                        renderPreview();
                    }
                    else
                    {
                        previewText.setTypeface(fontStyleTwelve);
                    }
                }
                break;
        }
    }

    /**
     * Opens the colour dialog at the current selectedColor and hands its result to a
     * ColorPickListener built on this activity. A failure to build or show the dialog is printed,
     * and the picker does not appear.
     */
    private void colorPicker()
    {
        try
        {
            AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(TextEditorActivity.this, selectedColor, new ColorPickListener(this));
            colorDialog.show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * The caller reads result code 101 and these extra keys. Gradient mode with a gradient picked
     * sends selectedstyle, a drawable id, together with size. Otherwise selectedcolor is sent
     * instead, so the caller has to tell the two cases apart by which key is present. For
     * non-English modes the size is
     * raised by 50, so fontSize 150 is sent as 200. Shadow extras go out only when shadowEnabled
     * is set outside gradient mode. Any exception is printed and the activity stays open without
     * setting a result.
     */
    public final void returnResult()
    {
        try
        {
            // A new intent is built on each call; the extras added below are all the caller
            // receives.
            Intent returnIntent = new Intent();
            if(gradientMode && selectedStyleResource != 0)
            {
                returnIntent.putExtra("selectedstyle",selectedStyleResource);
                if(englishKeyboardMode)
                {
                    returnIntent.putExtra("size",fontSize);
                }
                else
                {
                    returnIntent.putExtra("size",fontSize + 50);
                }
            }
            else
            {
                returnIntent.putExtra("selectedcolor",selectedColor);
            }
            // Example: the X bar at 10, the Y bar at 5 and the radius bar at 3 send DX 2, DY -3
            // and DR 3.
            if(shadowEnabled && !gradientMode)
            {
                returnIntent.putExtra("shadow",true);
                returnIntent.putExtra("DX", shadowDx);
                returnIntent.putExtra("DY", shadowDy);
                returnIntent.putExtra("DR", shadowRadius);
                returnIntent.putExtra("SHADOW_COLOR", shadowColor);
            }
            // selectedFontPath is sent even when null, which happens only if no keyboard method or
            // font click has set it.
            returnIntent.putExtra("selectedfont",selectedFontPath);
            // The text is trimmed, so leading and trailing spaces shown in the preview are dropped
            // from the result.
            returnIntent.putExtra("text",previewText.getText().toString().trim());
            // setResult must come before finish for the caller to receive the result.
            setResult(101,returnIntent);
            finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Builds the gradient preview. It decodes the selected gradient, draws the typed text onto a
     * transparent bitmap of the same size, paints the gradient only where the text has coverage,
     * and shows that bitmap in place of previewText. It runs on each thumbnail click and, in
     * gradient mode, on edits, size changes and font clicks, decoding the drawable and loading the
     * font asset anew on each call.
     */
    public final void renderPreview()
    {
        Bitmap textBitmap;
        Canvas textCanvas;
        String typedText = inputEditText.getText().toString();
        // Index 0 matches no case and leaves styleBitmap and selectedStyleResource as they were,
        // which is null and 0 before any thumbnail click.
        switch(selectedGradientIndex)
        {
            case 1:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradone);
                selectedStyleResource = R.drawable.gradone;
                break;
            case 2:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradtwo);
                selectedStyleResource = R.drawable.gradtwo;
                break;
            case 3:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradthree);
                selectedStyleResource = R.drawable.gradthree;
                break;
            case 4:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradfour);
                selectedStyleResource = R.drawable.gradfour;
                break;
            case 5:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradfive);
                selectedStyleResource = R.drawable.gradfive;
                break;
            case 6:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradsix);
                selectedStyleResource = R.drawable.gradsix;
                break;
            case 7:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradseven);
                selectedStyleResource = R.drawable.gradseven;
                break;
            case 8:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradeight);
                selectedStyleResource = R.drawable.gradeight;
                break;
            case 9:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradnine);
                selectedStyleResource = R.drawable.gradnine;
                break;
            case 10:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradten);
                selectedStyleResource = R.drawable.gradten;
                break;
            case 11:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradeleven);
                selectedStyleResource = R.drawable.gradeleven;
                break;
            case 12:
                styleBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.gradtwelve);
                selectedStyleResource = R.drawable.gradtwelve;
                break;
        }
        if(styleBitmap == null)
        {
            // Returns before drawing, so previewText stays visible. This happens when gradient
            // mode is on but no thumbnail has been chosen, as after opening the style header.
            return;
        }
        try
        {
            // A new ARGB_8888 bitmap starts fully transparent, and the SRC_IN step depends on
            // that: pixels that are never drawn stay transparent.
            textBitmap = Bitmap.createBitmap(styleBitmap.getWidth(), styleBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            textCanvas = new Canvas(textBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The size is in bitmap pixels, so the size on screen also depends on how
            // textureBackgroundImage scales the bitmap.
            paint.setTextSize(fontSize);
            // Opaque black. Only the alpha matters here, because SRC_IN replaces the colour with
            // the gradient's.
            paint.setARGB(0xff, 0x00, 0x00, 0x00);
            // The font is loaded from selectedFontPath on every call rather than taken from the
            // static typefaces. Any failure, such as a missing asset, is caught below and leaves
            // the previous preview in place.
            paint.setTypeface(Typeface.createFromAsset(getAssets(), selectedFontPath));
            // The 2-pixel black blur adds partly transparent pixels around the glyphs, so after
            // masking the gradient fades out at the edges instead of stopping sharply.
            paint.setShadowLayer(2, 0, 0, Color.BLACK);
            // The text's left edge sits at x 40 and its baseline at y 300 of the gradient bitmap,
            // on one line with no wrapping. Text wider than the bitmap is cut off: a
            // 400-pixel-wide gradient leaves 360 pixels for the text.
            textCanvas.drawText(typedText, 40, 300, paint);
            // Keep the gradient only where the text was drawn
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            textCanvas.drawBitmap(styleBitmap, 0, 0, paint);
            paint.setXfermode(null);
            // The bitmap takes previewText's place on screen. Only the colour button, or leaving
            // gradient mode through the style header, brings previewText back.
            textureBackgroundImage.setImageBitmap(textBitmap);
            textureBackgroundImage.setVisibility(View.VISIBLE);
            previewText.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Applies all four shadow fields together to previewText, so each bar change re-sends every
     * value. Only the plain preview gets this shadow; renderPreview's bitmap does not use these
     * fields.
     */
    public final void applyShadow()
    {
        previewText.setShadowLayer(shadowRadius,shadowDx,shadowDy,shadowColor);
    }
}
