// Stand-in for Minecraft's packet of a command that a player typed, without its slash.
package net.minecraft.network.protocol.game;

public record ServerboundChatCommandPacket(String command) {}
