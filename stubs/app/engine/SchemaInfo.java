// Stand-in for protobuf-lite's RawMessageInfo as shaded in the ad SDK (not served under this name).
package app.engine;

public final class SchemaInfo {
    public final LiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public SchemaInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
