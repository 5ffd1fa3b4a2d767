// Stand-in for Bukkit: hands on to the server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static Server getPluginManager() { return server; }
    public static Server getScheduler() { return server; }
    public static CommandSender getConsoleSender() { return server.console; }
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    /**
     * Any name gives a World here; Bukkit returns null for worlds not loaded.
     */
    public static World getWorld(String name) { return new World(name); }
}
