// Stand-in for the Google Mobile Ads SDK's feature-flag definitions (not served): the flag transport.AdPresenter reads.
package app.engine;

public final class Flags {
    /** On: a successful show is not reported to the show listener. Off unless the flag store holds another value. */
    public static final Flag SUPPRESS_SHOWN_CALLBACK = new Flag(Boolean.FALSE);

    /** A flag and its value when the flag store holds none. */
    public static final class Flag {
        public final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
