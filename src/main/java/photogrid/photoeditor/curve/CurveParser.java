/*
 * Reads tone curves from a binary asset of big-endian 16-bit values: one ignored leading value, a
 * curve count, then for each curve a point count followed by points stored y first, then x, on a
 * 0..255 scale. Points other than (0,0) and (255,255) become knots scaled by 1/255, and only
 * channels that gained knots are kept. Returns null when the asset can't be read.
 */
package photogrid.photoeditor.curve;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public class CurveParser {
    public static CurveChannel[] loadCurves(Resources resources, String fileName) {
        try {
            InputStream input = resources.getAssets().open(fileName);
            readShort(input);
            short numCurves = readShort(input);
            CurveChannel[] channels = new CurveChannel[numCurves];
            Boolean[] hasCurve = new Boolean[numCurves];
            short j;
            short yPixel;
            for (int i = 0; i < numCurves; i++) {
                short numPixels = readShort(input);
                channels[i] = new CurveChannel();
                hasCurve[i]=false;
                for (j = 0; j < numPixels; j++) {
                    yPixel = readShort(input);
                    short xPixel = readShort(input);
                    // Skips only (0,0) and (255,255), which each CurveChannel already holds as its
                    // default end knots; a point such as (128,128) is still inserted.
                    if(xPixel!=yPixel||( xPixel!=0&&yPixel!=255) ){
                        hasCurve[i]=true;
                    channels[i].insertKnot(xPixel * 0.003921569f, yPixel * 0.003921569f);
                    }
                }
            }
            input.close();
            int count = numCurves;
            for (int i = 0; i < numCurves; i++) {
                if(!hasCurve[i]){
                    count--;
                }
            }
            // Any total other than exactly three shaped channels collapses to one slot: with two,
            // only the first is returned; with none, the single slot stays null.
            if(count!=3) count=1;
            CurveChannel[] curveChannels=new CurveChannel[count];
            int index=0;
            for(int i=0;i<channels.length;i++){
                CurveChannel curveChannel=channels[i];
                if(hasCurve[i]&&index<count){
                    curveChannels[index]=curveChannel;
                    index++;
                }
            }
            return curveChannels;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static short readShort(InputStream input) throws IOException {
        // InputStream.read yields 0..255 per byte or -1 at end of stream; bytes 0x01 0x02 give
        // 258.
        return (short) ((input.read() << 8) | input.read());
    }
}
