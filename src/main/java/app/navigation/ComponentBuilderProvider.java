/*
 * Hands out one shared ComponentBuilder, created lazily under a lock on INSTANCE from the first
 * caller's context.
 */
package app.navigation;

import android.content.Context;

public final class ComponentBuilderProvider {

    public final static ComponentBuilderProvider INSTANCE = new ComponentBuilderProvider();
    public ComponentBuilder instance = null;

    public ComponentBuilderProvider() {
    }

    /**
     * The application context is preferred so a short-lived context is not kept. Later calls
     * return the same builder whatever context they pass.
     */
    public static ComponentBuilder getBuilder(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.instance == null) {
                Context appContext;
                if (context.getApplicationContext() != null) {
                    appContext = context.getApplicationContext();
                } else {
                    appContext = context;
                }
                INSTANCE.instance = new ComponentBuilder(appContext, false);
            }
            return INSTANCE.instance;
        }
    }
}
