/*
 * Wraps a list of CarParamsChooseBag entries in a single result field.
 */
package com.drarono.autoeasy.module.cartype.model;

import java.util.List;

public class NetCarParamsChoosePacModel {

    public List<CarParamsChooseBag> result;


}
