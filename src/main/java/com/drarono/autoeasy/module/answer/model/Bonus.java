package com.drarono.autoeasy.module.answer.model;

/**
 * Model for bonus
 */
public class Bonus {
    public int score;   // 奖金
}
