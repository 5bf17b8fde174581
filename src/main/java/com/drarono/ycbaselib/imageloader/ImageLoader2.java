package com.drarono.ycbaselib.imageloader;

public class ImageLoader2 {
}
