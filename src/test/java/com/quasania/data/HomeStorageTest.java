/*
 * Checks the per-player home limit: addHome refuses a sixth home while addHomeNoLimit accepts it,
 * a name can be removed only once, and homes added through the nether are read back through the
 * overworld.
 */
package com.quasania.data;

import static org.junit.Assert.*;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

import org.junit.Test;

public class HomeStorageTest {
    private static Home home(String name, double x) { return new Home(name, x, 64, 0, 0, 0, "minecraft:overworld"); }

    @Test
    public void keepsHomesWithinTheLimitForEveryDimension() {
        MinecraftServer server = new MinecraftServer();
        UUID player = UUID.randomUUID();
        HomeStorage storage = HomeStorage.get(server.getLevel(Level.NETHER));
        for (int i = 0; i < 5; i++) assertTrue(storage.addHome(player, home("home" + i, i)));
        assertFalse(storage.addHome(player, home("home5", 5)));
        assertTrue(storage.addHomeNoLimit(player, home("home5", 5)));
        assertTrue(storage.removeHome(player, "home5"));
        assertFalse(storage.removeHome(player, "home5"));
        assertTrue(storage.removeHome(player, "home4"));
        // With four homes left this fits; home0 is already used, and the expected list shows the
        // old entry at x 0 gone and the new one last.
        assertTrue(storage.addHome(player, home("home0", 9)));

        storage = HomeStorage.get(server.getLevel(Level.OVERWORLD));
        assertEquals(List.of(home("home1", 1), home("home2", 2), home("home3", 3), home("home0", 9)), storage.getHomes(player));
    }
}
