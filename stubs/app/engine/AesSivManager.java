// Stand-in for Tink's AES-SIV key manager as shaded in the ad SDK (not served): the entry AesSivRegistration registers.
package app.engine;

public final class AesSivManager {
}
