package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource;

import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.remote.AllCarForumsRemoteDataSource;

/**
 * The car brands' forums, as the server lists them.
 */
public class AllCarForumDataSource implements AllCarForumsDataSource {

    private final AllCarForumsDataSource remote = new AllCarForumsRemoteDataSource();

    @Override
    public void getAlLCarForums(AllCarForumsCallback back) {
        remote.getAlLCarForums(back);
    }
}
