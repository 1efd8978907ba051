// Bukkit API stand-in: not served here.
package org.bukkit.entity;

import org.bukkit.World;

public class Player {
    final String name;
    public World world;
    public boolean sleeping;
    public Player(String name, World world){
        this.name = name;
        this.world = world;
    }
    public World getWorld(){
        return world;
    }
    public boolean isSleeping(){
        return sleeping;
    }
    public void sendMessage(String message){
        // Prints name: message to standard output instead of sending it to a client.
        System.out.println(name + ": " + message);
    }
}
