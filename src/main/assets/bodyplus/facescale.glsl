// Local scale inside a circle (centre and radius in picture fractions; aspectRatio = height / width
// makes the circle round): scale > 0 enlarges, scale < 0 shrinks, strongest at the centre and fading
// to nothing at the rim.
precision highp float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform highp float scale;
uniform highp float radius;
uniform highp vec2 center;
uniform highp float aspectRatio;

void main()
{
    highp vec2 uv = textureCoordinate;
    highp vec2 d = vec2(uv.x - center.x, (uv.y - center.y) * aspectRatio);
    highp float dist = length(d);
    if (dist < radius) {
        highp float t = dist / radius;
        highp float w = 1.0 - t * t;
        uv = center + (uv - center) * (1.0 - 0.5 * scale * w);
    }
    gl_FragColor = texture2D(inputImageTexture, uv);
}
