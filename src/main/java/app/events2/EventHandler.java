/*
 * Callback that receives one Event2 at a time.
 */
package app.events2;

public interface EventHandler {
    void handle(Event2 event);
}
