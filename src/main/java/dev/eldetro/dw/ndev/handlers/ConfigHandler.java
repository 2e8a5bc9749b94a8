/*
 * Creates, loads and holds the plugin's four YAML files: config, messages, sounds and items.
 * generateFiles must run before any getter is used, or the getters return null. Each file is
 * copied from the bundled resource when it is absent, loaded from disk, then passed together with
 * that bundled resource to syncWithConfig.
 */
package dev.eldetro.dw.ndev.handlers;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.config.CommentedConfiguration;

import java.io.File;
import java.io.IOException;

public class ConfigHandler
{
	private CommentedConfiguration msgFile;
	private CommentedConfiguration configFile;
    private CommentedConfiguration soundsFile;
    private CommentedConfiguration itemFile;

	public void generateFiles(final DeluxeWithdraw main)
	{
        File configYML = new File(main.getDataFolder(), "config.yml");

        // saveResource with false never overwrites, so a file already on disk is kept. The copy
        // must come before loading so that loadConfiguration reads a real file.
        if(!configYML.exists()) main.saveResource("config.yml", false);

        this.configFile = CommentedConfiguration.loadConfiguration(configYML);
        // A failed sync is only printed, and configFile keeps the configuration already loaded
        // from disk.
        try { this.configFile.syncWithConfig(configYML, main.getResource("config.yml"), "no"); }
        catch (IOException e) { e.printStackTrace(); }

		File msgYML = new File(main.getDataFolder(), "messages.yml");

        if(!msgYML.exists()) main.saveResource("messages.yml", false);

		this.msgFile = CommentedConfiguration.loadConfiguration(msgYML);
        try { this.msgFile.syncWithConfig(msgYML, main.getResource("messages.yml"), "no"); }
        catch (IOException e) { e.printStackTrace(); }

        File soundYML = new File(main.getDataFolder(), "sounds.yml");

        if(!soundYML.exists()) main.saveResource("sounds.yml", false);

        this.soundsFile = CommentedConfiguration.loadConfiguration(soundYML);
        try { this.soundsFile.syncWithConfig(soundYML, main.getResource("sounds.yml"), "no"); }
        catch (IOException e) { e.printStackTrace(); }

		File itemsYML = new File(main.getDataFolder(), "items.yml");

        if(!itemsYML.exists()) main.saveResource("items.yml", false);

		this.itemFile = CommentedConfiguration.loadConfiguration(itemsYML);
        // Only items.yml passes "items" instead of "no" as the third argument to syncWithConfig.
        try { this.itemFile.syncWithConfig(itemsYML, main.getResource("items.yml"), "items"); }
        catch (IOException e) { e.printStackTrace(); return;}
	}

	/**
	 * Returns null until generateFiles has run.
	 */
	public CommentedConfiguration getMsgFile() { return this.msgFile; }

	public CommentedConfiguration getConfigFile() { return this.configFile; }

    public CommentedConfiguration getSoundsFile() { return soundsFile; }

	public CommentedConfiguration getItemFile() { return this.itemFile; }
}
