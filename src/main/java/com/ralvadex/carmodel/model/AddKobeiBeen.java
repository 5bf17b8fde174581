package com.ralvadex.carmodel.model;

public class AddKobeiBeen {
}
