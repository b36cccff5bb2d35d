/*
 * Creates and parses ChaCha20-Poly1305 keys and lists templates for them, working with
 * ChaChaKeyFormat messages passed in through the KeyMaterialFactory base. createKey fills a new
 * key with a version and 32 random bytes. keyTemplates offers two named templates that share the
 * default format.
 */
package app.engine;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ChaCha20Poly1305KeyManager extends KeyMaterialFactory {
    public ChaCha20Poly1305KeyManager() {
        super(ChaChaKeyFormat.class);
    }

    @Override // app.engine.KeyMaterialFactory
    public final void validateKey(ProtoMessage keyFormat) {
        // Only the type of the format is checked.
        ChaChaKeyFormat format = (ChaChaKeyFormat) keyFormat;
    }

    @Override // app.engine.KeyMaterialFactory
    public final Map keyTemplates() {
        // The two entries differ only in the number passed with the default format, and the
        // returned map is a read-only view.
        HashMap map = new HashMap();
        map.put("CHACHA20_POLY1305", new KeyTemplateEntry(1, ChaChaKeyFormat.defaultInstance()));
        map.put("CHACHA20_POLY1305_RAW", new KeyTemplateEntry(3, ChaChaKeyFormat.defaultInstance()));
        return Collections.unmodifiableMap(map);
    }

    @Override // app.engine.KeyMaterialFactory
    public final ProtoMessage parseKey(ByteSequence bytes) {
        return ChaChaKeyFormat.parse(bytes, ParseRegistry.EMPTY);
    }

    @Override // app.engine.KeyMaterialFactory
    public final ProtoMessage createKey(ProtoMessage keyFormat) {
        ChaChaKeyFormat format = (ChaChaKeyFormat) keyFormat;
        MessageBuilder builder = ChaChaKey.newBuilder();
        // ensureMutable is called before each setter on the builder's instance, so every edit goes
        // to a writable message.
        builder.ensureMutable();
        ChaChaKey.initVersion((ChaChaKey) builder.instance);
        // 32 bytes gives a 256-bit key, and the bytes are copied over their full range, from
        // offset 0 to the array length.
        byte[] keyBytes = RandomBytes.generate(32);
        ArrayByteSequence keyValue = ByteSequence.copyOf(keyBytes, 0, keyBytes.length);
        builder.ensureMutable();
        ChaChaKey.setKeyValue((ChaChaKey) builder.instance, keyValue);
        return (ChaChaKey) builder.build();
    }
}
