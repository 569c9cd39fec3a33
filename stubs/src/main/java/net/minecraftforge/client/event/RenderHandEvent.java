// Stand-in for Forge's RenderHandEvent: the held item about to be drawn in first person (cancellable).
package net.minecraftforge.client.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {
    private final ItemStack itemStack;

    public RenderHandEvent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }
}
