/*
 * Groups three caches bounded at 256 entries each and a 32-slot pool array, all public and
 * mutable.
 */
package nc.renaelcrepus.tna.clean;

public class ImageCaches {

	public BoundedCache<ThumbEntry> thumbCache = new BoundedCache<ThumbEntry>(256);
	public BoundedCache<ThumbEntry> fullCache = new BoundedCache<ThumbEntry>(256);
	public BoundedCache<PoolSlot> entryCache = new BoundedCache<PoolSlot>(256);
	public PoolSlot[] slots = new PoolSlot[32];

}
