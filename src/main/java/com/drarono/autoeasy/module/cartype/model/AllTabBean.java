/*
 * Abstract base that gives photo-tab items a sort id and an adapter style; both setters return the
 * same object so calls can be chained.
 */
package com.drarono.autoeasy.module.cartype.model;

public abstract class AllTabBean {
    public int sortId;
    public AllTabBean setSortId(int id){
        this.sortId = id;
        return this;
    }
    public int adapterStyle;
    public AllTabBean setAdapterStyle(int adapterStyle) {
        this.adapterStyle = adapterStyle;
        return this;
    }
    public int getAdapterStyle(){
        return adapterStyle;
    }
}
