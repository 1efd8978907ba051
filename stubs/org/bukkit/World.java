// Bukkit API stand-in: not served here.
package org.bukkit;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }
    final Environment environment;
    long time;
    boolean storm;
    World(Environment environment){
        this.environment = environment;
    }
    public Environment getEnvironment(){
        return environment;
    }
    /**
     * Returns whatever value was last set, unreduced; Bukkit returns relative time within 0 to
     * 23999.
     */
    public long getTime(){
        return time;
    }
    public void setTime(long time){
        this.time = time;
    }
    public void setStorm(boolean storm){
        this.storm = storm;
    }
}
