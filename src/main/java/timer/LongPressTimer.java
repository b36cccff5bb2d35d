package timer;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.pelratec.birthdaybanner.Activity.EditorActivity;
import com.pelratec.birthdaybanner.Activity.StickerEditorActivity;

/**
 * Started each time a text or sticker layer is touched. When it runs out, the close button that
 * the touch showed is hidden again and the selection is cleared.
 */
public final class LongPressTimer extends CountDownTimer {
    public static final long DURATION = 3000, INTERVAL = 1000;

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
        if (editorActivity != null) {
            EditorActivity a = editorActivity;
            if (a.isTextSelected) {
                hide(a.selectedTextIndex, a.closeTextOneButton, a.closeTextTwoButton, a.closeTextThreeButton, a.closeTextFourButton);
            }
            if (a.isStickerSelected) {
                hide(a.selectedStickerIndex, a.closeStickerOneButton, a.closeStickerTwoButton, a.closeStickerThreeButton, a.closeStickerFourButton);
            }
            a.isTextSelected = false;
            a.isStickerSelected = false;
        } else {
            StickerEditorActivity a = stickerEditorActivity;
            if (a.stickerTouched) {
                hide(a.active, a.closeStickerOneView, a.closeStickerTwoView, a.closeStickerThreeView, a.closeStickerFourView);
            }
            a.stickerTouched = false;
        }
    }

    // index is 1 to 4, as the editors number their layers
    public static void hide(int index, ImageView... closeButtons) {
        closeButtons[index - 1].setVisibility(View.GONE);
    }
}
