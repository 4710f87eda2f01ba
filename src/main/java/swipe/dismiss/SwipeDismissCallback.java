/*
 * Drag callback that lets a view be swiped sideways and dismissed, taking its settings from a
 * SwipeDismissBehavior. C captures a view only between gestures. r then records the pointer and
 * the view's starting left edge in originLeft, which d, t and u all measure from. On release, u
 * chooses between dismissing the view and returning it, then hands any settle animation to
 * DismissRunnable.
 */
package swipe.dismiss;

import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.b1_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import dismissal.DismissEvent;
import dismissal.DismissHolder;

import drag.DragSettler;

import views.ViewRegistry;

import java.util.WeakHashMap;

public final class SwipeDismissCallback extends android.support.v4.media.session.a_2 {
    public int originLeft;
    public final SwipeDismissBehavior behavior;
    public int activePointerId;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        super(0);
        this.behavior = swipeDismissBehavior;
        this.activePointerId = -1;
    }

    @Override
    public final boolean C(View view, int pointerId) {
        // Rejects a second pointer while a drag is in progress; behavior.s must also accept the
        // view.
        return this.activePointerId == -1 && this.behavior.s(view);
    }

    // Limits horizontal movement to the range allowed by the swipe direction.
    @Override
    public final int d(View view, int left) {
        WeakHashMap weakHashMap = ViewRegistry.viewMap;
        boolean rtl = view.getLayoutDirection() == 1;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // The behavior's d picks the allowed side: 0 allows the end side (right in LTR), 1 allows
        // the opposite side, and any other value allows both. Example: with originLeft 0, width
        // 300 and value 0 in LTR, a left of -50 clamps to 0 and 400 clamps to 300.
        int direction = swipeDismissBehavior.d;
        int min;
        int max;
        if (direction == 0) {
            if (rtl) {
                min = this.originLeft - view.getWidth();
                max = this.originLeft;
            } else {
                min = this.originLeft;
                max = view.getWidth();
                max += min;
            }
        } else if (direction != 1) {
            min = this.originLeft - view.getWidth();
            max = view.getWidth() + this.originLeft;
        } else if (rtl) {
            min = this.originLeft;
            max = view.getWidth();
            max += min;
        } else {
            min = this.originLeft - view.getWidth();
            max = this.originLeft;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int e(View view, int top) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final int l(View view) {
        return view.getWidth();
    }

    @Override
    public final void r(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.originLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Stops the parent from intercepting the rest of the gesture.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void s(int state) {
        DismissHolder dismissHolder = this.behavior.b;
        if (dismissHolder != null) {
            DismissEvent dismissEvent = dismissHolder.owner.dismissEvent;
            // State 0 passes the event to r, and states 1 and 2 pass it to q. Other states, or a
            // null holder, do nothing.
            if (state != 0) {
                if (state == 1 || state == 2) {
                    b1_2.j().q(dismissEvent);
                    return;
                }
            } else {
                b1_2.j().r(dismissEvent);
                return;
            }
        }
    }

    @Override
    public final void t(View view, int left, int top) {
        float viewWidth = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Opacity fades between two offsets from originLeft, found by scaling the width by e and
        // by f. Example: width 200, e 0.1, f 0.6 and originLeft 0 give 20 and 120, so a left of 70
        // yields an alpha of 0.5.
        float alphaStart = (viewWidth * swipeDismissBehavior.e) + this.originLeft;
        float alphaEnd = this.originLeft + (view.getWidth() * swipeDismissBehavior.f);
        float position = left;
        if (position <= alphaStart) {
            view.setAlpha(1.0f);
        } else if (position >= alphaEnd) {
            view.setAlpha(0.0f);
        } else {
            // This branch only runs when position lies strictly between the two offsets, so the
            // divisor is always positive.
            float min = Math.min(Math.max(0.0f, 1.0f - ((position - alphaStart) / (alphaEnd - alphaStart))), 1.0f);
            view.setAlpha(min);
        }
    }

    // Settles the view back to its origin or off screen, dismissing it in the latter case.
    @Override
    public final void u(View view, float xVelocity, float yVelocity) {
        int targetLeft;
        boolean dismiss;
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // A fling decides by direction. Value 2 dismisses for any nonzero velocity, 0 and 1
        // dismiss only when the velocity points to the side d allows, and any other value never
        // dismisses.
        if (xVelocity != 0.0f) {
            WeakHashMap weakHashMap = ViewRegistry.viewMap;
            boolean rtl = view.getLayoutDirection() == 1;
            int direction = swipeDismissBehavior.d;
            if (direction == 2) {
                dismiss = true;
            } else if (direction == 0) {
                if (rtl) {
                    dismiss = xVelocity < 0.0f;
                } else {
                    dismiss = xVelocity > 0.0f;
                }
            } else if (direction == 1) {
                if (rtl) {
                    dismiss = xVelocity > 0.0f;
                } else {
                    dismiss = xVelocity < 0.0f;
                }
            } else {
                dismiss = false;
            }
        } else {
            // Without velocity, the view must have moved at least half its width from originLeft;
            // a width of 300 needs 150 pixels either way.
            int distance = view.getLeft() - this.originLeft;
            dismiss = Math.abs(distance) >= Math.round(view.getWidth() * 0.5f);
        }
        if (dismiss) {
            int left = view.getLeft();
            // The target is one full width past originLeft, on the side of the fling, or else on
            // the side where the view now sits.
            boolean toLeft = xVelocity != 0.0f ? xVelocity < 0.0f : left < this.originLeft;
            targetLeft = toLeft ? this.originLeft - width : this.originLeft + width;
        } else {
            targetLeft = this.originLeft;
        }
        DragSettler dragSettler = swipeDismissBehavior.a;
        // A false result means nothing is left to animate, so a dismissal happens at once with the
        // view set to GONE (8). Otherwise DismissRunnable continues the settle on later frames.
        if (!dragSettler.settleTo(targetLeft, view.getTop())) {
            if (dismiss) {
                DismissHolder dismissHolder = swipeDismissBehavior.b;
                if (dismissHolder != null) {
                    view.setVisibility(8);
                    dismissHolder.owner.dismiss(0);
                }
            }
        } else {
            DismissRunnable dismissRunnable = new DismissRunnable(swipeDismissBehavior, view, dismiss);
            WeakHashMap weakHashMap2 = ViewRegistry.viewMap;
            view.postOnAnimation(dismissRunnable);
        }
    }
}
