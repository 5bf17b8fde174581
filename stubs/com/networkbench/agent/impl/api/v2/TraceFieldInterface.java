/* Stand-in for the Tingyun (networkbench) APM SDK (not served): lets the app's tracing hooks run; records nothing. */
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
