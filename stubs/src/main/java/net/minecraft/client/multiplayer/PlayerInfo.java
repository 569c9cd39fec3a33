// Stand-in for Minecraft 1.20.1's PlayerInfo: a tab-list entry on the client.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile m_105312_() {
        return profile;
    }

    public GameProfile getProfile() {
        return profile;
    }
}
