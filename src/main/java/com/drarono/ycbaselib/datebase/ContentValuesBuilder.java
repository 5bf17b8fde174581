package com.drarono.ycbaselib.datebase;

public class ContentValuesBuilder {
}
