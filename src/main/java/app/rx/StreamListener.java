/*
 * Callbacks for a stream's start, each step, failure and finish; none of them receives data.
 */
package app.rx;

public interface StreamListener<T> {
    void onStart();

    void onNext();

    void onFailure();

    void onFinish();
}
