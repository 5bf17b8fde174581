package com.ralvadex.taoche.bean;

public class PhoneData {
}
