/*
 * Enum of the .json and .zip file suffixes. toString returns the suffix itself, so a constant can
 * be concatenated directly.
 */
package nc.renaelcrepus.tna.clean;

public enum FileExtension{
    JSON(".json"),
    ZIP(".zip");

    public final String expansion;

    FileExtension(String expansion){
        this.expansion = expansion;
    }

    @Override public String toString(){
        return expansion;
    }
}
