/*
 * Sends messages to the console sender; error prints exactly like info, with no marker.
 */
package nam.nam.nam;

import org.bukkit.Bukkit;

public class Logger {
    public static void info(String msg) {
        Bukkit.getConsoleSender().sendMessage(msg);
    }

    public static void error(String msg) {
        info(msg);
    }
}
