package com.oblevan.intlib;

/**
 * The library's endpoints. BASE_URL is the statistics index, one per day: "__DATA__" stands for
 * the date (yyyy-MM-dd). PROXY_BASE_URL answers 401 while the statistics server is reachable.
 */
public class C {
    public static final String BASE_URL = "https://api.example/stat-__DATA__/_doc";
    public static final String PROXY_BASE_URL = "https://api.example/";
}
