package com.ralvadex.motorcycle;

import android.app.Application;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.services.IService;
import com.ralvadex.motorcycle.view.fragment.MotorcycleHomeFragment;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.ServiceMethod;

/**
 * The motorcycle module: gives the car model page its motorcycle tab.
 */
@ModuleService(value = "ralvadex://draronoApp/motorcycle.core")
public class MotorcycleModuleService implements IService {

    @Override
    public void init(Application application) {

    }

    @Override
    public boolean isAvailiable() {
        return true;
    }

    @Override
    public void release() {

    }

    /** A new motorcycle home page on every call. */
    @ServiceMethod(name = "getMotorcycleHomeFragment")
    public BPBaseFragment getMotorcycleHomeFragment() {
        return new MotorcycleHomeFragment();
    }
}
