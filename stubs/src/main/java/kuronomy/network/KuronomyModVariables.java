// Stand-in for Kuro's Economy's KuronomyModVariables: each player's balance (bal), reached through its player capability.
package kuronomy.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;

public class KuronomyModVariables {
    private static final Map<UUID, PlayerVariables> PLAYERS = new HashMap<>();

    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY =
            new Capability<>(entity -> PLAYERS.computeIfAbsent(entity.m_20148_(), id -> new PlayerVariables()));

    public static class PlayerVariables {
        public double bal;

        /** The mod sends the value to the player's client; there is no Kuro client part here. */
        public void syncPlayerVariables(Entity entity) {
        }
    }
}
