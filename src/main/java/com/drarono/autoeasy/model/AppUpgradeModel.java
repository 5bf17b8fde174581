/*
 * Wraps the update info returned by a version check.
 */
package com.drarono.autoeasy.model;

/**
 * 版本更新DataModel
 */
public class AppUpgradeModel {

    public UpdateInfoModel UpdateInfo;
}
