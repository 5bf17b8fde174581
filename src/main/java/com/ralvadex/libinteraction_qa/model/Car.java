package com.ralvadex.libinteraction_qa.model;

import com.ralvadex.interactionbase.model.CarBean;

/**
 * The car a question is about: the shared car fields and its model year.
 */
public class Car extends CarBean {
    public String carYear;
}
