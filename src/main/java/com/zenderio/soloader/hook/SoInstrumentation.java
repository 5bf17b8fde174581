/*
 * Intercepts activity launches so that a business's libraries can be loaded before its activity
 * starts. A launch is held back only while Recorder reports that not all loading has succeeded and
 * the target class carries a SoBussiness annotation. The business name from that annotation goes
 * to LoadDispatcher.loadBussines, whose success callback replays the launch on the wrapped
 * instrumentation by reflection. Every other launch is forwarded unchanged to mBase, the original
 * instrumentation that HookHelper supplies.
 */
package com.zenderio.soloader.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.zenderio.soloader.OnSoLoadedListener;
import com.zenderio.soloader.SoBussiness;
import com.zenderio.soloader.dispatch.LoadDispatcher;
import com.zenderio.soloader.penum.BussinesName;
import com.zenderio.soloader.record.Recorder;
import com.zenderio.soloader.utils.RefInvoke;

/**
 * 用SoInstrumentation代替系统的Instrumentation，
 * 在启动带有SoBussiness注解的Activity前先加载对应的so库
 */
public class SoInstrumentation extends Instrumentation {

    private static final String TAG = "SoInstrumentation";

    /**
     * Original instrumentation. The execStartActivity methods are hidden framework methods that
     * cannot be overridden or called directly, so calls to them reach this object through
     * RefInvoke.
     */
    Instrumentation mBase;

    public SoInstrumentation(Instrumentation mInstrumentation) {
        mBase = mInstrumentation;
    }

    /**
     * Delegated so that activities are still created exactly as the wrapped instrumentation
     * creates them.
     */
    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return mBase.newActivity(cl, className, intent);
    }

    /**
     * 目标Activity需要的so库未加载时，先加载so库，成功后再启动，此时返回null
     */
    public ActivityResult execStartActivity(
            final Context who, final IBinder contextThread, final IBinder token, final Activity target,
            final Intent intent, final int requestCode, final Bundle options) {

        final long time = System.currentTimeMillis();

        // Marks that this launch was handed to the loader instead of being forwarded now.
        final boolean[] isFilter = {false};


        // Once every library is recorded as loaded, the annotation lookup is skipped and every
        // launch passes straight through.
        if (!Recorder.isAllLoadSuccess() && intent != null) {
            //拿到跳转的class类名
            ComponentName mComponent = intent.getComponent();
            // Implicit intents without a component are never checked for an annotation.
            if (mComponent != null) {
                String className = mComponent.getClassName();
                BussinesName bussinesName = null;
                try {
                    // Loads the target class by name only to read its annotation; a lookup failure
                    // is logged and the launch is forwarded normally.
                    Class aClass = Class.forName(className);
                    SoBussiness annotation = (SoBussiness) aClass.getAnnotation(SoBussiness.class);
                    if (annotation != null) {
                        bussinesName = annotation.name();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bussinesName != null) {
                    isFilter[0] = true;
                    // The real launch happens only when loadSuccess runs: at once if the business
                    // is already loaded, otherwise after local loading or the download queue.
                    LoadDispatcher.loadBussines(bussinesName, new OnSoLoadedListener() {
                        @Override
                        public void loadSuccess() {
                            super.loadSuccess();
                            Class[] p9 = new Class[]{Context.class,
                                    IBinder.class,
                                    IBinder.class,
                                    Activity.class,
                                    Intent.class, int.class, Bundle.class};
                            // Replays the original arguments; the ActivityResult is discarded
                            // because this method has already returned null to its caller.
                            RefInvoke.invokeInstanceMethod(
                                    mBase,
                                    "execStartActivity",
                                    p9,
                                    new Object[]{who, contextThread, token, target, intent, requestCode, options});
                        }
                    });
                }
            }
        }

        if (isFilter[0]) {
            final long delta = System.currentTimeMillis() - time;
            Log.d(TAG, "cost=" + delta);
            // The caller gets null because the real launch happens later, in the callback.
            return null;
        } else {
            // Parameter types must match the hidden method's signature exactly for the reflective
            // lookup to find it.
            Class[] p9 = new Class[]{Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, int.class, Bundle.class};
            Object o9 = RefInvoke.invokeInstanceMethod(
                    mBase,
                    "execStartActivity",
                    p9,
                    new Object[]{who, contextThread, token, target, intent, requestCode, options});
            return (ActivityResult) o9;
        }
    }


    public void execStartActivities(
            final Context who,
            final IBinder contextThread,
            final IBinder token,
            final Activity target,
            final Intent[] intents,
            final Bundle options) {
        final long time = System.currentTimeMillis();

        final boolean[] isFilter = {false};
        // Intents that need no library loading, collected so they can be started together in one
        // batch.
        final List<Intent> plainIntents = new ArrayList<>();

        // When every library is already loaded, plainIntents stays empty and the original array is
        // forwarded as is.
        if (!Recorder.isAllLoadSuccess() && intents != null) {
            for (Intent intent : intents) {
                ComponentName mComponent = intent.getComponent();
                if (mComponent != null) {
                    String className = mComponent.getClassName();
                    BussinesName bussinesName = null;
                    try {
                        Class aClass = Class.forName(className);
                        SoBussiness annotation = (SoBussiness) aClass.getAnnotation(SoBussiness.class);
                        if (annotation != null) {
                            bussinesName = annotation.name();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bussinesName != null) {
                        isFilter[0] = true;
                        LoadDispatcher.loadBussines(bussinesName, new OnSoLoadedListener() {
                            @Override
                            public void loadSuccess() {
                                super.loadSuccess();
                                Class[] p9 = new Class[]{
                                        Context.class,
                                        IBinder.class,
                                        IBinder.class,
                                        Activity.class,
                                        Intent.class, int.class, Bundle.class};
                                // Each deferred intent is started on its own through
                                // execStartActivity with request code -1, so no result is expected
                                // back.
                                RefInvoke.invokeInstanceMethod(
                                        mBase,
                                        "execStartActivity",
                                        p9,
                                        new Object[]{who, contextThread, token, target, intent, -1, options});
                            }
                        });
                    } else {
                        plainIntents.add(intent);
                    }
                } else {
                    plainIntents.add(intent);
                }
            }
        }

        if (isFilter[0]) {
            // Example: intents A (annotated), B and C give one deferred start for A and one batch
            // of [B, C]; with only A, no batch call is made.
            if (!plainIntents.isEmpty()) {
                Class[] p9 = new Class[]{Context.class, IBinder.class, IBinder.class, Activity.class, Intent[].class, Bundle.class};
                RefInvoke.invokeInstanceMethod(
                        mBase,
                        "execStartActivities",
                        p9,
                        new Object[]{who, contextThread, token, target, plainIntents.toArray(new Intent[0]), options});
            }
            // This path returns before the timing log at the end.
            return;
        } else {
            Class[] p9 = new Class[]{Context.class, IBinder.class, IBinder.class, Activity.class, Intent[].class, Bundle.class};
            RefInvoke.invokeInstanceMethod(
                    mBase,
                    "execStartActivities",
                    p9,
                    new Object[]{who, contextThread, token, target, intents, options});
        }
        final long delta = System.currentTimeMillis() - time;
        Log.d(TAG, "cost=" + delta);
    }
}
