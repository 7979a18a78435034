package nc.renaelcrepus.tna.clean;

/** ApplicationInfoFilter under the name the app-storage scan uses (implemented by WhitelistFilter). */
public interface AppFilter extends ApplicationInfoFilter {
}
