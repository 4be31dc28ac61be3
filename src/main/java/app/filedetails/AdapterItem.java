/*
 * A list entry made of a view type plus either a data object or a text label, one per constructor.
 * It has value equality over all three fields.
 */
package app.filedetails;

import java.util.Objects;

public class AdapterItem {
    private int viewType;
    private Object data;
    private String label;

    public AdapterItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    /**
     * This form leaves data null, and the other form leaves label null. A literal null as the
     * second argument resolves to this String overload.
     */
    public AdapterItem(int viewType, String label) {
        this.viewType = viewType;
        this.label = label;
    }

    public Object getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean equals(Object o) {
        // The exact-class check means an instance of a subclass never equals an AdapterItem.
        if (o == null || getClass() != o.getClass()) return false;

        AdapterItem adapterItem = (AdapterItem) o;
        return viewType == adapterItem.viewType && Objects.equals(data, adapterItem.data) &&
                Objects.equals(label, adapterItem.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(viewType, data, label);
    }

    @Override
    public String toString() {
        // The label appears in the text only when one is set. Data is printed in both forms, even
        // when it is null.
        if (label != null) {
            return "AdapterItem{" +
                    "viewType=" + viewType +
                    ", data=" + data +
                    ", label='" + label + '\'' +
                    '}';
        }
        return "AdapterItem{" +
                "viewType=" + viewType +
                ", data=" + data +
                '}';
    }
}
