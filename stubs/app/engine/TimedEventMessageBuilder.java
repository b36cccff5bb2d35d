// Stand-in for the generated builder of the ad SDK's TimedEventMessage (protobuf-lite; not served).
package app.engine;

public final class TimedEventMessageBuilder extends MessageBuilder {
    public TimedEventMessageBuilder() {
        super(TimedEventMessage.class);
    }
}
