// Stand-in for Minecraft 1.20.1's MinecraftServer: player list, overworld, world folder and name.
package net.minecraft.server;

import java.nio.file.Path;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.WorldData;

/**
 * Gives one player list, one overworld and paths inside a world folder. The world name here is the
 * folder's name, not the level name the game reads from saved data.
 */
public abstract class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel();
    private final Path worldDir;

    protected MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public Path m_129843_(LevelResource resource) {
        return worldDir.resolve(resource.m_78187_()).normalize();
    }

    public WorldData m_129910_() {
        String name = worldDir.getFileName().toString();
        return () -> name;
    }
}
