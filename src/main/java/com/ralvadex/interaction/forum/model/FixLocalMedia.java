package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class FixLocalMedia implements Serializable {
    public String O00000Oo;
    public String O00000o0;
    public String O00000o;
    public String O00000oO;
    public String O00000oo;
    public String O0000O0o;
    public String O000000o;
    public String O0000OOo;
    public String O0000Oo0;
    public String O0000Oo;
    public String O0000OoO;
    public String O0000Ooo;
    public String O0000o00;
}
