// Stand-in for the ad SDK's request parameters parcel (not served): carries nothing here.
package client;

public final class SdkParams {
}
