package dev.eldetro.dw;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import stubserver.Console;

/**
 * Starts the stand-in server in-process with the plug-in from target/classes, as the server jar
 * loads it, and feeds it console lines.
 */
abstract class ServerTestBase {
    @TempDir
    Path dir;
    Console console;
    DeluxeWithdraw plugin;
    private ByteArrayOutputStream output;
    private int seen;

    void start(boolean economy) throws Exception {
        // Fixes number formatting, so expected strings like $1,234.5 hold on any machine.
        Locale.setDefault(Locale.US);
        output = new ByteArrayOutputStream();
        seen = 0;
        console = new Console(dir.toFile(), economy, new PrintStream(output, true, StandardCharsets.UTF_8));
        // The plug-in is read from target/classes, so it must be compiled before the tests run.
        plugin = (DeluxeWithdraw) console.getServer().loadPlugin(new File("target/classes"));
    }

    @AfterEach
    void stop() {
        // A test that never calls start has no server to shut down.
        if (console != null) {
            console.getServer().shutdown();
        }
    }

    /**
     * Runs the console lines and returns what they printed, colour codes removed.
     */
    String run(String... lines) {
        for (String line : lines) {
            console.line(line);
        }
        String all = output.toString(StandardCharsets.UTF_8);
        // seen is where the previous call stopped, so each call returns only the new output.
        String printed = all.substring(seen);
        seen = all.length();
        // Hex colours are §x then six §-digits; other codes are § and one character.
        return printed.replaceAll("§x(§[0-9a-fA-F]){6}|§[0-9a-fk-orA-FK-OR]", "");
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            console.getServer().tick();
        }
    }

    Player player(String name) {
        return Bukkit.getPlayer(name);
    }

    ItemStack slot(String name, int slot) {
        return player(name).getInventory().getItem(slot);
    }

    double balance(String name) {
        return console.getServer().getServicesManager().getRegistration(Economy.class).getProvider().getBalance(player(name));
    }

    Path data(String file) {
        return dir.resolve("plugins/DeluxeWithdraw").resolve(file);
    }

    /**
     * Replaces text in a file of the data folder, as a server owner edits it.
     */
    void edit(String file, String from, String to) throws IOException {
        // Every occurrence is replaced; text that is absent leaves the file unchanged without
        // failing.
        Files.writeString(data(file), Files.readString(data(file)).replace(from, to));
    }
}
