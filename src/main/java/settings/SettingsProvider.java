package settings;

/**
 * The part of the platform that holds the settings monitor.
 */
public abstract class SettingsProvider {
    public final SettingsMonitorImpl monitor = new SettingsMonitorImpl("[settings] ");
}
