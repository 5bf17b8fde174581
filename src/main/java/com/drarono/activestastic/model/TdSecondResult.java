package com.drarono.activestastic.model;

/**
 * The data of the second-day retention report's answer, which the app only checks for success.
 */
public class TdSecondResult {
}
