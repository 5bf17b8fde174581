package com.ralvadex.carmodel.bean.kobei;

public class PubCheckBean {
}
