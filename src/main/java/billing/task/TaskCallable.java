/*
 * Runs one of four jobs picked by an integer kind fixed at construction, casting the stored target
 * to the type that job needs. Kind 0 finishes billing setup for a RangeDisplayItem: it checks the
 * client's state and service, probes which API levels the service accepts for subscriptions and
 * in-app products, records the results on the client, logs, and delivers OK, BILLING_UNAVAILABLE,
 * SERVICE_DISCONNECTED or SERVICE_ERROR. Kind 1 checks that an analytics sink is initialised and
 * then always throws. Kind 2 returns ConfigLoader.load(). Any other kind moves legacy persisted
 * Remote Config values into per-key containers once, guarded by a SharedPreferences flag.
 */
package billing.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.firebase_remote_config.e2_2;
import com.google.android.gms.internal.firebase_remote_config.k2_2;
import com.google.android.gms.internal.firebase_remote_config.l2_2;
import com.google.android.gms.internal.firebase_remote_config.r2_2;
import com.google.android.gms.internal.firebase_remote_config.z1_2;
import com.google.android.gms.internal.measurement.c0;
import com.google.android.gms.internal.play_billing.a4_2;
import com.google.android.gms.internal.play_billing.a_2;
import com.google.android.gms.internal.play_billing.c_2;
import com.google.android.gms.internal.play_billing.f3_2;
import com.google.android.gms.internal.play_billing.h3_2;
import com.google.android.gms.internal.play_billing.t1_2;
import com.google.android.gms.internal.play_billing.v_2;
import com.google.android.gms.internal.play_billing.x3_2;
import com.google.android.gms.internal.play_billing.z3_2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Callable;

import analytics.AnalyticsContext;
import analytics.AnalyticsService;
import analytics.EventRecord;
import analytics.EventSink;
import codes.ErrorCodes;
import config.ConfigLoader;
import core.ServiceComponent;

public final class TaskCallable implements Callable {
    /**
     * Selects the branch in call(): 0, 1 and 2 have their own cases, and every other value runs
     * the legacy-config migration.
     */
    public final int kind;
    /**
     * Cast in call() to the type matching kind, so a mismatched pair fails there with
     * ClassCastException.
     */
    public final Object target;

    public TaskCallable(Object instance, int n) {
        kind = n;
        target = instance;
    }

    /**
     * Always uses kind 1, so call() takes the analytics branch with the service as target.
     */
    public TaskCallable(AnalyticsService a, EventRecord handler, String model) {
        kind = 1;
        target = a;
    }

    @Override
    public final Object call() throws Exception {
        c_2 s;
        switch (kind) {
            case 0: {
                RangeDisplayItem item = (RangeDisplayItem) target;
                ComboSortComparator client = item.client;
                boolean wasConnecting;
                Object stash;
                stash = client.lock;
                // The state is read under the client lock. State 3 returns without delivering any
                // result. State 1 sets wasConnecting, which later picks the log event type and is
                // passed to takeLatency and logFailure.
                synchronized (stash) {
                    wasConnecting = false;
                    if (client.state == 3) {
                        return null;
                    }
                    if (client.state == 1) {
                        wasConnecting = true;
                    }
                }
                Bundle bundle = null;
                String account = null;
                // account is null, so TextUtils.isEmpty returns true and bundle stays null, which
                // sends both probes below down the hand-built Parcel branch.
                if (!TextUtils.isEmpty(account)) {
                    bundle = new Bundle();
                    bundle.putString("accountName", account);
                    v_2.b(bundle, client.libraryVersion, client.sessionToken, client.purchaseConfig);
                }
                // Reads the service reference once under the lock, so the probes use the same
                // reference even if another thread replaces client.service.
                synchronized (client.lock) {
                    s = client.service;
                }
                // With no service, the client goes back to state 0, code 107 is logged with the
                // attempt count, and SERVICE_DISCONNECTED is delivered.
                if (s == null) {
                    client.setState(0);
                    int attempt = item.attempt;
                    final WeightedSwitchListener L = BillingResults.SERVICE_DISCONNECTED;
                    client.logResult(107, attempt, L);
                    item.deliver(L);
                } else {
                    String packageName = client.context.getPackageName();
                    int response = 3;
                    int resultCode;
                    try {
                        // Probe the highest supported API level for subscriptions, from 25 down to 3.
                        int j2 = 25;
                        // The first level that answers 0 stops the loop. For example, 25 answering
                        // 5 and then 24 answering 0 leaves j2 at 24. If no level answers 0, the
                        // loop ends with j2 at 2.
                        while (j2 >= 3) {
                            if (bundle != null) {
                                response = ((a_2) s)
                                    .u(j2, packageName, "subs", bundle);
                            } else {
                                c0 ws = (a_2) s;
                                // The request is filled in the order level, package name, product
                                // type. The reply's first int is taken as the response code before
                                // the reply is recycled.
                                Parcel internal = ws.s();
                                internal.writeInt(j2);
                                internal.writeString(packageName);
                                internal.writeString("subs");
                                Parcel result = ws.t(internal, 1);
                                response = result.readInt();
                                result.recycle();
                            }
                            if (response == 0) {
                                v_2.g("BillingClient", "highestLevelSupportedForSubs: " + j2);
                                break;
                            } else {
                                j2 += -1;
                            }
                        }
                        // j2 is 2 only when every level from 25 to 3 was refused, which clears
                        // subscriptionsSupported and sets resultCode 9.
                        client.subscriptionsSupported = j2 >= 3;
                        if (j2 < 3) {
                            v_2.g("BillingClient", "In-app billing API does not support subscription on this device.");
                            resultCode = 9;
                        } else {
                            resultCode = 1;
                        }
                        // Same probe for in-app purchases.
                        int k2 = 25;
                        while (k2 >= 3) {
                            if (bundle != null) {
                                response = ((a_2) s)
                                    .u(k2, packageName, "inapp", bundle);
                            } else {
                                c0 ws2 = (a_2) s;
                                Parcel internal2 = ws2.s();
                                internal2.writeInt(k2);
                                internal2.writeString(packageName);
                                internal2.writeString("inapp");
                                Parcel result2 = ws2.t(internal2, 1);
                                response = result2.readInt();
                                result2.recycle();
                            }
                            if (response == 0) {
                                // inAppApiLevel changes only when some level answers 0. If none
                                // does, it keeps whatever value the client already held.
                                client.inAppApiLevel = k2;
                                v_2.g("BillingClient", "mHighestLevelSupportedForInApp: " + k2);
                                break;
                            } else {
                                k2 += -1;
                            }
                        }
                        int l = client.inAppApiLevel;
                        client.inAppApiLevel = l;
                        // Each flag is true when the in-app level reaches its threshold. For
                        // example, level 17 sets the 17, 16, 15, 14, 9 and 6 flags and clears the
                        // 19 and higher ones.
                        client.supportsApi26 = l >= 26;
                        client.supportsApi24 = l >= 24;
                        client.supportsApi21 = l >= 21;
                        client.supportsApi20 = l >= 20;
                        client.supportsApi19 = l >= 19;
                        client.supportsApi17 = l >= 17;
                        client.supportsApi16 = l >= 16;
                        client.supportsApi15 = l >= 15;
                        client.supportsApi14 = l >= 14;
                        client.supportsApi9 = l >= 9;
                        client.supportsApi6 = l >= 6;
                        // Code 36 replaces 9 or 1 when the stored in-app level is below 3.
                        // resultCode is logged only if response is non-zero.
                        if (l < 3) {
                            v_2.h("BillingClient", "In-app billing API version 3 is not supported on this device.");
                            resultCode = 36;
                        }
                        ComboSortComparator.handleSetupResponse(client, response);
                    } catch (Exception ex) {
                        v_2.i("BillingClient", "Exception while checking if billing is supported; try to reconnect", ex);
                        boolean dead = ex instanceof DeadObjectException;
                        int code;
                        if (dead) {
                            code = 91;
                        } else if (ex instanceof RemoteException) {
                            code = 90;
                        } else if (ex instanceof SecurityException) {
                            code = 92;
                        } else {
                            code = 42;
                        }
                        // Detail text is built from the exception only when ErrorCodes.needsDetail
                        // accepts the code against 42.
                        String detail = ErrorCodes.needsDetail(code, 42) ? ExceptionMessages.describe(ex) : null;
                        // The state is reset to 0 and the method returns early, so the response
                        // check below never runs after an exception. Dead services report
                        // SERVICE_DISCONNECTED and all others report SERVICE_ERROR.
                        item.client.setState(0);
                        item.logFailure(dead ? BillingResults.SERVICE_DISCONNECTED : BillingResults.SERVICE_ERROR, code, detail, wasConnecting);
                        item.deliver(dead ? BillingResults.SERVICE_DISCONNECTED : BillingResults.SERVICE_ERROR);
                        return null;
                    }
                    // A non-zero in-app answer is logged with the resultCode chosen above (9, 1 or
                    // 36) and delivered as BILLING_UNAVAILABLE.
                    if (response != 0) {
                        final WeightedSwitchListener unavailable = BillingResults.BILLING_UNAVAILABLE;
                        item.logFailure(unavailable, resultCode, null, wasConnecting);
                        item.deliver(unavailable);
                    } else {
                        // Logging is best effort: any Throwable is caught and only reported, so OK
                        // is still delivered afterwards.
                        try {
                            Long e = item.takeLatency(wasConnecting);
                            // A connecting client logs an f3_2 event built with 6, a flag for
                            // whether attempt is above zero, and the attempt count. Otherwise an
                            // x3_2 event wrapping an h3_2 built with 0 goes to client.logger. In
                            // both cases the latency from takeLatency is added only when it is
                            // non-null.
                            if (wasConnecting) {
                                t1_2 s2 = f3_2.s();
                                s2.c();
                                f3_2.r((f3_2) s2.d, 6);
                                z3_2 r = a4_2.r();
                                r.d(item.attempt > 0);
                                r.e(item.attempt);
                                if (e != null) {
                                    long longValue = e;
                                    r.c();
                                    a4_2.p((a4_2) r.d, longValue);
                                }
                                s2.c();
                                f3_2.q((f3_2) s2.d, (a4_2) r.a());
                                item.client.logApiEvent((f3_2) s2.a());
                            } else {
                                t1_2 s3 = x3_2.p();
                                t1_2 r2 = h3_2.s();
                                r2.c();
                                h3_2.r((h3_2) r2.d, 0);
                                s3.c();
                                x3_2.n((x3_2) s3.d, (h3_2) r2.a());
                                if (e != null) {
                                    long longValue2 = e;
                                    s3.c();
                                    x3_2.o((x3_2) s3.d, longValue2);
                                }
                                item.client.logger.logEvent((x3_2) s3.a());
                            }
                        } catch (Throwable ex) {
                            v_2.i("BillingClient", "Unable to log.", ex);
                        }
                        WeightedSwitchListener ok = BillingResults.OK;
                        item.deliver(ok);
                    }
                }
                return null;
            }
            // Each readiness check runs in order, and then the branch always throws, so it never
            // returns a value. The cast on component.owner throws ClassCastException if the owner
            // is not an AnalyticsContext.
            case 1: {
                AnalyticsService service = (AnalyticsService) target;
                service.sink.verifyReady();
                EventSink sink = service.sink;
                EventSink.checkInitialized(sink.component);
                ServiceComponent component = sink.component;
                component.verifyInitialized();
                ((AnalyticsContext) component.owner).getClass();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 2: {
                return ((ConfigLoader) target).load();
            }
            default: {
                k2_2 legacy = (k2_2) target;
                String namespace = legacy.b;
                Context f = legacy.a;
                SharedPreferences p = legacy.c;
                int i = 0;
                // The flag defaults to true, so the migration runs on the first call. It is
                // cleared with commit(), which writes synchronously, so later calls skip straight
                // to returning false.
                if (p.getBoolean("save_legacy_configs", true)) {
                    r2_2 persisted = null;
                    FileInputStream fileInputStream = null;
                    // A null context skips the file read. persisted then stays null, and the flag
                    // is still cleared, with true returned.
                    if (f != null) {
                        try {
                            // A missing file is logged at debug level only when that level is
                            // loggable, and other IOExceptions are logged as errors. The finally
                            // block closes the stream whenever it was opened, even if r2_2.e
                            // threw.
                            fileInputStream = f.openFileInput("persisted_config");
                            persisted = r2_2.e(fileInputStream);
                        } catch (FileNotFoundException e) {
                            if (Log.isLoggable("FirebaseRemoteConfig", 3)) {
                                Log.d("FirebaseRemoteConfig", "Persisted config file was not found.", e);
                            }
                        } catch (IOException e) {
                            Log.e("FirebaseRemoteConfig", "Cannot initialize from persisted config.", e);
                        } finally {
                            if (fileInputStream != null) {
                                try {
                                    fileInputStream.close();
                                } catch (IOException e2) {
                                    Log.e("FirebaseRemoteConfig", "Failed to close persisted config file.", e2);
                                }
                            }
                        }
                    }
                    // The three maps are merged by key into one l2_2 per key over the union of
                    // their keys: g goes to slot b, f to slot a, and h to slot c. For example, a
                    // key present in g and h only gets b and c set, and a stays null.
                    HashMap hashMap = new HashMap();
                    if (persisted != null) {
                        HashMap<String, e2_2> a = k2_2.a(persisted.g());
                        Map b = k2_2.a(persisted.f());
                        Map c = k2_2.a(persisted.h());
                        HashSet set = new HashSet();
                        set.addAll(a.keySet());
                        set.addAll(b.keySet());
                        set.addAll(c.keySet());
                        Iterator<String> iterator = set.iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            l2_2 entryValues = new l2_2();
                            if (a.containsKey(key)) {
                                entryValues.b = (e2_2) a.get(key);
                            }
                            if (b.containsKey(key)) {
                                entryValues.a = (e2_2) b.get(key);
                            }
                            if (c.containsKey(key)) {
                                entryValues.c = (e2_2) c.get(key);
                            }
                            hashMap.put(key, entryValues);
                        }
                    }
                    // Each key gets three containers looked up by namespace, key, and the names
                    // fetch, activate and defaults. Slot a goes to fetch, b to activate and c to
                    // defaults, and null slots are skipped.
                    Iterator<Entry<String, Object>> iterator2 = hashMap.entrySet().iterator();
                    while (iterator2.hasNext()) {
                        Entry<String, Object> entry = iterator2.next();
                        String configKey = entry.getKey();
                        l2_2 value = (l2_2) entry.getValue();
                        z1_2 fetchContainer = ConfigLoader.getContainer(f, namespace, configKey, "fetch");
                        z1_2 activateContainer = ConfigLoader.getContainer(f, namespace, configKey, "activate");
                        z1_2 defaultsContainer = ConfigLoader.getContainer(f, namespace, configKey, "defaults");
                        e2_2 fetched = value.a;
                        if (fetched != null) {
                            fetchContainer.b(fetched, true);
                        }
                        e2_2 active = value.b;
                        if (active != null) {
                            activateContainer.b(active, true);
                        }
                        e2_2 defaults = value.c;
                        if (defaults != null) {
                            defaultsContainer.b(defaults, true);
                        }
                    }
                    p.edit().putBoolean("save_legacy_configs", false).commit();
                    i = 1;
                }
                // Returns true only when the migration ran during this call.
                return (i == 1);
            }
        }
    }
}
