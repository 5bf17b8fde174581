package com.drarono.changeskin.callback;

/**
 * A skin host (an activity): told when the skin changes. Views and skin items registered with
 * SkinManager are kept per host.
 */
public interface ISkinChangedListener {

    void onSkinChanged();
}
