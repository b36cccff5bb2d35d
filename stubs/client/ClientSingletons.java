// Stand-in for the Google Mobile Ads SDK's client singletons holder (not served): only its feature-flag store.
package client;

public final class ClientSingletons {
    public static final ClientSingletons INSTANCE = new ClientSingletons();

    public final FlagStore flagStore = new FlagStore();
}
