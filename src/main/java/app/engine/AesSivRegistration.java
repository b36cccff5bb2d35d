/*
 * Registers the AES-SIV wrapper with KeyRegistry when the class is initialised, and also registers
 * the AES-SIV key manager unless restricted mode is on.
 */
package app.engine;

import java.security.GeneralSecurityException;

public final class AesSivRegistration {
    public static final String AES_SIV_TYPE_URL;

    static {
        new AesSivManager();
        AES_SIV_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesSivKey";
        // Reading the field makes sure CryptoBootstrap is initialised first.
        int i = CryptoBootstrap.value;
        try {
            KeyRegistry.registerWrapper(new AesSivWrapper());
            if (!RestrictedMode.isEnabled()) {
                KeyRegistry.registerManager(new AesSivManager());
            }
        } catch (GeneralSecurityException e) {
            // A registration failure is rethrown as an initialiser error, so the class fails to
            // load.
            throw new ExceptionInInitializerError(e);
        }
    }
}
