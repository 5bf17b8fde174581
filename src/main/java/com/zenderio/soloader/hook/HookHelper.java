/*
 * Uses reflection on hidden framework members to replace the process-wide Instrumentation held by
 * ActivityThread with a SoInstrumentation that wraps the original.
 */
package com.zenderio.soloader.hook;

import android.app.Instrumentation;

import com.zenderio.soloader.utils.RefInvoke;

/**
 * hook app生命周期
 */
public class HookHelper {
    /**
     * 用SoInstrumentation替换当前ActivityThread中的mInstrumentation
     */
    public static void attachContext() throws Exception {
        // 先获取到当前的ActivityThread对象
        Object mainThread_ActivityThread = RefInvoke.invokeStaticMethod(
                "android.app.ActivityThread", "currentActivityThread");
        Instrumentation props = (Instrumentation) RefInvoke
                .getFieldObject(mainThread_ActivityThread, "mInstrumentation");
        //实例化一个假的到冒牌中
        SoInstrumentation soDisableInstrumentation= new SoInstrumentation(props);
        // The wrapper keeps props as its delegate, so every call it does not intercept still
        // reaches the original instrumentation; running this twice would wrap the wrapper again.
        RefInvoke.setFieldObject(
                mainThread_ActivityThread, "mInstrumentation", soDisableInstrumentation);

    }
}
