// Stand-in for Lightman's Currency's PlayerBankReference: points at a player's bank account.
package io.github.lightman314.lightmanscurrency.api.money.bank.reference.builtin;

import io.github.lightman314.lightmanscurrency.api.money.bank.BankAccount;
import io.github.lightman314.lightmanscurrency.common.data.types.BankDataCache;

import java.util.UUID;

/**
 * Keeps the player's UUID; each get asks the bank cache anew.
 */
public class PlayerBankReference {
    private final UUID player;

    private PlayerBankReference(UUID player) {
        this.player = player;
    }

    public static PlayerBankReference of(UUID player) {
        return new PlayerBankReference(player);
    }

    public BankAccount get() {
        return BankDataCache.TYPE.get(false).getAccount(player);
    }
}
