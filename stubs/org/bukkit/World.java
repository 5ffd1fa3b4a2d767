// Stand-in for a flat world of water, lava and land.
package org.bukkit;

import static org.bukkit.Material.*;

public record World(String name) {
    public record Block(Material getType) {}

    public String getName() { return name; }
    public int getHighestBlockYAt(int x, int z) { return 64; }

    public Block getBlockAt(int x, int y, int z) {
        int column = Math.floorMod(x + 2 * z, 4);
        return new Block(y != 63 ? AIR : column == 0 ? WATER : column == 1 ? LAVA : GRASS_BLOCK);
    }
}
