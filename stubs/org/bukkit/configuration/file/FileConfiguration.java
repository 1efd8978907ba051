// Bukkit API stand-in: not served here.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    final Map<String, Object> values;
    public FileConfiguration(Map<String, Object> values){
        this.values = values;
    }
    public String getString(String path){
        // Casts, so a number or boolean value throws here, whereas Bukkit returns its text form.
        return (String) values.get(path);
    }
    public int getInt(String path){
        return values.get(path) instanceof Number number ? number.intValue() : 0;
    }
}
