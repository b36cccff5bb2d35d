// Stand-in for the Google Mobile Ads SDK's ad configuration (not served): only the mode that transport.AdPresenter reads.
package app.engine;

public class AdConfiguration {
    /** The configuration's mode; with mode 2 a successful show is reported to the show listener. */
    public int mode;
}
