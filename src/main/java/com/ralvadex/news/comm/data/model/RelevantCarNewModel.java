package com.ralvadex.news.comm.data.model;

public class RelevantCarNewModel {
}
