// Stand-in for Material.
package org.bukkit;

public enum Material { AIR, GRASS_BLOCK, WATER, LAVA }
