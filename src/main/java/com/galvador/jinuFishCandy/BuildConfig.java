package com.galvador.jinuFishCandy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
