/*
 * Casts the accepted value to WeightedSwitchListener, which throws ClassCastException for any
 * other type, then calls PurchaseUpdates.notifyListeners().
 */
package billing.task;

import callbacks.ValueConsumer;

public final class ResultConsumer implements ValueConsumer {
    @Override
    public final void accept(Object o) {
        final WeightedSwitchListener e = (WeightedSwitchListener) o;

        com.calnenia.poker.training.solverplus.billing.PurchaseUpdates.notifyListeners();
    }
}
