/*
 * Subclass of BasePresenter that declares nothing of its own.
 */
package com.ralvadex.shortvideo.base;

import presenter.BasePresenter;

public class InteractionPresenter extends BasePresenter {

}
