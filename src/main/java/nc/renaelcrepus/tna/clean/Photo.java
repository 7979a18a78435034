package nc.renaelcrepus.tna.clean;

/** A MediaStore image as the photo manager groups it: its row, path and three hashes (-1 until hashed). */
public final class Photo {
    public int index;
    public long id;
    public long dateAdded;
    public String path = "";
    public long aHash = -1;
    public long dHash = -1;
    public long pHash = -1;

    public boolean isHashed() {
        return aHash != -1 && dHash != -1 && pHash != -1;
    }
}
