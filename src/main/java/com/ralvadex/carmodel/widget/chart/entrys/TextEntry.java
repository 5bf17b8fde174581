package com.ralvadex.carmodel.widget.chart.entrys;

/* SKELETON */
public class TextEntry {
}
