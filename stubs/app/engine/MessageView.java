// Stand-in for protobuf-lite's MessageLiteOrBuilder as shaded in the ad SDK (not served under this name).
package app.engine;

public interface MessageView {
}
