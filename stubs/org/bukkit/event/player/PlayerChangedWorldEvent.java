// Bukkit API stand-in: not served here.
package org.bukkit.event.player;

public class PlayerChangedWorldEvent extends PlayerEvent {
}
