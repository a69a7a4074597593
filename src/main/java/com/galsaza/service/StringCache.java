/*
 * Holds a shared static concurrent map from String keys to String values.
 */
package com.galsaza.service;

import java.util.concurrent.ConcurrentHashMap;

public class StringCache {
    private static StringCache instance = new StringCache();
    public static ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();
}
