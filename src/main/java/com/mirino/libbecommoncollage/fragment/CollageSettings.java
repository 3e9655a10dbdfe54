/*
 * Process-wide static settings; the template screen copies defaultSize into its size cap.
 */
package com.mirino.libbecommoncollage.fragment;

public class CollageSettings {
    public static int defaultSize;

    public static boolean adsEnabled = false;
}
