/*
 * Identifies a player action by its type and amount, carrying a colour resource that plays no part
 * in equality or hashing.
 */
package poker.combo;

import com.calnenia.poker.training.solverplus.spots.ActionType;
import com.calnenia.poker.training.solverplus.spots.StackSize;

import java.util.Objects;

public class ActionKey {

    private final ActionType actionType;
    private final StackSize amount;
    private int colorResourceId;

    public ActionKey(ActionType actionType, StackSize stackSize, int colorResourceId) {
        this.actionType = actionType;
        this.colorResourceId = colorResourceId;
        // A null stack size is replaced by a StackSize of 0, so getAmount never returns null.
        if (stackSize == null) {
            this.amount = new StackSize(0);
        } else {
            this.amount = stackSize;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionKey actionKey = (ActionKey) obj;
        // Action types are compared by reference and amounts with Objects.equals, so two keys that
        // differ only in colour are equal and share one map entry.
        if (this.actionType == actionKey.actionType && Objects.equals(this.amount, actionKey.amount)) {
            equal = true;
        }
        return equal;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public StackSize getAmount() {
        return amount;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the two fields that equals compares, which keeps keys usable in hash
        // maps.
        return Objects.hash(new Object[]{this.actionType, this.amount});
    }
}
