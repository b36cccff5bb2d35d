// Stand-in for Tink's FIPS-only switch as shaded in the ad SDK (not served): on when the system property is "true".
package app.engine;

public final class RestrictedMode {
    public static boolean isEnabled() {
        return Boolean.getBoolean("app.engine.restrictedMode");
    }
}
