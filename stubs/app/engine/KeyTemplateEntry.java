// Stand-in for Tink's key format entry (format and output prefix type) as shaded in the ad SDK (not served).
package app.engine;

public final class KeyTemplateEntry {
    // 1 = TINK (a 5-byte key id prefix), 3 = RAW (none).
    public final int outputPrefixType;
    public final ProtoMessage format;

    public KeyTemplateEntry(int outputPrefixType, ProtoMessage format) {
        this.outputPrefixType = outputPrefixType;
        this.format = format;
    }
}
