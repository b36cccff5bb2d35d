// Stand-in for protobuf-lite's ExtensionRegistryLite as shaded in the ad SDK (not served under this name): the empty one.
package app.engine;

public final class ParseRegistry {
    public static final ParseRegistry EMPTY = new ParseRegistry();
}
