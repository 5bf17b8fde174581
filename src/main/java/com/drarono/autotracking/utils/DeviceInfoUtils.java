package com.drarono.autotracking.utils;

public class DeviceInfoUtils {
}
