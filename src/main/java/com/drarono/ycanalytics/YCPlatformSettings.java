package com.drarono.ycanalytics;

public class YCPlatformSettings {
}
