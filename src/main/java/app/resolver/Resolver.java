/*
 * Declares a single lookup that maps a name to an Object.
 */
package app.resolver;

public interface Resolver {
    Object resolve(String name);
}
