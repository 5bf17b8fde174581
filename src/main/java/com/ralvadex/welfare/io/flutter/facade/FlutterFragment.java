/*
 * Hosts a Flutter view inside a support-library Fragment, opening it at the route read from the
 * fragment's arguments. The fragment lifecycle calls onCreate before onCreateView, so the route is
 * set by the time createFlutterView passes it to FlutterViewFactory, together with the host
 * activity and this fragment's lifecycle.
 */
package com.ralvadex.welfare.io.flutter.facade;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.flutter.view.FlutterView;

public class FlutterFragment extends Fragment {

    /**
     * Stays "/" when the fragment has no arguments Bundle.
     */
    private String route = "/";

    /**
     * Key under which callers store the route string in the arguments Bundle.
     */
    public static final String routeKey = "route";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createFlutterView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the Bundle exists but has no entry under routeKey, getString yields null here,
            // replacing the "/" default.
            route = getArguments().getString(routeKey);
        }
    }

    @Override
    public void onInflate(final Context context, final AttributeSet attrs, final Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

    }

    public FlutterView createFlutterView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlutterView flutterView = FlutterViewFactory.createView(getActivity(), getLifecycle(), route);
        return flutterView;
    }
}
