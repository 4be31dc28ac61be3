/*
 * Holds two fixed int constants with no generated names.
 */
package app.resources;

public abstract class AppStringIds {
    public static final int firstId = 2131034116;

    public static final int secondId = 2131034118;
}
