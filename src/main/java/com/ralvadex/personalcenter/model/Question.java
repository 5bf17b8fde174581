/*
 * Holds one question: FootPrintQa info and car, its user and photos.
 */
package com.ralvadex.personalcenter.model;

import com.drarono.viewmodel.user.model.User;

import java.util.List;

public class Question {
    public FootPrintQa.Info info;
    public FootPrintQa.Car car;
    public User user;
    public List<FootPrintQa.Photo> photos;
}
