/*
 * Sends a wallet banner click to the static WalletPagerAdapter.onBannerClick, passing the banner
 * and parent ViewGroup captured at construction, between paired instrumentation enter and exit
 * calls.
 */
package com.ralvadex.personalcenter.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.personalcenter.model.WalletBanner;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class WalletBannerClickListener implements View.OnClickListener {

    private final WalletBanner.Banner banner;
    private final ViewGroup group;

    WalletBannerClickListener(
            final WalletBanner.Banner banner,
            final ViewGroup group
    ) {
        this.banner = banner;
        this.group = group;
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The handler is static, so this listener holds no adapter reference, only the banner and
        // its group.
        WalletPagerAdapter.onBannerClick(banner, group, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
