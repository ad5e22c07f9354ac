// Paper API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Logger logger;
    private final File file;
    private FileConfiguration config;

    protected JavaPlugin() {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        logger = Logger.getLogger(name);
        file = new File("plugins/" + name, "config.yml");
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((command, keys) -> Bukkit.commands.put(command, new PluginCommand(command, keys.get("usage"))));
    }

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return Bukkit.getServer(); }
    public Logger getLogger() { return logger; }
    public PluginCommand getCommand(String name) { return Bukkit.commands.get(name); }
    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }
    public void saveConfig() { config.save(file); }

    public void saveDefaultConfig() {
        if (!file.exists()) new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml"))).save(file);
    }

    /**
     * A missing file throws UncheckedIOException and no bundled defaults are attached, while
     * Bukkit's loads an empty config backed by the jar's config.yml.
     */
    public void reloadConfig() {
        try {
            config = new FileConfiguration(new Yaml().load(Files.readString(file.toPath())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
