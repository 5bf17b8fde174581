/*
 * Wraps a single GeneralModel under the field feed, which is null until assigned.
 */
package com.drarono.autoeasy.model;

public class DynamicDetailModel {
    //feed 具体的动态
    public GeneralModel feed;
}
