// Stand-in for Tink's ChaCha20Poly1305Key protobuf-lite message (not served under this name): version and key bytes.
package app.engine;

public final class ChaChaKey extends LiteMessage {
    int version;
    ByteSequence keyValue = ByteSequence.copyOf(new byte[0], 0, 0);

    static {
        LiteMessage.registerDefault(ChaChaKey.class, new ChaChaKey());
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(ChaChaKey.class);
    }

    public static void initVersion(ChaChaKey key) {
        key.version = 0;
    }

    public static void setKeyValue(ChaChaKey key, ByteSequence value) {
        key.keyValue = value;
    }

    @Override
    public Object dispatch(int method, LiteMessage message) {
        // Answers only new-mutable-instance; protobuf's generated dispatch also answers builder,
        // default instance, parser and message info.
        return method == NEW_MUTABLE_INSTANCE ? new ChaChaKey() : null;
    }
}
