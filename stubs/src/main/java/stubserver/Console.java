package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in server's console: starts a server with the Vault (in-memory economy) and PlaceholderAPI
 * entries, loads the plug-in jars named on the command line and runs console lines on the server
 * thread, 20 ticks a second. Usage: java -jar stub-server.jar [--no-economy] plugin.jar...
 */
public class Console {
    private final Server server;
    private final Balances balances;
    private final PrintStream out;

    /**
     * Vault's part on the host: balances per player, kept in memory.
     */
    private static class Balances implements Economy {
        private final Map<UUID, Double> accounts = new HashMap<>();

        @Override
        public double getBalance(Player player) {
            return accounts.getOrDefault(player.getUniqueId(), 0.0);
        }

        @Override
        public void depositPlayer(Player player, double amount) {
            accounts.put(player.getUniqueId(), getBalance(player) + amount);
        }

        /**
         * Vault's withdrawPlayer returns an EconomyResponse that can report failure; this returns
         * nothing and always subtracts, so a balance can drop below zero.
         */
        @Override
        public void withdrawPlayer(Player player, double amount) {
            accounts.put(player.getUniqueId(), getBalance(player) - amount);
        }
    }

    /**
     * Plug-ins get their data folder under plugins/ of the working directory.
     */
    public Console(File workingDirectory, boolean economy, PrintStream out) {
        this.out = out;
        this.server = new Server(new File(workingDirectory, "plugins"), out);
        this.balances = economy ? new Balances() : null;
        if (economy) {
            JavaPlugin vault = hostPlugin("Vault");
            server.getServicesManager().register(Economy.class, balances, vault);
        }
        hostPlugin("PlaceholderAPI");
    }

    private JavaPlugin hostPlugin(String name) {
        JavaPlugin plugin = new JavaPlugin() {
        };
        server.addPlugin(plugin, new PluginDescriptionFile(name, "stub", getClass().getName()), getClass().getClassLoader());
        return plugin;
    }

    public Server getServer() {
        return server;
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("No player named " + name + " is online");
        }
        return player;
    }

    /**
     * Runs one console line; see the README for the lines it takes.
     */
    public void line(String line) {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "join" -> server.join(words[1], words.length > 2 && words[2].trim().equals("op"));
            case "perm" -> player(words[1]).addPermission(words[2].trim());
            case "money" -> balances.accounts.put(player(words[1]).getUniqueId(), Double.parseDouble(words[2].trim()));
            case "as" -> server.dispatchCommand(player(words[1]), words[2]);
            case "tab" -> out.println("Completions: " + server.tabComplete(words[1].equalsIgnoreCase("console") ? server.getConsoleSender() : player(words[1]), words[2]));
            case "use" -> {
                // As a server does for a right-click: one event for each hand.
                for (EquipmentSlot hand : EquipmentSlot.values()) {
                    PlayerInteractEvent event = new PlayerInteractEvent(player(words[1]), hand);
                    server.getPluginManager().callEvent(event);
                    out.println("Use event cancelled: " + event.isCancelled() + " (" + hand + ")");
                }
            }
            case "grind" -> {
                InventoryClickEvent event = new InventoryClickEvent(new Inventory(InventoryType.GRINDSTONE), InventoryType.SlotType.RESULT, player(words[1]).getItemInHand());
                server.getPluginManager().callEvent(event);
                out.println("Grindstone click cancelled: " + event.isCancelled());
            }
            case "inv" -> {
                Player player = player(words[1]);
                out.println("Balance: " + (balances == null ? "no economy" : balances.getBalance(player)));
                for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
                    if (player.getInventory().getItem(slot) != null) {
                        out.println("Slot " + slot + ": " + player.getInventory().getItem(slot));
                    }
                }
                for (ItemStack item : player.getWorld().getDropped()) {
                    out.println("Dropped: " + item);
                }
            }
            default -> server.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    public static void main(String[] args) throws Exception {
        boolean economy = true;
        for (String arg : args) {
            economy &= !arg.equals("--no-economy");
        }
        Console console = new Console(new File("."), economy, System.out);
        for (String arg : args) {
            if (!arg.startsWith("--")) {
                console.server.loadPlugin(new File(arg));
            }
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
            }
            lines.add("stop");
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();
        // One tick every 50 ms, and at most one console line a tick.
        while (true) {
            long next = System.currentTimeMillis() + 50;
            console.server.tick();
            String line = lines.poll();
            if (line != null && line.trim().equals("stop")) {
                break;
            }
            if (line != null && !line.isBlank()) {
                try {
                    console.line(line);
                } catch (RuntimeException e) {
                    System.out.println("Console line failed: " + e);
                }
            }
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
        console.server.shutdown();
        System.exit(0);
    }
}
