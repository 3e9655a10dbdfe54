package com.mirino.libbecommoncollage.loader;

/** Sizes used by the collage screens, and the number of images in each background group. */
public class TemplateIndex {
    /** Image count of the background groups bg31..bg34 (assets common_bg/bg3N/bg_main_i.png, i from 1). */
    public static int[] backgroundGroups = {5, 5, 5, 5};

    /** Longer side, in px, each photo is decoded to when n photos are loaded. */
    public static int forCount(int n) {
        if (n <= 1) return 1280;
        if (n <= 2) return 1024;
        if (n <= 4) return 800;
        if (n <= 6) return 640;
        return 512;
    }

    /** Output size (longer side, px) for a quality name: "small", "middle" or "large". */
    public static int forSizeName(String name) {
        if ("small".equals(name)) return 800;
        if ("large".equals(name)) return 2048;
        return 1280;
    }
}
