// Stand-in for the Google Mobile Ads SDK's adapter exception of its show path (not served).
package app.engine;

public class AdapterException extends Exception {
    public AdapterException(String message) {
        super(message);
    }

    public AdapterException(Throwable cause) {
        super(cause);
    }
}
