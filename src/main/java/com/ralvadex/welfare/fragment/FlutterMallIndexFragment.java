/*
 * Shows the Flutter "subject" route in a fragment and listens on a method channel, where
 * "tosubjectdetail" and "toproduct" calls open their schemaURL argument through Router2.
 */
package com.ralvadex.welfare.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.welfare.io.flutter.facade.FlutterViewFactory;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

@NBSInstrumented
public class FlutterMallIndexFragment extends BaseMallFragment {

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is tied to this fragment's lifecycle.
        final FlutterView flutterView = FlutterViewFactory.create(getActivity(), getLifecycle(), "subject");
        // The channel name must match the one used on the Dart side, or calls never arrive here.
        MethodChannel methodChannel = new MethodChannel(flutterView, "ralvadex.flutter.app/subject");
        methodChannel.setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "tosubjectdetail":
                case "toproduct":
                    String schemaUrl = call.argument("schemaURL");
                    // A missing or empty schemaURL skips navigation, but the call is still
                    // answered with success, so the Dart side's future completes.
                    if (!TextUtils.isEmpty(schemaUrl)) {
                        Router2.build(schemaUrl).go(context);
                    }
                    result.success(null);
                    break;
                default:
                    // Any other method name reports back to Dart that it is not implemented.
                    result.notImplemented();
                    break;
            }
        });
        return flutterView;
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
