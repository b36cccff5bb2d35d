// Stand-in, on the JVM host, for the framework's javax.microedition.khronos.egl.EGL10 (android-all's copy
// is on the class path, but no JVM can run it): the framework's interface builds its "no context" and
// "no surface" values from the native EGL classes of com.google.android.gles_jni, whose JNI library
// cannot load on a JVM, so even reading EGL10.EGL_NO_SURFACE throws UnsatisfiedLinkError there.
// Here those values are null, and only the members the code calls are declared; it is found before
// android-all's copy because the compiled classes come first on the class path.
package javax.microedition.khronos.egl;

public interface EGL10 extends EGL {
    EGLContext EGL_NO_CONTEXT = null;
    EGLSurface EGL_NO_SURFACE = null;

    boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context);

    boolean eglDestroySurface(EGLDisplay display, EGLSurface surface);

    boolean eglDestroyContext(EGLDisplay display, EGLContext context);

    boolean eglTerminate(EGLDisplay display);
}
