/*
 * Abstract interceptor element registered under ContextKeys.INTERCEPTOR, with subclasses supplying
 * dispatch. get and minusKey handle both the plain interceptor key and DerivedKey lookups. A
 * derived key matches when it is this element's key or has that key as its base, and then the
 * key's safeCast decides whether this element counts. shouldDispatch returns false only for
 * DirectDispatcher instances.
 */
package unnamed;

public abstract class TaskDispatcher extends AbstractElement implements Interceptor {

    public static final DerivedKey Key = new DerivedKey(ContextKeys.INTERCEPTOR, DispatcherCast.INSTANCE);

    public TaskDispatcher() {
        super(ContextKeys.INTERCEPTOR);
    }

    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);

    @Override
    public final ContextElement get(ContextKey key) {
        ReflectionUtils.checkNotNull(key, "key");
        if (key instanceof DerivedKey) {
            DerivedKey derivedKey = (DerivedKey) key;
            ContextKey key2 = this.key;
            ReflectionUtils.checkNotNull(key2, "key");
            // For example, a DerivedKey whose baseKey is INTERCEPTOR but whose safeCast returns
            // null makes get return null and makes minusKey return this unchanged.
            if (key2 == derivedKey || derivedKey.baseKey == key2) {
                ContextElement e = (ContextElement) derivedKey.safeCast.invoke(this);
                // instanceof also rejects null, so a failed cast gives null.
                if (e instanceof ContextElement) {
                    return e;
                }
                return null;
            }
        } else if (ContextKeys.INTERCEPTOR == key) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        ReflectionUtils.checkNotNull(key, "key");
        if (key instanceof DerivedKey) {
            DerivedKey derivedKey = (DerivedKey) key;
            ContextKey key2 = this.key;
            ReflectionUtils.checkNotNull(key2, "key");
            // Removing this element leaves EmptyContext, because a single element is the whole
            // context.
            if ((key2 == derivedKey || derivedKey.baseKey == key2) && ((ContextElement) derivedKey.safeCast.invoke(this)) != null) {
                return EmptyContext.INSTANCE;
            }
        } else if (ContextKeys.INTERCEPTOR == key) {
            return EmptyContext.INSTANCE;
        }
        return this;
    }

    @Override
    public String toString() {
        // Builds the simple class name, then '@', then the hex form that AppLogger.getHexAddress
        // gives for this object.
        return getClass().getSimpleName() + '@' + AppLogger.getHexAddress(this);
    }

    public boolean shouldDispatch() {
        return !(this instanceof DirectDispatcher);
    }
}
