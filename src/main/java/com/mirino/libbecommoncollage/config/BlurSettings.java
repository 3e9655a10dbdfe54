package com.mirino.libbecommoncollage.config;

/**
 * State of the collage screen shared by its tool panels: canvas and template size, background blur
 * (source index and level), template index, shadow, margins/corner and frame. reset() restores the
 * defaults when the screen goes away. An instance (getDefault) is a blur choice: source 0, level 50.
 */
public class BlurSettings {
    /** Margins and corner radius in template units (of 3060); -1 keeps the template's own value. */
    public static class LayoutState {
        public int innerMargin = -1;
        public int outerMargin = -1;
        public int cornerRadius = -1;
    }

    public static final int DEFAULT_BLUR_LEVEL = 50;

    private static int canvasWidth;
    private static int canvasHeight;
    private static int templateWidth;
    private static int templateHeight;
    private static int blurLevel = DEFAULT_BLUR_LEVEL;
    private static int blurIndex = 0;
    private static int templateIndex = 0;
    private static boolean shadow = false;
    private static LayoutState layoutState = new LayoutState();
    private static int frameIndex = 0;
    private static boolean frameState = false;

    public final int index;
    public final int level;

    private BlurSettings(int index, int level) {
        this.index = index;
        this.level = level;
    }

    public static BlurSettings getDefault() {
        return new BlurSettings(0, DEFAULT_BLUR_LEVEL);
    }

    public static void setCanvasSize(int height, int width) {
        canvasHeight = height;
        canvasWidth = width;
    }

    public static int getCanvasHeight() {
        return canvasHeight;
    }

    public static int getCanvasWidth() {
        return canvasWidth;
    }

    public static void setTemplateSize(int width, int height) {
        templateWidth = width;
        templateHeight = height;
    }

    /** The collage's width; the canvas width until a ratio is chosen. */
    public static int getTemplateWidth() {
        return templateWidth > 0 ? templateWidth : canvasWidth;
    }

    public static int getTemplateHeight() {
        return templateHeight > 0 ? templateHeight : canvasHeight;
    }

    public static int getBlurLevel() {
        return blurLevel;
    }

    public static void setBlurLevel(int level) {
        blurLevel = level;
    }

    /** Index of the photo the blurred background comes from; -1 = the picked image. */
    public static int getBlurIndex() {
        return blurIndex;
    }

    public static void setBlurIndex(int index) {
        blurIndex = index;
    }

    public static int getTemplateIndex() {
        return templateIndex;
    }

    public static void setTemplateIndex(int index) {
        templateIndex = index;
    }

    public static boolean getShadow() {
        return shadow;
    }

    public static void setShadow(boolean on) {
        shadow = on;
    }

    public static LayoutState getLayoutState() {
        return layoutState;
    }

    public static int getFrameIndex() {
        return frameIndex;
    }

    public static void setFrameIndex(int index) {
        frameIndex = index;
    }

    /** True while a frame is on: the outer margin then makes room for it. */
    public static boolean getFrameState() {
        return frameState;
    }

    public static void setFrameState(boolean on) {
        frameState = on;
    }

    public static void reset() {
        canvasWidth = canvasHeight = templateWidth = templateHeight = 0;
        blurLevel = DEFAULT_BLUR_LEVEL;
        blurIndex = 0;
        templateIndex = 0;
        shadow = false;
        layoutState = new LayoutState();
        frameIndex = 0;
        frameState = false;
    }
}
