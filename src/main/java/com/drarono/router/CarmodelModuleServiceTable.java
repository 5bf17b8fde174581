/*
 * Adds the car model service class to a shared map under one URI key in handle and deletes that
 * key in remove, so both keys must stay identical.
 */
package com.drarono.router;

import com.ralvadex.carmodel.CarModelModuleService;

import java.util.Map;

public class CarmodelModuleServiceTable implements ModuleServiceTable {

    @Override
    public void handle(Map<String, Class<? extends IModuleService>> services) {
        services.put("ralvadex://draronoApp/automodel.core", CarModelModuleService.class);
    }

    @Override
    public void remove(Map<String, Class<? extends IModuleService>> services) {
        services.remove("ralvadex://draronoApp/automodel.core");
    }
}
