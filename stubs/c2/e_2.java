// Stand-in for the Google Mobile Ads SDK's ad request and its builder (not served): carries nothing.
package c2;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
