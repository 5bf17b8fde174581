/*
 * Hosts a Flutter view inside a support Fragment and opens a route read from the fragment
 * arguments under ARG_ROUTE. onCreate must run before onCreateView, because onCreateView builds
 * the view from the route and ties it to the fragment's lifecycle.
 */
package com.ralvadex.carmodel.view.flutter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.flutter.facade.Flutter;
import io.flutter.view.FlutterView;

public class FlutterFragment extends Fragment {
    public static final String ARG_ROUTE = "route";

    /**
     * Default route, kept when the fragment has no arguments bundle.
     */
    private String mRoute = "/";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If a bundle exists but lacks ARG_ROUTE, getString returns null, which replaces the
            // "/" default.
            mRoute = getArguments().getString(ARG_ROUTE);
        }
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    @Override
    public FlutterView onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return Flutter.createView(getActivity(), getLifecycle(), mRoute);
    }
}
