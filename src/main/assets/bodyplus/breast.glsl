// Two local scales, one per circle (centre/radius and centre2/radius2 in picture fractions;
// aspectRatio = height / width): scale > 0 enlarges both, scale < 0 shrinks both, fading to nothing
// at each rim.
precision highp float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform highp float scale;
uniform highp float radius;
uniform highp vec2 center;
uniform highp float radius2;
uniform highp vec2 center2;
uniform highp float aspectRatio;

highp vec2 bulge(highp vec2 uv, highp vec2 c, highp float r)
{
    highp vec2 d = vec2(uv.x - c.x, (uv.y - c.y) * aspectRatio);
    highp float dist = length(d);
    if (dist < r) {
        highp float t = dist / r;
        highp float w = 1.0 - t * t;
        uv = c + (uv - c) * (1.0 - 0.4 * scale * w);
    }
    return uv;
}

void main()
{
    highp vec2 uv = bulge(textureCoordinate, center, radius);
    uv = bulge(uv, center2, radius2);
    gl_FragColor = texture2D(inputImageTexture, uv);
}
