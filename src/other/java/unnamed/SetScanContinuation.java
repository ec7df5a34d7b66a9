/*
 * Holds the suspension state for SetScanner.scan: two saved locals, the step label and the last
 * result.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SetScanContinuation extends SuspendLambdaBase {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final SetScanner this$0;

    public SetScanContinuation(SetScanner setScanner, He continuation) {
        super(continuation);
        this.this$0 = setScanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then re-enters scan with this
        // same object.
        this.label |= Integer.MIN_VALUE;
        SetScanner setScanner = this.this$0;
        LinkedHashSet linkedHashSet = SetScanner.pending;
        return setScanner.scan(this);
    }
}
