// Stand-in for Lightman's Currency's BankDataCache: the server's player bank accounts (TYPE.get(false) gives the cache).
package io.github.lightman314.lightmanscurrency.common.data.types;

import io.github.lightman314.lightmanscurrency.api.money.bank.BankAccount;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BankDataCache {
    public static final BankDataCache TYPE = new BankDataCache();
    private final Map<UUID, BankAccount> accounts = new HashMap<>();

    public BankDataCache get(boolean client) {
        return this;
    }

    public BankAccount getAccount(UUID player) {
        return accounts.computeIfAbsent(player, id -> new BankAccount());
    }
}
