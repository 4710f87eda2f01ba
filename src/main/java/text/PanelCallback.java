/*
 * Adapts an owner object to menu-presenter callbacks and also serves as a guarded logger, using
 * two public fields whose meaning depends on the caller. For menu events the owner is cast to
 * ToolbarActionBar: closing a menu hides the overflow menu and any open submenu popup and then
 * reports to the window callback, while opening a submenu is forwarded to it. logEvent instead
 * casts the owner to ProfileInstallManager and uses closing as a skip flag.
 */
package text;

import actionbar.ToolbarActionBar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.gms.internal.firebase_remote_config.d_2;
import com.google.android.gms.internal.play_billing.u3_2;
import com.google.android.gms.internal.play_billing.v_2;

import common.ProfileInstallManager;

import logging.LogEvent;

import menu.MenuBuilder;
import menu.MenuPopupBase;
import menu.MenuPresenterCallback;

import view.WindowCallbackWrapper;

import widget.ActionMenuPresenter;

public final class PanelCallback implements MenuPresenterCallback {
    /**
     * In onCloseMenu this flag guards against re-entry; in logEvent, true means every event is
     * skipped.
     */
    public boolean closing;
    /**
     * Untyped on purpose, because each method casts it to a different class; the wrong type throws
     * ClassCastException.
     */
    public Object owner;

    /**
     * The owner becomes DirectionEstimator.INSTANCE, and the flag is set after the delegating
     * constructor runs.
     */
    public PanelCallback(boolean closing) {
        this(DirectionEstimator.INSTANCE);
        this.closing = closing;
    }

    public PanelCallback(Object obj) {
        owner = obj;
    }

    public PanelCallback() {
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        // The cast runs before the guard, so a wrongly typed owner throws even when the method
        // would return early.
        ToolbarActionBar onCloseMenu = (ToolbarActionBar) owner;
        if (closing) {
            return;
        }
        // Set before hiding and dismissing, so any nested close callback those calls trigger
        // returns at once. If a call below throws, the flag stays true and later closes return
        // immediately.
        closing = true;
        ActionMenuView actionMenuView = onCloseMenu.decorToolbar.toolbar.menuView;
        if (actionMenuView != null) {
            ActionMenuPresenter actionMenuPresenter = actionMenuView.v;
            if (actionMenuPresenter != null) {
                actionMenuPresenter.hideOverflowMenu();
                d_2 popupHelper = actionMenuPresenter.subMenuPopup;
                // The submenu popup is dismissed only when popupHelper.d() is true; a null helper
                // is skipped.
                if (popupHelper != null && popupHelper.d()) {
                    ((MenuPopupBase) popupHelper.i).dismiss();
                }
            }
        }
        WindowCallbackWrapper windowCallback = onCloseMenu.windowCallback;
        if (windowCallback != null) {
            windowCallback.onPanelClosed(108, menuBuilder);
        }
        this.closing = false;
    }

    @Override
    public boolean onSubMenuSelected(MenuBuilder menuBuilder) {
        // Returns true only when a window callback exists and has been told that the menu opened.
        WindowCallbackWrapper windowCallback = ((ToolbarActionBar) this.owner).windowCallback;
        if (windowCallback == null) {
            return false;
        }
        windowCallback.onMenuOpened(108, menuBuilder);
        return true;
    }

    public void logEvent(u3_2 event) {
        if (closing) {
            v_2.h("BillingLogger", "Skipping logging since initialization failed.");
        } else {
            // The cast sits inside the try, so a wrong owner type is caught and logged like any
            // send failure; nothing propagates to the caller.
            try {
                ((ProfileInstallManager) owner).send(new LogEvent(event));
            } catch (Throwable th) {
                v_2.h("BillingLogger", "logging failed.");
            }
        }
    }
}
