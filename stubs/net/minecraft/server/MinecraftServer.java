// Stand-in for Minecraft's server: an overworld and a nether, and no other dimension.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = Map.of(Level.OVERWORLD, new ServerLevel(this), Level.NETHER, new ServerLevel(this));

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
}
