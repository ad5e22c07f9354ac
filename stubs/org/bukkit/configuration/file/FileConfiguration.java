// Paper API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.*;

public class FileConfiguration extends ConfigurationSection {
    public FileConfiguration(Map<String, Object> map) { super(map); }

    /**
     * Failures throw UncheckedIOException here, while Bukkit's save declares IOException.
     */
    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), new Yaml(options).dump(map));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
