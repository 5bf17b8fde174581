/* Stand-in for the Tingyun (networkbench) APM SDK (not served): lets the app's tracing hooks run; records nothing. */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
