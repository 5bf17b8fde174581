package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

public class ForumSearchEmptyBean implements Serializable {
    private String searchWord;

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
}
