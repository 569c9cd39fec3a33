// Stand-in for Minecraft 1.20.1's LevelResource: a path inside the world folder (f_78182_ is the folder itself).
package net.minecraft.world.level.storage;

public class LevelResource {
    public static final LevelResource f_78182_ = new LevelResource(".");

    private final String id;

    public LevelResource(String id) {
        this.id = id;
    }

    public String m_78187_() {
        return id;
    }
}
