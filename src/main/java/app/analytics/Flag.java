/*
 * A typed configuration flag whose value comes from a package-side source once the registry has
 * one, and from a default otherwise. The define methods create a flag and add it to the registry
 * list for its type. get either answers from the default and cache, or, on threads allowed to
 * refresh, reloads the cache of every registered flag before reading its own value.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.l0_2;

import java.util.ArrayList;

public final class Flag
{

    /**
     * Written inside the refresh loop while Flag.class is held, but read without a lock on the
     * fast path; volatile makes those writes visible to readers.
     */
    public volatile Object cachedValue;
    public final Object defaultValue;
    public final String name;
    public l0_2 packageFlag;
    public final Object overrideValue;

    public Flag(String name, Object defaultValue, Object overrideValue)
    {
        this.name = name;
        this.defaultValue = defaultValue;
        this.overrideValue = overrideValue;
    }

    /**
     * Unlike the other define methods, this one takes the name as its last parameter.
     */
    public static Flag defineLongFlag(long defaultval, long overrideval, String name) {
        Flag flag = new Flag(name, defaultval, overrideval);
        FlagRegistry.longFlags.add(flag);
        return flag;
    }

    public static Flag defineBooleanFlag(String name, boolean defaultval, boolean overrideval)
    {
        Flag flag = new Flag(name, defaultval, overrideval);
        FlagRegistry.booleanFlags.add(flag);
        return flag;
    }

    public static Flag defineIntFlag(String name, int defaultval, int overrideval)
    {
        Flag flag = new Flag(name, Integer.valueOf(defaultval), Integer.valueOf(overrideval));
        FlagRegistry.intFlags.add(flag);
        return flag;
    }

    public static Flag defineStringFlag(String name, String defaultval, String overrideval) {
        Flag flag = new Flag(name, defaultval, overrideval);
        FlagRegistry.stringFlags.add(flag);
        return flag;
    }

    /**
     * With no registry source, the default is returned and nothing is refreshed.
     */
    public final Object get() {
        if (FlagRegistry.source == null)
            return defaultValue;
        // Threads that cannot refresh get the last cached value, or the default until a refresh
        // has run.
        if (FlagAccess.cannotRefresh())
        {
            if (cachedValue == null)
                return defaultValue;
            return cachedValue;
        }
        // Every get on a thread that may refresh reloads all registered flags, so the cost grows
        // with the number of flags. A registered flag with a null packageFlag makes the loop throw
        // NullPointerException.
        synchronized (Flag.class)
        {
            // Checked again under the lock; if the state changed between the two checks, this
            // throws instead of refreshing.
            if (FlagAccess.cannotRefresh())
                throw new IllegalStateException("Tried to refresh flag cache on main thread or on package side.");
            try
            {
                // Refresh the cached value of every registered flag
                for (Flag flag : (ArrayList<Flag>) FlagRegistry.booleanFlags)
                {
                    flag.cachedValue = flag.packageFlag.a();
                }
                for (Flag flag : (ArrayList<Flag>) FlagRegistry.stringFlags)
                {
                    flag.cachedValue = flag.packageFlag.a();
                }
                for (Flag flag : (ArrayList<Flag>) FlagRegistry.longFlags)
                {
                    flag.cachedValue = flag.packageFlag.a();
                }
                for (Flag flag : (ArrayList<Flag>) FlagRegistry.intFlags)
                {
                    flag.cachedValue = flag.packageFlag.a();
                }
                for (Flag flag : (ArrayList<Flag>) FlagRegistry.otherFlags)
                {
                    flag.cachedValue = flag.packageFlag.a();
                }
            }
            catch(SecurityException securityexception)
            {
                // A SecurityException stops the refresh at that flag and goes to the registry
                // handler; flags after it keep their old cached values.
                FlagRegistry.handleSecurityException(securityexception);
            }
        }
        try
        {
            // The value is read again from packageFlag rather than taken from cachedValue; on a
            // SecurityException, packageFlag's field c is returned instead.
            return packageFlag.a();
        }
        catch (SecurityException securityexception1)
        {
            FlagRegistry.handleSecurityException(securityexception1);
            return packageFlag.c;
        }
    }
}
