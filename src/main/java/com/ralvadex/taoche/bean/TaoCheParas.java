package com.ralvadex.taoche.bean;

/** One requested ad slot (sent in the request's adSize list): its pid. */
public class TaoCheParas {
    public int pid;

    public TaoCheParas(int pid) {
        this.pid = pid;
    }
}
