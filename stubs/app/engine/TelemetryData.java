// Stand-in for the ad SDK's version-info parcel read by TelemetryCreator (not served).
package app.engine;

public final class TelemetryData {
    public final String versionString;
    public final int buddyApkVersion;
    public final int clientJarVersion;
    public final boolean isClientJar;
    public final boolean isLiteSdk;

    public TelemetryData(String versionString, int buddyApkVersion, int clientJarVersion, boolean isClientJar, boolean isLiteSdk) {
        this.versionString = versionString;
        this.buddyApkVersion = buddyApkVersion;
        this.clientJarVersion = clientJarVersion;
        this.isClientJar = isClientJar;
        this.isLiteSdk = isLiteSdk;
    }
}
