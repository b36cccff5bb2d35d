// Stand-in for the Google Mobile Ads SDK's app event listener (not served): a(name, data).
package d2;

public interface c_2 {
    void a(String name, String data);
}
