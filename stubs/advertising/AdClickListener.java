// Stand-in for the Google Mobile Ads SDK's ad-clicked listener (not served).
package advertising;

public interface AdClickListener {
    void onAdClicked();
}
