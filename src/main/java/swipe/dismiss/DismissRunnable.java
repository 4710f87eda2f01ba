/*
 * Runnable posted by SwipeDismissCallback that drives a settle one animation frame at a time and,
 * once it ends, finishes a pending dismissal. It holds the behavior, the view and the dismiss
 * decision fixed when the drag was released.
 */
package swipe.dismiss;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import dismissal.DismissHolder;

import drag.DragSettler;

import views.ViewRegistry;

import java.util.WeakHashMap;

public final class DismissRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public DismissRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean dismiss) {
        this.behavior = swipeDismissBehavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    // Re-posts itself on each animation frame until settling is finished.
    @Override
    public final void run() {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        DragSettler dragSettler = swipeDismissBehavior.a;
        View view = this.view;
        // A null settler counts as finished, so control falls through to the dismissal check.
        if (dragSettler != null && dragSettler.continueSettling()) {
            WeakHashMap weakHashMap = ViewRegistry.viewMap;
            view.postOnAnimation(this);
        } else if (this.dismiss) {
            DismissHolder dismissHolder = swipeDismissBehavior.b;
            if (dismissHolder != null) {
                // Hides the view as GONE before telling the owner, the same steps as the immediate
                // path in SwipeDismissCallback.u.
                view.setVisibility(8);
                dismissHolder.owner.dismiss(0);
            }
        }
    }
}
