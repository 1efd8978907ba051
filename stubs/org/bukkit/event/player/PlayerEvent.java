// Bukkit API stand-in: not served here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerEvent extends Event {
    public Player player;
    public Player getPlayer(){
        return player;
    }
}
