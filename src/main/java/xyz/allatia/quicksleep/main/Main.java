/*
 * Loads the messages, expressions and MaxValue from config into a new bed manager, records online
 * players in normal-environment worlds along with those already asleep, and runs one sleep check.
 * colorize turns the config's & markers into the § character used for in-game colour codes.
 */
package xyz.allatia.quicksleep.main;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    BedManager bedManager;
    public BedManager getBedManager(){
        return bedManager;
    }

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new BedEventListener(this), this);
        bedManager = new BedManager(this);
        // Writes the bundled config only when none exists yet, so the reads below find values on
        // first start.
        saveDefaultConfig();
        getBedManager().GoodMorning = getConfig().getString("GoodMorning");
        getBedManager().PlayersSleeping = getConfig().getString("PlayersSleeping");
        getBedManager().WhenEven = getConfig().getString("WhenEven");
        getBedManager().WhenOdd = getConfig().getString("WhenOdd");
        getBedManager().MaxValue = getConfig().getInt("MaxValue");
        getBedManager().PeopleInBed = 0;
        // Players already asleep when the plugin starts are counted here, because their bed-enter
        // events were never seen.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if(player.getWorld().getEnvironment() == World.Environment.NORMAL){
                if(player.isSleeping()){getBedManager().PeopleInBed++;}
                getBedManager().PlayersInWorld.add(player);
            }
        }
        getBedManager().UpdateSleep();
    }
    /**
     * For example, "&aMorning" becomes "§aMorning"; every ampersand is replaced, including ones
     * not followed by a colour code.
     */
    public String colorize(String msg){
        StringBuilder coloredMsg = new StringBuilder();
        for (int i = 0; i < msg.length(); i++) {
            if(msg.charAt(i) == '&'){
                coloredMsg.append('§');
            }else{
                coloredMsg.append(msg.charAt(i));
            }
        }
        return coloredMsg.toString();
    }
}
