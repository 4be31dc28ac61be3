/*
 * Extends kotlin.Function and declares no methods of its own.
 */
package app.functions;

public interface e extends kotlin.Function {}
