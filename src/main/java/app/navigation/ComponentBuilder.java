/*
 * Builds the app's dependency component from one stored Context and answers package and
 * instant-app questions for that Context. createComponent wires holders, factories and bindings in
 * a fixed order, because later objects take earlier ones as constructor arguments. One composite
 * binding is shared across several slots. The no-argument constructor leaves context null, and
 * createComponent then throws.
 */
package app.navigation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.fragment.app.b1_2;

import app.component.AppComponent;
import app.component.DefaultFactory;
import app.di.CachedProvider;
import app.factory.CompositeFactory;
import app.factory.IndexedFactory;
import app.holder.ValueHolder;
import app.inject.Binding;
import app.platform.SdkLevel;
import app.referrer.WrapperAdapter;
import app.support.CellClickListener;
import app.support.ProfileInstallManager;
import app.util.ModeHandler;
import app.wiring.BindingSet;

public final class ComponentBuilder {

    /**
     * Set once by the constructor; createComponent, getPackageInfo2 and isCalledFromInstantApp all
     * depend on it.
     */
    public Context context;

    public ComponentBuilder(Context context, boolean flag) {
        this.context = context;
    }

    /**
     * Throws IllegalStateException when no context was given. The context holder is created first
     * because the adapter, the listener, both indexed factories and the profile manager all take
     * it.
     */
    public AppComponent createComponent() {
        Context appContext = this.context;
        if (appContext == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        AppComponent component = new AppComponent();
        component.defaultBinding = CachedProvider.of(DefaultFactory.INSTANCE);
        ValueHolder contextHolder = new ValueHolder(appContext);
        component.contextHolder = contextHolder;
        WrapperAdapter adapter = new WrapperAdapter(contextHolder);
        component.listenerBinding = CachedProvider.of(new CellClickListener(contextHolder, adapter));
        ValueHolder holder = component.contextHolder;
        // Built and stored before the composite is created, because the composite's factory field
        // reads component.indexedFactory.
        component.indexedFactory = new IndexedFactory(holder, 1);
        Binding secondaryBinding = CachedProvider.of(new IndexedFactory(holder, 0));
        IndexedFactory indexedFactory = component.indexedFactory;
        CompositeFactory composite = new CompositeFactory();
        composite.factory = indexedFactory;
        composite.binding = secondaryBinding;
        // This one cached binding is handed to several constructor slots below, so they all share
        // a single instance.
        Binding compositeBinding = CachedProvider.of(composite);
        component.compositeBinding = compositeBinding;
        ModeHandler handler = new ModeHandler(21);
        ValueHolder sharedHolder = component.contextHolder;
        ProfileInstallManager manager = new ProfileInstallManager(sharedHolder, compositeBinding, handler, 11);
        Binding defaultBinding = component.defaultBinding;
        Binding listenerBinding = component.listenerBinding;
        com.google.firebase.iid.m_2 iidHelper = new com.google.firebase.iid.m_2(defaultBinding, listenerBinding, manager, compositeBinding, compositeBinding);
        BindingSet bindingSet = new BindingSet();
        bindingSet.contextHolder = sharedHolder;
        bindingSet.listenerBinding = listenerBinding;
        bindingSet.compositeBinding = compositeBinding;
        bindingSet.manager = manager;
        bindingSet.defaultBinding = defaultBinding;
        bindingSet.secondCompositeBinding = compositeBinding;
        bindingSet.thirdCompositeBinding = compositeBinding;
        b1_2 fragmentHelper = new b1_2(defaultBinding, compositeBinding, manager, compositeBinding);
        // The final binding combines the helper, the binding set and the fragment helper built
        // above, so it must be created last.
        component.managerBinding = CachedProvider.of(new ProfileInstallManager(iidHelper, bindingSet, fragmentHelper, 7));
        return component;
    }

    /**
     * Takes flags before the package name, the reverse of PackageManager.getPackageInfo.
     */
    public PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * A call from this app's own uid reuses Chronology's cached instant-app check. For another uid
     * on API 26 and up, the caller's package name is resolved and checked. Below API 26, or when
     * the uid has no name, the result is false.
     */
    public boolean isCalledFromInstantApp() {
        Context appContext = this.context;
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return Chronology.isInstantApp2(appContext);
        } else {
            if (SdkLevel.isAtLeastO()) {
                String callerName = appContext.getPackageManager().getNameForUid(Binder.getCallingUid());
                if (callerName != null) {
                    return appContext.getPackageManager().isInstantApp(callerName);
                }
            }

            return false;
        }
    }

    public ComponentBuilder() {
    }
}
