/*
 * Holds the four uniforms of a GPU displacement filter (aspect ratio, intensity, start point and
 * end point) in fields and sends them to the shader program. onInit looks up the uniform locations
 * once the program exists. onInitialized then resends the stored fields, so values set before
 * initialisation still reach the shader.
 */
package pridatix.libfuncview.slimbody;

import android.opengl.GLES20;

import photogrid.photoeditor.instafiltergpu.father.GPUImageFilter;

/**
 * Pushes the picture along one drag: pixels near the start point move towards the end point. The
 * points are fractions of the picture; aspectRatio is height over width.
 */
public class SlimFaceFilter extends GPUImageFilter {
    private float aspectRatio = 1f;
    private float intensity;
    private float[] startPoint = {0f, 0f};
    private float[] endPoint = {0f, 0f};
    private int aspectRatioLocation;
    private int intensityLocation;
    private int startPointLocation;
    private int endPointLocation;

    /**
     * Only the fragment shader varies; the vertex shader is the base class's pass-through one.
     */
    public SlimFaceFilter(String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    @Override
    public void onInit() {
        super.onInit();
        aspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatio");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        startPointLocation = GLES20.glGetUniformLocation(getProgram(), "startPoint");
        endPointLocation = GLES20.glGetUniformLocation(getProgram(), "endPoint");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setAspectRatio(aspectRatio);
        setIntensity(intensity);
        setStartPoint(startPoint);
        setEndPoint(endPoint);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        setFloat(aspectRatioLocation, aspectRatio);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensityLocation, intensity);
    }

    /**
     * Keeps the caller's array itself, not a copy, and onInitialized resends that same array.
     */
    public void setStartPoint(float[] point) {
        startPoint = point;
        setFloatVec2(startPointLocation, point);
    }

    public void setEndPoint(float[] point) {
        endPoint = point;
        setFloatVec2(endPointLocation, point);
    }
}
