// Stand-in for Minecraft's Registries: the dimension registry's key.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registries {
    public static final ResourceKey<Object> DIMENSION = new ResourceKey<>(Identifier.parse("dimension"));
}
