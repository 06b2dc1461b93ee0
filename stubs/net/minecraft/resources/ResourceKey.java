// Stand-in for Minecraft's ResourceKey: equal for equal ids.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {
    /**
     * Registry ignored, so equal ids from different registries give equal keys, unlike Minecraft.
     */
    public static <T> ResourceKey<T> create(ResourceKey<?> registry, Identifier identifier) { return new ResourceKey<>(identifier); }
}
