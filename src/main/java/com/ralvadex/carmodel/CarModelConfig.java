/*
 * Process-wide mutable static settings: an enabled flag and a text label.
 */
package com.ralvadex.carmodel;

public class CarModelConfig {
    public static boolean enabled;

    public static String label;
}
