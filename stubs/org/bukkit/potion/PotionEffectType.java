// Stand-in for PotionEffectType.
package org.bukkit.potion;

public enum PotionEffectType { DAMAGE_RESISTANCE }
