/*
 * Wraps one GLES2 program that copies a texture onto the current framebuffer as a four-vertex
 * triangle strip. Subclasses supply their own shader source, may change the texture target, and
 * set extra uniforms in onDrawArraysPre. The expected order is init on the GL thread, then
 * onDrawFrame as often as needed, then destroy. Calling onDrawFrame before init or after destroy
 * returns false and draws nothing. Shaders must name their inputs position, inputTextureCoordinate
 * and inputImageTexture, because init looks up those names.
 */
package com.peldazo.diaoyu.Luo;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * GL 滤镜基类：编译顶点/片元着色器，把一张 2D 纹理画到当前帧缓冲。
 */
public class LuoGPUImgBaseFilter {
    public static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    public static final String NO_FILTER_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    protected final String mVertexShader;
    protected final String mFragmentShader;
    protected int mGLProgId;
    protected int mGLAttribPosition;
    protected int mGLAttribTextureCoordinate;
    protected int mGLUniformTexture;
    /**
     * Subclasses may set this in their constructor; onDrawFrame binds and unbinds the texture on
     * whatever target is held here.
     */
    protected int mTextureTarget = GLES20.GL_TEXTURE_2D;
    protected boolean mIsInitialized;

    public LuoGPUImgBaseFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public LuoGPUImgBaseFilter(String vertexShader, String fragmentShader) {
        mVertexShader = vertexShader;
        mFragmentShader = fragmentShader;
    }

    /** 需在 GL 线程调用 */
    public void init() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, mVertexShader);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, mFragmentShader);
        mGLProgId = GLES20.glCreateProgram();
        GLES20.glAttachShader(mGLProgId, vertex);
        GLES20.glAttachShader(mGLProgId, fragment);
        GLES20.glLinkProgram(mGLProgId);
        // Shaders can be released once attached; GL keeps them until the program itself is
        // deleted.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        mGLAttribPosition = GLES20.glGetAttribLocation(mGLProgId, "position");
        mGLAttribTextureCoordinate = GLES20.glGetAttribLocation(mGLProgId, "inputTextureCoordinate");
        mGLUniformTexture = GLES20.glGetUniformLocation(mGLProgId, "inputImageTexture");
        mIsInitialized = true;
    }

    /** 画一帧；返回 false 表示未初始化 */
    public boolean onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (!mIsInitialized) return false;
        GLES20.glUseProgram(mGLProgId);
        // Rewinding makes GL read from the first vertex, whatever position the caller left. Each
        // buffer holds two floats per vertex for four vertices.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
        // Called after glUseProgram, so uniforms set by subclasses land in this program.
        onDrawArraysPre();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(mTextureTarget, textureId);
        GLES20.glUniform1i(mGLUniformTexture, 0);
        // Four vertices drawn as a strip form two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
        // Unbinding leaves no texture bound on this target for the next draw.
        GLES20.glBindTexture(mTextureTarget, 0);
        return true;
    }

    /** 子类在绘制前设置自己的 uniform */
    protected void onDrawArraysPre() {
    }

    public void destroy() {
        if (mIsInitialized) GLES20.glDeleteProgram(mGLProgId);
        mIsInitialized = false;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
