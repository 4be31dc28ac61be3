package app.reactive;

/**
 * Subscriber
 */
public interface Subscriber {

    /**
     * Set the subscription
     *
     * @param s {@link Subscription}
     */
    void onSubscribe(Subscription s);

    /**
     * The data from the publisher.
     *
     * @param item data
     */
    void onNext(Object item);

    /**
     * The error from the publisher.
     *
     * @param t Throwable
     */
    void onError(Throwable t);

    /**
     * This is called when the publisher has indicated that no more data will be sent.
     */
    void onComplete();
}
