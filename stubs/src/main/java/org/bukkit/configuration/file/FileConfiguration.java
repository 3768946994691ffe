// Stand-in for the Bukkit 1.8 API (not the real one): a YAML config file with defaults that stand in for missing values.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    private final ConfigurationSection defaults = new ConfigurationSection();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    @Override
    public Object get(String path) {
        Object value = super.get(path);
        return value != null ? value : defaults.get(path);
    }

    public void addDefault(String path, Object value) {
        defaults.set(path, value);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    /** Reads the file: the "#" lines at its top are the header, the rest the values. */
    public void load(File file) throws IOException {
        // A missing file throws NoSuchFileException here; Bukkit opens it with FileInputStream and
        // throws FileNotFoundException.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        StringBuilder header = new StringBuilder();
        for (String line : text.split("\\r?\\n")) {
            if (!line.startsWith("#")) {
                break;
            }
            header.append(header.length() > 0 ? "\n" : "").append(line.replaceFirst("^# ?", ""));
        }
        options.header(header.length() > 0 ? header.toString() : null);
        map.clear();
        // Bad YAML throws SnakeYAML's own exception, and a top level that is not a map leaves the
        // config empty; Bukkit throws InvalidConfigurationException for both.
        Object root = new Yaml().load(text);
        if (root instanceof Map) {
            fill(this, (Map<?, ?>) root);
        }
    }

    /** Writes the header and the values; with copyDefaults, the missing values are first filled from the defaults. */
    public void save(File file) throws IOException {
        if (options.copyDefaults()) {
            copyMissing(defaults, this);
        }
        StringBuilder text = new StringBuilder();
        if (options.header() != null) {
            for (String line : options.header().split("\n")) {
                text.append("# ").append(line).append("\n");
            }
            text.append("\n");
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        text.append(new Yaml(dumper).dump(toMap(this)));
        if (file.getAbsoluteFile().getParentFile() != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void fill(ConfigurationSection section, Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            if (entry.getValue() instanceof Map) {
                ConfigurationSection child = new ConfigurationSection();
                fill(child, (Map<?, ?>) entry.getValue());
                section.set(String.valueOf(entry.getKey()), child);
            } else {
                section.set(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    private static void copyMissing(ConfigurationSection from, ConfigurationSection to) {
        for (String key : from.getKeys(false)) {
            Object value = from.get(key);
            Object present = to.getKeys(false).contains(key) ? to.get(key) : null;
            if (value instanceof ConfigurationSection && (present == null || present instanceof ConfigurationSection)) {
                if (present == null) {
                    present = new ConfigurationSection();
                    to.set(key, present);
                }
                copyMissing((ConfigurationSection) value, (ConfigurationSection) present);
            } else if (present == null) {
                to.set(key, value);
            }
        }
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            map.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
        }
        return map;
    }
}
