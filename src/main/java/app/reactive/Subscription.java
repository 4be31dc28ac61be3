package app.reactive;

/**
 * Handed to a Subscriber through onSubscribe to control demand and cancellation.
 */
public interface Subscription {

    /**
     * This is called to advice the publisher on how much data it is willing to receive
     *
     * @param n the amount needed
     */
    void request(long n);

    /**
     * Tell the publisher to stop sending data.
     */
    void cancel();
}
