/*
 * Forwards every subscriber signal to a downstream subscriber and holds two disposable slots. One
 * is its own AtomicReference value, set by setDisposable. The other is the upstream reference, set
 * in onSubscribe. Both slots are filled through DisposableHelper.setOnce. dispose clears both
 * slots, while isDisposed checks only its own.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableSubscriberWrapper
extends AtomicReference
implements Subscriber, Disposable
  {

  private static final long serialVersionUID = 8094547886072529208L;

  final Subscriber downstream;

  final AtomicReference<Disposable> upstream;

  public DisposableSubscriberWrapper(Subscriber downstream) {
    this.downstream = downstream;
    this.upstream = new AtomicReference<>();
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(upstream);
    DisposableHelper.dispose(this);
  }

  public boolean isDisposed() {
    return DisposableHelper.isDisposed((Disposable) get());
  }

  @Override
  public void onComplete() {
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable t) {
    downstream.onError(t);
  }

  @Override
  public void onNext(Object t) {
    downstream.onNext(t);
  }

  @Override
  public void onSubscribe(Disposable d) {
    DisposableHelper.setOnce(this.upstream, d);
  }

  public void setDisposable(Disposable d) {
    DisposableHelper.setOnce(this, d);
  }
}
