/*
 * Registers itself under the IBillingOverrideServiceCallback interface descriptor through
 * attachInterface and keeps the given e4_2 callback in a public final field.
 */
package billing.task;

import com.google.android.gms.internal.play_billing.e4_2;

public final class BillingOverrideCallback extends com.google.android.gms.internal.measurement.d0_2 {
    public final e4_2 callback;

    public BillingOverrideCallback(e4_2 callback) {
        super(1);
        this.attachInterface(this, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
        this.callback = callback;
    }
}
