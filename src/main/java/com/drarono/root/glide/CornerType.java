package com.drarono.root.glide;

/**
 * Which corners of an image are rounded.
 */
public enum CornerType {
    ALL, TOP, BOTTOM, LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
