/*
 * Reads and writes values in nested maps by splitting dotted paths; get and set both go through
 * parent, and the typed getters convert what get returns.
 */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Bukkit's ConfigurationSection: values in nested maps, reached by dotted paths. A section
 * got from another shares its map, so changes show in both.
 */
public class ConfigurationSection {
    protected final Map<Object, Object> map;

    public ConfigurationSection() {
        this(new LinkedHashMap<>());
    }

    protected ConfigurationSection(Map<Object, Object> map) {
        this.map = map;
    }

    public Object get(String path) {
        return get(path, null);
    }

    public Object get(String path, Object def) {
        Map<Object, Object> section = parent(path, false);
        // An empty path looks up the key "" here, whereas Bukkit's get returns the section itself.
        Object value = section == null ? null : section.get(lastKey(path));
        return value == null ? def : value;
    }

    /**
     * A null value removes the key.
     */
    public void set(String path, Object value) {
        // Unlike Bukkit, a null value still creates the sections on its path, so removing a key
        // that is not there can leave empty sections behind.
        Map<Object, Object> section = parent(path, true);
        if (value == null) {
            section.remove(lastKey(path));
        } else {
            section.put(lastKey(path), value instanceof ConfigurationSection ? ((ConfigurationSection) value).map : value);
        }
    }

    /**
     * The map holding the path's last key; with create, missing sections on the way are made,
     * otherwise a missing one gives null.
     */
    @SuppressWarnings("unchecked")
    private Map<Object, Object> parent(String path, boolean create) {
        Map<Object, Object> section = map;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                if (!create) {
                    return null;
                }
                child = new LinkedHashMap<>();
                section.put(keys[i], child);
            }
            section = (Map<Object, Object>) child;
        }
        return section;
    }

    private static String lastKey(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public boolean isSet(String path) {
        return contains(path);
    }

    /**
     * Deep keys are full dotted paths, sections included.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        collectKeys(map, "", deep, keys);
        return keys;
    }

    @SuppressWarnings("unchecked")
    private static void collectKeys(Map<Object, Object> section, String prefix, boolean deep, Set<String> keys) {
        for (Map.Entry<Object, Object> entry : section.entrySet()) {
            String key = prefix + entry.getKey();
            keys.add(key);
            if (deep && entry.getValue() instanceof Map) {
                collectKeys((Map<Object, Object>) entry.getValue(), key + ".", true, keys);
            }
        }
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof Map;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<Object, Object>) value) : null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public double getDouble(String path) {
        return getDouble(path, 0);
    }

    public double getDouble(String path, double def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                // Every element is kept here, maps and nulls included, whereas Bukkit keeps only
                // strings and primitive wrappers.
                list.add(String.valueOf(element));
            }
        }
        return list;
    }
}
