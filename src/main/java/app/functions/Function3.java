/*
 * Declares a Kotlin function type that takes three untyped arguments and returns Object.
 */
package app.functions;

public interface Function3 extends kotlin.Function {

    Object invoke(Object p1, Object p2, Object p3);

}
