/*
 * Runs the QuickSleep plug-in end to end through the stub Server. Each test types commands such as
 * enable, join, bed and time, captures what the stub players print to standard output, and
 * compares it with the expected chat lines. The plug-in's config file on disk is deleted before
 * each test, and writeConfig can replace it with chosen WhenEven, WhenOdd and MaxValue formulas.
 * JUnit builds a new test instance, and so a new Server, for each test.
 */
package xyz.allatia.quicksleep.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {

    Server server = new Server();
    File config = new File("plugins/QuickSleep/config.yml");

    @BeforeEach
    void removeConfig(){
        // The delete result is ignored, so a test may start with no file at all; the first test
        // relies on this to check that enable writes the bundled config.yml.
        config.delete();
    }
    void writeConfig(String whenEven, String whenOdd, int maxValue) throws Exception{
        config.getParentFile().mkdirs();
        // The expected lines show these templates with & turned into § and both placeholders
        // filled with the in-bed count and the requirement.
        Files.writeString(config.toPath(), "GoodMorning: '&6Morning'\nPlayersSleeping: '&a%PeopleInBed%/%RequiredToSleep%'\n"
            + "WhenEven: '" + whenEven + "'\nWhenOdd: '" + whenOdd + "'\nMaxValue: " + maxValue);
    }
    String run(String... lines) throws Exception{
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try{
            for(String line : lines){server.command(line);}
        }finally{
            // Runs even if a command throws, so later output still reaches the console.
            System.setOut(console);
        }
        return printed.toString("UTF-8");
    }
    @Test
    void enableWritesConfigAndCountsPlayersOnline() throws Exception{
        run("enable");
        assertEquals(new String(Main.class.getResourceAsStream("/config.yml").readAllBytes(), "UTF-8"), Files.readString(config.toPath()));
        writeConfig("%Players%", "%Players%", 9);
        // A new Server has an empty PluginManager, so the second enable's listener is the only one
        // called and each message is printed once.
        server = new Server();
        assertEquals("alice: §a1/2\nbob: §a1/2\n",
            run("join alice", "join bob", "join carol world_nether", "time 13000", "bed alice", "enable"));
    }
    @Test
    void onlyPlayersInNormalWorldsCount() throws Exception{
        writeConfig("%Players%+1", "%Players%+1", 9);
        run("enable", "time 13000", "join alice", "bed alice");
        // Both formulas are %Players%+1. Alice and bob are in normal worlds, so the requirement is
        // 2+1=3, and carol in the nether does not count; world2 is also NORMAL, so moving there
        // keeps 3.
        assertEquals("alice: §a1/3\nbob: §a1/3\n", run("join bob", "join carol world_nether"));
        assertEquals("alice: §a1/2\n", run("move bob world_nether"));
        assertEquals("alice: §a1/3\nbob: §a1/3\n", run("move bob world", "move bob world2"));
        assertEquals("alice: §a1/2\n", run("quit bob", "quit carol"));
    }
    @Test
    void bedCountAndProgress() throws Exception{
        writeConfig("%Players%", "%Players%", 9);
        // A refused bed entry and the wake that follows are expected to print nothing.
        assertEquals("", run("enable", "join alice", "join bob", "time 13000", "bed alice NOT_POSSIBLE_NOW", "wake alice"));
        assertEquals("alice: §a1/2\nbob: §a1/2\n", run("bed alice"));
        // At time 500 a bed entry is expected to print no progress.
        assertEquals("", run("time 500", "wake alice", "bed alice"));
    }
    @Test
    void morningGreetsEveryoneAndResetsTheWorld() throws Exception{
        writeConfig("%Players%", "%Players%", 9);
        run("enable", "join alice", "join bob", "join carol world_nether", "time 500", "storm", "bed alice");
        // Splitting at world2 keeps only the lines before world2's status, so only world's status
        // is checked: time 0 and no storm.
        assertEquals("alice: §a2/2\nalice: §6Morning\nbob: §a2/2\nbob: §6Morning\nworld time 0 clear\n", run("bed bob", "status").split("world2")[0]);
    }
    @Test
    void requirementFromFormulaCappedAtMaxValue() throws Exception{
        writeConfig("%Players%", "%Players%*10", 25);
        // One player (odd) gives 1*10=10; two (even) give 2; three (odd) give 30, capped at
        // MaxValue 25.
        assertEquals("alice: §a1/10\nalice: §a1/2\nbob: §a1/2\nalice: §a1/25\nbob: §a1/25\ncarol: §a1/25\n",
            run("enable", "time 13000", "join alice", "bed alice", "join bob", "join carol"));
        writeConfig("%Players%)", "%Players%/2", 7);
        server = new Server();
        String error = "[QuickSleep] An error has occurred with the script, will use MaxValue instead\n";
        // Expects the error line around alice's 1/7 message, with MaxValue 7 shown as the
        // requirement.
        assertEquals(error + "alice: §a1/7\n" + error, run("enable", "time 13000", "join alice", "bed alice", "join bob"));
    }
}
