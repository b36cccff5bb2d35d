// Stand-in for the Google Mobile Ads SDK's native ad image (not served): a type only.
package f2;

public interface c_2 {
}
