// Stand-in for the generated builder of the ad SDK's LiteStringMessage (protobuf-lite; not served).
package app.engine;

public final class LiteStringMessageBuilder extends MessageBuilder {
    public LiteStringMessageBuilder() {
        super(LiteStringMessage.class);
    }
}
