// Bukkit API stand-in: not served here.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    Server server;
    File configFile;
    FileConfiguration config;
    public abstract void onEnable();
    public final void init(Server server, File dataFolder){
        this.server = server;
        configFile = new File(dataFolder, "config.yml");
    }
    public Server getServer(){
        return server;
    }
    public void saveDefaultConfig(){
        try{
            if(!configFile.exists()){
                configFile.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            }
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }
    public FileConfiguration getConfig(){
        try{
            if(config == null){
                // Loads the file without the jar's config.yml as defaults and throws if the file
                // is missing; Bukkit merges in those defaults and gives an empty config for a
                // missing file.
                config = new FileConfiguration(new Yaml().load(Files.readString(configFile.toPath())));
            }
            return config;
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }
}
