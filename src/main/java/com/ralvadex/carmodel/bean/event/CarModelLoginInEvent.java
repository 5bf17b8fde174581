package com.ralvadex.carmodel.bean.event;

public class CarModelLoginInEvent {
}
