// Stand-in for Glide's TransitionOptions (Glide is not served): the values of the GlideBuilder copy's (RequestConfig) map of default transitions by resource class.
package nc.renaelcrepus.tna.clean;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
}
