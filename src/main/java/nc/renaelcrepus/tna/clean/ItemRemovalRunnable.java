/*
 * Serves as the slide-out end action and passes the finished item to its own callback.
 */
package nc.renaelcrepus.tna.clean;

public final class ItemRemovalRunnable implements Runnable {
    public final AntivirusResultItem item;

   @Override
   public final void run() {
      this.item.callback.invoke(this.item);
   }

   public ItemRemovalRunnable(AntivirusResultItem item) {
      this.item = item;
   }
}
