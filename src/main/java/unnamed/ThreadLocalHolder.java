/*
 * Holds one shared raw ThreadLocal, which gives each thread its own separate value.
 */
package unnamed;

public abstract class ThreadLocalHolder {

    public static final ThreadLocal threadLocal = new ThreadLocal();

}
