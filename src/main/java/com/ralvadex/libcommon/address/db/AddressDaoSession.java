/*
 * Holds one DAO per address table for a single session over a shared database. The constructor
 * clones each registered DaoConfig from the master's map and gives each clone its own identity
 * scope of the requested type, so entity caches are not shared between sessions. It then builds
 * the DAOs on those clones and registers them by entity class for the base session's generic
 * methods.
 */
package com.ralvadex.libcommon.address.db;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;


import com.ralvadex.libcommon.address.beans.City;
import com.ralvadex.libcommon.address.beans.District;
import com.ralvadex.libcommon.address.beans.Province;
import com.ralvadex.libcommon.address.beans.Street;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AddressDaoSession extends AbstractDaoSession {

    private final DaoConfig provinceConfig;
    private final DaoConfig cityConfig;
    private final DaoConfig streetConfig;
    private final DaoConfig districtConfig;

    private final ProvinceDao provinceDao;
    private final CityDao cityDao;
    private final StreetDao streetDao;
    private final DistrictDao districtDao;

    public AddressDaoSession(Database db, IdentityScopeType type,
                             Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
                                     daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the master's config untouched; a missing map
        // entry, from a DAO the master did not register, makes this line throw
        // NullPointerException.
        provinceConfig = daoConfigMap.get(ProvinceDao.class).clone();
        provinceConfig.initIdentityScope(type);

        cityConfig = daoConfigMap.get(CityDao.class).clone();
        cityConfig.initIdentityScope(type);

        streetConfig = daoConfigMap.get(StreetDao.class).clone();
        streetConfig.initIdentityScope(type);

        districtConfig = daoConfigMap.get(DistrictDao.class).clone();
        districtConfig.initIdentityScope(type);

        provinceDao = new ProvinceDao(provinceConfig, this);
        cityDao = new CityDao(cityConfig, this);
        streetDao = new StreetDao(streetConfig, this);
        districtDao = new DistrictDao(districtConfig, this);

        registerDao(Province.class, provinceDao);
        registerDao(City.class, cityDao);
        registerDao(Street.class, streetDao);
        registerDao(District.class, districtDao);
    }
    
    /**
     * Drops the cached entities in all four scopes, so later loads re-read rows from the database
     * instead of returning objects already held.
     */
    public void clearAllIdentityScopes() {
        provinceConfig.clearIdentityScope();
        cityConfig.clearIdentityScope();
        streetConfig.clearIdentityScope();
        districtConfig.clearIdentityScope();
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public StreetDao getStreetDao() {
        return streetDao;
    }

    public DistrictDao getDistrictDao() {
        return districtDao;
    }

}
