// Stand-in for the Google Mobile Ads SDK's initialisation-complete listener (not served).
package advertising;

public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
