/*
 * Keeps the bed manager's list of players in normal-environment worlds and its count of people in
 * bed in step with joins, quits, world changes and bed entry and exit. Each handler changes that
 * shared state first and then calls UpdateSleep, so the sleep check works from the new counts.
 */
package xyz.allatia.quicksleep.main;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class BedEventListener implements Listener {

    private Main main;
    BedEventListener(Main main){
        this.main = main;
    }
    /**
     * The contains check stops a player who moves between two normal worlds from being listed
     * twice, while moving to any other environment drops them from the list.
     */
    @EventHandler
    public void PlayerChangedWorldEvent(PlayerChangedWorldEvent event){
        if(event.getPlayer().getWorld().getEnvironment() == World.Environment.NORMAL){
            if(!main.getBedManager().PlayersInWorld.contains(event.getPlayer())){
                main.getBedManager().PlayersInWorld.add(event.getPlayer());
            }
        }else{
            main.getBedManager().PlayersInWorld.remove(event.getPlayer());
        }
        main.getBedManager().UpdateSleep();
    }
    /**
     * A player who was never tracked triggers no sleep check when quitting.
     */
    @EventHandler
    public void PlayerQuitEvent(PlayerQuitEvent event){
        if(main.getBedManager().PlayersInWorld.contains(event.getPlayer())){
            main.getBedManager().PlayersInWorld.remove(event.getPlayer());
            main.getBedManager().UpdateSleep();
        }
    }
    @EventHandler
    public void PlayerJoinEvent(PlayerJoinEvent event){
        if(event.getPlayer().getWorld().getEnvironment() == World.Environment.NORMAL){
            main.getBedManager().PlayersInWorld.add(event.getPlayer());
            main.getBedManager().UpdateSleep();
        }
    }
    /**
     * Only a successful bed entry raises the count, so refused attempts leave it unchanged.
     */
    @EventHandler
    public void PlayerBedEnterEvent(PlayerBedEnterEvent event){
        if(event.getBedEnterResult() == PlayerBedEnterEvent.BedEnterResult.OK){
            main.getBedManager().PeopleInBed++;
            main.getBedManager().UpdateSleep();
        }
    }
    /**
     * The guard keeps the count from dropping below zero.
     */
    @EventHandler
    public void PlayerBedLeaveEvent(PlayerBedLeaveEvent event){
        if(main.getBedManager().PeopleInBed <= 0){return;}
        main.getBedManager().PeopleInBed--;
        main.getBedManager().UpdateSleep();
    }
}
