/* Stand-in for the Flutter embedding's io.flutter.facade.Flutter (not served; the engine is native): createView hands out the empty FlutterView stand-in with the route set, so no Dart code runs. */
package io.flutter.facade;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;

import io.flutter.view.FlutterView;

public final class Flutter {
    private Flutter() {
    }

    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        FlutterView view = new FlutterView(activity);
        view.setInitialRoute(initialRoute);
        return view;
    }
}
