/*
 * Defines a lite message with a flags field, two string fields that start empty, and one shared
 * default instance that is registered with LiteMessage when the class loads.
 */
package app.engine;

public final class LiteStringMessage extends LiteMessage implements MessageView {
    private static final LiteStringMessage DEFAULT_INSTANCE;
    private int flags_;
    private String label_ = "";
    private String value_ = "";

    static {
        LiteStringMessage instance = new LiteStringMessage();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefault(LiteStringMessage.class, instance);
    }

    public static LiteStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int i, LiteMessage message) {
        // The code is shifted down by one: 1 returns the byte 1, 3 schema info, 4 a new message, 5
        // a new builder and 6 the default instance; 2 and any other code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new LiteStringMessage();
            case 4:
                return new LiteStringMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
