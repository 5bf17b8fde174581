/*
 * Bundles a car owner, the bound car, an identification record, and lists of query and payment
 * configs into one Serializable object.
 */
package com.drarono.autoeasy.model;

import android.support.annotation.Keep;

import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.ycbaselib.model.mycar.UserCarOwnerModel;
import com.drarono.ycbaselib.model.user.BindCar;

import java.io.Serializable;
import java.util.List;

/**
 * 车主列表类
 */

public class CarOwnerListModel implements Serializable{

    public UserCarOwnerModel owner;
    public BindCar bindCar;
    public Identification identification;
    public List<UserAcountController.QueryConfig> queryConfig;
    public List<UserAcountController.PayConfig> payConfig;

    @Keep
    public class Identification implements Serializable{
        public boolean identified;
        public int masterId;
        public String masterName;
        public String plateCode;
        public int serialId;
        public String serialName;
        public int carId;
        public String carName;
    }

}
