/*
 * Builds one 256x1 RGBA lookup texture from four 256-entry tables, which the tone curve fragment
 * shader samples per channel. Tables start as identity and are replaced from control points
 * through tableOf or from file bytes through applyCurveData. loadCurve keeps the bytes so that
 * setFileType can parse them again. Each change rebuilds the texture bytes, but the upload waits
 * for runOnDraw and is skipped before initialization; onInitialized then sends the tables set so
 * far.
 */
package photogrid.photoeditor.instafiltergpu.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import photogrid.photoeditor.curve.CurveChannel;
import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Tone curves: an RGB curve and one curve per channel, set as control points in 0..1 or loaded
 * from a curve file. File type "acv" is Photoshop's curve file (composite, red, green, blue);
 * "dat" is a lookup table of 256 bytes (all channels) or 768 bytes (red, green, blue).
 */
public class GPUCurveFilter extends GPUImageFilter {

    /**
     * Each table maps an input level from 0 to 255 to an output level, and the RGB table is
     * applied before the channel tables.
     */
    private int[] rgbTable = identity();
    private int[] redTable = identity();
    private int[] greenTable = identity();
    private int[] blueTable = identity();
    /**
     * Stays NO_TEXTURE until onInit and again after onDestroy, which makes onDrawArraysPre skip
     * binding.
     */
    private int curveTexture = OpenGlUtils.NO_TEXTURE;
    private int curveUniform;
    private String fileType = "acv";
    private byte[] curveData;

    public GPUCurveFilter() {
        this(GPUImageToneCurveFilter.TONE_CURVE_FRAGMENT_SHADER);
    }

    /**
     * A subclass shader must declare a toneCurveTexture sampler for onInit to find.
     */
    protected GPUCurveFilter(String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    private static int[] identity() {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i;
        }
        return table;
    }

    public void setRgbCurve(PointF[] points) {
        rgbTable = tableOf(points);
        updateCurveTexture();
    }

    public void setRedCurve(PointF[] points) {
        redTable = tableOf(points);
        updateCurveTexture();
    }

    public void setGreenCurve(PointF[] points) {
        greenTable = tableOf(points);
        updateCurveTexture();
    }

    public void setBlueCurve(PointF[] points) {
        blueTable = tableOf(points);
        updateCurveTexture();
    }

    /** Reads the whole stream; it is parsed as the current file type. */
    public void loadCurve(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        // Reads to the end of the stream in 1 KB chunks; on success the stream is closed here, not
        // by the caller.
        while ((read = input.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        input.close();
        curveData = out.toByteArray();
        applyCurveData();
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
        if (curveData != null) {
            applyCurveData();
        }
    }

    private void applyCurveData() {
        if ("dat".equals(fileType)) {
            // Files of 768 bytes or more give three tables at offsets 0, 256 and 512; shorter ones
            // reuse the first 256 bytes for every channel, and the RGB table returns to identity.
            int channels = curveData.length >= 768 ? 3 : 1;
            int[][] tables = new int[3][256];
            for (int c = 0; c < 3; c++) {
                for (int i = 0; i < 256; i++) {
                    // Masking with 0xFF turns signed bytes back into 0 to 255, so byte -1 becomes
                    // 255.
                    tables[c][i] = curveData[(channels == 3 ? c * 256 : 0) + i] & 0xFF;
                }
            }
            rgbTable = identity();
            redTable = tables[0];
            greenTable = tables[1];
            blueTable = tables[2];
        } else {
            int[][] tables = {identity(), identity(), identity(), identity()};
            // Offset 2 skips the leading version field. Next comes the curve count, then for each
            // curve a point count followed by pairs stored output first, input second.
            int offset = 2;
            int count = readShort(offset);
            offset += 2;
            for (int curve = 0; curve < count; curve++) {
                int points = readShort(offset);
                offset += 2;
                PointF[] controlPoints = new PointF[points];
                for (int p = 0; p < points; p++) {
                    // A pair stored as 128 then 64 gives the point (0.251, 0.502).
                    float y = readShort(offset) / 255f;
                    float x = readShort(offset + 2) / 255f;
                    offset += 4;
                    controlPoints[p] = new PointF(x, y);
                }
                // Curves past the fourth are still read so the offset stays right, but they are
                // dropped; curves the file lacks stay identity.
                if (curve < 4) {
                    tables[curve] = tableOf(controlPoints);
                }
            }
            rgbTable = tables[0];
            redTable = tables[1];
            greenTable = tables[2];
            blueTable = tables[3];
        }
        updateCurveTexture();
    }

    /**
     * Big-endian unsigned 16 bits: bytes 0x01, 0x02 give 258.
     */
    private int readShort(int offset) {
        return ((curveData[offset] & 0xFF) << 8) | (curveData[offset + 1] & 0xFF);
    }

    /** Catmull-Rom through the points (the app's curve spline), flat beyond the end points. */
    private static int[] tableOf(PointF[] points) {
        if (points == null || points.length < 2) {
            return identity();
        }
        PointF[] sorted = points.clone();
        Arrays.sort(sorted, (a, b) -> Float.compare(a.x, b.x));
        // Pads the ends: points (0.2, 0.1) and (0.8, 0.9) become knots at x 0, 0.2, 0.8 and 1 with
        // y 0.1, 0.1, 0.9, 0.9, so the table spans the whole range.
        boolean head = sorted[0].x > 0f;
        boolean tail = sorted[sorted.length - 1].x < 1f;
        int count = sorted.length + (head ? 1 : 0) + (tail ? 1 : 0);
        CurveChannel channel = new CurveChannel();
        channel.knotX = new float[count];
        channel.knotY = new float[count];
        int k = 0;
        if (head) {
            channel.knotX[k] = 0f;
            channel.knotY[k++] = sorted[0].y;
        }
        for (PointF point : sorted) {
            channel.knotX[k] = point.x;
            channel.knotY[k++] = point.y;
        }
        if (tail) {
            channel.knotX[k] = 1f;
            channel.knotY[k] = sorted[sorted.length - 1].y;
        }
        return channel.buildLookupTable();
    }

    /** Composite curve first, then the channel's own curve, as one 256x1 lookup texture. */
    private void updateCurveTexture() {
        if (!isInitialized()) {
            return;
        }
        // With rgbTable[100] = 120 and redTable[120] = 130, texel 100 gets red 130. RGB entries
        // must stay within 0 to 255 to index the channel tables, and outputs above 127 wrap to
        // negative bytes that the unsigned upload reads as 128 to 255.
        final byte[] bytes = new byte[256 * 4];
        for (int i = 0; i < 256; i++) {
            bytes[i * 4] = (byte) redTable[rgbTable[i]];
            bytes[i * 4 + 1] = (byte) greenTable[rgbTable[i]];
            bytes[i * 4 + 2] = (byte) blueTable[rgbTable[i]];
            bytes[i * 4 + 3] = (byte) 255;
        }
        // The bytes are fixed at this call and a new array is made each time, so a later change
        // cannot alter an upload that is still pending.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(bytes));
            }
        });
    }

    @Override
    public void onInit() {
        super.onInit();
        curveUniform = GLES20.glGetUniformLocation(getProgram(), "toneCurveTexture");
        int[] textures = new int[1];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glGenTextures(1, textures, 0);
        curveTexture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture);
        // Linear filtering blends neighbouring entries for inputs between texel centres, and
        // clamping keeps 0 and 1 from wrapping to the other end.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public void onInitialized() {
        // Sends the tables that were set before initialization, which updateCurveTexture skipped.
        super.onInitialized();
        updateCurveTexture();
    }

    @Override
    protected void onDrawArraysPre() {
        // Rebinds unit 3 before every draw, since other passes may have bound something else
        // there.
        if (curveTexture != OpenGlUtils.NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture);
            GLES20.glUniform1i(curveUniform, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (curveTexture != OpenGlUtils.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{curveTexture}, 0);
            curveTexture = OpenGlUtils.NO_TEXTURE;
        }
    }
}
