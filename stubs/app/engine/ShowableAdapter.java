// Stand-in for the Google Mobile Ads SDK's showable full-screen ad (not served), implemented by transport.AdPresenter.
package app.engine;

import android.content.Context;

public interface ShowableAdapter {
    void show(boolean onNativeAd, Context context, ShowCallback callback) throws AdapterException;
}
