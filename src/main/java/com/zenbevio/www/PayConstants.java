package com.zenbevio.www;

/**
 * Ad position ids and ad settings; plain static fields, read when each ad wrapper's Init runs.
 */
public class PayConstants {
    /**
     * These are static and assignable, so tests set them before start and restore them after,
     * because they outlive each test.
     */
    public static String bannerID = "1001";
    public static String insertID = "1002";
    public static String nativeID_320210 = "1003";
    public static String nativeID_640320 = "1004";
    public static String videoID = "1005";
    // 0: the 640x320 dialog can only be closed with its close button.
    public static int adStatus = 0;
    // Seconds of unpaused play between two timed 320x210 ads.
    public static int adShowTime = 60;
}
