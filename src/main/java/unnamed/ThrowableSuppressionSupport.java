/*
 * Looks up Throwable.addSuppressed(Throwable) once by reflection when the class loads and keeps it
 * in addSuppressedMethod. The field stays null on a runtime where Throwable has no such public
 * method, so callers must check it before invoking.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSuppressionSupport {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Method addSuppressed = null;
        // look for Throwable.addSuppressed(Throwable)
        for (Method method : methods) {
            if ("addSuppressed".equals(method.getName())) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 1 && Throwable.class.equals(parameterTypes[0])) {
                    addSuppressed = method;
                    break;
                }
            }
        }
        addSuppressedMethod = addSuppressed;
        // scan for getSuppressed; the result is not kept
        for (int i = 0; i < methods.length && !"getSuppressed".equals(methods[i].getName()); i++) {}
    }

}
