// Stand-in for protobuf-lite's MessageLite as shaded in the ad SDK (not served under this name).
package app.engine;

public interface ProtoMessage {
}
