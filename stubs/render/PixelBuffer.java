// Stand-in for GPUImage's PixelBuffer (an EGL pbuffer; GPUImage cannot run on a JVM): its surface is a
// Bitmap of the given size, made current on the creating thread (its threadOwner), where FilterRenderer
// draws and GPUImageNativeLibrary.adjustBitmap reads back. No EGL display, surface or context is made
// (their fields stay null); egl's eglMakeCurrent, which the caller only uses to unbind, releases the
// surface, and its other calls have nothing to release.
package render;

import android.graphics.Bitmap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class PixelBuffer {
    private static final ThreadLocal<Bitmap> CURRENT_SURFACE = new ThreadLocal<>();

    public FilterRenderer renderer;
    public String threadOwner;
    public GL10 gl;
    public EGLConfig eglConfig;
    public int width;
    public int height;
    public Bitmap bitmap;
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLSurface eglSurface;
    public EGLContext eglContext;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        threadOwner = Thread.currentThread().getName();
        egl = new EGL10() {
            // Unbinds the thread's surface whatever the arguments, whereas EGL's eglMakeCurrent
            // makes the given surface and context current and unbinds only for the no-surface,
            // no-context values.
            public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
                CURRENT_SURFACE.remove();
                return true;
            }

            public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
                return true;
            }

            public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
                return true;
            }

            public boolean eglTerminate(EGLDisplay display) {
                return true;
            }
        };
        CURRENT_SURFACE.set(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /** The surface current on the calling thread, or null. */
    public static Bitmap currentSurface() {
        return CURRENT_SURFACE.get();
    }
}
