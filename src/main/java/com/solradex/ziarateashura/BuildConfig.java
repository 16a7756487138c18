package com.solradex.ziarateashura;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
