/*
 * Runs the random teleport for players: moves the sender to a location from FindLocations.RtpFind,
 * optionally adds a resistance potion, shields the player from fall damage for 200 ticks through
 * noFall and EventListener, then sends the text, title and action bar messages the config enables.
 * Console senders get a refusal instead. RandX and RandZ pick coordinates between the configured
 * Teleport bounds through Main.getRandomInt.
 */
package nam.nam.nam;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TeleportCommand implements CommandExecutor {
    /**
     * Each teleport adds the player once and its own delayed task removes one copy, so two uses 50
     * ticks apart keep the player protected until tick 250.
     */
    public static List<Player> noFall = new ArrayList<Player>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§4Only players!");
            return true;
        }
        final Player p = (Player) sender;
        p.teleport(FindLocations.RtpFind(p));
        if (Main.inst.getConfig().getBoolean("Booleans.AddPotion")) {
            // 200 ticks at 20 per second is ten seconds, the same span as the noFall window.
            p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 10));
        }
        noFall.add(p);
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.inst, new Runnable() {
            @Override
            public void run() {
                noFall.remove(p);
            }
        }, 200);
        if (Main.inst.getConfig().getBoolean("Booleans.EnableText")) {
            p.sendMessage(Main.inst.getConfig().getString("Messages.RTPMessage"));
        }
        if (Main.inst.getConfig().getBoolean("Booleans.EnableTitle")) {
            String title[] = Main.inst.getConfig().getString("Messages.RTPTitle").split("%n");
            // %n splits title from subtitle: "RTP%nGo" shows RTP over Go, and text without %n gets
            // an empty subtitle.
            p.sendTitle(title[0], title.length > 1 ? title[1] : "");
        }
        if (Main.inst.getConfig().getBoolean("Booleans.EnableActionBar")) {
            p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(Main.inst.getConfig().getString("Messages.RTPActionBar")));
        }
        return true;
    }

    public static int RandX() {
        return Main.getRandomInt(Main.inst.getConfig().getInt("Teleport.Min_X"), Main.inst.getConfig().getInt("Teleport.Max_X"));
    }

    public static int RandZ() {
        return Main.getRandomInt(Main.inst.getConfig().getInt("Teleport.Min_Z"), Main.inst.getConfig().getInt("Teleport.Max_Z"));
    }
}
