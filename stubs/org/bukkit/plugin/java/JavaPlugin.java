// Stand-in for JavaPlugin: commands, and the config read when saved.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    public String name;
    public final Map<String, Command> commands = new HashMap<>();
    private ConfigFile config;

    public record ConfigFile(Map<String, Object> root) {
        private Object get(String path) {
            Object value = root;
            for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
            return value;
        }

        public boolean contains(String path) { return get(path) != null; }
        public String getString(String path) { return Objects.toString(get(path), null); }
        public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
        public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

        public List<String> getStringList(String path) {
            return get(path) instanceof List<?> items ? items.stream().map(String::valueOf).toList() : List.of();
        }
    }

    public void onEnable() {}
    public Server getServer() { return Bukkit.getServer(); }
    public Command getCommand(String name) { return commands.get(name); }

    /**
     * Also loads the file for getConfig; Bukkit's saveDefaultConfig only writes it.
     */
    public void saveDefaultConfig() {
        Path file = Path.of("plugins", name, "config.yml");
        try {
            Files.createDirectories(file.getParent());
            if (Files.notExists(file)) Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            config = new ConfigFile(new Yaml().load(Files.readString(file)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Null until saveDefaultConfig runs, unlike Bukkit, which loads config.yml on first getConfig.
     */
    public ConfigFile getConfig() { return config; }
}
