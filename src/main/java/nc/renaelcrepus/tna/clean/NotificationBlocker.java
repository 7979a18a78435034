/*
 * Intercepts notifications for a blocking feature: the single instance adds a filter and a removal
 * listener to NotificationOrganizerService's shared lists, keeps an in-memory list of blocked
 * package names refreshed by a content observer, and records intercepted items through
 * BlockedNotificationProvider. When the filter accepts a notification, it cancels it, runs a
 * main-thread click handler at most once per ten seconds, and inserts a record on a background
 * thread. The constructor does all setup, so the first use of the class registers everything. It
 * also prunes stored records against a cutoff of seven days ago, and from Android 8 it registers a
 * broadcast receiver.
 */
package nc.renaelcrepus.tna.clean;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.oh.app.modules.notificationorganizer.NotificationOrganizerReceiver;
import com.oh.app.modules.notificationorganizer.NotificationOrganizerService;
import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationBlocker {

   public static final String TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

   public static final Companion Companion = new Companion(null);

   /**
    * Created eagerly when the class initializes, so the first use of the class runs the
    * constructor and all its registrations; volatile makes a later replacement visible on every
    * thread.
    */
   public static volatile NotificationBlocker instance = new NotificationBlocker();

   /**
    * Copy-on-write, so the filter can call contains from the listener service while the observer
    * rewrites the list on another thread, without locking.
    */
   public final CopyOnWriteArrayList<String> blockedPackages = new CopyOnWriteArrayList<>();

   // Reloads the blocked package list whenever the provider's data changes.
   public ContentObserver blockListObserver = new ContentObserver(null) {
      @Override
      public void onChange(boolean z) {
         ArrayList<String> copyBlockedPackages = BlockedAppsManager.copyBlockedPackages();
         // A copy with no entries leaves the current list as it is, so the list is only replaced
         // by a non-empty set.
         if (!copyBlockedPackages.isEmpty()) {
            NotificationBlocker.this.blockedPackages.clear();
            NotificationBlocker.this.blockedPackages.addAll(copyBlockedPackages);
         }
      }
   };

   /**
    * Filter added to NotificationOrganizerService.listeners; consume returns true only on the path
    * that cancels and records the notification, and false on each early exit.
    */
   public final NotificationOrganizerService.NotificationFilter postListener = new NotificationOrganizerService.NotificationFilter() {
      @Override
      public boolean consume(StatusBarNotification statusBarNotification) {
         Preconditions.checkNotNull(statusBarNotification, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         // A package already in the local block list only triggers a change notification on
         // ChangeUris; it is neither cancelled nor recorded here.
         if (!TextUtils.isEmpty(statusBarNotification.getPackageName()) && NotificationBlocker.this.blockedPackages.contains(statusBarNotification.getPackageName())) {
            BaseApplication.appContext.getContentResolver().notifyChange(ChangeUris.getUri(), (ContentObserver) null);
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            return false;
         } else if (!BlockedAppsManager.isEnabled()) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            return false;
         } else {
            // Reaching this point means the feature is enabled and the package is not in the local
            // list; the parsed item supplies the fields used for cancelling and saving.
            NotificationItem createInfo = NotificationOrganizerService.parser.createInfo(statusBarNotification);
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), createInfo);
            // An item with neither subText nor tickerText is passed through untouched.
            if (TextUtils.isEmpty(createInfo.subText) && TextUtils.isEmpty(createInfo.tickerText)) {
               XorDecoder.decodeXor(new byte[]{}, new byte[]{});
               XorDecoder.decodeXor(new byte[]{}, new byte[]{});
               return false;
            } else if (!TextUtils.isEmpty(createInfo.channelId)) {
               // A non-empty channelId is passed as the single key argument of cancelNotification;
               // a SecurityException is logged, and processing continues to the throttle and the
               // save.
               try {
                  NotificationListenerService service = NotificationOrganizerService.instance;
                  service.cancelNotification(createInfo.channelId);
               } catch (SecurityException e) {
                  e.printStackTrace();
                  XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                  Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
               }
            } else {
               // Without a channelId, the three-argument form is used, with text, title and
               // iconResId in the package, tag and id positions.
               NotificationListenerService service = NotificationOrganizerService.instance;
               service.cancelNotification(createInfo.text, createInfo.title, createInfo.iconResId);
            }
            // Handle the blocked notification on the main thread at most once every 10 seconds.
            long lastUpdateTime = BlockedAppsManager.getLastUpdateTime();
            // The value -1 means never handled, so the first item posts at once. If the last post
            // was at t=0, an item at t=9000 is skipped and one at t=10001 posts. The time is
            // stored before posting, so a burst inside the window posts only once.
            if (lastUpdateTime == -1 || System.currentTimeMillis() - lastUpdateTime > 10000) {
               BlockedAppsManager.setLastUpdateTime(System.currentTimeMillis());
               new Handler(Looper.getMainLooper()).post(new Runnable() {
                  public final void run() {
                     handleOnMainThread(createInfo);
                  }
               });
            }
            // Saving runs on its own thread so the provider insert stays off the caller's thread,
            // and it runs for every accepted item whether or not the throttle let it post.
            new Thread(new Runnable() {
               public final void run() {
                  saveNotificationRecord(createInfo);
               }
            }).start();
            return true;
         }
      }

      // Inserts text, subText, tickerText and timestamp as one row under the provider's base URI.
      // When a URI comes back, its trailing id is copied into notificationItem.id. An
      // IllegalArgumentException from insert leaves uri null, which ends the method early.
      private void saveNotificationRecord(NotificationItem notificationItem) {
         Preconditions.checkNotNull(notificationItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         ContentValues contentValues = new ContentValues();
         contentValues.put(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), notificationItem.text);
         contentValues.put(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), notificationItem.subText);
         contentValues.put(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), notificationItem.tickerText);
         contentValues.put(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), notificationItem.timestamp);
         Uri uri = null;
         try {
            ContentResolver resources = BaseApplication.appContext.getContentResolver();
            BlockedNotificationProvider.UriFactory uriFactory = BlockedNotificationProvider.uriFactory;
            Context context = BaseApplication.appContext;
            Preconditions.checkExpressionNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            uri = resources.insert(uriFactory.getBaseUri(context), contentValues);
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), uri);
         } catch (IllegalArgumentException e) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
         }
         if (uri == null) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            return;
         }
         // ContentUris.parseId returns -1 when the URI has no last path segment, and in that case
         // id keeps its previous value.
         long parseId = ContentUris.parseId(uri);
         if (parseId != -1) {
            notificationItem.id = parseId;
         }
         XorDecoder.decodeXor(new byte[]{}, new byte[]{});
         Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), notificationItem.id);
      }

      // Runs on the main looper and forwards only the item's text to BlockedClickHandler.
      private void handleOnMainThread(NotificationItem notificationItem) {
         Preconditions.checkNotNull(notificationItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         BlockedClickHandler.handleClick(notificationItem.text);
      }
   };

   /**
    * Added to NotificationOrganizerService.removalListeners; when a notification from a blocked
    * package is removed, it sends a change notification on a URI whose authority is built from
    * this app's package name, with no observer excluded.
    */
   public final NotificationOrganizerService.NotificationRemovalListener removalListener = new NotificationOrganizerService.NotificationRemovalListener() {
      @Override
      public void onRemoved(StatusBarNotification statusBarNotification) {
         Preconditions.checkNotNull(statusBarNotification, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         if (!TextUtils.isEmpty(statusBarNotification.getPackageName()) && NotificationBlocker.this.blockedPackages.contains(statusBarNotification.getPackageName())) {
            ContentResolver contentResolver = BaseApplication.appContext.getContentResolver();
            String authority = Preconditions.concat(BaseApplication.appContext.getPackageName(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Uri parse = Uri.parse(Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), authority));
            Preconditions.checkExpressionNotNull(parse, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            contentResolver.notifyChange(parse, (ContentObserver) null);
         }
      }
   };

   /**
    * Deletes provider rows that match the selection, passing one argument: the value of
    * TimeUtils.daysAgo(7) as a string. An IllegalArgumentException from the resolver is logged and
    * not rethrown. The constructor calls this on a minimum-priority thread.
    */
   public static final void deleteBlockedRecords() {
      try {
         ContentResolver resources = BaseApplication.appContext.getContentResolver();
         BlockedNotificationProvider.UriFactory uriFactory = BlockedNotificationProvider.uriFactory;
         Context context = BaseApplication.appContext;
         Preconditions.checkExpressionNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         int delete = resources.delete(uriFactory.getBaseUri(context), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), new String[]{String.valueOf(TimeUtils.daysAgo(7))});
         Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), delete);
      } catch (IllegalArgumentException e) {
         e.printStackTrace();
         Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
      }
   }

   /**
    * Rebinds the listener and reads its enabled state again; the constructor schedules this three
    * seconds after its first rebind attempt.
    */
   public static final void recheckBlockState() {
      NotificationListenerState.rebindListener();
      boolean listenerEnabled = NotificationListenerState.isListenerEnabled();
      Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), listenerEnabled);
   }

   public NotificationBlocker() {
      // Debug messages are built here but never written out.
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      boolean listenerEnabled = NotificationListenerState.isListenerEnabled();
      XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), listenerEnabled);
      // When the listener is off, it is rebound now and checked again after 3000 ms. new Handler()
      // binds to the constructing thread's Looper, so this branch needs the class to be
      // initialized on a thread that has one.
      if (!listenerEnabled) {
         NotificationListenerState.rebindListener();
         new Handler().postDelayed(new Runnable() {
            public final void run() {
               recheckBlockState();
            }
         }, 3000L);
      }
      // Each shared list is checked first, so the same filter or removal listener is never added
      // twice.
      if (!NotificationOrganizerService.listeners.contains(postListener)) {
         NotificationOrganizerService.listeners.add(postListener);
      }
      if (!NotificationOrganizerService.removalListeners.contains(removalListener)) {
         NotificationOrganizerService.removalListeners.add(removalListener);
      }
      blockedPackages.clear();
      // The list starts from the stored block list; the observer registered next keeps it current.
      blockedPackages.addAll(BlockedAppsManager.getBlockedPackages());
      ContentResolver contentResolver = BaseApplication.appContext.getContentResolver();
      BlockedNotificationProvider.UriFactory uriFactory = BlockedNotificationProvider.uriFactory;
      Context context = BaseApplication.appContext;
      Preconditions.checkExpressionNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      // notifyForDescendants is true, so a change to any URI under the owner URI triggers a
      // reload.
      contentResolver.registerContentObserver(uriFactory.getOwnerUri(context), true, blockListObserver);
      Thread thread = new Thread(new Runnable() {
         public final void run() {
            deleteBlockedRecords();
         }
      });
      // Priority 1 equals Thread.MIN_PRIORITY, which keeps pruning behind other work.
      thread.setPriority(1);
      thread.start();
      // When blocking is enabled, the flag preference is set to true; nothing here sets it back
      // when blocking is disabled.
      if (BlockedAppsManager.isEnabled()) {
         BlockedAppsManager.prefs.putBoolean(BlockedAppsManager.flagKey, true);
      }
      // The receiver is registered at runtime from Android 8 on. From Android 13,
      // RECEIVER_EXPORTED is passed explicitly, so the receiver can take broadcasts from other
      // apps.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         IntentFilter intentFilter = new IntentFilter();
         intentFilter.addDataScheme(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         intentFilter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseApplication.appContext.registerReceiver(new NotificationOrganizerReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
         } else {
            BaseApplication.appContext.registerReceiver(new NotificationOrganizerReceiver(), intentFilter);
         }
      }
   }

   /**
    * Holds no state, and its constructor ignores its argument.
    */
   public static final class Companion {
      public Companion(EmptyHolder emptyHolder) {
      }
   }
}
