package com.drabelio.ddlesdk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
