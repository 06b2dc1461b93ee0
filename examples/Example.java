// Plays the Minecraft server's part: two players, a home shared and a home sent, and both commands typed.
import com.quasania.data.Home;
import com.quasania.data.HomeStorage;
import com.quasania.data.TokenProcessor;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;

public class Example {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer alice = new ServerPlayer(server.getLevel(Level.OVERWORLD));
        ServerPlayer bob = new ServerPlayer(server.getLevel(Level.OVERWORLD));
        HomeStorage storage = HomeStorage.get(alice.level());
        // Alice gets two homes in different dimensions: the fortress in the nether is shared
        // below, and the farm is sent.
        storage.addHome(alice.getUUID(), new Home("fortress", 120.5, 64, -30.5, 90, 10, "minecraft:the_nether"));
        storage.addHome(alice.getUUID(), new Home("farm", 10, 70, 20, 0, 0, "minecraft:overworld"));

        ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(bob);
        // Bob types the share command with a token for Alice's fortress; the mixin test expects
        // such a command to teleport the typing player to that home.
        connection.handleChatCommand(new ServerboundChatCommandPacket("housingplus:tpshare " + TokenProcessor.createShare(alice.getUUID(), "fortress")));
        // The send token names Bob as its target, so only he may claim the farm.
        connection.handleChatCommand(new ServerboundChatCommandPacket("housingplus:accsend " + TokenProcessor.createSend(alice.getUUID(), "farm", bob.getUUID())));

        // Identity comparison works because the server hands back the same level object for a key
        // on every call.
        String dimension = bob.level() == server.getLevel(Level.NETHER) ? "the nether" : "the overworld";
        System.out.printf("Bob stands at %.1f %.1f %.1f in %s%n", bob.getX(), bob.getY(), bob.getZ(), dimension);
        // Replies arrive as system messages, kept in the order sent.
        System.out.println("Bob was told: " + bob.messages.stream().map(Component::text).toList());
        System.out.println("Alice was told: " + alice.messages.stream().map(Component::text).toList());
    }
}
