/*
 * Empty Serializable base; the Priase bean classes extend it and so become Serializable.
 */
package com.ralvadex.interaction.model;

import java.io.Serializable;

public class BaseInternationBean implements Serializable {
}
