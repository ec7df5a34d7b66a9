/*
 * A listener with two callbacks: one takes a ResultData, the other takes no argument.
 */
package unnamed;

public interface Callback {
    void onCompleted();

    void onResult(ResultData result);
}
