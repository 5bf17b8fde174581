/* Stand-in for the Flutter embedding (io.flutter, not served; the engine is native): views and channels exist, but no Dart code runs, so no frame is drawn and no method call arrives. */
package io.flutter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;

/** An empty surface that keeps its route and first-frame listeners; no frame is drawn, so they are not called. */
public class FlutterView extends SurfaceView implements BinaryMessenger {
    private final FlutterNativeView nativeView;
    private final List<FirstFrameListener> firstFrameListeners = new ArrayList<>();
    private String initialRoute;

    public FlutterView(Context context) {
        this(context, null);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public FlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
        this.nativeView = nativeView != null ? nativeView : new FlutterNativeView();
    }

    public void setInitialRoute(String route) {
        initialRoute = route;
    }

    public void addFirstFrameListener(FirstFrameListener listener) {
        firstFrameListeners.add(listener);
    }

    public interface FirstFrameListener {
        void onFirstFrame();
    }

    public interface Provider {
        FlutterView getFlutterView();
    }
}
