package com.drarono.library.ydashboard;

public class Dashboard {
}
