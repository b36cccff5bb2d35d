/*
 * Checks that each lite message's default instance is registered under its class and that dispatch
 * answers every operation. check runs the same sequence for both message types, which differ only
 * in builder class and in the number of schema objects.
 */
package app.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LiteMessagesTest {
    @Test
    public void defaultInstanceIsRegisteredAndDispatchAnswersEachOperation() {
        check(LiteStringMessage.getDefaultInstance(), LiteStringMessage.class, LiteStringMessageBuilder.class, 3);
        check(TimedEventMessage.getDefaultInstance(), TimedEventMessage.class, TimedEventMessageBuilder.class, 6);
    }

    // Operations are numbered as protobuf's MethodToInvoke + 1.
    private static void check(LiteMessage message, Class<?> type, Class<?> builderType, int fields) {
        assertSame(message, LiteMessage.defaultInstance(type));
        // Operation 1 returns the memoized initialised flag as byte 1; operation 2 sets it and
        // returns null.
        assertEquals((byte) 1, message.dispatch(1, null));
        assertNull(message.dispatch(2, null));
        SchemaInfo info = (SchemaInfo) message.dispatch(3, null);
        assertSame(message, info.defaultInstance);
        // Operation 3 builds schema info holding the default instance and one object per entry: 3
        // for the string message, 6 for the timed event.
        assertEquals(fields, info.objects.length);
        // Operation 4 returns a new instance; operation 5 returns a builder wrapping another new
        // instance.
        Object fresh = message.dispatch(4, null);
        assertTrue(type.isInstance(fresh));
        assertNotSame(message, fresh);
        MessageBuilder builder = (MessageBuilder) message.dispatch(5, null);
        assertTrue(builderType.isInstance(builder));
        assertTrue(type.isInstance(builder.instance));
        assertNotSame(message, builder.instance);
        // Operation 6 returns the default instance itself; operation 7 returns no parser here.
        assertSame(message, message.dispatch(6, null));
        assertNull(message.dispatch(7, null));
    }
}
