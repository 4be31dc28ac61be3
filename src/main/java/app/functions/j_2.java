/*
 * Extends kotlin.Function and declares no methods of its own.
 */
package app.functions;

public interface j_2 extends kotlin.Function {}
