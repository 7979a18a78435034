/*
 * Callback taking four untyped arguments and returning one untyped result.
 */
package nc.renaelcrepus.tna.clean;

public interface QuadFunction {
    Object apply(Object first, Object second, Object third, Object fourth);
}
