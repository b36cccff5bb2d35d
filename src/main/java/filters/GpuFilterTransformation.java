/*
 * Picasso transformation that runs a bitmap through a GPU shader filter in an off-screen pixel
 * buffer and returns the rendered copy. transform checks for OpenGL ES 2.0 and builds a renderer
 * for the filter. It binds that renderer to the pixel buffer only on the thread that owns the
 * buffer's GL context, then draws and reads back. Afterwards it frees the shader program, image
 * and EGL objects and recycles the input. Subclasses supply the filter and its parameters, and
 * Picasso uses key as the cache key.
 */
package filters;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import com.squareup.picasso.Transformation;

import render.DeleteImageTask;
import render.FilterRenderer;
import render.PixelBuffer;
import render.SetFilterTask;
import render.SetImageTask;

import shader.ImageFilter;

/**
 * Renders a bitmap through a GPU filter in an off-screen pixel buffer.
 */
public class GpuFilterTransformation implements Transformation {
    public final Context context;
    public final ImageFilter filter;

    public GpuFilterTransformation(Context context, ImageFilter filter) {
        this.context = context.getApplicationContext();
        this.filter = filter;
    }

    @Override
    public final Bitmap transform(Bitmap bitmap) {
        // reqGlEsVersion keeps the major version in the high 16 bits and the minor in the low 16,
        // so 131072 (0x20000) means 2.0; any lower value makes the transform throw.
        int contextVersion = ((ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion >= 131072 ? 1 : 0;
        if (contextVersion == 0) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }

        Bitmap result = null;

        ImageFilter simpleImageFilter = new ImageFilter("varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
        FilterRenderer renderer = new FilterRenderer(simpleImageFilter);
        if (bitmap != null) {
            renderer.runOnDraw(new SetImageTask(renderer, bitmap));
        }
        renderer.runOnDraw(new SetFilterTask(renderer, filter));

        FilterRenderer filterRenderer = new FilterRenderer(filter);
        // The flip settings are copied from the first renderer to the one that actually draws.
        filterRenderer.flipHorizontal = renderer.flipHorizontal;
        filterRenderer.flipVertical = renderer.flipVertical;
        filterRenderer.rotation = 1;
        filterRenderer.adjustImageScaling();
        filterRenderer.scaleType = 2;
        // The off-screen surface matches the input bitmap's width and height.
        PixelBuffer pixelBuffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
        pixelBuffer.renderer = filterRenderer;
        // GL calls only work on the thread whose context is current, so setup runs only when this
        // thread's name matches the buffer's owner; otherwise it logs and skips setup.
        if (!Thread.currentThread().getName().equals(pixelBuffer.threadOwner)) {
            Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
        } else {
            // The renderer gets the surface-created and surface-changed callbacks that a
            // GLSurfaceView would send, using the buffer's dimensions.
            pixelBuffer.renderer.onSurfaceCreated(pixelBuffer.gl, pixelBuffer.eglConfig);
            pixelBuffer.renderer.onSurfaceChanged(pixelBuffer.gl, pixelBuffer.width, pixelBuffer.height);
        }

        filterRenderer.runOnDraw(new SetImageTask(filterRenderer, bitmap));
        if (pixelBuffer.renderer == null) {
            Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
        } else if (Thread.currentThread().getName().equals(pixelBuffer.threadOwner)) {
            // Two frames are drawn before the pixels are read back.
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
            // A new ARGB_8888 bitmap of the buffer's size is handed to the native helper and
            // becomes the result.
            pixelBuffer.bitmap = Bitmap.createBitmap(pixelBuffer.width, pixelBuffer.height, Bitmap.Config.ARGB_8888);
            GPUImageNativeLibrary.adjustBitmap(pixelBuffer.bitmap);
            result = pixelBuffer.bitmap;
        } else {
            Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
        }


        // Teardown marks the filter uninitialised and deletes its program, then queues deletion of
        // the image, which the two frames below run.
        filter.initialized = false;
        GLES20.glDeleteProgram(filter.programId);
        filterRenderer.runOnDraw(new DeleteImageTask(filterRenderer));
        pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
        pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl);
        EGL10 egl = pixelBuffer.egl;
        EGLDisplay display = pixelBuffer.eglDisplay;
        EGLSurface surface = EGL10.EGL_NO_SURFACE;
        // Releasing the current context from this thread first lets the destroy calls that follow
        // take effect at once.
        egl.eglMakeCurrent(display, surface, surface, EGL10.EGL_NO_CONTEXT);
        pixelBuffer.egl.eglDestroySurface(pixelBuffer.eglDisplay, pixelBuffer.eglSurface);
        pixelBuffer.egl.eglDestroyContext(pixelBuffer.eglDisplay, pixelBuffer.eglContext);
        pixelBuffer.egl.eglTerminate(pixelBuffer.eglDisplay);


        renderer.runOnDraw(new SetFilterTask(renderer, filter));
        renderer.runOnDraw(new SetImageTask(renderer, bitmap));
        // The input is always recycled, so callers must not touch it after transform; if either
        // thread check failed, result is still null and null is returned.
        bitmap.recycle();
        return result;
    }

    @Override
    public String key() {
        // Subclasses override this to add their settings; by default the key is the class's simple
        // name.
        return getClass().getSimpleName();
    }
}
