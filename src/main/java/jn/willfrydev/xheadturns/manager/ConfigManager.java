/*
 * Reads and writes the plugin's YAML configuration through the plugin. Construction writes the
 * bundled default file if none exists yet. getLocation and getMessage read from whichever config
 * is currently loaded, so they see new values after reloadConfig. createDefaultHeadConfig stores a
 * new head under heads.<name> and saves the file at once.
 */
package jn.willfrydev.xheadturns.manager;

import java.util.List;

import jn.willfrydev.xheadturns.xHeadTurns;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    private final xHeadTurns plugin;

    public ConfigManager(xHeadTurns plugin) {
        this.plugin = plugin;
        plugin.saveDefaultConfig();
    }

    public FileConfiguration getConfig() {
        return plugin.getConfig();
    }

    public void reloadConfig() {
        plugin.reloadConfig();
    }

    public void saveConfig() {
        plugin.saveConfig();
    }

    public Location getLocation(String path) {
        FileConfiguration config = getConfig();
        World world = Bukkit.getWorld(config.getString(path + ".world", ""));
        // A missing or unknown world gives null rather than a Location; missing coordinates fall
        // back to 0.
        return world == null ? null : new Location(world, config.getDouble(path + ".x", 0), config.getDouble(path + ".y", 0), config.getDouble(path + ".z", 0));
    }

    public String getMessage(String key) {
        // A missing message returns its own key, so an unset player-only shows the text
        // player-only.
        return getConfig().getString("messages." + key, key);
    }

    public void createDefaultHeadConfig(String name, Location location) {
        FileConfiguration config = getConfig();
        String path = "heads." + name + ".";
        config.set(path + "world", location.getWorld().getName());
        config.set(path + "x", location.getX());
        config.set(path + "y", location.getY());
        config.set(path + "z", location.getZ());
        config.set(path + "texture", "Steve");
        config.set(path + "speed", 2.5);
        config.set(path + "particle-type", "GLOW");
        config.set(path + "click-cooldown", 1);
        config.set(path + "commands", List.of());
        saveConfig();
    }
}
