/*
 * Gives a fixed set of named configuration keys as typed constants instead of loose strings;
 * callers pass a constant around and read its string through getKey.
 */
package app.freight;

public class ConfigKey {
    public static ConfigKey forceLogin = new ConfigKey("forceLogin");
    public static ConfigKey carPhotoMatch = new ConfigKey("carPhotoMatchValue");
    public static ConfigKey showAldaVanFwUpdateMenu = new ConfigKey("showAldaVanFwUpdateMenu");
    public static ConfigKey aldaVanFirmwareDownloadUrl = new ConfigKey("aldaVanFirmwareDownloadUrl");
    public static ConfigKey carMinWeightOnLevel = new ConfigKey("carMinWeightOnLevel");
    public static ConfigKey carMaxWeightOnLevel = new ConfigKey("carMaxWeightOnLevel");
    public static ConfigKey welcomeMessage = new ConfigKey("welcome_message");
    public static ConfigKey showComercialsBanner = new ConfigKey("show_comercials_banner");

    private String key;

    /**
     * Private, so the static constants above are the only instances that can exist.
     */
    private ConfigKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

}
