package com.ralvadex.libcommon.net;

import com.ralvadex.libcommon.tools.AppContextHolder;

import presenter.PersistentCookieStore;

/**
 * Holds the cookie store that the signed API answers' cookies are saved to; it keeps them in the
 * app's preferences across runs.
 */
public class NetManager {

    private static final NetManager INSTANCE = new NetManager();

    private PersistentCookieStore cookieStore;

    public static NetManager getInstance() {
        return INSTANCE;
    }

    public synchronized PersistentCookieStore getCookieStore() {
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(AppContextHolder.getAppContext());
        }
        return cookieStore;
    }
}
