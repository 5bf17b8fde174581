package com.drarono.bundleforhost;

/**
 * Where a bundle stands with the host: registered but not bound, bound, or unloaded again.
 */
public enum BundleState {
    REGISTERED, BINDED, UNLOADED
}
