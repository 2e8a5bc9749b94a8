package dev.eldetro.dw.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file that can take in the keys a newer bundled copy adds. The file is only rewritten when
 * a key was added, so an untouched file keeps its comments.
 */
public class CommentedConfiguration extends YamlConfiguration {

    public static CommentedConfiguration loadConfiguration(File file) {
        CommentedConfiguration config = new CommentedConfiguration();
        try {
            // On a read failure the error is sent to the console and an empty configuration is
            // returned instead of an exception.
            config.load(file);
        } catch (IOException e) {
            Bukkit.getConsoleSender().sendMessage("§cCannot load " + file + ": " + e.getMessage());
        }
        return config;
    }

    /**
     * Adds every key of the bundled copy that this file lacks, except keys in the ignored
     * sections, and saves the file if any was added. Values already in the file are kept.
     */
    public void syncWithConfig(File file, InputStream bundled, String... ignoredSections) throws IOException {
        YamlConfiguration bundledConfig = new YamlConfiguration();
        // The bundled copy is read as UTF-8, and the reader is closed even if loading fails.
        try (Reader reader = new InputStreamReader(bundled, StandardCharsets.UTF_8)) {
            bundledConfig.load(reader);
        }

        boolean changed = false;
        // With true, nested keys come back as full dotted paths.
        for (String key : bundledConfig.getKeys(true)) {
            // Sections come in with their values, set below key by key.
            if (bundledConfig.isConfigurationSection(key) || isIgnored(key, ignoredSections)) {
                continue;
            }
            // Only missing keys are added; values already in the file are never overwritten.
            if (!contains(key)) {
                set(key, bundledConfig.get(key));
                changed = true;
            }
        }

        if (changed) {
            save(file);
        }
    }

    private static boolean isIgnored(String key, String... ignoredSections) {
        for (String section : ignoredSections) {
            // Matching on section + "." means ignoring "items" skips "items.x" but not "itemsx".
            if (key.equals(section) || key.startsWith(section + ".")) {
                return true;
            }
        }
        return false;
    }
}
