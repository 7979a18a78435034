/*
 * Wraps one named MMKV instance per object and notifies content observers of every write. The
 * first construction anywhere initializes MMKV once under a shared lock; after that each object
 * opens its own instance by name in single- or multi-process mode, and mmkv stays null if opening
 * fails. Reads fall back to the caller's default when mmkv is null, the stored value is null, or
 * the call throws. Writes and removals go to MMKV and then notify the URI built from name + "/" +
 * key, which is the path registerObserver subscribes to. Instances come from the Factory, whose
 * static aliases all point to one object and which needs appContext set first.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Parcelable;

import com.oh.bb.mmkv.ValueNotifyProvider;
import com.tencent.mmkv.MMKV;

/** Key-value store (MMKV) with change notification; PrefStore, PreferenceStore and KeyValueStore are the same store under other names. */
public class PrefsManager {
  /**
   * Guards the one-time MMKV initialization across all instances.
   */
  public static final Object lock = new Object();
  /**
   * One Factory instance is shared by these four fields, so any of them can be used.
   */
  public static final Factory factory;
  public static final Factory Companion;
  public static final Factory INSTANCE;
  public static final Factory instance;
  /**
   * Set inside the lock before MMKV.initialize runs, so a failed initialization is logged once and
   * never retried.
   */
  public static boolean initialized;

  /**
   * Must be set before any Factory method is used; requireAppContext and registerObserver assert
   * that it is non-null.
   */
  @SuppressLint("StaticFieldLeak") public static Context appContext;

  public final Context context;
  public final String name;
  /**
   * Null when opening failed; every read and write checks for this.
   */
  public MMKV mmkv;

  static {
    StringDecoder.init(new byte[]{}, new byte[]{});

    factory = new Factory(null);
    Companion = factory;
    INSTANCE = factory;
    instance = factory;
  }

  public PrefsManager(Context context, String name, boolean multiProcess, ConstructorMarker marker) {
    super();

    this.context = context;
    this.name = name;

    // Double-checked: the unlocked read skips the lock once initialized, and the second read
    // inside the lock stops two threads that both saw false from both initializing.
    boolean initializedTmp = initialized;
    if (!initializedTmp) {
      Object obj = lock;
      synchronized (obj) {
        initializedTmp = initialized;
        if (!initializedTmp) {
          initialized = true;
          String initMessage;
          try {
            MMKV.initialize(this.context);
          } catch (Throwable e) {
            StringDecoder.init(new byte[]{}, new byte[]{});
            initMessage = StringDecoder.init(new byte[]{}, new byte[]{});
            Preconditions.logError(initMessage, e);
          }
        }
      }
    }

    String openMessage;
    try {
      // 2 and 1 are MMKV's multi-process and single-process modes.
      if (multiProcess) {
        this.mmkv = MMKV.mmkvWithID(this.name, 2);
      } else {
        this.mmkv = MMKV.mmkvWithID(this.name, 1);
      }
    } catch (Throwable e) {
      StringDecoder.init(new byte[]{}, new byte[]{});
      openMessage = StringDecoder.init(new byte[]{}, new byte[]{});
      Preconditions.logError(openMessage, e);
    }
  }

  /** The app context set at start-up (BaseApplication sets it as PrefStore.appContext, the same inherited field). */
  static Context requireAppContext(String name) {
    // The name is only null-checked here; the returned context is always appContext, whatever the
    // name.
    Preconditions.checkNotNull(name, StringDecoder.init(new byte[]{}, new byte[]{}));
    Context context = PrefsManager.appContext;
    Preconditions.assertNotNull(context);
    return context;
  }

  public static final class Factory {
    public Factory(ConstructorMarker marker) {
      super();
    }

    /**
     * Each call constructs a new PrefsManager in single-process mode; nothing is cached per name,
     * and MMKV is initialized only on the first construction.
     */
    public final PrefsManager create(String name) {
      return new PrefsManager(requireAppContext(name), name, false, null);
    }

    public final PrefsManager createMultiProcess(String name) {
      return new PrefsManager(requireAppContext(name), name, true, null);
    }

    /**
     * This method and the following lookup methods up to register all delegate to create, so each
     * returns a new single-process store.
     */
    public final PrefsManager get(String name) {
      return create(name);
    }

    public final PrefsManager getInstance(String name) {
      return create(name);
    }

    public final PrefsManager getStore(String name) {
      return create(name);
    }

    public final PrefsManager getPrefs(String name) {
      return create(name);
    }

    public final PrefsManager getPreferences(String name) {
      return create(name);
    }

    public final PrefsManager openPrefs(String name) {
      return create(name);
    }

    public final PrefsManager edit(String name) {
      return create(name);
    }

    public final PrefsManager register(String name) {
      return create(name);
    }

    /**
     * Listens on the URI for name + "/" + key, for example "settings/count", with
     * notifyForDescendants true so changes under that path also arrive; any failure, including a
     * null appContext, is swallowed, and then no observer is registered.
     */
    public final void registerObserver(String name, String key, ContentObserver observer) {
      Preconditions.checkNotNull(name, StringDecoder.init(new byte[]{}, new byte[]{}));
      Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
      Preconditions.checkNotNull(observer, StringDecoder.init(new byte[]{}, new byte[]{}));
      try {
        Context tmp = PrefsManager.appContext;
        Preconditions.assertNotNull(tmp);
        ContentResolver cr = tmp.getContentResolver();
        if (cr != null) {
          boolean notifyForDescendants = true;
          ValueNotifyProvider.Companion companion = ValueNotifyProvider.companion;
          tmp = PrefsManager.appContext;
          Preconditions.assertNotNull(tmp);
          cr.registerContentObserver(companion.buildUri(tmp, name + "/" + key), notifyForDescendants, observer);
        }
      } catch (Throwable e) {
        // registration failures are ignored
      }
    }
  }

  /**
   * The default is returned when mmkv is null or the read throws; otherwise MMKV itself returns
   * defValue for a missing key.
   */
  public final boolean getBoolean(String key, boolean defValue) {
    Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
    try {
      MMKV mmkv = this.mmkv;
      if (mmkv != null) {
        defValue = mmkv.getBoolean(key, defValue);
      }
    } catch (Throwable e) {
      // fall back to the default value
    }
    return defValue;
  }

  public final int getInt(String key, int defValue) {
    Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
    try {
      MMKV mmkv = this.mmkv;
      if (mmkv != null) {
        defValue = mmkv.getInt(key, defValue);
      }
    } catch (Throwable e) {
      // fall back to the default value
    }
    return defValue;
  }

  public final long getLong(String key, long defValue) {
    Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
    try {
      MMKV mmkv = this.mmkv;
      if (mmkv != null) {
        defValue = mmkv.getLong(key, defValue);
      }
    } catch (Throwable e) {
      // fall back to the default value
    }
    return defValue;
  }

  /**
   * A null from decodeParcelable also yields defValue, so the result is null only when defValue is
   * null.
   */
  public final <T extends Parcelable> T getParcelable(String key, Class<T> clazz, T defValue) {
    Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(clazz, StringDecoder.init(new byte[]{}, new byte[]{}));

    try {
      MMKV mmkv = this.mmkv;
      if (mmkv != null) {
        T value = mmkv.decodeParcelable(key, clazz, defValue);
        if (value != null) {
          defValue = value;
        }
      }
    } catch (Throwable e) {
      // fall back to the default value
    }

    return defValue;
  }

  /**
   * Delegates to getParcelable with the same fallback rules.
   */
  public final <T extends Parcelable> T readParcelable(String key, Class<T> clazz, T defValue) {
    return getParcelable(key, clazz, defValue);
  }

  /**
   * As with getParcelable, a null stored result is replaced by defValue.
   */
  public final String getString(String key, String defValue) {
    Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
    try {
      MMKV mmkv = this.mmkv;
      if (mmkv != null) {
        String value = mmkv.getString(key, defValue);
        if (value != null) {
          defValue = value;
        }
      }
    } catch (Throwable e) {
      // fall back to the default value
    }

    return defValue;
  }

  /**
   * The notify runs even when mmkv is null, so observers hear of a change that was not stored; if
   * the put throws, the notify is skipped. Every write below, and remove, follows the same
   * pattern.
   */
  public final void putLong(String key, long value) {
    Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
    try {
      MMKV mmkv = this.mmkv;
      if (mmkv != null) {
        mmkv.putLong(key, value);
      }
      // A null observer argument means no registered observer is left out of the notification.
      ContentResolver cr = this.context.getContentResolver();
      if (cr != null) {
        ValueNotifyProvider.Companion companion = ValueNotifyProvider.companion;
        Context ctx = this.context;
        cr.notifyChange(companion.buildUri(ctx, this.name + "/" + key), (ContentObserver) null);
      }
    } catch (Throwable e) {
      // write and notify failures are ignored
    }
  }

  public final void putBoolean(String key, boolean value) {
    Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
    try {
      MMKV mmkv = this.mmkv;
      if (mmkv != null) {
        mmkv.putBoolean(key, value);
      }
      ContentResolver cr = this.context.getContentResolver();
      if (cr != null) {
        ValueNotifyProvider.Companion companion = ValueNotifyProvider.companion;
        Context ctx = this.context;
        cr.notifyChange(companion.buildUri(ctx, this.name + "/" + key), (ContentObserver) null);
      }
    } catch (Throwable e) {
      // write and notify failures are ignored
    }
  }

  /**
   * Both key and value must be non-null; encode stores the Parcelable under the key.
   */
  public final void putParcelable(String key, Parcelable value) {
    Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(value, StringDecoder.init(new byte[]{}, new byte[]{}));
    try {
      MMKV mmkv = this.mmkv;
      if (mmkv != null) {
        mmkv.encode(key, value);
      }
      ContentResolver cr = this.context.getContentResolver();
      if (cr != null) {
        ValueNotifyProvider.Companion companion = ValueNotifyProvider.companion;
        Context ctx = this.context;
        cr.notifyChange(companion.buildUri(ctx, this.name + "/" + key), (ContentObserver) null);
      }
    } catch (Throwable e) {
      // write and notify failures are ignored
    }
  }

  /**
   * Delegates to putParcelable, notify included.
   */
  public final void writeParcelable(String key, Parcelable value) {
    putParcelable(key, value);
  }

  /**
   * A null value is rejected by the check before any write.
   */
  public final void putString(String key, String value) {
    Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNull(value, StringDecoder.init(new byte[]{}, new byte[]{}));
    try {
      MMKV mmkv = this.mmkv;
      if (mmkv != null) {
        mmkv.putString(key, value);
      }
      ContentResolver cr = this.context.getContentResolver();
      if (cr != null) {
        ValueNotifyProvider.Companion companion = ValueNotifyProvider.companion;
        Context ctx = this.context;
        cr.notifyChange(companion.buildUri(ctx, this.name + "/" + key), (ContentObserver) null);
      }
    } catch (Throwable e) {
      // write and notify failures are ignored
    }
  }

  public final void putInt(String key, int value) {
    Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
    try {
      MMKV mmkv = this.mmkv;
      if (mmkv != null) {
        mmkv.putInt(key, value);
      }
      ContentResolver cr = this.context.getContentResolver();
      if (cr != null) {
        ValueNotifyProvider.Companion companion = ValueNotifyProvider.companion;
        Context ctx = this.context;
        cr.notifyChange(companion.buildUri(ctx, this.name + "/" + key), (ContentObserver) null);
      }
    } catch (Throwable e) {
      // write and notify failures are ignored
    }
  }

  /**
   * Removes the key from MMKV and notifies the same path a write does, so an observer cannot tell
   * a removal from a change without reading the value again.
   */
  public final void remove(String key) {
    Preconditions.checkNotNull(key, StringDecoder.init(new byte[]{}, new byte[]{}));
    try {
      MMKV mmkv = this.mmkv;
      if (mmkv != null) {
        mmkv.removeValueForKey(key);
      }
      ContentResolver cr = this.context.getContentResolver();
      if (cr != null) {
        ValueNotifyProvider.Companion companion = ValueNotifyProvider.companion;
        Context ctx = this.context;
        cr.notifyChange(companion.buildUri(ctx, this.name + "/" + key), (ContentObserver) null);
      }
    } catch (Throwable e) {
      // write and notify failures are ignored
    }
  }
}
