package photogrid.photoeditor.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The canvas under the layers: a white base, the backdrop drawable, then the overlay picture, each
 * stretched over width x height. The output size keeps that aspect with its long side at the
 * requested maximum.
 */
public class Editor {
    private int width;
    private int height;
    private int outputMax;
    private Drawable background;
    private Bitmap overlay;

    public void draw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        if (overlay != null && !overlay.isRecycled()) {
            canvas.drawBitmap(overlay, null, new Rect(0, 0, width, height), null);
        }
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOutputMax(int outputMax) {
        this.outputMax = outputMax;
    }

    public int getOutputWidth() {
        return width >= height ? outputMax : Math.round(outputMax * width / (float) height);
    }

    public int getOutputHeight() {
        return height >= width ? outputMax : Math.round(outputMax * height / (float) width);
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Bitmap getOverlay() {
        return overlay;
    }

    public void setOverlay(Bitmap overlay) {
        this.overlay = overlay;
    }
}
