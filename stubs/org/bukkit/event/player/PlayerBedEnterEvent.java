// Bukkit API stand-in: not served here.
package org.bukkit.event.player;

public class PlayerBedEnterEvent extends PlayerEvent {
    /**
     * Only two of Bukkit's bed-enter results exist in this stub.
     */
    public enum BedEnterResult { OK, NOT_POSSIBLE_NOW }
    final BedEnterResult result;
    public PlayerBedEnterEvent(BedEnterResult result){
        this.result = result;
    }
    public BedEnterResult getBedEnterResult(){
        return result;
    }
}
