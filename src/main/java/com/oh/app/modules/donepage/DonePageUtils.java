/*
 * Routes an activity to the done-page screens and carries their input. startPreActivity opens
 * DonePagePreActivity, while startDonePage picks a promote page when a usage-access or overlay
 * permission request is denied and no promote flag is stored yet; otherwise it picks the ad or
 * list page chosen by showAdPage. Each launch puts the caller's source string under EXTRA_FROM and
 * a DoneParam under EXTRA_PARAM, then turns off the transition animation. DoneParam travels as a
 * Parcelable whose write and read sides keep the same field order.
 */
package com.oh.app.modules.donepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.oh.app.modules.donepage.list.DonePageListActivity;
import com.oh.app.modules.donepage.promote.DonePagePromoteActivity;

import nc.renaelcrepus.tna.clean.DoneAdStandIn;
import nc.renaelcrepus.tna.clean.DonePageConfig;
import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.PermissionRequester;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.PrefsManager;

public final class DonePageUtils {
    /**
     * Shared instance through which callers such as SessionReceiver reach the non-static methods.
     */
    public static final DonePageUtils INSTANCE = new DonePageUtils();

    public static final String EXTRA_PARAM = ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{});

    public static final String EXTRA_FROM = ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{});

    /** The ad preload (SessionReceiver, the pre page, the shortcut router). */
    public final void prepare() {
        DoneAdStandIn.preload();
    }

    /** Whether a done page shows its ad variant instead of the list: the config flag on and an ad ready. */
    public static boolean showAdPage() {
        return DonePageConfig.adPagesEnabled && DoneAdStandIn.isReady();
    }

    public final void startPreActivity(Activity activity, DoneParam doneParam, String from, boolean b, int n) {
        final Intent intent = new Intent(activity, DonePagePreActivity.class);
        // 0x24000000 is FLAG_ACTIVITY_SINGLE_TOP (0x20000000) plus FLAG_ACTIVITY_CLEAR_TOP
        // (0x04000000), so an existing DonePagePreActivity in the task is brought to the top and
        // reused instead of a second copy being stacked.
        intent.addFlags(0x24000000);
        // EXTRA_PARAM and EXTRA_FROM are hidden strings, one name at run time: the param, put last, is the one kept
        intent.putExtra(DonePageUtils.EXTRA_FROM, from);
        intent.putExtra(DonePageUtils.EXTRA_PARAM, doneParam);
        // With b true the caller gets a result back under request code n;
        // startPreActivityWithoutResult passes false and 0, so n is then ignored.
        if (b) {
            activity.startActivityForResult(intent, n);
        } else {
            activity.startActivity(intent);
        }
        // Passing 0 for both animations shows the new screen with no transition.
        activity.overridePendingTransition(0, 0);
    }

    public final void startDonePage(final Activity activity, final DoneParam doneParam, final String s) {
        boolean initialized = false;
        Preconditions.checkNotNull(activity, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(doneParam, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(s, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
        // Touching the instance forces DonePageConfig to be initialized.
        if (DonePageConfig.INSTANCE == null) {
            throw null;
        }
        Preconditions.checkNotNull(activity, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
        final PrefsManager instance = PrefsManager.Companion.getInstance(DonePageConfig.PREFS_NAME);
        // Stored flag meaning the promote page has already been chosen once; false when the key is
        // absent.
        final boolean default1 = instance.getBoolean(DonePageConfig.KEY_PROMOTED, false);
        boolean b;
        if (!default1) {
            // Asks for usage access first, then overlay permission; the first request answered
            // DENIED sets initialized and breaks out, so the overlay request is not made after
            // usage access is denied.
            for (final PermissionRequester.ItemType itemType : new PermissionRequester.ItemType[]{PermissionRequester.ItemType.USAGE_ACCESS, PermissionRequester.ItemType.SYSTEM_ALERT_WINDOW}) {
                if (PermissionRequester.requestPermission$default(PermissionRequester.INSTANCE, activity, itemType, null, 4) == PermissionRequester.Category.DENIED) {
                    initialized = true;
                    break;
                }
            }
            // A denial stores KEY_PROMOTED, and b becomes true because default1 was false.
            // Example: flag false, usage access DENIED, so the flag is saved as true and the
            // promote page opens; the next call reads true and goes to the ad or list page.
            if (initialized) {
                instance.putBoolean(DonePageConfig.KEY_PROMOTED, true);
                b = !default1;
            } else {
                b = false;
            }
        } else {
            // Flag already set gives b false, so once the flag is stored the promote page is not
            // chosen again.
            b = !default1;
        }
        if (b) {
            final Intent intent = new Intent(activity, DonePagePromoteActivity.class);
            intent.putExtra(DonePageUtils.EXTRA_FROM, s);
            intent.putExtra(DonePageUtils.EXTRA_PARAM, doneParam);
            // 0x10000 is FLAG_ACTIVITY_NO_ANIMATION, matching the zero transition set after the
            // launch.
            intent.addFlags(0x10000);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } else {
            // The ad page opens only when the config flag is on and an ad is ready, otherwise the
            // list page opens; the event below is logged on this branch only, never for the
            // promote page.
            final Intent intent2 = new Intent(activity, showAdPage() ? DonePageAdActivity.class : DonePageListActivity.class);
            intent2.putExtra(DonePageUtils.EXTRA_FROM, s);
            intent2.putExtra(DonePageUtils.EXTRA_PARAM, doneParam);
            intent2.addFlags(0x10000);
            activity.startActivity(intent2);
            activity.overridePendingTransition(0, 0);
            EventLogger.logEvent(ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
        }
    }

    public final void startPreActivityWithoutResult(final Activity activity, final DoneParam doneParam, final String s) {
        Preconditions.checkNotNull(activity, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(doneParam, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(s, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
        this.startPreActivity(activity, doneParam, s, false, 0);
    }

    public static final class DoneParam implements Parcelable
    {
        /**
         * Assigned in the static block below; Android rebuilds a DoneParam from an Intent or
         * Parcel through this field.
         */
        public static final DoneParamCreator CREATOR;
        public long sessionId;
        public int pageType;
        public long startTime;
        public String title;
        public String subtitle;
        public long createdTime;
        public long sourceId;
        public long rank;

        /**
         * -1 and empty strings mark fields the caller has not set, and title and subtitle start
         * non-null.
         */
        public DoneParam() {
            this.sessionId = -1L;
            this.pageType = -1;
            this.startTime = -1L;
            this.title = "";
            this.subtitle = "";
            this.createdTime = -1L;
            this.sourceId = -1L;
            this.rank = -1L;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final long getSessionId() {
            return this.sessionId;
        }

        public final int getPageType() {
            return this.pageType;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        /**
         * Setters return this so calls chain, as in new DoneParam().setTitle(t).setSubtitle(s); a
         * null argument is rejected by the check.
         */
        public final DoneParam setTitle(final String title) {
            Preconditions.checkNotNull(title, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
            this.title = title;
            return this;
        }

        public final DoneParam setSubtitle(final String subtitle) {
            Preconditions.checkNotNull(subtitle, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
            this.subtitle = subtitle;
            return this;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int n) {
            Preconditions.checkNotNull(parcel, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
            // The write order must match createFromParcel exactly (long, int, long, string,
            // string, long, long, long); moving or dropping one field shifts every read after it.
            parcel.writeLong(this.sessionId);
            parcel.writeInt(this.pageType);
            parcel.writeLong(this.startTime);
            parcel.writeString(this.title);
            parcel.writeString(this.subtitle);
            parcel.writeLong(this.createdTime);
            parcel.writeLong(this.sourceId);
            parcel.writeLong(this.rank);
        }

        static {
            CREATOR = new DoneParamCreator(null);
        }

        public static final class DoneParamCreator implements Parcelable.Creator
        {
            public DoneParamCreator(EmptyHolder marker) {
            }

            @Override
            public Object createFromParcel(final Parcel parcel) {
                Preconditions.checkNotNull(parcel, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNull(parcel, ExecutorHolder2.decodeLocal(new byte[]{}, new byte[]{}));
                final DoneParam doneParam = new DoneParam();
                doneParam.sessionId = parcel.readLong();
                doneParam.pageType = parcel.readInt();
                doneParam.startTime = parcel.readLong();
                // A null string read back becomes "", so title and subtitle stay non-null as the
                // setters require.
                final String string = parcel.readString();
                String s;
                if (string == null) {
                    s = "";
                }
                else {
                    s = string;
                }
                doneParam.title = s;
                final String string2 = parcel.readString();
                if (string2 == null) {
                    s = "";
                }
                else {
                    s = string2;
                }
                doneParam.subtitle = s;
                doneParam.createdTime = parcel.readLong();
                doneParam.sourceId = parcel.readLong();
                doneParam.rank = parcel.readLong();
                return doneParam;
            }

            @Override
            public Object[] newArray(final int n) {
                // Returns a typed DoneParam array of length n, as Parcelable.Creator requires for
                // arrays of parcels.
                return new DoneParam[n];
            }
        }
    }
}
