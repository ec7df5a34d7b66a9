/*
 * A zero-argument callback bound to a dispatcher. It finds the last enabled BackCallback in the
 * dispatcher's callback stack, sets the dispatcher's field c to null, and then calls
 * handleOnBackCancelled on the callback it found, if there is one.
 */
package unnamed;

import java.util.ListIterator;

public final class OnBackPressedAction extends LambdaBase implements dq {
    final androidx.activity.b dispatcher;

    public OnBackPressedAction(androidx.activity.b dispatcher2) {
        super(0);
        dispatcher = dispatcher2;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return n60.a;
    }

    public final void invoke_2() {
        androidx.activity.b dispatcher2 = dispatcher;
        Object obj = null;
        CallbackStack callbackStack = dispatcher2.b;
        // Looks for the last enabled callback, searching from the end
        ListIterator listIterator = callbackStack.listIterator(callbackStack.size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                break;
            }
            Object previous = listIterator.previous();
            // A disabled callback is skipped. If none is enabled, obj stays null and no callback
            // is notified.
            if (((BackCallback) previous).enabled) {
                obj = previous;
                break;
            }
        }
        BackCallback callback = (BackCallback) obj;
        // This reset happens whether or not a callback was found, and after the search has already
        // finished.
        dispatcher2.c = null;
        if (callback != null) {
            callback.handleOnBackCancelled();
        }
    }
}
