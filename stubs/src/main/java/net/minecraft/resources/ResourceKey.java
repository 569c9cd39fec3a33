// Stand-in for Minecraft 1.20.1's ResourceKey: a typed id (dimension, creative tab).
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    public static <T> ResourceKey<T> of(String id) {
        return new ResourceKey<>(new ResourceLocation(id));
    }

    public ResourceLocation m_135782_() {
        return location;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + location + "]";
    }
}
