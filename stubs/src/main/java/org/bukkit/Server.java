package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Stand-in for the Minecraft server (Bukkit's Server with the host's part): online players, plug-ins,
 * services, a tick scheduler and the command map, all in memory. Plug-ins reach the command map by
 * reflection through the private field commandMap, as on a real server.
 */
public class Server {
    private final CommandMap commandMap = new CommandMap();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PrintStream out;
    private final File pluginsFolder;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager;
    private final ServicesManager servicesManager = new ServicesManager();
    private final Scheduler scheduler = new Scheduler();
    private final List<ClassLoader> pluginLoaders = new ArrayList<>();

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        this.console = new ConsoleCommandSender(out);
        this.pluginManager = new PluginManager(out);
        Bukkit.setServer(this);
    }

    public String getVersion() {
        // This stub returns fixed text; a real server reports its own build and game version.
        return "git-StubServer-1 (MC: 1.18.2)";
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayer(String name) {
        // This stub matches the exact name only, case ignored; Bukkit's getPlayer also falls back
        // to an online player whose name starts with the given text.
        return players.get(name.toLowerCase());
    }

    public PluginCommand getPluginCommand(String name) {
        Command command = commandMap.getCommand(name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    /**
     * Loads a plug-in jar (or classes folder) as a server does: reads its plugin.yml, creates the main
     * class in its own class loader, registers its commands and enables it. A class that neither the
     * server nor the jar holds comes from the plug-ins loaded before it.
     */
    public Plugin loadPlugin(File file) throws Exception {
        List<ClassLoader> loadedBefore = List.copyOf(pluginLoaders);
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader()) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                try {
                    return super.findClass(name);
                } catch (ClassNotFoundException e) {
                    for (ClassLoader other : loadedBefore) {
                        try {
                            return other.loadClass(name);
                        } catch (ClassNotFoundException ignored) {
                            // not in this plug-in either
                        }
                    }
                    throw e;
                }
            }
        };
        pluginLoaders.add(loader);
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        addPlugin(plugin, description, loader);
        return plugin;
    }

    /**
     * Registers the plug-in's plugin.yml commands, then enables it.
     */
    public void addPlugin(JavaPlugin plugin, PluginDescriptionFile description, ClassLoader loader) {
        plugin.init(this, description, new File(pluginsFolder, description.getName()), loader);
        description.getCommands().forEach((name, values) -> {
            PluginCommand command = new PluginCommand(name, plugin);
            Object aliases = values == null ? null : values.get("aliases");
            if (aliases != null) {
                command.setAliases(aliases instanceof List ? ((List<?>) aliases).stream().map(String::valueOf).toList() : List.of(aliases.toString()));
            }
            commandMap.register(description.getName(), command);
        });
        out.println("Enabling " + description.getName() + " v" + description.getVersion());
        pluginManager.enablePlugin(plugin);
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op, out);
        players.put(name.toLowerCase(), player);
        out.println(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /**
     * An exception from the command is printed and the sender told, as a server does.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        try {
            if (commandMap.dispatch(sender, commandLine.startsWith("/") ? commandLine.substring(1) : commandLine)) {
                return true;
            }
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } catch (Throwable t) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            t.printStackTrace(out);
        }
        return false;
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        return commandMap.tabComplete(sender, commandLine.startsWith("/") ? commandLine.substring(1) : commandLine);
    }

    /**
     * Runs the server-thread tasks whose delay has passed; tasks of a disabled plug-in are dropped.
     */
    public void tick() {
        scheduler.tick();
    }

    public void shutdown() {
        Plugin[] plugins = pluginManager.getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) {
            pluginManager.disablePlugin(plugins[i]);
        }
    }

    private class Scheduler implements BukkitScheduler {
        private final List<Task> tasks = new ArrayList<>();
        private long currentTick;
        private int lastId;

        private record Task(Plugin getOwner, Runnable runnable, long dueTick) implements BukkitTask {
        }

        @Override
        public synchronized int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
            tasks.add(new Task(plugin, task, currentTick + Math.max(delay, 1)));
            // This stub keeps the returned id nowhere, unlike Bukkit, where the id identifies the
            // scheduled task for cancelling.
            return ++lastId;
        }

        @Override
        public synchronized BukkitTask runTask(Plugin plugin, Runnable task) {
            Task scheduled = new Task(plugin, task, currentTick + 1);
            tasks.add(scheduled);
            return scheduled;
        }

        @Override
        public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
            // Bukkit runs async tasks on a shared pool and tracks them; this stub starts a fresh
            // thread and keeps no record of the task.
            new Thread(task, plugin.getName() + " async task").start();
            return new Task(plugin, task, currentTick);
        }

        void tick() {
            List<Task> due = new ArrayList<>();
            synchronized (this) {
                currentTick++;
                tasks.removeIf(task -> task.dueTick() <= currentTick && due.add(task));
            }
            for (Task task : due) {
                if (task.getOwner().isEnabled()) {
                    try {
                        task.runnable().run();
                    } catch (Throwable t) {
                        out.println("Task of " + task.getOwner().getName() + " generated an exception");
                        t.printStackTrace(out);
                    }
                }
            }
        }
    }
}
