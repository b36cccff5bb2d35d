// Stand-in for the Google Mobile Ads SDK's load error (not served).
package advertising;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Gives only the message, while the SDK's toString gives a JSON summary with code and
        // domain.
        return message;
    }
}
