// Enlarge inside a box: within the box around `center` (half width |center.x - centerLeft.x|, half
// height |center.y - centerTop.y|) the picture is magnified about the centre, strongest in the
// middle and fading to nothing at the box edges. scale 0 leaves it unchanged.
precision highp float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform highp float scale;
uniform highp vec2 center;
uniform highp vec2 centerTop;
uniform highp vec2 centerLeft;
uniform highp vec2 realWH;

void main()
{
    highp vec2 uv = textureCoordinate;
    highp vec2 box = max(abs(vec2(center.x - centerLeft.x, center.y - centerTop.y)), vec2(1.0 / realWH.x, 1.0 / realWH.y));
    highp vec2 d = (uv - center) / box;
    highp float r = length(d);
    if (r < 1.0) {
        highp float w = 1.0 - r * r;
        uv = center + (uv - center) * (1.0 - scale * w);
    }
    gl_FragColor = texture2D(inputImageTexture, uv);
}
