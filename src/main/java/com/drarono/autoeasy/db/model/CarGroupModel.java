/*
 * Wraps the list of car groups, each a named list of cars.
 */
package com.drarono.autoeasy.db.model;

import java.util.List;

public class CarGroupModel {

    public List<CarGroupBean> carGroupList;
}
