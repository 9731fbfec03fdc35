/*
 * A one-shot latch observer. The first call to setValue, onError or onComplete drops the count
 * from 1 to 0 and releases await() callers, and value or error then holds the outcome. Later calls
 * still store what they receive.
 */
package app.rx;

import java.util.concurrent.CountDownLatch;

import disposables.Disposable;
import observers.CompletionObserver;
import observers.MaybeValueObserver;
import observers.SingleValueObserver;

public final class BlockingSubscriber<T> extends CountDownLatch implements SingleValueObserver<T>, CompletionObserver, MaybeValueObserver<T> {
    public T value;
    public Throwable error;
    public Disposable subscription;
    public volatile boolean cancelled;

    @Override
    public final void onComplete() {
        countDown();
    }

    public final void setValue(T value) {
        this.value = value;
        countDown();
    }

    @Override
    public final void onError(Throwable error) {
        this.error = error;
        countDown();
    }

    @Override
    public final void onSubscribe(Disposable subscription) {
        this.subscription = subscription;
        // A cancel flagged before the subscription arrived is honoured here, since there was
        // nothing to dispose earlier.
        if (cancelled) {
            subscription.dispose();
        }
    }

    public BlockingSubscriber() {
        super(1);
    }
}
