// Stand-in for the Glide image library's request listener (Glide is not served). Returning true means the listener
// has dealt with the result and the target is left alone.
package nc.renaelcrepus.tna.clean;

public interface RequestListener {
    boolean onLoadFailed(LoadException exception, Object model, Target target, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource);
}
