/*
 * Abstract event value. create builds an EventData with a null code and DEFAULT priority, and the
 * payload must be non-null.
 */
package app.events2;

public abstract class Event2 {
    public static Event2 create(Object payload, EventEntry productData) {
        return new EventData(null, payload, Priority.DEFAULT, productData);
    }

    public abstract Integer code();

    public abstract Object payload();

    public abstract Priority priority();

    public abstract EventEntry productData();
}
