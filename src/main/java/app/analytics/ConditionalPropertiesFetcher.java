/*
 * Asks the remote service for the conditional properties of a package and origin, and passes the
 * answer to a waiting thread through a shared AtomicReference. The work runs while holding the
 * reference's monitor and ends with notify in a finally block.
 */
package app.analytics;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesFetcher
    implements Runnable
{

    public final ServiceClient service;
    public final AtomicReference result;
    public final String packageName;
    public final String origin;
    public final ConditionalPropertyValue callback;

    public ConditionalPropertiesFetcher(ServiceClient client, AtomicReference atomicreference, String packageName, String origin, ConditionalPropertyValue callback)
    {
        service = client;
        result = atomicreference;
        this.packageName = packageName;
        this.origin = origin;
        this.callback = callback;
    }

    public final void run()
    {
        synchronized (result)
        {
            try
            {
                RemoteService remote = service.remoteService;
                if(remote != null) {
                    if(TextUtils.isEmpty(null)) {
                        result.set(remote.getConditionalProperties(packageName, origin, callback));
                    }
                    else {
                        result.set(remote.getConditionalPropertiesFor(null, packageName, origin));
                    }
                    service.markActive();
                    return;
                }
                // Without a connection, result is set to an empty list rather than left unchanged,
                // so a waiter can tell that the call finished.
                service.getLog().error.logWithValues("Failed to get conditional properties", null, packageName, origin);
                result.set(Collections.EMPTY_LIST);
            }
            catch(RemoteException remoteexception) {
                // A RemoteException also leaves an empty list; only a successful call reaches
                // markActive.
                service.getLog().error.logWithValues("Failed to get conditional properties", null, packageName, remoteexception);
                result.set(Collections.EMPTY_LIST);
                return;
            }
            finally {
                result.notify();
            }
        }
    }
}
