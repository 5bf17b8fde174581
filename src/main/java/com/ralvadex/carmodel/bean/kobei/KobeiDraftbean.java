package com.ralvadex.carmodel.bean.kobei;

public class KobeiDraftbean {
    public boolean isSave;
}
