/*
 * Mixes static helpers with an abstract set of accessors that subclasses must supply. The helpers
 * detect whether the app runs as an instant app, interleave strings, build a Basic auth header and
 * test UTF-8 lead bytes. They also write tagged fields into a Parcel and resolve parent activities
 * for up navigation. Each Parcel writer follows the same order: writeHeader reserves a length
 * slot, the payload is written, then finishBlock seeks back and fills the length in. The
 * instant-app check keeps its answer in two static fields shared by every caller. getSet and
 * getBindingInstance read values through the abstract getSetProvider and getProviderFor.
 */
package app.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import app.config.NarrowSwitchListener;
import app.config.ValueProvider;
import app.config.ValueSupplier;
import app.encoding.ByteData;
import app.lookup.InstanceProvider;
import app.platform.SdkLevel;
import app.support.CellClickListener;
import app.ui.BaseActivity;

import com.google.android.gms.internal.play_billing.g0_2;
import com.google.android.gms.internal.play_billing.l0_2;
import com.google.android.gms.internal.play_billing.m0_2;
import com.google.android.gms.internal.play_billing.x0_2;

import java.io.UnsupportedEncodingException;
import java.util.Set;

public abstract class Chronology
{
    /**
     * Application context that instantAppCache was computed for; a different application context
     * forces a recompute.
     */
    public static Context appContext;
    /**
     * Cached instant-app result; only trusted while appContext matches the caller's application
     * context.
     */
    public static Boolean instantAppCache;
    public static CellClickListener sharedHelper;

    public Chronology() {
    }

    public Chronology(int i) {
    }

    /**
     * Synchronized because the two static cache fields are read and written together. On API 26
     * and up the PackageManager answers directly. Below that, the app counts as an instant app
     * only when the instant-apps runtime class can be loaded through the caller's class loader.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context context2 = context.getApplicationContext();
        if (Chronology.appContext != null    && Chronology.instantAppCache != null    && Chronology.appContext == context2) {
            return (boolean)Chronology.instantAppCache;
        }

        // Cleared first so a stale value is never returned while the cache is being refilled for a
        // new context.
        Chronology.instantAppCache = null;
        if (SdkLevel.isAtLeastO()) {
            Chronology.instantAppCache = context2.getPackageManager().isInstantApp();
        }
        else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                Chronology.instantAppCache = Boolean.valueOf(true);
            }
            catch (ClassNotFoundException ex) {
                Chronology.instantAppCache = Boolean.valueOf(false);
            }
        }
        // Stored only after the result is known, so the cache hit test above sees both fields set
        // together.
        Chronology.appContext = context2;
        return (boolean)Chronology.instantAppCache;
    }

    /**
     * Merges the two strings character by character, starting with s. s must be the same length as
     * s2 or exactly one longer, otherwise IllegalArgumentException is thrown. For example, "abc"
     * and "de" give "adbec", and two empty strings give "".
     */
    public static String interleave(final String s, final String s2) {
        if (s.length() - s2.length() < 0 || s.length() - s2.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        final StringBuilder sb = new StringBuilder(s.length() + s2.length());
        for (int i = 0; i < s.length(); ++i) {
            sb.append(s.charAt(i));
            // Skips s2 on the final pass when s is one character longer.
            if (s2.length() > i) {
                sb.append(s2.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * A null bundle writes nothing, not even a header, so the field is simply absent from the
     * parcel; the other single-value writers below follow the same rule.
     */
    public static void writeBundle(final Parcel parcel, final int n, final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        final int writeHeader = writeHeader(parcel, n);
        parcel.writeBundle(bundle);
        finishBlock(parcel, writeHeader);
    }

    public static void writeBinder(final Parcel parcel, final int n, final IBinder binder) {
        if (binder == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, n);
        parcel.writeStrongBinder(binder);
        finishBlock(parcel, writeHeader);
    }

    public static void writeParcelable(final Parcel parcel, final int n, final Parcelable parcelable, final int n2) {
        if (parcelable == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, n);
        parcelable.writeToParcel(parcel, n2);
        finishBlock(parcel, writeHeader);
    }

    public static void writeString(final Parcel parcel, final int n, final String s) {
        if (s == null) {
            return;
        }
        int writeHeader = writeHeader(parcel, n);
        parcel.writeString(s);
        finishBlock(parcel, writeHeader);
    }

    /**
     * The layout is the field header, the element count, then each element. A null element is
     * written as a single 0, and a non-null element as a size int followed by its payload.
     */
    public static void writeParcelableArray(final Parcel parcel, final int n, final Parcelable[] array, final int n2) {
        if (array == null) {
            return;
        }
        final int writeHeader = writeHeader(parcel, n);
        final int length = array.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; ++i) {
            final Parcelable parcelable = array[i];
            if (parcelable == null) {
                parcel.writeInt(0);
            }
            else {
                // Each element is prefixed with its size, patched in after writing it
                final int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                final int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, n2);
                final int dataPosition3 = parcel.dataPosition();
                // Example: the placeholder sits at 200 and the payload runs from 204 to 236. The
                // code seeks to 200, writes 32, and returns to 236 so the next element follows.
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishBlock(parcel, writeHeader);
    }

    /**
     * Joins appID and deviceId with a colon, encodes the result as ISO-8859-1 bytes and
     * base64-encodes them through ByteData. ISO-8859-1 is a charset every Java runtime must
     * support, so the catch cannot run in practice.
     */
    public static String basicAuthHeader(String appID, String deviceId) {
        try {
            return "Basic " + ByteData.of((appID + ":" + deviceId).getBytes("ISO-8859-1")).base64();
        } catch (UnsupportedEncodingException ex) {
            throw new AssertionError();
        }
    }

    // Writes a field header with a placeholder length and returns where the payload starts
    public static int writeHeader(final Parcel parcel, final int n) {
        // Puts the field id in the low 16 bits and all ones in the high 16 bits, which marks the
        // next int as an explicit length. That length is written as 0 for now.
        parcel.writeInt(n | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Tries the key as given, then the same key with "gcm.n." replaced by "gcm.notification.", so
     * "gcm.n.title" falls back to "gcm.notification.title". A key without that prefix is simply
     * looked up twice.
     */
    public static String getNotificationString(Bundle bundle, String key) {
        String s = bundle.getString(key);
        if (s == null) {
            s = bundle.getString(key.replace("gcm.n.", "gcm.notification."));
        }
        return s;
    }

    // Fills in the length left open by writeHeader
    public static void finishBlock(final Parcel parcel, final int n) {
        final int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(n - 4);
        parcel.writeInt(dataPosition - n);
        parcel.setDataPosition(dataPosition);
    }

    public static void writeIntFlags(final Parcel parcel, final int n, final int n2) {
        // Packs the field id into the low 16 bits and n2 into the high 16 bits of one int, for
        // example n = 3 and n2 = 4 give 0x00040003.
        parcel.writeInt(n | n2 << 16);
    }

    public static boolean isUtf8Start(byte b) {
        // Compares the byte as signed: continuation bytes 0x80 to 0xBF are -128 to -65, so only
        // they return false.
        return b > -65;
    }

    /**
     * Returns null when the activity declares no parent. A parent that has no parent of its own
     * gets Intent.makeMainActivity, which carries the main action and launcher category. Any other
     * parent gets a plain component intent.
     */
    public static Intent getNavigateUpIntent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String s = getParentActivityName(context, componentName);
        if (s == null) {
            return null;
        }
        ComponentName name = new ComponentName(componentName.getPackageName(), s);
        if (getParentActivityName(context, name) == null) {
            return Intent.makeMainActivity(name);
        }
        return new Intent().setComponent(name);
    }
    
    /**
     * Uses the platform's parent intent when it has one. If the activity itself cannot be found,
     * the lookup error is rethrown as IllegalArgumentException. A parent name that cannot be
     * resolved is logged and yields null.
     */
    public static Intent getParentIntent(BaseActivity activity) {
        Intent parentActivityIntent = activity.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        String s;
        try {
            s = getParentActivityName(activity, activity.getComponentName());
        }
        catch (PackageManager.NameNotFoundException ex) {
            throw new IllegalArgumentException(ex);
        }
        if (s == null) {
            return null;
        }
        ComponentName component = new ComponentName(activity, s);
        try {
            if (getParentActivityName(activity, component) == null) {
                return Intent.makeMainActivity(component);
            }
            return new Intent().setComponent(component);
        }
        catch (PackageManager.NameNotFoundException ex2) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + s + "' in manifest");
            return null;
        }
    }

    /**
     * The manifest parentActivityName attribute wins. Otherwise the
     * "android.support.PARENT_ACTIVITY" meta-data value is used. Throws NameNotFoundException when
     * the component is unknown.
     */
    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        final PackageManager packageManager = context.getPackageManager();
        // Lookup flags include meta-data so the parent activity key can be read
        int flags;
        // The flag set depends on the SDK level and always asks for meta-data, so the fallback key
        // below can be read.
        if (Build.VERSION.SDK_INT >= 29) {
            flags = 269222528;
        }
        else if (Build.VERSION.SDK_INT >= 24) {
            flags = 787072;
        }
        else {
            flags = 640;
        }
        final ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, flags);
        final String parentActivityName = activityInfo.parentActivityName;
        if (parentActivityName != null) {
            return parentActivityName;
        }
        if (activityInfo.metaData == null) {
            return null;
        }
        final String string = activityInfo.metaData.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // A name starting with '.' is relative, so the context's package name is put in front of
        // it.
        if (string.charAt(0) == '.') {
            return context.getPackageName() + string;
        }
        return string;
    }

    /**
     * Casts whatever the set provider returns; a non-Set value fails here with ClassCastException.
     */
    public Set getSet() {
        return (Set) getSetProvider().get();
    }

    /**
     * Returns null when no provider is registered for key, otherwise the value that provider
     * gives.
     */
    public Object getBindingInstance(Class key) {
        InstanceProvider obj = this.getProviderFor(key);
        if (obj == null) {
            return null;
        } else {
            return obj.get();
        }
    }

   /**
    * Subclasses implement all the abstract members below; getSet depends on getSetProvider and
    * getBindingInstance on getProviderFor.
    */
   public  abstract ValueProvider getAppIdProvider();

   public  abstract ValueSupplier getAppIdSupplier();

   public  abstract ValueSupplier getPackageNameSupplier();

   public  abstract ValueSupplier getVersionSupplier();

   public  abstract ValueSupplier getDeviceSupplier();

   public  abstract ValueProvider getLocaleProvider();

   public  abstract ValueSupplier getTimeSupplier();

   public  abstract ValueProvider getClockProvider();

   public  abstract View findViewAt(int i);

   public  abstract boolean isReady();

   public  abstract ValueSupplier getRetrySupplier();

   public  abstract ValueSupplier getTimeoutSupplier();

   public  abstract ValueProvider getHostProvider();

   public  abstract InstanceProvider getSetProvider();

   public  abstract ValueSupplier getValueSupplier();

   public  abstract ValueProvider getCacheProvider();

   public  abstract ValueSupplier getTokenSupplier();

   public  abstract ValueSupplier getKeySupplier();

   public  abstract ValueProvider getNonceProvider();

   public  abstract Chronology copyWithDefaults();

   public  abstract Chronology withConfig(NarrowSwitchListener configV4);

   public  abstract void logEvent(String str, int i, String str2);

   public  abstract void reset();

   public  abstract ValueSupplier getLabelSupplier();

   public  abstract ValueProvider getErrorProvider();

   public  abstract ValueSupplier getSizeSupplier();

   public  abstract ValueSupplier getNameSupplier();

   public  abstract ValueSupplier getFlagSupplier();

   public  abstract ValueSupplier getCountSupplier();

   public  abstract ValueProvider getSourceProvider();

   public  abstract ValueSupplier getOffsetSupplier();
   
   public  abstract ValueSupplier getLimitSupplier();

   public  abstract g0_2 resolveFirst(x0_2 x0Var);

   public  abstract ValueSupplier getStartSupplier();

   public  abstract ValueSupplier getEndSupplier();

   public  abstract l0_2 resolveSecond(x0_2 x0Var);

   public  abstract ValueProvider getHeaderProvider();

   public  abstract void flush();

   public  abstract ValueSupplier getFooterSupplier();

   public  abstract void notifyChange(l0_2 l0Var, l0_2 l0Var2);

   public  abstract ValueProvider getModeProvider();

   public  abstract void dispatchTo(l0_2 l0Var, Thread thread);

   public  abstract boolean compareAndSet(x0_2 x0Var, g0_2 g0Var, g0_2 g0Var2);

   public  abstract boolean compareAndSetValue(m0_2 m0Var, Object obj, Object obj2);

   public  abstract boolean compareAndSetNode(m0_2 m0Var, l0_2 l0Var, l0_2 l0Var2);

   public  abstract InstanceProvider getProviderFor(Class cls);

   public  abstract NarrowSwitchListener getConfig();

   public  abstract ValueSupplier getPriceSupplier();

   public  abstract ValueProvider getWindowProvider();

   public  abstract ValueSupplier getOptionSupplier();

   public  abstract ValueSupplier getEventSupplier();

   public  abstract ValueProvider getStateProvider();
}
