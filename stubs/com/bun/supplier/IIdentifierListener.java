/* Stand-in for the MSA (miit mdid) OAID SDK (not served): lets the app's calls run; no device id is available, so the listener is never called. */
package com.bun.supplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
