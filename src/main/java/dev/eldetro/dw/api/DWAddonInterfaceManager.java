package dev.eldetro.dw.api;

import dev.eldetro.dw.DeluxeWithdraw;
import dev.eldetro.dw.commands.DWPlayerCommands;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;

/**
 * Keeps the registered providers and the withdraw commands that lead to them.
 */
public class DWAddonInterfaceManager {

    /**
     * Provider name, upper case, to its addon.
     */
    private HashMap<String, DWAddonInterface> addonMap = new HashMap<>();
    /**
     * Withdraw command name, upper case, to the provider name.
     */
    private HashMap<String, String> commandProviders = new HashMap<>();

    /**
     * Returns the live map, so changes made by callers affect lookups here.
     */
    public HashMap<String, DWAddonInterface> getAddonMap() {
        return addonMap;
    }

    public HashMap<String, String> getCommandProviders() {
        return commandProviders;
    }

    /**
     * Stores the addon and registers each of its withdraw commands in the server's command map,
     * which Bukkit only exposes through the server's private commandMap field.
     */
    public void registerNewProvider(String name, DWAddonInterface addon) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        DeluxeWithdraw main = DeluxeWithdraw.getInstance();
        // Keys are upper case, so lookups must upper-case the name too. Registering the same name
        // again replaces the earlier addon.
        addonMap.put(name.toUpperCase(), addon);

        // getDeclaredField only searches the runtime server class itself, not its superclasses.
        Field commandMapField = Bukkit.getServer().getClass().getDeclaredField("commandMap");
        commandMapField.setAccessible(true);
        CommandMap commandMap = (CommandMap) commandMapField.get(Bukkit.getServer());

        for (String command : addon.withdrawCommands()) {
            // A command name already mapped to another provider is taken over by this one.
            commandProviders.put(command.toUpperCase(), name.toUpperCase());
            // "deluxewithdraw" is the fallback prefix, so the command also answers as
            // /deluxewithdraw:<command>.
            commandMap.register("deluxewithdraw", new DWPlayerCommands(main, command));
        }
    }
}
