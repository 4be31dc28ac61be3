/*
 * Event2 implementation with final fields. equals, hashCode and toString cover all four values:
 * code, payload, priority and productData.
 */
package app.events2;

final class EventData extends Event2 {
    private final Integer code;
    private final Object payload;
    private final Priority priority;
    private final EventEntry productData;

    EventData(Integer code, Object payload, Priority priority, EventEntry productData) {
        this.code = code;
        // payload and priority are required and fail fast with NullPointerException. code and
        // productData may be null.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            if (priority == null) {
                throw new NullPointerException("Null priority");
            } else {
                this.priority = priority;
                this.productData = productData;
            }
        }
    }

    public Integer code() {
        return this.code;
    }

    public Object payload() {
        return this.payload;
    }

    public Priority priority() {
        return this.priority;
    }


    public EventEntry productData() {
        return this.productData;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Any Event2 is compared through its accessors, not just an EventData. code and
            // productData count as equal when both sides are null.
            if (o instanceof Event2) {
                Event2 other = (Event2) o;
                if ((this.code == null ? other.code() == null : this.code.equals(other.code())) && this.payload.equals(other.payload()) && this.priority.equals(other.priority())) {
                    if (this.productData == null ? other.productData() == null : this.productData.equals(other.productData())) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public int hashCode() {
        // A null code or productData contributes 0. Each step multiplies by 1000003 and XORs, with
        // int overflow wrapping silently, so events that are equal here always hash the same.
        int h = this.code == null ? 0 : this.code.hashCode();
        h = (h ^ 1000003) * 1000003 ^ this.payload.hashCode();
        h = (h * 1000003 ^ this.priority.hashCode()) * 1000003;
        return h ^ (this.productData == null ? 0 : this.productData.hashCode());
    }

    public String toString() {
        // The output includes all four fields, and null ones print as null.
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }
}
