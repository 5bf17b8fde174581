package com.drarono.library.ylog;

public interface ReportListener {
}
