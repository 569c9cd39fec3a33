// Stand-in for Minecraft 1.20.1's Player: profile, hands and inventory, food, abilities, permission level and messages.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    /** 0 for a plain player, 2+ for an operator; set by the host. */
    public int permissionLevel;

    protected Player(Level level, GameProfile profile) {
        super(level, profile.getId());
        this.profile = profile;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    public ItemStack m_21205_() {
        return inventory.m_8020_(inventory.f_35977_);
    }

    public ItemStack getMainHandItem() {
        return m_21205_();
    }

    public ItemStack m_21206_() {
        return inventory.m_8020_(40);
    }

    public ItemStack getOffhandItem() {
        return m_21206_();
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isFallFlying() {
        return false;
    }

    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public boolean hasPermissions(int level) {
        return m_20310_(level);
    }

    /** Shown in the action bar when overlay is true, otherwise in chat; printed here. */
    public void m_5661_(Component message, boolean overlay) {
        show((overlay ? "action bar message to " : "chat message to ") + profile.getName() + ": " + message.getString());
    }

    public void displayClientMessage(Component message, boolean overlay) {
        m_5661_(message, overlay);
    }

    public void m_213846_(Component message) {
        show("system message to " + profile.getName() + ": " + message.getString());
    }

    /** Where this player's messages show: printed (a server player's go to its client, which prints them). */
    protected void show(String line) {
        System.out.println(line);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + profile.getName() + "]";
    }
}
