// Stand-in for the Google Mobile Ads SDK's listener told after an ad was shown (not served).
package app.engine;

public interface ShowListener {
    void onShown();
}
