// Stand-in for the Google Mobile Ads SDK's initialisation-complete listener (not served).
package i2;

public interface b_2 {
    void a();
}
