package com.drarono.bundleforhost;

/**
 * One bundle's entry in the bundle configuration: c the IBundle class, n the module name (also the
 * router module whose tables are loaded), v its version, host_v the host version it was built for,
 * p its priority (lower binds first).
 */
public class BundleConfig {
    public String c;
    public String n;
    public String v;
    public String host_v;
    public int p;

    @Override
    public String toString() {
        return "BundleConfig{c=" + c + ", n=" + n + ", v=" + v + ", host_v=" + host_v + ", p=" + p + "}";
    }
}
