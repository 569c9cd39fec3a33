/*
 * Empty interface; DeferredRegister.Items.register takes one and ignores it.
 */
package net.neoforged.bus.api;

public interface IEventBus {
}
