/*
 * Holds one answer: its FootPrintQa info, the answering user and its photos.
 */
package com.ralvadex.personalcenter.model;

import com.drarono.viewmodel.user.model.User;

import java.util.List;

public class Answer {
    public FootPrintQa.Info info;
    public User user;
    public List<FootPrintQa.Photo> photos;
}
