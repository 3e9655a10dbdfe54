/*
 * Loads a shader's source text from the app assets and returns null instead of throwing when it
 * cannot be read.
 */
package pridatix.libfuncview.util;

import android.content.Context;

/** Reads GLSL source text from assets. */
public class ShaderLoader {

    public static String loadShader(Context context, String assetPath) {
        try {
            return FileUtils.readAsset(context, assetPath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
