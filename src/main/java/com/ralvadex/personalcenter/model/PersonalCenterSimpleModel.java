/*
 * Lazily creates one shared personal-center model that is bound to PersonalCenterService. The base
 * class gets this service type through setService.
 */
package com.ralvadex.personalcenter.model;

import core.ModelHelper;
import core.PersonalCenterService;
import core.ResponseCallback;

public class PersonalCenterSimpleModel extends BasePersonalCenterModel<PersonalCenterService> {
    private static volatile PersonalCenterSimpleModel sInstance;

    private PersonalCenterSimpleModel() {
        initialize();
    }

    /**
     * Because the method is synchronized, only one instance is built even when threads race on the
     * first call. The private constructor runs initialize() only then.
     */
    public synchronized static PersonalCenterSimpleModel getsInstance() {
        if (sInstance == null) {
            sInstance = new PersonalCenterSimpleModel();
        }
        return sInstance;
    }

    public void fetchDate(String requestId, ResponseCallback onResponseCallback) {
        ModelHelper.prepare();
    }

    @Override
    protected Class<PersonalCenterService> setService() {
        return PersonalCenterService.class;
    }
}
