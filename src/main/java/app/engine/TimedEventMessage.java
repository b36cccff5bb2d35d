/*
 * Defines a lite message with flags, timestamp, count, enabled and duration fields and a repeated
 * entries field, plus one shared default instance that is registered with LiteMessage when the
 * class loads.
 */
package app.engine;

public final class TimedEventMessage extends LiteMessage implements MessageView {
    private static final TimedEventMessage DEFAULT_INSTANCE;
    private int flags_;
    private long timestampMicros_;
    private int count_;
    private boolean enabled_;
    private long durationMicros_;
    /**
     * Entries start as the shared empty list, so a new message holds no entries.
     */
    private ProtoList entries_ = ProtoArrayList.EMPTY;

    static {
        TimedEventMessage instance = new TimedEventMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefault(TimedEventMessage.class, instance);
    }

    public static TimedEventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int i, LiteMessage message) {
        // Codes are shifted down by one: 1 gives the byte 1, 3 schema info, 4 a new message, 5 a
        // builder and 6 the default instance; any other code gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new TimedEventMessage();
            case 4:
                return new TimedEventMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
