/* Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): views and channels exist, but no Dart code runs, so no frame is drawn and no method call arrives. */
package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

/** Flutter generates this to register the app's plugins; no plugin is served here, so it registers none. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
    }
}
