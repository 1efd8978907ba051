// Stand-in for a Minecraft server and the Bukkit API's Server: loads the plug-in named in
// plugin.yml and turns typed lines into player events.
package org.bukkit;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.World.Environment;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.player.PlayerBedEnterEvent.BedEnterResult;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, World> worlds = new LinkedHashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    public Server(){
        worlds.put("world", new World(Environment.NORMAL));
        worlds.put("world2", new World(Environment.NORMAL));
        worlds.put("world_nether", new World(Environment.NETHER));
        worlds.put("world_the_end", new World(Environment.THE_END));
        // Each new Server silently replaces the static one here, unlike Bukkit.setServer, which
        // throws if a server is already set.
        Bukkit.server = this;
    }
    public PluginManager getPluginManager(){
        return pluginManager;
    }
    public static void main(String[] args) throws Exception{
        Server server = new Server();
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine()){
            server.command(in.nextLine());
        }
    }
    void fire(PlayerEvent event, Player player) throws ReflectiveOperationException{
        event.player = player;
        pluginManager.callEvent(event);
    }
    public void command(String line) throws Exception{
        String[] words = line.trim().split("\\s+");
        String argument = words.length > 1 ? words[1] : "";
        Player player = players.get(argument);
        switch(words[0]){
            case "enable" -> {
                Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
                JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
                plugin.init(this, new File("plugins", description.get("name")));
                plugin.onEnable();
            }
            case "join" -> {
                players.put(argument, player = new Player(argument, worlds.get(words.length > 2 ? words[2] : "world")));
                fire(new PlayerJoinEvent(), player);
            }
            case "quit" -> {
                fire(new PlayerQuitEvent(), player);
                players.remove(argument);
            }
            case "bed" -> {
                BedEnterResult result = BedEnterResult.valueOf(words.length > 2 ? words[2] : "OK");
                fire(new PlayerBedEnterEvent(result), player);
                if(result == BedEnterResult.OK){player.sleeping = true;}
            }
            case "wake" -> {
                player.sleeping = false;
                fire(new PlayerBedLeaveEvent(), player);
            }
            case "move" -> {
                player.world = worlds.get(words[2]);
                fire(new PlayerChangedWorldEvent(), player);
            }
            case "time" -> worlds.values().forEach(world -> world.time = Long.parseLong(argument));
            case "storm" -> worlds.values().forEach(world -> world.storm = true);
            case "status" -> worlds.forEach((name, world) -> System.out.println(name + " time " + world.time + (world.storm ? " storm" : " clear")));
            default -> System.out.println("Unknown command: " + line);
        }
    }
}
