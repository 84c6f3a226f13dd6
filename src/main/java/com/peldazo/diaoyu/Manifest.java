package com.peldazo.diaoyu;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.peldazo.diaoyu.permission.JPUSH_MESSAGE";
    }
}
