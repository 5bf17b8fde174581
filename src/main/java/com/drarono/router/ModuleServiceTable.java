package com.drarono.router;

import java.util.Map;

/**
 * A module's services by service path.
 */
public interface ModuleServiceTable {

    void handle(Map<String, Class<? extends IModuleService>> services);

    void remove(Map<String, Class<? extends IModuleService>> services);
}
