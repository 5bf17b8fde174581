package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class FixLocalMedia implements Serializable {
    public boolean O00000Oo;
    public boolean O00000o0;
    public boolean O00000o;
    public boolean O00000oO;
    public boolean O00000oo;
    public boolean O0000O0o;
    public boolean O000000o;
    public boolean O0000OOo;
    public boolean O0000Oo0;
    public boolean O0000Oo;
    public boolean O0000OoO;
    public boolean O0000Ooo;
    public boolean O0000o00;
}
