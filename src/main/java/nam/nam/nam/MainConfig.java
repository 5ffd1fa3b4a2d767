/*
 * Converts the avoid-blocks string list from the plugin config into Materials, building a fresh
 * list on each call.
 */
package nam.nam.nam;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class MainConfig {
    public MainConfig(Main plugin) {
    }

    public static List<Material> getAvoidBlocks() {
        List<Material> blocks = new ArrayList<Material>();
        for (String name : Main.inst.getConfig().getStringList("avoid-blocks")) {
            // Material.valueOf needs the exact constant name and throws IllegalArgumentException
            // for anything else.
            blocks.add(Material.valueOf(name));
        }
        return blocks;
    }
}
