/*
 * Loads the "domainSwitch" app config asynchronously and checks its search entry. If that entry
 * names this code's default search host and is open, the three static SearchUrls endpoints are
 * rewritten to that host's hotword, search and hotcar paths. The caller receives the Disposable
 * and owns it.
 */
package com.ralvadex.search.utils;

import io.reactivex.functions.Consumer;

import presenter.SearchUrls;

import android.net.Uri;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.search.bean.DomainSwitch;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

@Deprecated
public class DomainSwitchHelper {
    private static final String logTag = "O00000Oo";

    public static Disposable fetchDomainSwitch() {
        // Only the URI authority is kept, so the config entry's getHost() must equal it exactly,
        // including any port.
        String host = Uri.parse("https://searchapi.app.example").getAuthority();
        return AppConfigManager.getAppConfigAsync("domainSwitch", DomainSwitch.class)
                .O0000Oo(t -> {
                    return Observable.O00000oO(t.getDomainSwitch().getSearch());
                })
                .O0000o0o(t -> {
                    // This test is true only when the host matches and isOpen is set, and only a
                    // true outcome leads to the URL rewrite below.
                    return t.getHost().equals(host)
                            && t.isOpen();
                })
                .O000000o(SchedulerUtils.applySchedulers())
                .O00000Oo((Consumer<Boolean>) aBoolean -> {
                    if (aBoolean) {
                        // These are plain static assignments, so only requests built after this
                        // callback runs see the new endpoints.
                        SearchUrls.hotWordUrl = "https://searchapi.app.example/hotword";
                        SearchUrls.newSearchUrl = "https://searchapi.app.example/search";
                        SearchUrls.hotCarUrl = "https://searchapi.app.example/hotcar";
                    }
                }, (Consumer<Throwable>) aThrowable -> {
                    // On failure, the message is logged and all three URLs keep their current
                    // values.
                    Logger.log(logTag, "obtainDomainSwitch --> throwable:" + aThrowable.getMessage());
                });
    }
}
