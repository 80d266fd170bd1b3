// Stand-in for the Bukkit API: loads a YAML file; a missing one loads empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        if (file.exists()) {
            try {
                // Malformed YAML throws here, while Bukkit logs it and returns an empty
                // configuration.
                Map<String, Object> map = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                if (map != null) {
                    configuration.values.putAll(map);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return configuration;
    }
}
