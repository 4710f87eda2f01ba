/*
 * Adapts a popup window's dismissal into a single call to e on the presenter given at
 * construction, doing nothing else on dismiss.
 */
package menu;

import android.widget.PopupWindow;

public final class DismissListenerAdapter implements PopupWindow.OnDismissListener {

    public final com.google.android.gms.internal.firebase_remote_config.d_2 mPresenter;

    public DismissListenerAdapter(com.google.android.gms.internal.firebase_remote_config.d_2 presenter) {
        mPresenter = presenter;
    }

    @Override
    public final void onDismiss() {
        mPresenter.e();
    }
}
