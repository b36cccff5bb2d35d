/*
 * CountDownTimer that clears an editor's touch selection after a fixed delay. It is built for
 * exactly one of two editor types, and onFinish picks its branch by which of the two fields is
 * non-null. Ticks do nothing, so only the end of the countdown has an effect.
 */
package timer;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.pelratec.birthdaybanner.Activity.EditorActivity;
import com.pelratec.birthdaybanner.Activity.StickerEditorActivity;

/**
 * Started each time a text or sticker layer is touched. When it runs out, the editor's close
 * buttons are hidden again and the selection is cleared.
 */
public final class LongPressTimer extends CountDownTimer {
    /**
     * 3000 ms in total with 1000 ms ticks; CountDownTimer requires the interval even though onTick
     * is empty.
     */
    public static final long DURATION = 3000, INTERVAL = 1000;

    /**
     * Exactly one of these two is non-null, set by whichever constructor was used.
     */
    public EditorActivity editorActivity;
    public StickerEditorActivity stickerEditorActivity;

    public LongPressTimer(EditorActivity editorActivity) {
        super(DURATION, INTERVAL);
        this.editorActivity = editorActivity;
    }

    public LongPressTimer(StickerEditorActivity stickerEditorActivity) {
        super(DURATION, INTERVAL);
        this.stickerEditorActivity = stickerEditorActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A new touch cancels the running timer, so every close button is hidden here, not only
        // the one of the layer touched last.
        if (editorActivity != null) {
            EditorActivity a = editorActivity;
            hide(a.closeTextOneButton, a.closeTextTwoButton, a.closeTextThreeButton, a.closeTextFourButton,
                    a.closeStickerOneButton, a.closeStickerTwoButton, a.closeStickerThreeButton, a.closeStickerFourButton);
            a.isTextSelected = false;
            a.isStickerSelected = false;
        } else {
            StickerEditorActivity a = stickerEditorActivity;
            hide(a.closeStickerOneView, a.closeStickerTwoView, a.closeStickerThreeView, a.closeStickerFourView);
            a.stickerTouched = false;
        }
    }

    /**
     * GONE also frees the buttons' layout space; any number of buttons can be passed.
     */
    public static void hide(ImageView... closeButtons) {
        for (ImageView closeButton : closeButtons) {
            closeButton.setVisibility(View.GONE);
        }
    }
}
