// Stand-in for Lightman's Currency's CoinAPI: chain data; the stand-in has none (null), so the phone names the chain and its unit itself.
package io.github.lightman314.lightmanscurrency.api.money.coins;

public class CoinAPI {
    private static final CoinAPI API = new CoinAPI();

    public static CoinAPI getApi() {
        return API;
    }

    public Object ChainData(String chain) {
        return null;
    }
}
