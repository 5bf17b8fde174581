package com.ralvadex.libinteraction_qa.model;

import java.io.Serializable;
import java.util.List;
import com.drarono.viewmodel.user.model.User;

/**
 * An answer with its author and photos.
 */
public class Answer implements Serializable {
    public AnswerInfo info;
    public User user;
    public List<QaPhoto> photos;
}
