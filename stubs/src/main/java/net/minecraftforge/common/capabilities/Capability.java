// Stand-in for Forge's Capability: the key of data a mod attaches to entities; the attaching stand-in gives the per-entity data.
package net.minecraftforge.common.capabilities;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.LazyOptional;

public class Capability<T> {
    private final Function<Entity, T> attached;

    public Capability(Function<Entity, T> attached) {
        this.attached = attached;
    }

    /** What Entity.getCapability answers for this key. */
    public LazyOptional<T> lookup(Entity entity) {
        return new LazyOptional<>(attached.apply(entity));
    }
}
