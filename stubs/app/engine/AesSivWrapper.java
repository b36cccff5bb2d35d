// Stand-in for Tink's deterministic-AEAD primitive wrapper as shaded in the ad SDK (not served): the entry AesSivRegistration registers.
package app.engine;

public final class AesSivWrapper {
}
