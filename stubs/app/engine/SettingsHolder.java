// Stand-in for the ad SDK's task component settings module (not served).
package app.engine;

public final class SettingsHolder {
    public final Object settings;

    public SettingsHolder(Object settings) {
        this.settings = settings;
    }
}
