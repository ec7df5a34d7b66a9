/*
 * A property reference read with two receivers. invoke routes to the subclass's get. Delegate and
 * getter lookups are forwarded to the reflected form, which is always this object itself, as
 * computeReflected returns this.
 */
package unnamed;

public abstract class PropertyAccessor extends PropertyReferenceBase implements TwoReceiverProperty {
    public abstract Object get(Object receiver1, Object receiver2);

    public Object getDelegate(Object receiver1, Object receiver2) {
        // getReflected() is cast to PropertyAccessor, so it must return an instance of this class.
        return ((PropertyAccessor) getReflected()).getDelegate(receiver1, receiver2);
    }

    @Override
    public PropertyGetter getGetter() {
        return ((PropertyAccessor) getReflected()).getGetter();
    }

    @Override
    public Object invoke(Object receiver1, Object receiver2) {
        return get(receiver1, receiver2);
    }

    @Override
    public ReflectedCallable computeReflected() {
        // The getClass() call throws NullPointerException if the factory is null. Otherwise it has
        // no effect before this is returned.
        ReflectionSupport.factory.getClass();
        return this;
    }

    public PropertyAccessor() {
    }

    public PropertyAccessor(Class owner, String name, String signature, int flags) {
        // No bound receiver is stored, because both receivers are passed on each call.
        super(ReferenceBase.NO_RECEIVER, owner, name, signature, flags);
    }
}
