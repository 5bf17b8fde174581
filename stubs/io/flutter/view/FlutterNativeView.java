/* Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): views and channels exist, but no Dart code runs, so no frame is drawn and no method call arrives. */
package io.flutter.view;

import io.flutter.plugin.common.BinaryMessenger;

/** The engine side of a FlutterView; there is no engine here. */
public class FlutterNativeView implements BinaryMessenger {
}
