// Stand-in for a Minecraft server with Vault, run from its console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final CommandSender console = System.out::println;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long now;
    private JavaPlugin plugin;
    private Economy economy;

    private record Task(Runnable job, long due) {}

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        if (!List.of(args).contains("--no-economy")) server.economy = new Economy();
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = server.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.name = (String) yml.get("name");
        ((Map<?, ?>) yml.get("commands")).keySet().forEach(name -> plugin.commands.put((String) name, new Command()));
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] words = in.nextLine().trim().split("\\s+");
            if (words.length > 1) server.handle(words);
        }
    }

    private void handle(String[] words) throws ReflectiveOperationException {
        switch (words[0]) {
            case "join" -> players.put(words[1], new Player(words[1], new Location(new World(words[2]), Integer.parseInt(words[3]),
                    Integer.parseInt(words[4]), Integer.parseInt(words[5])), List.of(words).subList(6, words.length)));
            case "money" -> economy.accounts.put(words[1], Double.parseDouble(words[2]));
            case "tick" -> {
                for (long end = now + Long.parseLong(words[1]); now < end; now++) {
                    // Time moves only on tick lines, not continuously as on a Bukkit server.
                    for (Task task : new ArrayList<>(tasks)) if (task.due <= now && tasks.remove(task)) task.job.run();
                }
            }
            case "fall" -> {
                EntityDamageEvent event = new EntityDamageEvent(players.get(words[1]), EntityDamageEvent.DamageCause.FALL);
                for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
                    // Every @EventHandler method gets the damage event whatever its parameter
                    // type, unlike Bukkit, which matches handlers by event class.
                    if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
                }
                System.out.println("[" + words[1] + "] " + (event.isCancelled() ? "no fall damage" : "fall damage"));
            }
            default -> {
                CommandSender sender = words[0].equals("CONSOLE") ? console : players.get(words[0]);
                Command command = plugin.getCommand(words[1]);
                if (command == null) sender.sendMessage("Unknown command.");
                else command.executor.onCommand(sender, command, words[1], Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }

    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public Server getServicesManager() { return this; }
    /**
     * Only clears the plugin's commands; Bukkit's disablePlugin also calls onDisable and
     * unregisters its listeners and tasks.
     */
    public void disablePlugin(JavaPlugin plugin) { plugin.commands.clear(); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { tasks.add(new Task(task, now + delay)); }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        scheduleSyncDelayedTask(plugin, () -> { task.run(); runTaskTimer(plugin, task, period, period); }, delay);
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        // Any service other than Economy gets a Permission here; Bukkit returns null for
        // unregistered services.
        Object provider = service == Economy.class ? economy : new Permission();
        return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
    }
}
