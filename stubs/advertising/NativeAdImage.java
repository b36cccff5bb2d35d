// Stand-in for the Google Mobile Ads SDK's native ad image (not served): a type only.
package advertising;

public interface NativeAdImage {
}
