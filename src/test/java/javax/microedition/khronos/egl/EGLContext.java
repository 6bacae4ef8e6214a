package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * The test host's EGL, ahead of Android's on the test class path (Robolectric loads javax classes
 * as they are, so Android's would call EGL's missing native part): this JVM has no OpenGL ES, so
 * every EGL call finds nothing, no display and no config.
 */
public abstract class EGLContext {
    private static final EGL NO_EGL = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] {EGL10.class},
            (egl, method, arguments) -> method.getReturnType() == boolean.class ? Boolean.FALSE
                    : method.getReturnType() == int.class ? Integer.valueOf(0) : null);

    public static EGL getEGL() {
        return NO_EGL;
    }

    public abstract GL getGL();
}
