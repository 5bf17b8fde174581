package presenter;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the AR screen. It owns two external (OES) textures: the camera's, which exists
 * before the GL surface so the camera can open early, and the target the AR engine draws into.
 * Each frame shows the target, or the camera picture while the engine has drawn nothing yet.
 */
public class ArRenderer implements GLSurfaceView.Renderer {
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTexCoord;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES uTexture;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
                    + "}\n";
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final boolean landscape;
    private final SurfaceTexture cameraTexture;
    private SurfaceTexture targetTexture;
    private int cameraTextureId;
    private int targetTextureId;
    private int program;
    private boolean targetCreated;
    private volatile boolean targetHasFrame;
    private final float[] texMatrix = new float[16];
    private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer texCoordBuffer = floatBuffer(TEX_COORDS);
    private SurfaceTexture.OnFrameAvailableListener frameListener;
    private RendererCallback rendererCallback;

    public ArRenderer(boolean landscape) {
        this.landscape = landscape;
        // Made detached, so it is attached to a texture of the GL thread in onSurfaceCreated.
        cameraTexture = new SurfaceTexture(0);
        cameraTexture.detachFromGLContext();
    }

    public SurfaceTexture getCameraTexture() {
        return cameraTexture;
    }

    public void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        this.frameListener = listener;
        cameraTexture.setOnFrameAvailableListener(listener);
    }

    public void setRendererCallback(RendererCallback callback) {
        this.rendererCallback = callback;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void release() {
        rendererCallback = null;
        cameraTexture.release();
        if (targetTexture != null) {
            targetTexture.release();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        cameraTextureId = createExternalTexture();
        cameraTexture.attachToGLContext(cameraTextureId);
        targetTextureId = createExternalTexture();
        targetTexture = new SurfaceTexture(targetTextureId);
        targetTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                targetHasFrame = true;
                if (frameListener != null) {
                    frameListener.onFrameAvailable(surfaceTexture);
                }
            }
        });
        program = createProgram();
        if (rendererCallback != null) {
            rendererCallback.onCameraTextureCreated(cameraTexture, cameraTextureId, 0);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        if (targetTexture != null) {
            targetTexture.setDefaultBufferSize(width, height);
        }
        if (rendererCallback != null) {
            if (!targetCreated) {
                targetCreated = true;
                rendererCallback.onTargetTextureCreated(targetTexture, frameListener, width, height);
            } else {
                rendererCallback.onSurfaceChanged(targetTexture, width, height);
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        try {
            cameraTexture.updateTexImage();
            if (targetHasFrame) {
                targetTexture.updateTexImage();
                targetTexture.getTransformMatrix(texMatrix);
                draw(targetTextureId);
            } else {
                cameraTexture.getTransformMatrix(texMatrix);
                draw(cameraTextureId);
            }
        } catch (RuntimeException e) {
            // The textures were released while a frame was pending.
        }
    }

    private void draw(int textureId) {
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private static int createExternalTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
