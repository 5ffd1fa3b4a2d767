/*
 * Tests the plugin end to end by launching the stub org.bukkit.Server in a child JVM on the test
 * classpath, piping a console script to it and checking what it prints. Each test runs in its own
 * temp directory, so config.yml is copied fresh each time.
 */
package nam.nam.nam;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.regex.*;

import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginTest {
    @TempDir
    Path dir;

    /**
     * Closing stdin ends the server's read loop, so readAllBytes returns once the process has
     * finished writing; stderr is merged into the same text.
     */
    String run(String lines, String option) throws Exception {
        Process server = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
                "org.bukkit.Server", option).directory(dir.toFile()).redirectErrorStream(true).start();
        server.getOutputStream().write(lines.getBytes("UTF-8"));
        server.getOutputStream().close();
        return new String(server.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    void withoutEconomyThePluginIsOff() throws Exception {
        String out = run("join Alice world 0 64 0\nAlice rtp\n", "--no-economy");
        assertTrue(out.contains("ERROR") && out.endsWith("[Alice] Unknown command.\n"), out);
    }

    @Test
    void rtpLandsOnLandInRangeWithItsEffects() throws Exception {
        String out = run("join Alice world 0 64 0\n" + "Alice rtp\n".repeat(20) + "CONSOLE rtp\n", "");
        // One match per teleport: landing at y 100 in world, then the resistance effect, text
        // message, title and action bar lines in that order.
        Matcher tp = Pattern.compile("world (\\S+) 100 (\\S+)\n.*DAMAGE_RESISTANCE.*\n.*Телепорт!\n.*RTP \\| .*\n.*ACTION_BAR").matcher(out);
        for (int i = 0; i < 20; i++) {
            assertTrue(tp.find(), out);
            int x = Integer.parseInt(tp.group(1)), z = Integer.parseInt(tp.group(2));
            assertTrue(Math.abs(x) <= 1000 && Math.abs(z) <= 1000, tp.group());
            // Only y 63 holds non-air blocks in the stub world, so the landing column must be
            // grass rather than water or lava.
            assertEquals(Material.GRASS_BLOCK, new World("world").getBlockAt(x, 63, z).getType(), tp.group());
        }
        assertTrue(out.endsWith("§4Only players!\n"), out);
    }

    @Test
    void theVoidRescueSendsAwayOnlyPlayersAtTheBottom() throws Exception {
        // Carl starts at y 0 and Dave at y 64; ten ticks later only Carl has been moved.
        String out = run("join Carl world_the_end 5 0 5\njoin Dave world_the_end 5 64 5\ntick 10\n", "");
        assertTrue(out.contains("[Carl] teleported to world ") && out.contains("[Carl] ACTION_BAR") && !out.contains("[Dave]"), out);
    }

    @Test
    void aTeleportProtectsFromFallDamageFor200Ticks() throws Exception {
        // Bob never teleported, and tick 201 passes the 200-tick removal task, so both later falls
        // hurt.
        String out = run("join Alice world 0 64 0\njoin Bob world 0 64 0\nAlice rtp\nfall Alice\nfall Bob\ntick 201\nfall Alice\n", "");
        assertTrue(out.endsWith("[Alice] no fall damage\n[Bob] fall damage\n[Alice] fall damage\n"), out);
    }

    @Test
    void rtpNearNeedsAnotherPlayerOutsideBlockedWorldsAndTakesThePrice() throws Exception {
        // Bob first has no one else, then only Eve in the nether, then Zed far off and Alice near
        // but no money; 1050 pays for ten uses and the eleventh is refused.
        String out = run("join Bob world 30 64 7 rtpnear.use\nBob rtp_near\njoin Eve world_nether 0 64 0\nBob rtp_near\n"
                + "join Zed world -20000 64 0\njoin Alice world 0 64 0\nBob rtp_near\nmoney Bob 1050\n" + "Bob rtp_near\n".repeat(11), "");
        assertTrue(out.endsWith("[Bob] §4Вы одни\n[Bob] §4Некуда\n[Bob] §4Мало денег\n" + ("[Bob] teleported to world 50 100 0\n"
                + "[Bob] §aВы у Alice\n[Alice] §aBob рядом\n").repeat(10) + "[Bob] §4Мало денег\n"), out);
    }
}
