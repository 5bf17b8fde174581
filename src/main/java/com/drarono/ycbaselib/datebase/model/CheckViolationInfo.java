package com.drarono.ycbaselib.datebase.model;

public class CheckViolationInfo {
}
