/*
 * Static helpers that read and withdraw a player's balance through Main.economy; withdraw accepts
 * only whole amounts.
 */
package nam.nam.nam;

import org.bukkit.entity.Player;

public class Econom {
    public static double getBalance(Player p) {
        return Main.economy.getBalance(p);
    }

    public static void withdraw(Player p, int amount) {
        Main.economy.withdrawPlayer(p, amount);
    }
}
