/*
 * Empty marker interface: implementing types, such as PageType, gain no methods.
 */
package com.drarono.ycanalytics.utils;

public interface YCNoProguard {
}
