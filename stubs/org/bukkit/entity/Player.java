// Stand-in for Player: prints what reaches it.
package org.bukkit.entity;

import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;
    private Location location;

    public Player(String name, Location location, List<String> permissions) {
        this.name = name;
        this.location = location;
        this.permissions = permissions;
    }

    public String getName() { return name; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    /**
     * Returns the player itself rather than Bukkit's Player.Spigot object.
     */
    public Player spigot() { return this; }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    public void sendMessage(ChatMessageType type, BaseComponent... text) { sendMessage(type + " " + TextComponent.toLegacyText(text)); }
    public void sendTitle(String title, String subtitle) { sendMessage("title " + title + " | " + subtitle); }
    public void addPotionEffect(PotionEffect effect) { sendMessage("effect " + effect); }

    /**
     * Returns nothing and never fails, unlike Bukkit's teleport, which returns a boolean.
     */
    public void teleport(Location to) {
        location = to;
        sendMessage("teleported to " + to.getWorld().getName() + " " + to.getBlockX() + " " + to.getBlockY() + " " + to.getBlockZ());
    }
}
