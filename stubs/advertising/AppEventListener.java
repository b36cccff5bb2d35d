// Stand-in for the Google Mobile Ads SDK's app event listener (not served).
package advertising;

public interface AppEventListener {
    void onAppEvent(String name, String data);
}
