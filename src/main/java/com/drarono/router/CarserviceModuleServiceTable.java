/*
 * Maps one service URI to CarServiceRouter in a caller-owned service map, and removes that same
 * key again.
 */
package com.drarono.router;

import com.ralvadex.carservice.CarServiceRouter;

import java.util.Map;

/**
 * 共享原生服务
 */
public class CarserviceModuleServiceTable implements ModuleServiceTable {
    @Override
    public void handle(Map<String, Class<? extends IModuleService>> serviceMap) {
        serviceMap.put("ralvadex://draronoApp/autoservice.core", CarServiceRouter.class);
    }

    @Override
    public void remove(Map<String, Class<? extends IModuleService>> serviceMap) {
        // Must match the key string used in handle exactly.
        serviceMap.remove("ralvadex://draronoApp/autoservice.core");
    }
}
