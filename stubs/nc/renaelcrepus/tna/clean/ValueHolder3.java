// Stand-in for kotlin-stdlib's Lazy (renamed copy name): a value computed on first use.
package nc.renaelcrepus.tna.clean;

public interface ValueHolder3<T> {
    T getValue();
}
