/*
 * Intercepts chat commands at the start of the server packet handler and handles two token
 * commands itself, passing their UUID argument to TokenProcessor and reporting failures to the
 * sender. Matching commands are cancelled so normal dispatch never sees them; any other command
 * returns without cancelling and proceeds as usual.
 */
package com.quasania.mixin;

import com.quasania.data.TokenProcessor;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public class CommandInterceptMixin {

    /**
     * Shadowed so the handler can reach the connection's player, who both redeems the token and
     * receives each message.
     */
    @Shadow public ServerPlayer player;

    // Handles the token commands before normal command dispatch
    @Inject(method = "handleChatCommand", at = @At("HEAD"), cancellable = true)
    private void onHandleChatCommand(ServerboundChatCommandPacket packet, CallbackInfo ci) {
        String command = packet.command();

        // The trailing space in the prefix means the bare command with no argument is not matched
        // here and goes to normal dispatch.
        if (command.startsWith("housingplus:tpshare ")) {
            String tokenStr = command.substring("housingplus:tpshare ".length()).trim();
            try {
                // Malformed input such as "abc" left after trimming makes UUID.fromString throw
                // IllegalArgumentException, which is reported apart from a well-formed but unknown
                // token.
                UUID token = UUID.fromString(tokenStr);
                if (!TokenProcessor.processTpShare(token, player)) {
                    player.sendSystemMessage(Component.literal("This share has expired or is invalid!"));
                }
            } catch (IllegalArgumentException e) {
                player.sendSystemMessage(Component.literal("Invalid token!"));
            }
            ci.cancel();
            return;
        }

        if (command.startsWith("housingplus:accsend ")) {
            String tokenStr = command.substring("housingplus:accsend ".length()).trim();
            try {
                UUID token = UUID.fromString(tokenStr);
                if (!TokenProcessor.processAccSend(token, player)) {
                    player.sendSystemMessage(Component.literal("This send has expired or is invalid!"));
                }
            } catch (IllegalArgumentException e) {
                player.sendSystemMessage(Component.literal("Invalid token!"));
            }
            ci.cancel();
            return;
        }
    }
}
