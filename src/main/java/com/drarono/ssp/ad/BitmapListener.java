package com.drarono.ssp.ad;

public interface BitmapListener {
}
