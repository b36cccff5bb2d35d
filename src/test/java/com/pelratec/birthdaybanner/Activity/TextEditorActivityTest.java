/*
 * Drives the text editor screen under Robolectric and checks what it hands back when done is
 * pressed. Each test calls open first, then acts only through small helpers that click or set
 * views by id; click idles the main looper so posted work has run before the next assertion. The
 * result is read from the activity's shadow as a result code and an Intent whose extras carry the
 * text, font asset path, colour, gradient resource, size and shadow settings. Font buttons, style
 * thumbnails, their selection markers and the gradients they pick are kept in parallel arrays, so
 * index i in one matches index i in the others.
 */
package com.pelratec.birthdaybanner.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelratec.birthdaybanner.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The text editor (J5). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditorActivityTest {

    /**
     * Twelve font buttons in on-screen order; clickEveryFont steps through them by index and
     * treats the list as a ring when checking the button chosen before.
     */
    private static final int[] FONT_BUTTONS = {R.id.textone, R.id.texttwo, R.id.textthree, R.id.textfour, R.id.textfive,
            R.id.textsix, R.id.textseven, R.id.texteight, R.id.textnine, R.id.onetextfour, R.id.twotextfour, R.id.threetextfour};
    /**
     * Style thumbnails: STYLES[i] must select GRADIENTS[i] and leave only MARKERS[i] visible, so
     * the three arrays must keep the same length and order.
     */
    private static final int[] STYLES = {R.id.textstyleone, R.id.textstyletwo, R.id.textstylethree, R.id.textstylefour,
            R.id.textstylefive, R.id.textstylesix, R.id.textstyleseven, R.id.textstyleeight, R.id.textstylenine,
            R.id.textstyleten, R.id.textstyleeleven, R.id.textstyletwelve};
    private static final int[] MARKERS = {R.id.textstyleonebg, R.id.textstyletwobg, R.id.textstylethreebg,
            R.id.textstylefourbg, R.id.textstylefivebg, R.id.textstylesixbg, R.id.textstylesevenbg, R.id.textstyleeightbg,
            R.id.textstyleninebg, R.id.textstyletenbg, R.id.textstyleelevenbg, R.id.textstyletwelvebg};
    /**
     * Drawable ids expected in selectedStyleResource, index-aligned with STYLES.
     */
    private static final int[] GRADIENTS = {R.drawable.gradone, R.drawable.gradtwo, R.drawable.gradthree,
            R.drawable.gradfour, R.drawable.gradfive, R.drawable.gradsix, R.drawable.gradseven, R.drawable.gradeight,
            R.drawable.gradnine, R.drawable.gradten, R.drawable.gradeleven, R.drawable.gradtwelve};

    /**
     * Rebuilt by open in every test; preview is the editor's live text view, which follows the
     * typed text, font, colour and shadow.
     */
    private TextEditorActivity activity;
    private TextView preview;

    /**
     * Must be the first call of each test, since every helper reads activity; setup() takes the
     * activity through create, start and resume so its views and listeners are in place.
     */
    private void open() throws Exception {
        TestHost.resetLibraries();
        activity = Robolectric.buildActivity(TextEditorActivity.class).setup().get();
        preview = activity.findViewById(R.id.selected_text);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        // Idling runs anything the click posted to the main looper, such as dialog callbacks,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text without idling; the tests read the preview and the gradient bitmap right
     * after, so both must follow the change at once.
     */
    private void type(String text) {
        ((TextView) view(R.id.editortext)).setText(text);
    }

    private void slide(int id, int progress) {
        ((SeekBar) view(id)).setProgress(progress);
    }

    private int backgroundOf(int id) {
        // Answers the resource id the background drawable was inflated from, which tells the blue
        // selected gradient apart from the orange unselected one.
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    /** Touches the picker's saturation/brightness square at its top right (full red from black), then OK. */
    private static void pickRed() {
        // Only the most recent picker dialog is used, so the colour button must have been clicked
        // just before.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long t = SystemClock.uptimeMillis();
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        square.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, square.getWidth(), 0, 0));
        // The positive button applies the colour; idling afterwards lets the editor update the
        // preview before the caller checks it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedTextWithFontAndColourReturnsAfterTheAd() throws Exception {
        open();
        // An interstitial is loaded during setup and the reference is null once done has been
        // handled, as the last assertion shows.
        assertNotNull(activity.interstitialAd);
        type("Happy Birthday");
        assertEquals("Happy Birthday", preview.getText().toString());
        // The second font button selects the cinzel asset that the result carries below.
        click(R.id.texttwo);
        click(R.id.color);
        pickRed();
        assertEquals(Color.RED, preview.getCurrentTextColor());
        click(R.id.style_layout); // the style panel opened, but no gradient picked

        // Done finishes with result code 101 and, with the shadow panel never opened, sends no
        // shadow extra.
        click(R.id.done);
        assertTrue(activity.isFinishing());
        assertEquals(101, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Happy Birthday", result.getStringExtra("text"));
        assertEquals("fonts/english_cinzel.ttf", result.getStringExtra("selectedfont"));
        assertEquals(Color.RED, result.getIntExtra("selectedcolor", 0));
        assertFalse(result.hasExtra("shadow"));
        assertNull(activity.interstitialAd);
    }

    /** Clicks the 12 font buttons in turn and returns the 12 asset paths chosen, each of which must open. */
    private Set<String> clickEveryFont(String sample) throws Exception {
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < FONT_BUTTONS.length; i++) {
            // Each button shows the sample of the current keyboard mode in its own typeface.
            assertEquals(sample, text(FONT_BUTTONS[i]));
            click(FONT_BUTTONS[i]);
            assertEquals(R.drawable.button_blue_gradient, backgroundOf(FONT_BUTTONS[i]));
            // The previous button, wrapping from index 0 to 11, must be back to orange; for i = 0
            // it checks the twelfth button, which is unselected at that point.
            assertEquals(R.drawable.button_orange_gradient, backgroundOf(FONT_BUTTONS[i == 0 ? 11 : i - 1]));
            // The preview must hold the very Typeface instance of the clicked button, not just an
            // equal one.
            assertSame(((TextView) view(FONT_BUTTONS[i])).getTypeface(), preview.getTypeface());
            // Opening and closing the asset proves the chosen path exists in the app's assets,
            // since an unknown path throws.
            activity.getAssets().open(activity.selectedFontPath).close();
            paths.add(activity.selectedFontPath);
        }
        // Reselects the first font so the next mode starts from a known selection.
        click(R.id.textone);
        return paths;
    }

    @Test
    public void keyboardModesLoadTheirFontSets() throws Exception {
        open();
        assertEquals(R.drawable.button_blue_gradient, backgroundOf(R.id.textone));
        // English is the default mode: the first button is selected with the black ops asset and
        // the keypad radio row is hidden.
        assertEquals("fonts/english_black_ops.ttf", activity.selectedFontPath);
        assertEquals(View.GONE, view(R.id.kaypadradiolayout).getVisibility());
        Set<String> paths = clickEveryFont("ABC");

        click(R.id.nativemarathi);
        assertEquals(View.VISIBLE, view(R.id.kaypadradiolayout).getVisibility());
        ((RadioGroup) view(R.id.marathiradiolayout)).getChildAt(0).performClick();
        assertEquals("Marathi Keyboard Selected", ShadowToast.getTextOfLatestToast());
        assertEquals("fonts/keypadmarathi_khand.ttf", activity.selectedFontPath);
        assertEquals("*Please Use Marathi Keyboard.", text(R.id.marathihelptext));
        assertEquals(View.VISIBLE, view(R.id.marathihelptext).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.help).getVisibility());
        paths.addAll(clickEveryFont("अबक"));

        click(R.id.englishtomarathi);
        assertEquals("English Keyboard Selected", ShadowToast.getTextOfLatestToast());
        assertEquals("fonts/manthanmarathithree.ttf", activity.selectedFontPath);
        assertEquals("*Please Use English keyboard.", text(R.id.marathihelptext));
        assertEquals(View.VISIBLE, view(R.id.help).getVisibility());
        paths.addAll(clickEveryFont("Abk"));
        // A set of 36 means the three modes chose 36 distinct asset paths, none shared between
        // modes.
        assertEquals(36, paths.size());

        click(R.id.help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The help dialog's content view wraps the inflated layout; its second child holds the
        // help text, which must mention the sample Abk.
        ViewGroup helpLayout = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) helpLayout.getChildAt(1)).getText().toString().contains("Abk"));

        // Going back to English restores the ABC samples and default font, clears the radio choice
        // (-1 means none checked) and hides the radio row.
        click(R.id.english);
        assertEquals("ABC", text(R.id.threetextfour));
        assertEquals("fonts/english_black_ops.ttf", activity.selectedFontPath);
        assertEquals(-1, ((RadioGroup) view(R.id.marathiradiolayout)).getCheckedRadioButtonId());
        assertEquals(View.GONE, view(R.id.kaypadradiolayout).getVisibility());
    }

    @Test
    public void gradientsFillTheTypedText() throws Exception {
        open();
        // Thumbnails arrive asynchronously; the loop below casts every one of them to a bitmap, so
        // all twelve must be ready once the last one is.
        TestHost.waitFor(() -> ((ImageView) view(R.id.textstyletwelve)).getDrawable() instanceof BitmapDrawable);
        for (int id : STYLES) {
            Bitmap thumb = ((BitmapDrawable) ((ImageView) view(id)).getDrawable()).getBitmap();
            assertEquals(50, thumb.getWidth());
            assertEquals(50, thumb.getHeight());
            // A transparent corner with an opaque centre at 25,25 shows each 50 by 50 thumbnail is
            // not filled edge to edge.
            assertEquals(0, Color.alpha(thumb.getPixel(0, 0)));
            assertEquals(255, Color.alpha(thumb.getPixel(25, 25)));
        }

        type("Hi");
        click(R.id.style_layout);
        assertEquals(View.VISIBLE, view(R.id.style_detail_layout).getVisibility());
        // Each click must move the selection so exactly one marker, the one at the same index,
        // stays visible.
        for (int i = 0; i < STYLES.length; i++) {
            click(STYLES[i]);
            assertEquals(GRADIENTS[i], activity.selectedStyleResource);
            for (int j = 0; j < MARKERS.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, view(MARKERS[j]).getVisibility());
            }
        }
        // With a gradient chosen the text is drawn into the texturebg image and the plain preview
        // is hidden.
        assertEquals(View.GONE, preview.getVisibility());
        ImageView image = (ImageView) view(R.id.texturebg);
        assertEquals(View.VISIBLE, image.getVisibility());
        Bitmap drawn = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(drawn.getPixel(0, 0)));
        // Over a thousand pixels of one exact colour show the gradient filled the glyphs, while
        // the transparent corner shows the background was left unpainted.
        assertTrue(TestHost.countPixels(drawn, pixel -> pixel == 0xFF6EE567) > 1000);
        // The style button toggles: a second click returns to the plain preview and a third
        // restores the gradient image for the rest of the test.
        click(R.id.style_layout);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.GONE, image.getVisibility());
        click(R.id.style_layout);

        type("Hello");
        // Changing the text renders a new bitmap rather than drawing into the old one.
        assertNotSame(drawn, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // Progress 6 gives a fontSize of 190, yet the result below carries 240 under size, so that
        // extra is not the raw field.
        slide(R.id.sizebar, 6);
        assertEquals(190, activity.fontSize);
        // Shadows are refused while a gradient is active, and their panel stays closed.
        click(R.id.shadow_layout);
        assertEquals("Shadow not applicable for Gradient!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.shadow_detail_layout).getVisibility());

        click(R.id.nativemarathi);
        ((RadioGroup) view(R.id.marathiradiolayout)).getChildAt(0).performClick();
        // Done is exercised here with no interstitial reference.
        activity.interstitialAd = null;
        click(R.id.done);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // A gradient result carries the style resource and the Marathi font but no selectedcolor
        // extra.
        assertEquals(R.drawable.gradtwelve, result.getIntExtra("selectedstyle", 0));
        assertEquals(240, result.getIntExtra("size", 0));
        assertEquals("Hello", result.getStringExtra("text"));
        assertEquals("fonts/keypadmarathi_khand.ttf", result.getStringExtra("selectedfont"));
        assertFalse(result.hasExtra("selectedcolor"));
    }

    @Test
    public void shadowSizeAndEmptyText() throws Exception {
        open();
        // Done with empty text and with only spaces both show the same toast and keep the activity
        // open, so whitespace-only text counts as empty.
        click(R.id.done);
        assertEquals("Please Enter text", ShadowToast.getTextOfLatestToast());
        type("   ");
        click(R.id.done);
        assertEquals("Please Enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        click(R.id.style_layout);
        assertEquals("Please Enter text first", ShadowToast.getTextOfLatestToast());
        // Resetting toasts first makes the next assertion prove the colour button raised its own
        // toast rather than the style button's toast still being the latest.
        ShadowToast.reset();
        click(R.id.color);
        assertEquals("Please Enter text first", ShadowToast.getTextOfLatestToast());
        // No picker dialog was created at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type("Hi");
        slide(R.id.sizebar, 5);
        // Progress 5 on the size bar gives a 50 px preview text size.
        assertEquals(50f, preview.getTextSize(), 0.01f);
        click(R.id.shadow_layout);
        assertEquals(View.VISIBLE, view(R.id.shadow_detail_layout).getVisibility());
        slide(R.id.shadowxbar, 12);
        slide(R.id.shadowybar, 3);
        slide(R.id.shadowradiusbar, 5);
        // X progress 12 and y progress 3 give offsets 4 and -5, both eight below the progress,
        // radius progress 5 gives radius 5, and the default shadow colour is black.
        assertEquals(4f, preview.getShadowDx(), 0f);
        assertEquals(-5f, preview.getShadowDy(), 0f);
        assertEquals(5f, preview.getShadowRadius(), 0f);
        assertEquals(Color.BLACK, preview.getShadowColor());
        click(R.id.shadowcolorbtn);
        pickRed();
        // Picking red changes only the shadow colour; the text colour stays black.
        assertEquals(Color.RED, preview.getShadowColor());
        assertEquals(Color.BLACK, preview.getCurrentTextColor());

        // Clearing sets the radius to 0 and closes the panel.
        click(R.id.clearshadow);
        assertEquals(0f, preview.getShadowRadius(), 0f);
        assertEquals(View.GONE, view(R.id.shadow_detail_layout).getVisibility());

        click(R.id.shadow_layout);
        // Only the radius is moved after the clear, so DX must come back as 0; the default of 9 in
        // getIntExtra tells a sent 0 apart from an absent extra.
        slide(R.id.shadowradiusbar, 3);
        click(R.id.done);
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("shadow", false));
        assertEquals(3, result.getIntExtra("DR", 0));
        assertEquals(0, result.getIntExtra("DX", 9));
        // The shadow colour is black again although red was picked before the clear.
        assertEquals(Color.BLACK, result.getIntExtra("SHADOW_COLOR", 0));
        assertEquals(Color.BLACK, result.getIntExtra("selectedcolor", 0));
    }

    @Test
    public void videoLinkFallsBackToTheWeb() throws Exception {
        open();
        // Without an activity resolution check, starting the app-scheme Intent succeeds and is
        // recorded.
        click(R.id.videodemo);
        assertEquals(Uri.parse("vnd.youtube:bJ7i_nJKFzA"), shadowOf(activity).getNextStartedActivity().getData());
        // From here startActivity throws ActivityNotFoundException for Intents nothing resolves,
        // so the app-scheme Intent fails and the activity falls back to the web address, which the
        // registered resolve info makes startable.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=bJ7i_nJKFzA")), info);
        click(R.id.videodemo);
        assertEquals(Uri.parse("http://www.youtube.com/watch?v=bJ7i_nJKFzA"),
                shadowOf(activity).getNextStartedActivity().getData());
    }
}
