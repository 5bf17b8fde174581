/*
 * Wraps a list of car id strings.
 */
package com.drarono.autoeasy.module.cartype.model;

import java.util.List;

public class BuyAllCarIdModel {

    public List<String> list;
}
