package com.drarono.autoeasy;

/**
 * Configuration handed to the service SDK that AutoEasyApplication starts in the main process
 * (called under its shrunk name com.b.a.a.a_2). The app sets nothing on it: the SDK's defaults
 * apply.
 */
public class ServiceConfiguration {
}
