/*
 * Pairs each sort choice with a field key ("name" or "date") and a direction ("asc" or "desc"),
 * which callers read through its getters.
 */
package app.files.model;

public enum SortOrder {

    NAME_DESC("name", "desc"),
    NAME_ASC("name", "asc"),
    DATE_DESC("date", "desc"),
    DATE_ASC("date", "asc");

    private final String order;
    private final String sortBy;

    /**
     * The arguments come in sortBy-then-order order, the reverse of the field declarations.
     */
    SortOrder(String sortBy, String order) {
        this.sortBy = sortBy;
        this.order = order;
    }

    public String getOrder() {
        return order;
    }

    public String getSortBy() {
        return sortBy;
    }
}
