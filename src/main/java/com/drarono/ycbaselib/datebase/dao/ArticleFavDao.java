package com.drarono.ycbaselib.datebase.dao;

public class ArticleFavDao {
}
