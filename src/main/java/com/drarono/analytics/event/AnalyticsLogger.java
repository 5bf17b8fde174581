package com.drarono.analytics.event;

public class AnalyticsLogger {
}
