// Stand-in for the Google Mobile Ads SDK's ad request and its builder (not served): carries nothing.
package advertising;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    /**
     * Has no build() or setters, unlike the SDK's AdRequest.Builder.
     */
    public static class Builder {
    }
}
