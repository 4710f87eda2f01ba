/*
 * Fetches one value from the remote service and hands it to a waiting thread through a shared
 * AtomicReference; kind 0 fetches user properties, and any other kind fetches the app instance id.
 * Both paths hold the reference's monitor for the whole call and call notify in a finally block.
 * As a result, a thread waiting on that monitor is woken whether the call succeeds, finds no
 * connection, or throws a RemoteException.
 */
package app.analytics;

import android.content.SharedPreferences;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

import prefs.StringPreference;

public final class ValueFetchTask
    implements Runnable
{

    public final int kind;
    public final AtomicReference result;
    public final ConditionalPropertyValue callback;
    public final ServiceClient service;

    public ValueFetchTask(ServiceClient client, AtomicReference atomicreference, ConditionalPropertyValue callback, int kind)
    {
        super();
        this.kind = kind;
        service = client;
        result = atomicreference;
        this.callback = callback;
    }

    private final void fetchUserProperties()
    {
        // If remoteService is null, the error is logged and result keeps whatever it held before,
        // so the caller sees no new value.
        synchronized (result)
        {
            try
            {
                RemoteService remote = service.remoteService;
                if (remote != null) {
                    result.set(remote.getUserProperties(callback, false));
                    // markActive runs only after a successful remote call.
                    service.markActive();
                    return;
                }
                service.getLog().error.log("Failed to get user properties");
            }
            catch(RemoteException remoteexception) {
                service.getLog().error.logWithValue(remoteexception, "Failed to get user properties");
                return;
            }
            finally {
                // notify wakes at most one thread waiting on result.
                result.notify();
            }
        }
    }

    public final void run() {
        switch(kind){
        default:{
            synchronized (result)
            {
                try
                {
                    RemoteService remote = service.remoteService;
                    if (remote != null) {
                        // The id is stored in result first and then copied into the identity state
                        // and settings. A null id still counts as a successful call and reaches
                        // markActive.
                        result.set(remote.getAppInstanceId(callback));
                        String appInstanceId = (String)result.get();
                        if (appInstanceId != null) {
                            service.getIdentityState().appInstanceId.set(appInstanceId);
                            StringPreference preference = service.getSettings().appInstanceIdPreference;
                            // The preference is written only when the new id differs from the
                            // cached one. apply writes asynchronously, and cachedValue is updated
                            // so the next comparison skips the write.
                            if (!CampaignParser.stringsEqual(appInstanceId, (String)preference.cachedValue)) {
                                SharedPreferences.Editor editor = ((PreferenceStore)preference.owner).getSharedPreferences().edit();
                                editor.putString((String)preference.key, appInstanceId);
                                editor.apply();
                                preference.cachedValue = appInstanceId;
                            }
                        }
                        service.markActive();
                        return;
                    }
                    service.getLog().error.log("Failed to get app instance id");
                }
                catch(RemoteException remoteexception) {
                    service.getLog().error.logWithValue(remoteexception, "Failed to get app instance id");
                    return;
                }
                finally {
                    result.notify();
                }
            }
            return;
        }
        case 0:{
            fetchUserProperties();
            return;
        }
        }
    }
}
