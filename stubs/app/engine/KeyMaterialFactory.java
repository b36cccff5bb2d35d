// Stand-in for Tink's key-type manager key factory as shaded in the ad SDK (not served).
package app.engine;

import java.util.Map;

public abstract class KeyMaterialFactory {
    public final Class<?> formatClass;

    public KeyMaterialFactory(Class<?> formatClass) {
        this.formatClass = formatClass;
    }

    public abstract void validateKey(ProtoMessage keyFormat);

    public abstract Map keyTemplates();

    public abstract ProtoMessage parseKey(ByteSequence bytes);

    public abstract ProtoMessage createKey(ProtoMessage keyFormat);
}
