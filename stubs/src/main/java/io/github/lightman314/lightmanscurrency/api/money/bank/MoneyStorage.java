// Stand-in for Lightman's Currency's MoneyStorage: the coins a bank account holds, per chain.
package io.github.lightman314.lightmanscurrency.api.money.bank;

import io.github.lightman314.lightmanscurrency.api.money.value.builtin.CoinValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps one long per chain in a sorted map, absent chains counting as zero; allValues lists only
 * chains above zero.
 */
public class MoneyStorage {
    private final Map<String, Long> amounts = new TreeMap<>();

    long amount(String chain) {
        return amounts.getOrDefault(chain, 0L);
    }

    void add(String chain, long delta) {
        amounts.merge(chain, delta, Long::sum);
    }

    public CoinValue valueOf(String uniqueName) {
        for (String chain : amounts.keySet()) {
            if (CoinValue.fromNumber(chain, 0L).getUniqueName().equals(uniqueName)) {
                return CoinValue.fromNumber(chain, amount(chain));
            }
        }
        return null;
    }

    public List<CoinValue> allValues() {
        List<CoinValue> values = new ArrayList<>();
        amounts.forEach((chain, amount) -> {
            if (amount > 0L) {
                values.add(CoinValue.fromNumber(chain, amount));
            }
        });
        return values;
    }

    public boolean containsValue(CoinValue value) {
        return amount(value.getChain()) >= value.getCoreValue();
    }
}
