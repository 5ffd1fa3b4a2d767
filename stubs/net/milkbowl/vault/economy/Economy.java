// Stand-in for Vault's Economy, in memory.
package net.milkbowl.vault.economy;

import java.util.*;

import org.bukkit.entity.Player;

public class Economy {
    public final Map<String, Double> accounts = new HashMap<>();

    public double getBalance(Player player) { return accounts.getOrDefault(player.getName(), 0.0); }
    /**
     * Returns nothing, unlike Vault's withdrawPlayer, which returns an EconomyResponse.
     */
    public void withdrawPlayer(Player player, double amount) { accounts.put(player.getName(), getBalance(player) - amount); }
}
