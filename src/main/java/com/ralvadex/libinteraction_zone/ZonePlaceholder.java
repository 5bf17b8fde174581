/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralvadex.libinteraction_zone;

public class ZonePlaceholder {

}
