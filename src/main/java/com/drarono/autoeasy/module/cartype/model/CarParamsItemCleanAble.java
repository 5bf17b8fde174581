package com.drarono.autoeasy.module.cartype.model;

/**
 * @ClassName CarParamsItemCleanAble
 * @Description 车型页——参数模块——参数项清除接口
 */
public interface CarParamsItemCleanAble {

    /**
     * clean 清除自身所有的子view，并将其还给pool
     * @param pool 所用的ViewPool，用来回收自身的子view
     */
    public void clean(CarParamsViewPool pool);
}
