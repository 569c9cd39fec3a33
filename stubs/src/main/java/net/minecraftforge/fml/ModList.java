// Stand-in for Forge's ModList: our mod, the host's own (minecraft, forge, voicechat) and -Dstandin.mods.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        Set<String> mods = new HashSet<>(Set.of("minecraft", "forge", "voicechat", standin.host.ModLoader.MOD_ID));
        for (String id : System.getProperty("standin.mods", "").split(",")) {
            mods.add(id.trim());
        }
        return mods.contains(modId);
    }
}
