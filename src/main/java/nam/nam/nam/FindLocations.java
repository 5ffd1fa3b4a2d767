/*
 * Picks teleport destinations. RtpFind draws random X/Z columns in the configured world until the
 * surface block is not in the avoid list. RtpNearFind picks another online player and returns a
 * spot offset from them along X. RtpNearFind also records the chosen player in the shared targets
 * map, which the near-teleport command reads right after calling it so it can name that player in
 * its messages.
 */
package nam.nam.nam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class FindLocations {
    private static MainConfig config;
    public FindLocations() {
        config = new MainConfig(Main.inst);
    }
    /**
     * Maps each requesting player to the player last chosen for them by RtpNearFind; this class
     * only adds or overwrites entries.
     */
    public static HashMap<Player, Player> targets = new HashMap<Player, Player>();
    public static Location RtpFind(Player p){
        float yaw = p.getLocation().getYaw();
        float pitch = p.getLocation().getPitch();
        int x,z;
        World w = Bukkit.getWorld(Main.inst.getConfig().getString("Teleport.World"));
        while (true) {
            x = TeleportCommand.RandX();

            z = TeleportCommand.RandZ();
            // The block just under the highest block of the column is used only to test against
            // the avoid list; the returned height comes from Teleport.Coord_Y instead.
            int newy = w.getHighestBlockYAt(x, z)-1;
            Material material = w.getBlockAt(x,newy,z).getType();


            // Without an avoid-blocks key, the first random column is accepted.
            if (Main.inst.getConfig().contains("avoid-blocks")) {
                if (!MainConfig.getAvoidBlocks().contains(material)) {
                    break;
                }
            } else {
                break;
            }
        }
        return new Location(w,x,Main.inst.getConfig().getInt("Teleport.Coord_Y"),z,yaw,pitch);
    }

    public static Location RtpNearFind(Player p){
        List<String> blockworlds = Main.inst.getConfig().getStringList("RtpNear.Blocked_Worlds");
        ArrayList<Player> players = new ArrayList<Player>();
        for(Player online:Bukkit.getServer().getOnlinePlayers()) {
            if(online!=p) {
                if(!blockworlds.contains(online.getWorld().getName())){
                    players.add(online);
                }
            }
        }
        if(players.isEmpty()){
            return null;
        }
        else {
            int x,y=100,z;
            Random r = new Random();
            Player target;
            int wb = Main.inst.getConfig().getInt("RtpNear.WorldBorder");
            while (true) {
                // Each pick removes that player from the pool, so no player is tried twice and the
                // loop ends at the latest when the pool empties.
                int index = r.nextInt(players.size());
                target = players.get(index);
                players.remove(target);
                // The destination is the target's block X plus the configured radius, with the
                // same Z, at fixed height 100 in the target's world; e.g. a target at X=50 with
                // radius 30 gives X=80.
                x = target.getLocation().getBlockX() + Main.inst.getConfig().getInt("RtpNear.rtpnear.radius");
                z = target.getLocation().getBlockZ();
                // Retry with another player only while outside the border and candidates remain
                if (!(Math.abs(x) > wb || Math.abs(z) > wb) || (players.isEmpty()) || (target.equals(p))) {
                    break;
                }

            }

            Location location = new Location(target.getWorld(),x,y,z);
            targets.put(p,target);
            return location;
        }
    }
}
