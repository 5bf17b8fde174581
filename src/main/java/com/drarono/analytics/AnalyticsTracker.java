package com.drarono.analytics;

public class AnalyticsTracker {
}
