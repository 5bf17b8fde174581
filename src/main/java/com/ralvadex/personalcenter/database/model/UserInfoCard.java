package com.ralvadex.personalcenter.database.model;

import java.util.List;

/**
 * The personal centre's card: the user, the member card entries and the user's cars.
 */
public class UserInfoCard {
    public UserInfo userInfo;
    public List<Module> modules;
    public List<OwnCar> ownCars;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<Module> getModules() {
        return modules;
    }

    public List<OwnCar> getOwnCars() {
        return ownCars;
    }
}
