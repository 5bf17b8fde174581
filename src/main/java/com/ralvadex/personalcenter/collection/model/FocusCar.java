package com.ralvadex.personalcenter.collection.model;

import java.io.Serializable;

/**
 * The answer of the focus-car list and add calls, handed to the focus-car view as it comes.
 */
public class FocusCar implements Serializable {
}
