/*
 * Interface whose only member is DEFAULT, a shared DefaultDayFormatter instance.
 */
package nc.renaelcrepus.tna.clean;

public interface DefaultProvider{
    DefaultProvider DEFAULT = new DefaultDayFormatter();
}
