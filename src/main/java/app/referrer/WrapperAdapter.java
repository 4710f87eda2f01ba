/*
 * Adapts one stored delegate object to many callback interfaces. Each constructor stores a
 * delegate of a particular type, and each method casts that delegate to the single type it needs,
 * so an instance only serves the methods that match how it was built; any other call fails with
 * ClassCastException. The methods cover menu presenter callbacks that forward to presenters or
 * post delayed submenu shows, app bar insets caching, profile installer result logging, pooled
 * object reuse, latch countdown on task completion, and a prefixed variable-length integer writer.
 * Install referrer handling parses broadcasts and binds to a referrer service, reading logs,
 * uploader and campaign parser from an AnalyticsContext and checking each one before use.
 */
package app.referrer;

import provider.ReceiverCallbacks;

import core.MutablePair;
import core.ProfileInstallManager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.system.Os;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.appbar.AppBarLayout;

import binding.ServiceBinder;

import bytes.ByteBlock;
import bytes.ByteSink;

import checks.NullChecks;

import collections.ItemDeque;

import compat.ErrorUtils;
import compat.MenuDispatcher;

import components.InstanceContainer;
import components.InstanceFactory;

import holder.ContextHolder;

import insets.InsetsListener;
import insets.ViewCompat;
import insets.WindowInsetsCompat;

import profile.InstallDiagnostics;

import tracing.EventBuilders;
import tracing.NoopCloseable;
import tracing.ObjectFactory;
import tracing.PoolEntry;
import tracing.PooledItem;
import tracing.ThreadCache;
import tracing.ThreadState;
import tracing.Tracer;

import util.Checks;
import util.SwitchSupplier;

import wrappers.PackageManagerWrapper;
import wrappers.PackageManagers;
import wrappers.TraceBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import menu.MenuItemImpl;
import menu.ShowRunnable;
import menu.MenuEntry;
import menu.MenuPresenterState;
import menu.MenuCallback;
import menu.MenuBuilder;
import menu.MenuItemHolder;
import menu.MenuPresenter;

import widget.ToolbarMenu;
import widget.ActionMenuListener;
import widget.ActionMenuPresenter;
import widget.MenuItemClickListener;

import analytics.CampaignParser;
import analytics.ReferrerServiceConnection;
import analytics.CampaignTask;
import analytics.WakefulReceiver;
import analytics.ReferrerUploader;
import analytics.AnalyticsContext;
import analytics.ServiceLogs;
import analytics.ReferrerLogger;
import analytics.ReceiverHandler;
import analytics.EventSink;

import tasks.CompletionListener;
import tasks.ErrorListener;
import tasks.WeightedSwitchListener;

/**
 * One class implements every listener interface so that a single delegate-holding object can be
 * registered wherever any one of them is expected; which methods are valid is decided by the
 * delegate's runtime type.
 */
public final class WrapperAdapter
        implements ReceiverCallbacks,
        ActionMenuListener,
        MenuPresenter,
        MenuCallback,
        MenuItemClickListener,
        InstallDiagnostics,
        ReceiverHandler,
        InstanceFactory,
        WeightedSwitchListener,
        ErrorListener,
        CompletionListener,
        InsetsListener {
    /**
     * Set by the constructors and read by every instance method through a cast, so it must hold
     * the type the called method expects: for example a CountDownLatch for onFinished, onResult
     * and onError, or a PoolEntry for obtainFromPool.
     */
    public Object delegate;
    public static volatile WrapperAdapter instance;

    public WrapperAdapter(final Object delegate) {
        super();
        this.delegate = delegate;
    }

    public WrapperAdapter(
            final WakefulReceiver wakefulReceiver) {
        super();
        this.delegate = wakefulReceiver;
    }

    public WrapperAdapter() {
        super();
    }

    /**
     * Builds a pool entry around an ObjectFactory, so this instance is meant for obtainFromPool;
     * the flag is passed straight to PoolEntry.
     */
    public WrapperAdapter(final boolean shared) {
        super();
        this.delegate = new PoolEntry(shared, new ObjectFactory(1));
    }

    /**
     * Chooses the delegate from the argument: 27 gives a single-count latch for the completion
     * callbacks, and any other value gives the HashSet that getSnapshot copies.
     */
    public WrapperAdapter(final int n) {
        super();
        switch (n) {
            default:
                this.delegate = new HashSet();
                break;
            case 27:
                this.delegate = new CountDownLatch(1);
                break;
        }
    }

    /**
     * Returns true only when the package manager exists, the named receiver resolves in this app,
     * and that receiver is enabled. A null manager, a null info or a NameNotFoundException all
     * give false.
     */
    public static boolean isMeasurementReceiverEnabled(final Context context) {
        Checks.checkNotNull(context);
        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                final ActivityInfo receiverInfo = packageManager.getReceiverInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), 0);
                if ((receiverInfo != null) && receiverInfo.enabled) {
                    return true;
                }
            }
        } catch (final PackageManager.NameNotFoundException ex) {
        }
        return false;
    }

    /**
     * Closing a submenu first closes its whole root menu without closing all, then forwards the
     * event to the presenter's callback only when one is set.
     */
    @Override
    public final void onCloseMenu(final MenuBuilder menuBuilder, final boolean closeAll) {
        if (menuBuilder instanceof MenuItemImpl) {
            ((MenuItemImpl) menuBuilder).parentMenu.getRootMenu().close(false);
        }
        final MenuPresenter callback = ((ActionMenuPresenter) this.delegate).callback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, closeAll);
        }
    }

    /**
     * Every pending callback is dropped first, so at most one delayed show is queued at a time.
     * The next entry after the given menu is found; if the menu is not listed, nothing is posted.
     * For example, with entries [A, B, C] and menu B, C is scheduled; with menu C the entry is
     * null.
     */
    @Override
    public final void scheduleNextItem(final MenuBuilder menuBuilder, final MenuItemHolder obj) {
        final MenuPresenterState menuPresenterState = (MenuPresenterState) this.delegate;
        final Handler handler = menuPresenterState.handler;
        handler.removeCallbacksAndMessages(null);
        final ArrayList entries = menuPresenterState.entries;
        final int size = entries.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menuBuilder == ((MenuEntry) entries.get(i)).menu) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        i++;
        final MenuEntry entry = i < entries.size() ? (MenuEntry) entries.get(i) : null;
        // The menu is the token, which lets cancelPendingCallbacks remove just this post; it runs
        // 200 ms after now on the uptime clock.
        handler.postAtTime(new ShowRunnable(this, entry, obj, menuBuilder, 0), menuBuilder, SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Removes only the callbacks whose token is this menu, matching the token used by
     * scheduleNextItem.
     */
    @Override
    public final void cancelPendingCallbacks(final MenuBuilder menuBuilder, final MenuItem menuItem) {
        ((MenuPresenterState) this.delegate).handler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public void recordResult(final String s, final int n, final Throwable t, final byte[] array, final Map map) {
        ((EventSink) this.delegate).handleResponse(s, n, t, array, map);
    }

    @Override
    public void onFinished() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public void onResult(final Object o) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Keeps the insets only when the app bar fits system windows, otherwise null. Three cached
     * fields are reset to -1 only when the kept value changes, so repeated equal insets leave them
     * intact. The incoming insets are always returned unchanged, so children still receive them.
     */
    @Override
    public final WindowInsetsCompat applyWindowInsets(final View view, final WindowInsetsCompat insets) {
        final AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
        final WeakHashMap viewMap = ViewCompat.viewMap;
        WindowInsetsCompat newInsets;
        if (appBarLayout.getFitsSystemWindows()) {
            newInsets = insets;
        } else {
            newInsets = null;
        }
        if (!Objects.equals(appBarLayout.h, newInsets)) {
            appBarLayout.h = newInsets;
            appBarLayout.c = -1;
            appBarLayout.d = -1;
            appBarLayout.e = -1;
        }
        return insets;
    }

    /**
     * Each call builds a new ProfileInstallManager from the held context; nothing is cached
     * between calls.
     */
    @Override
    public final Object get() {
        final Context context = (Context) ((ContextHolder) this.delegate).context;
        final SwitchSupplier first = new SwitchSupplier(25);
        final SwitchSupplier second = new SwitchSupplier(24);
        return new ProfileInstallManager(context, first, second, 10);
    }

    /**
     * A null menu gives false. Otherwise the menu must be a MenuItemImpl, since its item id is
     * stored as the open submenu id before the event is forwarded. The result is false when no
     * callback is set.
     */
    @Override
    public boolean onSubMenuSelected(final MenuBuilder menuBuilder) {
        if (menuBuilder == null) {
            return false;
        }
        final ActionMenuPresenter actionMenuPresenter = (ActionMenuPresenter) this.delegate;
        actionMenuPresenter.openSubMenuId = ((MenuItemImpl) menuBuilder).item.itemId;
        final MenuPresenter callback = actionMenuPresenter.callback;
        if (callback != null) {
            return callback.onSubMenuSelected(menuBuilder);
        }
        return false;
    }

    @Override
    public void onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Returns true only when the view's listener is itself a WrapperAdapter wrapping a Toolbar
     * with a menu, and that menu's window callback handles the item with feature id 0; otherwise
     * the click is left unhandled.
     */
    @Override
    public boolean onMenuItemClick(final MenuBuilder menuBuilder, final MenuItem menuItem) {
        final MenuItemClickListener listener = ((ActionMenuView) this.delegate).C;
        if (listener != null) {
            final ToolbarMenu toolbarMenu = ((Toolbar) ((WrapperAdapter) listener).delegate).I;
            if ((toolbarMenu != null) ? ((MenuDispatcher) toolbarMenu).host.delegate.windowCallback.onMenuItemSelected(0, menuItem) : false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the code to its name and logs it. Codes 6, 7 and 8 are logged as errors with the object
     * cast to Throwable, so callers must pass a Throwable or null there. Any code not listed, such
     * as 0 or 9, logs an empty message at debug level. The code is always set on the receiver
     * afterwards.
     */
    @Override
    public void reportInstallResult(final int resultCode, final Object o) {
        String s = "";
        switch (resultCode) {
            case 11: {
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            case 10: {
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 8: {
                s = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 7: {
                s = "RESULT_IO_EXCEPTION";
                break;
            }
            case 6: {
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 5: {
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 4: {
                s = "RESULT_NOT_WRITABLE";
                break;
            }
            case 3: {
                s = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 2: {
                s = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 1: {
                s = "RESULT_INSTALL_SUCCESS";
                break;
            }
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", s);
        } else {
            Log.e("ProfileInstaller", s, (Throwable) o);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(resultCode);
    }

    /**
     * The container is not consulted; the held delegate is returned as the handle.
     */
    @Override
    public Object getHandle(final InstanceContainer container) {
        return (ReferrerComponent) this.delegate;
    }

    /**
     * Forwards only when the view has a dispatcher set, so a change before one is attached is
     * dropped.
     */
    @Override
    public void notifyMenuChanged(final MenuBuilder menuBuilder) {
        final MenuDispatcher dispatcher = ((ActionMenuView) this.delegate).x;
        if (dispatcher != null) {
            dispatcher.notifyMenuChanged(menuBuilder);
        }
    }

    @Override
    public void onError(final Exception ex) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Copies under the set's own lock, so the copy agrees with writers that hold the same lock.
     * Later changes to the live set do not appear in the returned view, and the view cannot be
     * modified.
     */
    public Set getSnapshot() {
        synchronized ((HashSet) this.delegate) {
            return Collections.unmodifiableSet(new HashSet((HashSet) this.delegate));
        }
    }

    /**
     * Reuses the first free item when there is one, otherwise asks the creator for a new one. The
     * counter counts both reused and new items, and only when counting is on and a counter exists.
     */
    public PooledItem obtainFromPool() {
        final PoolEntry poolEntry = (PoolEntry) this.delegate;
        final ItemDeque freeItems = poolEntry.freeItems;
        Object item;
        if (freeItems.isEmpty()) {
            item = null;
        } else {
            item = freeItems.removeFirst();
        }
        if (item == null) {
            item = poolEntry.creator.create(poolEntry);
        }
        if (poolEntry.counting) {
            final AtomicLong counter = poolEntry.counter;
            if (counter != null) {
                counter.incrementAndGet();
            }
        }
        return (PooledItem) item;
    }

    /**
     * Handles two actions and ignores others. A null intent is logged and dropped before the
     * action is read. The upload action restarts measurement work through an explicit wakeful
     * service intent.
     */
    public void onReceiveBroadcast(final Context context, final Intent intent) {
        final BroadcastReceiver broadcastReceiver = (BroadcastReceiver) this.delegate;
        final AnalyticsContext analytics = AnalyticsContext.getInstance(context, null);
        final ServiceLogs logs = analytics.logs;
        final ReferrerUploader uploader = analytics.uploader;
        AnalyticsContext.checkInitialized(logs);
        final ReferrerLogger errorLog = logs.errorLog;
        final ReferrerLogger verboseLog = logs.verboseLog;
        if (intent == null) {
            errorLog.log("Receiver called with null intent");
            return;
        }
        final String action = intent.getAction();
        verboseLog.logValue(action, "Local receiver got");
        if ("com.google.android.gms.measurement.UPLOAD".equals(action)) {
            final Intent setClassName = new Intent().setClassName(context, "com.google.android.gms.measurement.AppMeasurementService");
            ((Intent) setClassName).setAction("com.google.android.gms.measurement.UPLOAD");
            verboseLog.log("Starting wakeful intent.");
            ((WakefulReceiver) broadcastReceiver).startWakefulService(context, setClassName);
            return;
        }
        // The reporter task is posted first and any failure is only logged, so the referrer extra
        // is still processed. beginAsync keeps the broadcast alive; each early return below
        // finishes it, and on success it is passed to CampaignTask instead of being finished here.
        if ("com.android.vending.INSTALL_REFERRER".equals(action)) {
            try {
                AnalyticsContext.checkInitialized(uploader);
                uploader.post(new com.google.firebase.iid.g_2(10, analytics, logs));
            } catch (final Exception ex) {
                errorLog.logValue(ex, "Install Referrer Reporter encountered a problem");
            }
            final BroadcastReceiver.PendingResult pendingResult = ((WakefulReceiver) broadcastReceiver).beginAsync();
            final String stringExtra = intent.getStringExtra("referrer");
            if (stringExtra == null) {
                verboseLog.log("Install referrer extras are null");
                if (pendingResult != null) {
                    pendingResult.finish();
                }
                return;
            }
            logs.infoLog.logValue(stringExtra, "Install referrer extras are");
            // Turns the extra into a query so Uri.parse exposes its parameters: "a=1&b=2" becomes
            // "?a=1&b=2", an empty extra becomes "?", and a value already containing "?" is kept
            // as it is.
            String s;
            if (!stringExtra.contains("?")) {
                if (stringExtra.length() != 0) {
                    s = "?".concat(stringExtra);
                } else {
                    s = new String("?");
                }
            } else {
                s = stringExtra;
            }
            final Uri parse = Uri.parse(s);
            final CampaignParser campaignParser = analytics.campaignParser;
            AnalyticsContext.checkCreated(campaignParser);
            final Bundle campaign = campaignParser.parseCampaign(parse);
            if (campaign == null) {
                verboseLog.log("No campaign defined in install referrer broadcast");
                if (pendingResult != null) {
                    pendingResult.finish();
                }
                return;
            }
            // The extra is in seconds and converted to milliseconds, for example 1500 becomes
            // 1500000. A missing timestamp stays 0 and is logged, but the campaign is still posted
            // with 0.
            final long longExtra = intent.getLongExtra("referrer_timestamp_seconds", 0L);
            long timestampMillis = 0L;
            if (longExtra != 0L) {
                timestampMillis = longExtra * 1000L;
            }
            if (timestampMillis == 0L) {
                errorLog.log("Install referrer is missing timestamp");
            }
            AnalyticsContext.checkInitialized(uploader);
            uploader.post(new CampaignTask(analytics, timestampMillis, campaign, context, logs, pendingResult));
        }
    }

    /**
     * Runs the runnable inside a trace scope and releases the scope's closeable afterwards, on
     * both the normal path and the error path. Any throwable, including a checked one from
     * close(), is rethrown unchanged through sneakyThrow.
     */
    public void runAndClose(final String str, final Runnable runnable) {
        try {
            final Tracer tracer = Tracer.instance;
            final Tracer activeTracer = Tracer.instance;
            final ObjectFactory factory = activeTracer.factory;
            AutoCloseable closeable;
            // tracing is switched off, so only the no-op closeable is used
            if (!Boolean.FALSE) {
                closeable = NoopCloseable.instance;
            } else {
                // A two-slot per-thread cache: the current or previous state is reused when its
                // thread id matches; otherwise a new state is created, and current moves to
                // previous.
                final ThreadCache threadCache = activeTracer.threadCache;
                final Thread currentThread = Thread.currentThread();
                final long id = currentThread.getId();
                ThreadState state = threadCache.current;
                final ThreadState previous = threadCache.previous;
                if (state == null || state.threadId != id) {
                    if (previous != null && previous.threadId == id) {
                        state = previous;
                    } else {
                        state = threadCache.createState(id, Os.gettid(), currentThread.getName());
                        threadCache.previous = threadCache.current;
                        threadCache.current = state;
                    }
                }
                final MutablePair slot = state.slot;
                slot.first = EventBuilders.shared;
                slot.second = NoopCloseable.instance;
                state.owner.getClass();
                final MutablePair currentSlot = state.slot;
                final TraceBuilder builder = (TraceBuilder) currentSlot.first;
                final androidx.fragment.app.z_2 fragment = (androidx.fragment.app.z_2) this.delegate;
                builder.append();
                NullChecks.checkValue(fragment.g, "mWho");
                builder.append();
                if (fragment.B != null) {
                    builder.append();
                }
                final androidx.fragment.app.d0_2 host = fragment.w;
                if ((host == null ? null : host.f) != null) {
                    builder.append();
                }
                final int fragmentId = fragment.z;
                if (fragmentId != 0) {
                    Integer.toHexString(fragmentId);
                    builder.append();
                }
                ((TraceBuilder) currentSlot.first).finish();
                closeable = (AutoCloseable) currentSlot.second;
            }
            // On failure the finally block releases the closeable before control leaves, using the
            // same type dispatch as the normal path below.
            try {
                runnable.run();
            } catch (Throwable error) {
                try {
                    str.concat(".exception");
                    ErrorUtils.propagate(activeTracer, error);
                    throw null;
                } finally {
                    if (closeable instanceof AutoCloseable) {
                        closeable.close();
                    } else if (closeable instanceof ExecutorService) {
                        com.google.android.gms.internal.play_billing.o_2.j((ExecutorService) closeable);
                    } else if (closeable instanceof TypedArray) {
                        ((TypedArray) closeable).recycle();
                    } else if (closeable instanceof MediaMetadataRetriever) {
                        ((MediaMetadataRetriever) closeable).release();
                    } else if (closeable instanceof MediaDrm) {
                        ((MediaDrm) closeable).release();
                    } else if (closeable instanceof DrmManagerClient) {
                        ((DrmManagerClient) closeable).release();
                    } else {
                        if (!(closeable instanceof ContentProviderClient)) {
                            throw new IllegalArgumentException();
                        }
                        ((ContentProviderClient) closeable).release();
                    }
                }
            }
            // Release depends on the runtime type: close for AutoCloseable, shutdown helper for
            // executors, recycle or release for the Android resource types; any other type raises
            // IllegalArgumentException.
            if (closeable instanceof AutoCloseable) {
                closeable.close();
            } else if (closeable instanceof ExecutorService) {
                com.google.android.gms.internal.play_billing.o_2.j((ExecutorService) closeable);
            } else if (closeable instanceof TypedArray) {
                ((TypedArray) closeable).recycle();
            } else if (closeable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) closeable).release();
            } else if (closeable instanceof MediaDrm) {
                ((MediaDrm) closeable).release();
            } else if (closeable instanceof DrmManagerClient) {
                ((DrmManagerClient) closeable).release();
            } else {
                if (!(closeable instanceof ContentProviderClient)) {
                    throw new IllegalArgumentException();
                }
                ((ContentProviderClient) closeable).release();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the block's size as a prefixed integer with prefix limit 127, then the block's bytes,
     * into the same sink.
     */
    public void writeTo(final ByteBlock block) {
        this.writeVarInt32(block.size(), 127);
        block.writeTo((ByteSink) this.delegate);
    }

    /**
     * Values below the prefix fit in one byte. Otherwise the prefix byte is written and the excess
     * follows. For example, 300 with prefix 127 writes 127, then 173 (low seven bits 45 with the
     * high bit), then 1; the value 5 writes the single byte 5.
     */
    public void writeVarInt32(final int value, final int prefix) {
        final ByteSink sink = (ByteSink) this.delegate;
        if (value < prefix) {
            sink.writeByte(value);
            return;
        }
        sink.writeByte(prefix);
        // the rest follows in 7-bit groups, high bit set on all but the last
        int remaining = value - prefix;
        while (remaining >= 128) {
            sink.writeByte((remaining & 0x7F) | 0x80);
            remaining >>>= 7;
        }
        sink.writeByte(remaining);
    }

    /**
     * Needs a non-empty package name and must run on the uploader's worker thread. It checks store
     * compatibility, builds an explicit bind intent, and binds only when the first resolved
     * service comes from com.android.vending with a non-null name. Each failure is logged and ends
     * the call, except a null serviceInfo, which returns without a log.
     */
    public final void bindReferrerService(final String s) {
        final AnalyticsContext analyticsContext = (AnalyticsContext) this.delegate;
        final Context appContext = analyticsContext.context;
        final ReferrerUploader uploader = analyticsContext.uploader;
        final ServiceLogs logs = analyticsContext.logs;
        if (s != null && !s.isEmpty()) {
            AnalyticsContext.checkInitialized(uploader);
            uploader.checkOnWorkerThread();
            if (!this.isPlayStoreCompatible()) {
                AnalyticsContext.checkInitialized(logs);
                logs.infoLog.log("Install Referrer Reporter is not available");
                return;
            }
            AnalyticsContext.checkInitialized(logs);
            logs.infoLog.log("Install Referrer Reporter is initializing");
            final ReferrerServiceConnection referrerServiceConnection = new ReferrerServiceConnection(this, s);
            AnalyticsContext.checkInitialized(uploader);
            uploader.checkOnWorkerThread();
            final Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
            intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
            final PackageManager packageManager = appContext.getPackageManager();
            if (packageManager == null) {
                AnalyticsContext.checkInitialized(logs);
                logs.errorLog.log("Failed to obtain Package Manager to verify binding conditions");
                return;
            }
            final List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                final ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    final String packageName = serviceInfo.packageName;
                    final String name = serviceInfo.name;
                    // Compatibility is checked again here, so a store that changed since the first
                    // check is still rejected.
                    if (name == null || !"com.android.vending".equals(packageName) || !this.isPlayStoreCompatible()) {
                        AnalyticsContext.checkInitialized(logs);
                        logs.infoLog.log("Play Store missing or incompatible. Version 8.3.73 or later required");
                        return;
                    }
                    final Intent intent2 = new Intent(intent);
                    try {
                        // A bind result of false is logged as not available rather than treated as
                        // an error; only an exception takes the warning path.
                        final boolean bound = ServiceBinder.getInstance().bind(appContext, intent2, referrerServiceConnection, 1);
                        AnalyticsContext.checkInitialized(logs);
                        logs.infoLog.logValue(bound ? "available" : "not available", "Install Referrer Service is");
                        return;
                    }
                    catch (final Exception ex) {
                        AnalyticsContext.checkInitialized(logs);
                        logs.warningLog.logValue(ex.getMessage(), "Exception occurred while binding to Install Referrer Service");
                        return;
                    }
                }
                return;
            }
            AnalyticsContext.checkInitialized(logs);
            logs.infoLog.log("Play Service for fetching Install Referrer is unavailable on device");
            return;
        }
        AnalyticsContext.checkInitialized(logs);
        logs.infoLog.log("Install Referrer Reporter was called with invalid app package name");
    }

    /**
     * The delegate must be a Service; the logs come from the AnalyticsContext obtained for it and
     * are checked before being returned.
     */
    public final ServiceLogs getReferrerLogger() {
        final ServiceLogs logs = AnalyticsContext.getInstance((Service) this.delegate, null).logs;
        AnalyticsContext.checkInitialized(logs);
        return logs;
    }

    /**
     * Compatible means the com.android.vending package reports a version code of at least
     * 80837300. A missing wrapper or any exception, including a package that is not installed, is
     * logged and gives false.
     */
    public final boolean isPlayStoreCompatible() {
        final AnalyticsContext analyticsContext = (AnalyticsContext) this.delegate;
        try {
            final PackageManagerWrapper wrapper = PackageManagers.of(analyticsContext.context);
            if (wrapper == null) {
                final ServiceLogs logs = analyticsContext.logs;
                AnalyticsContext.checkInitialized(logs);
                logs.infoLog.log("Failed to retrieve Package Manager to check Play Store compatibility");
                return false;
            }
            return wrapper.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
        } catch (Exception ex) {
            final ServiceLogs logs = analyticsContext.logs;
            AnalyticsContext.checkInitialized(logs);
            logs.infoLog.logValue((Object) ex, "Failed to retrieve Play Store version");
            return false;
        }
    }

    /**
     * Type erasure makes the cast unchecked, so the original throwable is thrown without wrapping;
     * the RuntimeException return type lets callers write "throw sneakyThrow(t)" and satisfy the
     * compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
