// Stand-in for the Google Mobile Ads SDK's load error (not served).
package c2;

public class j_2 {
    private final String message;

    public j_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
