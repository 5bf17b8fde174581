/* Stand-in for the Baidu DuMix AR SDK (not served; its engine is native): the engine never starts. */
package com.baidu.ar.base;

/** A request the engine asks the app to start; the engine never asks here. */
public class RequestController {
    public void startRequest() {
    }
}
