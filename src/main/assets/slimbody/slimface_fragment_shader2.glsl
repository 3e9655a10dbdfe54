// Push along one drag: pixels within `intensity` (a fraction of the width) of startPoint move with
// the drag towards endPoint, fading to nothing at that distance. aspectRatio = height / width.
precision highp float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform highp float aspectRatio;
uniform highp float intensity;
uniform highp vec2 startPoint;
uniform highp vec2 endPoint;

void main()
{
    highp vec2 uv = textureCoordinate;
    highp vec2 aspect = vec2(1.0, aspectRatio);
    highp vec2 move = (endPoint - startPoint) * aspect;
    highp vec2 diff = (uv - startPoint) * aspect;
    highp float r2 = intensity * intensity;
    highp float d2 = dot(diff, diff);
    if (d2 < r2) {
        highp float w = (r2 - d2) / (r2 - d2 + dot(move, move));
        uv = uv - w * w * (endPoint - startPoint);
    }
    gl_FragColor = texture2D(inputImageTexture, uv);
}
