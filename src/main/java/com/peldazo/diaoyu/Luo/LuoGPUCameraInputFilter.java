/*
 * Draws a camera frame stored in an external OES texture. It reuses the base filter's program
 * setup and draw sequence, changing only the shaders, the texture target and one extra matrix
 * uniform. The vertex shader multiplies each texture coordinate by that matrix before sampling.
 * The matrix starts as identity, which leaves coordinates unchanged.
 */
package com.peldazo.diaoyu.Luo;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * 摄像头输入滤镜：从 SurfaceTexture 的外部纹理（OES）取样，按其变换矩阵校正方向。
 */
public class LuoGPUCameraInputFilter extends LuoGPUImgBaseFilter {
    private static final String CAMERA_INPUT_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 textureTransform;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n"
            + "    gl_Position = position;\n"
            + "}";
    private static final String CAMERA_INPUT_FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    private final float[] mTextureTransformMatrix = new float[16];
    private int mTextureTransformMatrixLocation;

    public LuoGPUCameraInputFilter() {
        super(CAMERA_INPUT_VERTEX_SHADER, CAMERA_INPUT_FRAGMENT_SHADER);
        // The base class binds textureId on this target, which must match the samplerExternalOES
        // declared in the fragment shader.
        mTextureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        android.opengl.Matrix.setIdentityM(mTextureTransformMatrix, 0);
    }

    @Override
    public void init() {
        super.init();
        // Looked up only after super.init has linked the program.
        mTextureTransformMatrixLocation = GLES20.glGetUniformLocation(mGLProgId, "textureTransform");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniformMatrix4fv(mTextureTransformMatrixLocation, 1, false, mTextureTransformMatrix, 0);
    }
}
