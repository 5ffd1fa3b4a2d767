/*
 * Plugin entry point. On enable it requires a Vault economy provider, then loads configuration,
 * hooks Vault permissions, registers the rtp and rtp_near commands and the event listener, and
 * starts a repeating void check. The static inst, perms and economy fields are how the other
 * classes reach the plugin and its Vault services, so inst must be set before any code that reads
 * Main.inst runs. The void check reuses FindLocations.RtpFind and the TeleportCommand.noFall set
 * shared with the command classes.
 */
package nam.nam.nam;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

    public static Main inst;
    public static Permission perms = null;
    public static Economy economy = null;

    @Override
    public void onEnable() {
        // Economy is checked before inst is assigned, so on failure the plugin disables itself and
        // returns with inst still unset.
        if (!setupEconomy()) {
            Logger.error("§4");
            Logger.error("§4 .----------------------------------------------------------. ");
            Logger.error("§4| .-------------------------------------------------------. |");
            Logger.error("§4| |             \t\t\t\t\t\t§c| |");
            Logger.error("§4| |            §4ERROR: §7Установите плагин Vault                 §d| |");
            Logger.error("§4| |              §7Данный плагин будет выключен!              \t§d| |");
            Logger.error("§4| |             \t\t\t\t\t\t§c| |");
            Logger.error("§4| '-------------------------------------------------------' |");
            Logger.error("§4'-----------------------------------------------------------'");
            Logger.error("§4");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        // Set before Config.init and the command executors so that anything they reach through
        // Main.inst sees this instance.
        inst = this;
        Config.init();
        setupPermissions();
        this.getCommand("rtp").setExecutor(new TeleportCommand());
        this.getCommand("rtp_near").setExecutor(new NearCommand());
        Bukkit.getPluginManager().registerEvents(new EventListener(), this);
        Logger.info("§d");
        Logger.info("§d .----------------------------------------------------------. ");
        Logger.info("§d| .-------------------------------------------------------. |");
        Logger.info("§d| |             \t\t\t\t\t\t§d| |");
        Logger.info("§d| |            §7Плагин: §dExampleServerRTP§8| §7Версия: §d1.0                 §d| |");
        Logger.info("§d| |        §7Создан для §dExampleServer §8- §dsocial.example/exampleserver  \t§d| |");
        Logger.info("§d| |             \t\t\t\t\t\t§d| |");
        Logger.info("§d| '-------------------------------------------------------' |");
        Logger.info("§d'-----------------------------------------------------------'");
        Logger.info("§d");
        startLocCheck();
    }

    /**
     * Runs every 10 ticks from the first tick on the main thread, which is twice a second at the
     * normal 20 ticks per second. It moves players in the worlds listed under VoidTP-worlds to a
     * random RtpFind location once they drop to the bottom of the world.
     */
    public void startLocCheck(){
        new BukkitRunnable() {
            public void run() {
                for(Player p: Bukkit.getOnlinePlayers()){
                    if (getConfig().getStringList("VoidTP-worlds").contains(p.getWorld().getName())) {
                        // Triggers once the player's block Y is 1 or lower; e.g. Y=1 gives 0 and
                        // triggers, while Y=2 gives 1 and does not.
                        if (p.getLocation().getBlockY()-1<=0) {
                            Location tp = FindLocations.RtpFind(p);
                            p.teleport(tp);
                            if(inst.getConfig().getBoolean("Booleans.AddPotion")){
                                // 200 ticks is ten seconds at 20 ticks per second, and amplifier
                                // 10 applies resistance level 11.
                                p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 10));
                            }
                            // The player stays in noFall for 200 ticks, the same span as the
                            // potion, and then the delayed task removes them.
                            TeleportCommand.noFall.add(p);
                            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.inst, new Runnable() {
                                @Override
                                public void run() {
                                    TeleportCommand.noFall.remove(p);
                                }
                            }, 200);
                            if (Main.inst.getConfig().getBoolean("Booleans.EnableText")) {
                                p.sendMessage(Main.inst.getConfig().getString("Messages.RTPMessage"));
                            }
                            if (Main.inst.getConfig().getBoolean("Booleans.EnableTitle")) {
                                // Title and subtitle are separated by %n: "Hi%nThere" gives the
                                // title "Hi" and the subtitle "There", and without %n the subtitle
                                // is empty.
                                String title[] = Main.inst.getConfig().getString("Messages.RTPTitle").split("%n");
                                p.sendTitle(title[0], title.length > 1 ? title[1] : "");
                            }
                            if (Main.inst.getConfig().getBoolean("Booleans.EnableActionBar")) {
                                p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(Main.inst.getConfig().getString("Messages.RTPActionBar")));
                            }
                        }
                    }
                }
            }
        }.runTaskTimer(this, 0, 10);
    }


    /**
     * Returns a value from min to max inclusive: for min=1 and max=3, Math.random()*3+1 lies in
     * [1,4) and the cast truncates it to 1, 2 or 3.
     */
    public static int getRandomInt(int min, int max) {
        int x =(int)(Math.random() * ((max - min) + 1) + min);
        return x;
    }



    private boolean setupPermissions() {
        RegisteredServiceProvider<Permission> rsp = this.getServer().getServicesManager().getRegistration(Permission.class);
        perms = rsp.getProvider();
        if(perms!= null){
            return true;
        }
        return false;
    }

    /**
     * Succeeds only if Vault has a registered Economy provider and that provider returns a
     * non-null instance; the result is kept in the static economy field.
     */
    private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider =
                getServer().getServicesManager().getRegistration(Economy.class);

        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
        if(economy!=null){
            return true;
        }
        return false;
    }

}
