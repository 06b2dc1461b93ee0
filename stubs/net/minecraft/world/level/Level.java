// Stand-in for Minecraft's Level: the keys of the overworld and the nether.
package net.minecraft.world.level;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.parse("overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(Identifier.parse("the_nether"));
}
