/*
 * Works out how many sleepers are needed and skips the night once that many are in bed.
 * PeopleRequiredToSleep runs the configured even or odd JavaScript expression with the player
 * count filled in, then caps the result at MaxValue. UpdateSleep compares the bed count with that
 * figure, messages the tracked players, and resets time and weather. Main fills the text and limit
 * fields from config, and the listener and Main change PeopleInBed and PlayersInWorld before each
 * UpdateSleep call.
 */
package xyz.allatia.quicksleep.main;

import java.util.ArrayList;
import java.util.List;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.bukkit.entity.Player;

public class BedManager {

    String GoodMorning = "";
    String PlayersSleeping = "";
    String WhenEven = "";
    String WhenOdd = "";
    Integer MaxValue = 0;
    int[] PreviousBedInfo = {0,0};
    //[0] = people in bed at last update; [1] = people required to sleep at last update

    private Main main;
    BedManager(Main main){
        this.main = main;
    }
    public int PeopleInBed = 0;
    List<Player> PlayersInWorld = new ArrayList<Player>();
    /**
     * Returns early when neither count changed since the last run, or when nobody is or was in
     * bed, so repeated events do not resend messages.
     */
    public void UpdateSleep(){
        int requiredToSleep = PeopleRequiredToSleep();
        if(PreviousBedInfo[0] == PeopleInBed && PreviousBedInfo[1] == requiredToSleep){
            return;
        }
        if(PeopleInBed == 0 && PreviousBedInfo[0] == 0){
            return;
        }
        PreviousBedInfo[0] = PeopleInBed;
        PreviousBedInfo[1] = requiredToSleep;
        boolean hasSetTime = false;
        for (Player player : PlayersInWorld) {
            // The progress message goes to players whose world time is past 1000, or to everyone
            // once the threshold is met.
            if(player.getWorld().getTime() > 1000 || PeopleInBed == requiredToSleep){
                String message = PlayersSleeping.replace("%PeopleInBed%", String.valueOf(PeopleInBed)).replace("%RequiredToSleep%", String.valueOf(requiredToSleep));
                player.sendMessage(main.colorize(message));
            }
            // Morning only triggers on an exact match, and time and storm are set just once, in
            // the world of the first listed player.
            if(PeopleInBed == requiredToSleep){
                player.sendMessage(main.colorize(GoodMorning));
                if(!hasSetTime){
                    hasSetTime = true;
                    player.getWorld().setTime(0);
                    player.getWorld().setStorm(false);
                }
            }
        }
    }
    public int PeopleRequiredToSleep(){
        ScriptEngineManager script = new ScriptEngineManager();
        ScriptEngine eng = script.getEngineByName("JavaScript");
        int returnValue = Integer.MAX_VALUE;
        try{
            Object result;
            // For example, with 5 tracked players the WhenOdd expression runs with %Players%
            // replaced by 5.
            if (PlayersInWorld.size() % 2 == 0){
                result = eng.eval(WhenEven.replaceAll("%Players%", String.valueOf(PlayersInWorld.size())));
            }else{
                result = eng.eval(WhenOdd.replaceAll("%Players%", String.valueOf(PlayersInWorld.size())));
            }

            // Only a result whose text is all digits is used; anything else, or a script error,
            // leaves Integer.MAX_VALUE, which the cap below then lowers to MaxValue.
            if(result.toString().matches("[0-9]+")){
                returnValue = (int) result;
            }
        }catch(ScriptException e){
            System.out.println(main.colorize("[QuickSleep] An error has occurred with the script, will use MaxValue instead"));
        }
        // For example, with MaxValue 3 a computed 7 becomes 3, while 2 stays 2.
        if(returnValue > 0 && returnValue > MaxValue) {
            returnValue = MaxValue;
        }
        return returnValue;
    }
}
