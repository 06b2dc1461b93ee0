/*
 * Holds one-time UUID tokens in memory, each standing for an offer to teleport to another player's
 * home or to receive a copy of it. A create method stores the sender and home name under a random
 * token; the matching process method later removes the token, looks the home up again in
 * HomeStorage and acts on it. Both maps are static and never saved, so pending tokens last only
 * while the server process runs.
 */
package com.quasania.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class TokenProcessor {

    private record PendingShare(UUID senderUuid, String homeName) {}
    private record PendingSend(UUID senderUuid, String homeName, UUID targetUuid) {}

    private static final Map<UUID, PendingShare> pendingShares = new HashMap<>();
    private static final Map<UUID, PendingSend> pendingSends = new HashMap<>();

    public static UUID createShare(UUID senderUuid, String homeName) {
        UUID token = UUID.randomUUID();
        pendingShares.put(token, new PendingShare(senderUuid, homeName));
        return token;
    }

    public static UUID createSend(UUID senderUuid, String homeName, UUID targetUuid) {
        UUID token = UUID.randomUUID();
        pendingSends.put(token, new PendingSend(senderUuid, homeName, targetUuid));
        return token;
    }

    public static boolean processTpShare(UUID token, ServerPlayer player) {
        // Removing first makes a share single-use: the token is gone even if the home was deleted
        // or its dimension is unknown, and whichever player submits it is the one teleported.
        PendingShare pending = pendingShares.remove(token);
        if (pending == null) return false;

        ServerLevel currentLevel = player.level();
        HomeStorage storage = HomeStorage.get(currentLevel);
        // The home is read at use time, so if the sender replaced it under the same name after
        // sharing, the new location is used.
        Home home = storage.getHome(pending.senderUuid(), pending.homeName());

        if (home == null) return false;

        ResourceKey<Level> dimensionKey =
            ResourceKey.create(
                Registries.DIMENSION,
                Identifier.parse(home.dimension()));
        ServerLevel targetLevel = currentLevel.getServer().getLevel(dimensionKey);
        if (targetLevel == null) return false;

        player.teleportTo(targetLevel, home.x(), home.y(), home.z(), Set.of(), home.yaw(), home.pitch(), false);
        player.sendSystemMessage(Component.literal("Teleported to shared home!"));
        return true;
    }

    public static boolean processAccSend(UUID token, ServerPlayer player) {
        PendingSend pending = pendingSends.remove(token);
        if (pending == null) return false;
        // Only the intended recipient may accept; keep the token for them otherwise
        if (!player.getUUID().equals(pending.targetUuid())) {
            pendingSends.put(token, pending);
            return false;
        }

        ServerLevel level = player.level();
        HomeStorage storage = HomeStorage.get(level);
        Home home = storage.getHome(pending.senderUuid(), pending.homeName());

        if (home == null) return false;

        // addHome stores the same Home record the sender owns; if the recipient is at the cap the
        // token is put back so they can accept again after freeing a slot, while a missing home
        // above ends the token for good.
        if (storage.addHome(player.getUUID(), home)) {
            player.sendSystemMessage(Component.literal("Received home \"" + pending.homeName() + "\"!"));
            return true;
        } else {
            pendingSends.put(token, pending);
            return false;
        }
    }
}
