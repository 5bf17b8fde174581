package com.drarono.analytics;

public class Analytics2 {
}
