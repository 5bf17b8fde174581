package com.drarono.router;

/**
 * Fills a screen's @IntentParam fields from its intent extras (or fragment arguments). The one
 * of class X is named X$$ActivityRouter$$ParamInjector.
 */
public interface ParamInjector {

    void inject(Object target);
}
