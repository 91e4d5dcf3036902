/*
 * Runs a GPUImage fragment shader with two float uniforms. onInit looks up their locations once
 * the program exists. The strengths are also kept in fields, so values set before then are stored,
 * and onInitialized sends them again with the real locations.
 */
package wewe.te.body;

import android.opengl.GLES20;

/**
 * Reshapes the image around its centre: inside a circle whose radius is the size strength, the
 * picture is pulled out from the centre, more strongly the higher the shape strength.
 */
public class ShapeFilter extends ImageFilter {
    /**
     * Coordinates run from 0 to 1, with the centre at 0.5. With sizeStrength 0.4 and shapeStrength
     * 0.5, a pixel 0.2 from the centre gets pull 1 - 0.5 x 0.5 = 0.75 and samples at 0.5625 of its
     * offset, so the inner picture appears enlarged. At the circle's edge pull is 1, and nothing
     * moves.
     */
    private static final String SHAPE_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp float sizeStrength;\n"
            + "uniform highp float shapeStrength;\n"
            + "void main() {\n"
            + "    highp vec2 offset = textureCoordinate - vec2(0.5, 0.5);\n"
            + "    highp float dist = length(offset);\n"
            + "    if (dist < sizeStrength) {\n"
            + "        highp float pull = 1.0 - shapeStrength * (1.0 - dist / sizeStrength);\n"
            + "        offset *= pull * pull;\n"
            + "    }\n"
            + "    gl_FragColor = texture2D(inputImageTexture, vec2(0.5, 0.5) + offset);\n"
            + "}";

    private float sizeStrength;
    private float shapeStrength;
    private int sizeStrengthLocation;
    private int shapeStrengthLocation;

    public ShapeFilter() {
        super(NO_FILTER_VERTEX_SHADER, SHAPE_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        sizeStrengthLocation = GLES20.glGetUniformLocation(getProgram(), "sizeStrength");
        shapeStrengthLocation = GLES20.glGetUniformLocation(getProgram(), "shapeStrength");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setSizeStrength(sizeStrength);
        setShapeStrength(shapeStrength);
    }

    public void setSizeStrength(float sizeStrength) {
        this.sizeStrength = sizeStrength;
        setFloat(sizeStrengthLocation, sizeStrength);
    }

    public void setShapeStrength(float shapeStrength) {
        this.shapeStrength = shapeStrength;
        setFloat(shapeStrengthLocation, shapeStrength);
    }
}
