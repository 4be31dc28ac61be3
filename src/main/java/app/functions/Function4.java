/*
 * Declares a Kotlin function type that takes four untyped arguments and returns Object.
 */
package app.functions;

public interface Function4 extends kotlin.Function {

    Object invoke(Object p1, Object p2, Object p3, Object p4);

}
