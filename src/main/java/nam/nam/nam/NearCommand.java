/*
 * Handles the rtp_near command. A player with rtpnear.use who gives no arguments is charged
 * RtpNear.Price and teleported next to a random other online player chosen by
 * FindLocations.RtpNearFind. The chosen player is read back from FindLocations.targets immediately
 * after the search. Teleported players are put in TeleportCommand.noFall for 200 ticks, as in the
 * void check.
 */
package nam.nam.nam;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NearCommand implements CommandExecutor {
    public static Map<Player, Integer> aa2 = new HashMap<Player, Integer>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§4Only players!");
            return true;
        }
        final Player p = (Player) sender;

        if (!sender.hasPermission("rtpnear.use")) {
            p.sendMessage(Main.inst.getConfig().getString("RtpNear.messages.noperm").replace("&", "§"));
            return true;
        }
        if (args.length == 0) {
            // With two or more players online the search is attempted; with exactly one, only the
            // malo message is sent.
            if (Bukkit.getOnlinePlayers().size() >= 2) {

                final Location loc = FindLocations.RtpNearFind(p);
                // Null means every other online player is in a world listed in
                // RtpNear.Blocked_Worlds.
                if(loc==null){
                    p.sendMessage(Main.inst.getConfig().getString("RtpNear.messages.errorWithTeleport").replace("&", "§"));
                    return true;
                }
                Player target = FindLocations.targets.get(p);
                // The balance is truncated to int before the comparison: 99.9 against a price of
                // 100 gives 99 and is refused, while 100.5 gives 100 and is charged.
                int mon = (int) Econom.getBalance(p);
                if(mon>=Main.inst.getConfig().getInt("RtpNear.Price")){
                    Econom.withdraw(p,Main.inst.getConfig().getInt("RtpNear.Price"));
                }
                else{
                    p.sendMessage(Main.inst.getConfig().getString("RtpNear.messages.noMoney"));
                    return true;
                }
                if (Bukkit.getOnlinePlayers().size() >= 2) {


                    TeleportCommand.noFall.add(p);
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.inst, new Runnable() {
                        @Override
                        public void run() {
                            TeleportCommand.noFall.remove(p);
                        }
                    }, 200);

                    p.teleport(loc);
                    p.sendMessage(Main.inst.getConfig().getString("RtpNear.messages.tp_player").replace("%player",target.getName()));
                    // Setting nearp_player to the literal text none turns off the notice to the
                    // target.
                    if(!"none".equals(Main.inst.getConfig().getString("RtpNear.messages.nearp_player"))) {
                        target.sendMessage(Main.inst.getConfig().getString("RtpNear.messages.nearp_player").replace("%player", p.getName()));
                    }
                } else {
                    p.sendMessage(Main.inst.getConfig().getString("RtpNear.messages.malo"));
                }
                return true;
            }else if (Bukkit.getOnlinePlayers().size() == 1) {
                p.sendMessage(Main.inst.getConfig().getString("RtpNear.messages.malo"));
                return true;
        }
        }
        if (args.length >= 1) {
            p.sendMessage("§dзачем?");
        }
        return true;
    }
}
