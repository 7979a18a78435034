// Stand-in for Glide's Resource (Glide is not served): a decoded value, its size in bytes, and what to do when it is let go.
package nc.renaelcrepus.tna.clean;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
