// Stand-in for Lightman's Currency's CoinValue: an amount of one coin chain, in core units.
package io.github.lightman314.lightmanscurrency.api.money.value.builtin;

public class CoinValue {
    private final String chain;
    private final long coreValue;

    private CoinValue(String chain, long coreValue) {
        this.chain = chain;
        this.coreValue = coreValue;
    }

    public static CoinValue fromNumber(String chain, long coreValue) {
        return new CoinValue(chain, coreValue);
    }

    public String getChain() {
        return chain;
    }

    public String getUniqueName() {
        return "coins!" + chain;
    }

    public long getCoreValue() {
        return coreValue;
    }

    public CoinValue fromCoreValue(long value) {
        return new CoinValue(chain, value);
    }

    /**
     * The text is the core number followed by "coins", unlike Lightman's Currency, which writes
     * the value out coin by coin.
     */
    public String getString(String emptyText) {
        return coreValue == 0L ? emptyText : coreValue + " coins";
    }
}
