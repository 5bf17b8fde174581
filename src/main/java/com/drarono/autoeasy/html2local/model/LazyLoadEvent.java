/*
 * Declares an empty type with no fields or methods.
 */
package com.drarono.autoeasy.html2local.model;

public class LazyLoadEvent {

}
