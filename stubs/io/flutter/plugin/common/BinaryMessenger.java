/* Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): views and channels exist, but no Dart code runs, so no frame is drawn and no method call arrives. */
package io.flutter.plugin.common;

/** What channels talk through; nothing answers here. */
public interface BinaryMessenger {
}
