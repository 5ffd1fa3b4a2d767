/*
 * Has Main.inst write its default config by calling saveDefaultConfig.
 */
package nam.nam.nam;

public class Config {
    public static void init() {
        Main.inst.saveDefaultConfig();
    }
}
