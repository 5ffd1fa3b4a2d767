// Stand-in for Location, at whole blocks.
package org.bukkit;

/**
 * Immutable record, unlike Bukkit's mutable, double-based Location.
 */
public record Location(World world, int x, int y, int z, float yaw, float pitch) {
    public Location(World world, int x, int y, int z) { this(world, x, y, z, 0, 0); }

    public World getWorld() { return world; }
    public int getBlockX() { return x; }
    public int getBlockY() { return y; }
    public int getBlockZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
}
