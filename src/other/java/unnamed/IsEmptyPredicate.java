/*
 * Shared Function1 that answers true for a RecordItem whose count is zero or negative; count 0
 * gives true, 3 gives false.
 */
package unnamed;

public final class IsEmptyPredicate extends LambdaBase implements Function1 {
    public static final IsEmptyPredicate INSTANCE = new IsEmptyPredicate();

    public IsEmptyPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((RecordItem) obj);
    }

    public final Boolean invoke(RecordItem it) {
        return Boolean.valueOf(it.count <= 0);
    }
}
