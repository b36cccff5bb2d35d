// Stand-in for the Google Mobile Ads SDK's show callback (not served); ShowableAdapter.show takes it.
package app.engine;

public interface ShowCallback {
}
