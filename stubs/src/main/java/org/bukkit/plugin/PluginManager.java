/*
 * Keeps plug-ins by name and one handler list under its own lock, copied before each dispatch;
 * disabling a plug-in drops its handlers.
 */
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's PluginManager: holds the plug-ins, enables and disables them, and passes each
 * event to every registered @EventHandler method whose parameter accepts it.
 */
public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final PrintStream out;

    private record Handler(Plugin plugin, Listener listener, Method method) {
    }

    public PluginManager(PrintStream out) {
        this.out = out;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    /**
     * Adds the plug-in and enables it; an exception from onEnable is printed and the plug-in disabled.
     */
    public void enablePlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable t) {
            out.println("Error occurred while enabling " + plugin.getName());
            t.printStackTrace(out);
            disablePlugin(plugin);
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(false);
        }
        synchronized (handlers) {
            handlers.removeIf(handler -> handler.plugin() == plugin);
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        // getMethods finds only public methods, while Bukkit also registers the listener class's
        // own non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                synchronized (handlers) {
                    handlers.add(new Handler(plugin, listener, method));
                }
            }
        }
    }

    public void callEvent(Event event) {
        List<Handler> targets;
        synchronized (handlers) {
            targets = new ArrayList<>(handlers);
        }
        // Handlers run in registration order, as this stub has no event priorities.
        for (Handler handler : targets) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin().getName());
                    (e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace(out);
                }
            }
        }
    }
}
