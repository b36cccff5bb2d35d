// Stand-in for protobuf-lite's GeneratedMessageLite.Builder as shaded in the ad SDK (not served under this name):
// fills a new mutable instance of the message; a change after build() works on a copy.
package app.engine;

public class MessageBuilder {
    public LiteMessage instance;
    private boolean built;

    public MessageBuilder(Class<? extends LiteMessage> type) {
        this.instance = (LiteMessage) LiteMessage.defaultInstance(type).dispatch(LiteMessage.NEW_MUTABLE_INSTANCE, null);
    }

    public void ensureMutable() {
        if (this.built) {
            this.instance = this.instance.copy();
            this.built = false;
        }
    }

    /**
     * Skips the initialization check and makeImmutable that protobuf's build() performs.
     */
    public LiteMessage build() {
        this.built = true;
        return this.instance;
    }
}
