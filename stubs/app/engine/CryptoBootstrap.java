// Stand-in for the shaded Tink configuration class whose initialisation AesSivRegistration forces (not served).
package app.engine;

public final class CryptoBootstrap {
    // Not a constant, so reading it initialises the class.
    public static int value = 0;
}
