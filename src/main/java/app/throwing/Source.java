/*
 * Contract for a source read in two ways: load declares no checked exceptions, while fetch may
 * throw InterruptedException or SourceException.
 */
package app.throwing;

public interface Source {

    Object load();

    Object fetch() throws InterruptedException, SourceException;
}
