package com.ralvadex.search.bean;

public class ProgramBean {

    public static class SubProgram {
    }
}
