package me.qualavik.library.brakelight;

public class BrakeLight {
}
