package app.utils;

/**
 * Receives one result: a copied link, a data type, a permission answer or an error.
 */
public interface LinkCopyListener {
    void accept(Object value);
}
