/*
 * An AppCompatActivity that sets no content view and adds no behaviour of its own. Each overridden
 * lifecycle callback passes the class name to the NBS monitoring agent and then, or first, calls
 * the superclass. onCreate starts a trace, the post-create and post-resume hooks record events,
 * and onStart and onStop report the activity as started or stopped to the application state
 * monitor.
 */
package com.drarono.autoeasy.permission;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class PermissionActivity extends AppCompatActivity implements TraceFieldInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing begins only after super.onCreate returns; every other hook here reports before
        // calling super.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // The state monitor is a singleton, so start and stop reports from every instrumented
        // activity go to the same object.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
