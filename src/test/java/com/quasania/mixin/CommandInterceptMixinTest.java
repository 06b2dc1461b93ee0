/*
 * Drives the command mixin through the stub packet listener: each test types a housingplus command
 * as a player, then checks the reply and where the player ends up or which homes storage holds.
 */
package com.quasania.mixin;

import static org.junit.Assert.*;

import com.quasania.data.Home;
import com.quasania.data.HomeStorage;
import com.quasania.data.TokenProcessor;

import java.util.List;

import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;

import org.junit.Test;

public class CommandInterceptMixinTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer owner = new ServerPlayer(server.getLevel(Level.OVERWORLD));
    private final ServerPlayer guest = new ServerPlayer(server.getLevel(Level.OVERWORLD));
    /**
     * JUnit 4 makes a new instance per test, so each test starts with fresh players and storage.
     */
    private final HomeStorage storage = HomeStorage.get(owner.level());

    private static String type(ServerPlayer player, String command) {
        new ServerGamePacketListenerImpl(player).handleChatCommand(new ServerboundChatCommandPacket(command));
        // The newest message is the reply to this command; with none sent, get throws.
        return player.messages.get(player.messages.size() - 1).text();
    }

    @Test
    public void tpshareTeleportsOnceToTheSharedHome() {
        storage.addHome(owner.getUUID(), new Home("fort", 1.5, 70, -3.5, 90, 10, "minecraft:the_nether"));
        storage.addHome(owner.getUUID(), new Home("island", 0, 64, 0, 0, 0, "minecraft:the_end"));
        String command = "housingplus:tpshare " + TokenProcessor.createShare(owner.getUUID(), "fort");

        assertEquals("Teleported to shared home!", type(guest, command));
        assertSame(server.getLevel(Level.NETHER), guest.level());
        assertEquals(List.of(1.5, 70.0, -3.5, 90.0, 10.0), List.of(guest.getX(), guest.getY(), guest.getZ(), (double) guest.getYRot(), (double) guest.getXRot()));
        // The same token fails the second time: a share is used up once taken.
        assertEquals("This share has expired or is invalid!", type(guest, command));
        // A bare home name is not a token, so it gets its own message.
        assertEquals("Invalid token!", type(guest, "housingplus:tpshare fort"));
        assertEquals("This share has expired or is invalid!", type(owner, "housingplus:tpshare " + TokenProcessor.createShare(owner.getUUID(), "island")));
    }

    @Test
    public void accsendGivesACopyToItsTargetOnly() {
        Home farm = new Home("farm", 10, 70, 20, 0, 0, "minecraft:overworld");
        // With a limit of one, the guest's hut leaves no room for the farm.
        storage.setMaxHomes(1);
        storage.addHome(owner.getUUID(), farm);
        storage.addHome(guest.getUUID(), new Home("hut", 0, 64, 0, 0, 0, "minecraft:overworld"));
        String command = "housingplus:accsend " + TokenProcessor.createSend(owner.getUUID(), "farm", guest.getUUID());

        // The owner cannot claim his own send, as the token names the guest.
        assertEquals("This send has expired or is invalid!", type(owner, command));
        assertEquals("This send has expired or is invalid!", type(guest, command));
        // The token refused above still works now, so a failed claim does not use it up.
        storage.removeHome(guest.getUUID(), "hut");
        assertEquals("Received home \"farm\"!", type(guest, command));
        assertEquals(List.of(farm), storage.getHomes(guest.getUUID()));
    }
}
