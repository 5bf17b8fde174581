package com.drarono.autotracking.utils;

public class HandlerUtils {
}
