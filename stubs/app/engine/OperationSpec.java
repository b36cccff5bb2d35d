// Stand-in for the ad SDK's ad request spec (not served): holds the request configuration.
package app.engine;

public final class OperationSpec {
    public final Holder holder;

    public OperationSpec(RequestConfig request) {
        this.holder = new Holder(request);
    }

    public static final class Holder {
        public final Object value;

        Holder(Object value) {
            this.value = value;
        }
    }
}
