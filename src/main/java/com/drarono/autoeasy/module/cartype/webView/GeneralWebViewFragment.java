package com.drarono.autoeasy.module.cartype.webView;

import android.os.Bundle;

import com.ralvadex.libcommon.webview.BpWebViewFragment;

/**
 * A web page inside a tab (the used-car entry of the car tab); a change of city loads the page
 * again, so it shows the new city.
 */
public class GeneralWebViewFragment extends BpWebViewFragment {

    public static GeneralWebViewFragment newInstance(String url) {
        GeneralWebViewFragment fragment = new GeneralWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCityChanged() {
        setUrl(getArguments().getString("url"));
    }
}
