package com.drarono.library.ylog;

public class YLogger {
}
