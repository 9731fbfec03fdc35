/*
 * Draws one filtered texture onto a full-viewport quad with OpenGL ES 2.0, for either a
 * GLSurfaceView or a GLTextureView. On the GL thread, onSurfaceCreated initialises the filter.
 * onSurfaceChanged records the output size, sets the filter's texel size and recomputes the vertex
 * and texture coordinates, and onDrawFrame runs once per frame. Other threads hand GL work over
 * through the runOnDraw queue, which is drained before drawing, while runOnDrawEnd is drained
 * after. adjustImageScaling fills the two coordinate buffers from the sizes, rotation, flips and
 * scaleType, so it must be rerun after any of those change.
 */
package com.cyveria.qrcode.utils.imageEdit;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import imagefilter.GPUImageFilter;
import imagefilter.TexelSizeFilter;
import imagefilter.TextureRotation;

public final class GPUImageRenderer implements GLSurfaceView.Renderer, GLTextureView.Renderer {
    /**
     * Four x,y vertex pairs spanning clip space from -1 to 1 on both axes.
     */
    public static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    /**
     * Direct, native-order buffers, as GL reads them outside the Java heap; each holds 8 floats,
     * which is 32 bytes.
     */
    public final FloatBuffer glCubeBuffer, glTextureBuffer;
    public final LinkedList runOnDraw;
    public final LinkedList runOnDrawEnd;
    /**
     * onSurfaceChanged notifies all waiters on this object after the new size has been applied.
     */
    public final Object syncObject = new Object();
    public GPUImageFilter filter;
    public Rotation rotation;
    public int outputWidth;
    public int outputHeight;
    public int imageWidth;
    public int imageHeight;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public GPUImage$ScaleType scaleType = GPUImage$ScaleType.CENTER_CROP;
    /**
     * -1 means no texture has been set yet, and onDrawFrame then skips binding one.
     */
    public int textureId = -1;

    public GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
        runOnDraw = new LinkedList();
        runOnDrawEnd = new LinkedList();
        float[] cube = CUBE;
        glCubeBuffer = ByteBuffer
                .allocateDirect(cube.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) glCubeBuffer.put(cube))
                .position(0);
        glTextureBuffer = ByteBuffer
                .allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        Rotation initialRotation = Rotation.NORMAL;
        flipHorizontal = false;
        flipVertical = false;
        rotation = initialRotation;
        adjustImageScaling();
    }

    public final void adjustImageScaling() {
        float outputWidth = this.outputWidth;
        float outputHeight = this.outputHeight;
        // For a quarter turn the image lies sideways on screen, so output width and height are
        // swapped before they are compared with the image size.
        if (rotation == Rotation.ROTATION_270 || rotation == Rotation.ROTATION_90) {
            outputWidth = this.outputHeight;
            outputHeight = this.outputWidth;
        }
        float ratio1 = outputWidth / imageWidth;
        float ratio2 = outputHeight / imageHeight;
        // Taking the larger ratio scales the image until it covers the whole output. Example:
        // output 1080x1920, image 1000x1000, no rotation: the ratios are 1.08 and 1.92, so the
        // scaled image is 1920x1920.
        float ratioMax = Math.max(ratio1, ratio2);
        float ratioWidth = Math.round(imageWidth * ratioMax);
        float ratioHeight = Math.round(imageHeight * ratioMax);

        float[] cube = CUBE;
        float[] textureCords;
        switch (rotation) {
            case ROTATION_90:
                textureCords = TextureRotation.TEXTURE_ROTATED_90;
                break;
            case ROTATION_180:
                textureCords = TextureRotation.TEXTURE_ROTATED_180;
                break;
            case ROTATION_270:
                textureCords = TextureRotation.TEXTURE_ROTATED_270;
                break;
            default:
                textureCords = TextureRotation.TEXTURE_NO_ROTATION;
                break;
        }
        // Applies TextureRotation.flip to every x value (even index); the vertical case below does
        // the same to every y value (odd index).
        if (flipHorizontal) {
            textureCords = new float[]{
                    TextureRotation.flip(textureCords[0]), textureCords[1],
                    TextureRotation.flip(textureCords[2]), textureCords[3],
                    TextureRotation.flip(textureCords[4]), textureCords[5],
                    TextureRotation.flip(textureCords[6]), textureCords[7],
            };
        }
        if (flipVertical) {
            textureCords = new float[]{
                    textureCords[0], TextureRotation.flip(textureCords[1]),
                    textureCords[2], TextureRotation.flip(textureCords[3]),
                    textureCords[4], TextureRotation.flip(textureCords[5]),
                    textureCords[6], TextureRotation.flip(textureCords[7]),
            };
        }

        // Each ratio now becomes scaled size over output size; in the example that is 1920/1080 ≈
        // 1.778 wide and 1920/1920 = 1 high.
        ratioWidth = ratioWidth / outputWidth;
        ratioHeight = ratioHeight / outputHeight;
        float distHorizontal = 0;
        float distVertical = 0;
        if (scaleType == GPUImage$ScaleType.CENTER_CROP) {
            // Insets the texture window so the overflow is cut equally from both sides. In the
            // example, (1 - 1/1.778) / 2 = 0.21875, so x values at 0 move to 0.21875 and the
            // others to 0.78125, while y gets an inset of 0 and is unchanged.
            distHorizontal = (1 - 1 / ratioWidth) / 2;
            distVertical = (1 - 1 / ratioHeight) / 2;
            textureCords = new float[]{
                    addDistance(textureCords[0], distHorizontal), addDistance(textureCords[1], distVertical),
                    addDistance(textureCords[2], distHorizontal), addDistance(textureCords[3], distVertical),
                    addDistance(textureCords[4], distHorizontal), addDistance(textureCords[5], distVertical),
                    addDistance(textureCords[6], distHorizontal), addDistance(textureCords[7], distVertical),
            };
        } else {
            // Fit mode keeps the full texture window and divides the vertex positions by the
            // ratios instead. This shrinks the quad, and the uncovered area shows the clear color.
            cube = new float[]{CUBE[0] / ratioHeight, CUBE[1] / ratioWidth,
                    CUBE[2] / ratioHeight, CUBE[3] / ratioWidth,
                    CUBE[4] / ratioHeight, CUBE[5] / ratioWidth,
                    CUBE[6] / ratioHeight, CUBE[7] / ratioWidth,};
        }

        ((Buffer) glCubeBuffer).clear();
        ((Buffer) glCubeBuffer.put(cube)).position(0);
        ((Buffer) glTextureBuffer).clear();
        ((Buffer) glTextureBuffer.put(textureCords)).position(0);
    }

    /**
     * Maps a coordinate of exactly 0 to the inset and any other value to 1 minus it, so the window
     * shrinks evenly toward the middle.
     */
    public final float addDistance(float coordinate, float distance) {
        return coordinate == 0.0f ? distance : 1 - distance;
    }

    public final void runAll(Queue<Runnable> queue) {
        // Locks the queue itself, which for runOnDraw is the same lock runOnDrawAdd takes. A task
        // added from another thread is therefore never lost mid-drain; tasks run while the lock is
        // held.
        synchronized (queue) {
            while (!queue.isEmpty()) {
                ((Runnable) queue.poll()).run();
            }
        }
    }

    /**
     * Queues GL work from any thread. The work runs on the GL thread at the start of the next
     * frame, in insertion order.
     */
    public final void runOnDrawAdd(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        GLES20.glClear(16640);
        // Queued tasks run after the clear and before the filter program is selected, so they can
        // change filter state or the texture id for this frame.
        runAll(runOnDraw);
        GLES20.glUseProgram(filter.program);
        // Run the tasks queued on the filter before drawing
        synchronized (filter.runOnDraw) {
            while (!filter.runOnDraw.isEmpty()) {
                filter.runOnDraw.removeFirst().run();
            }
        }
        // Nothing is drawn until the filter has initialised, though the end-of-frame queue still
        // runs.
        if (filter.isInitialized) {
            ((Buffer) glCubeBuffer).position(0);
            // The position is reset to 0 first because GL reads attribute data from the buffer's
            // current position; each vertex is two tightly packed floats.
            GLES20.glVertexAttribPointer(filter.glAttribPosition, 2, 5126, false, 0, glCubeBuffer);
            GLES20.glEnableVertexAttribArray(filter.glAttribPosition);
            ((Buffer) glTextureBuffer).position(0);
            GLES20.glVertexAttribPointer(filter.glAttribTextureCoordinate, 2, 5126, false, 0, glTextureBuffer);
            GLES20.glEnableVertexAttribArray(filter.glAttribTextureCoordinate);
            if (textureId != -1) {
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, textureId);
                GLES20.glUniform1i(filter.glUniformTexture, 0);
            }
            // Draws the four vertices loaded above as a single call covering the quad.
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(filter.glAttribPosition);
            GLES20.glDisableVertexAttribArray(filter.glAttribTextureCoordinate);
            // Unbinding here leaves no texture bound when the end-of-frame tasks run.
            GLES20.glBindTexture(3553, 0);
        }
        runAll(runOnDrawEnd);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        outputWidth = width;
        outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(filter.program);
        // The filter must be a TexelSizeFilter, or this cast throws on every surface change.
        TexelSizeFilter texelSizeFilter = (TexelSizeFilter) filter;
        // Texel size is one pixel in texture units, e.g. 1/1080 ≈ 0.000926 for a width of 1080
        // pixels.
        texelSizeFilter.setFloat(texelSizeFilter.texelWidthLocation, 1.0F / width);
        texelSizeFilter.setFloat(texelSizeFilter.texelHeightLocation, 1.0F / height);
        // Coordinates depend on the output size, so they are recomputed here before any waiter is
        // woken.
        adjustImageScaling();
        synchronized (syncObject) {
            syncObject.notifyAll();
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Opaque black is what shows around the shrunken quad in fit mode.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glDisable(2929);
        // Filter setup needs a current GL context, which exists on the GL thread during these
        // callbacks.
        filter.init();
    }
}
