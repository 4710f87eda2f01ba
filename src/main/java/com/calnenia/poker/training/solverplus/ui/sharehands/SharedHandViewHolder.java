/*
 * Holds the views of one shared-hand row, looked up once in SharedHandsAdapter.onCreateViewHolder
 * so that each bind can reach them without searching the layout again. It has no behavior beyond
 * its getters; the adapter fills the views and attaches click listeners on every bind.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SharedHandViewHolder extends RecyclerView.ViewHolder {

    /**
     * The whole row view, which is also passed to the base class as itemView; OpenRunoutRunnable
     * anchors its Snackbar on it.
     */
    private final View row;
    private final View play_button;
    private View delete_button;
    private final TextView date;
    /**
     * Shows the format, category and stack size line that the adapter sets.
     */
    private final TextView type;
    /**
     * Shows the hero and villain seat labels.
     */
    private TextView sharedHandWith;
    private TextView share_hands_ev_loss;
    /**
     * Background of the EV loss label; the adapter tints it by the sign of the loss.
     */
    private View share_hands_ev_loss_container;
    private final ImageView heroCard1;
    private final ImageView heroCard2;
    /**
     * Board views 1 to 5 hold flop cards 1 to 3, the turn and the river; each is hidden when its
     * card is missing or incomplete.
     */
    private final ImageView boardCard1;
    private final ImageView boardCard2;
    private final ImageView boardCard3;
    private final ImageView boardCard4;
    private final ImageView boardCard5;
    private ImageView spotTypeIcon;
    /**
     * Overlay shown on rows whose hand is marked deleted.
     */
    private View deletedLayer;

    public SharedHandViewHolder(View row, View play_button, View delete_button, TextView date, TextView type, TextView sharedHandWith,
        ImageView heroCard1, ImageView heroCard2, ImageView boardCard1, ImageView boardCard2, ImageView boardCard3, ImageView boardCard4,
        ImageView boardCard5, ImageView spotTypeIcon, View deletedLayer, TextView share_hands_ev_loss,
        View share_hands_ev_loss_container) {
        super(row);
        this.row = row;
        this.play_button = play_button;
        this.delete_button = delete_button;
        this.date = date;
        this.type = type;
        this.sharedHandWith = sharedHandWith;
        this.heroCard1 = heroCard1;
        this.heroCard2 = heroCard2;
        this.boardCard1 = boardCard1;
        this.boardCard2 = boardCard2;
        this.boardCard3 = boardCard3;
        this.boardCard4 = boardCard4;
        this.boardCard5 = boardCard5;
        this.spotTypeIcon = spotTypeIcon;
        this.deletedLayer = deletedLayer;
        this.share_hands_ev_loss = share_hands_ev_loss;
        this.share_hands_ev_loss_container = share_hands_ev_loss_container;
    }

    public ImageView getBoardCard1() {
        return boardCard1;
    }

    public ImageView getBoardCard2() {
        return boardCard2;
    }

    public ImageView getBoardCard3() {
        return boardCard3;
    }

    public ImageView getBoardCard4() {
        return boardCard4;
    }

    public ImageView getBoardCard5() {
        return boardCard5;
    }

    public TextView getDate() {
        return date;
    }

    public View getDelete_button() {
        return delete_button;
    }

    public View getDeletedLayer() {
        return deletedLayer;
    }

    public ImageView getHeroCard1() {
        return heroCard1;
    }

    public ImageView getHeroCard2() {
        return heroCard2;
    }

    public View getPlay_button() {
        return play_button;
    }

    public View getRow() {
        return row;
    }

    public TextView getShare_hands_ev_loss() {
        return share_hands_ev_loss;
    }

    public View getShare_hands_ev_loss_container() {
        return share_hands_ev_loss_container;
    }

    public TextView getSharedHandWith() {
        return sharedHandWith;
    }

    public ImageView getSpotTypeIcon() {
        return spotTypeIcon;
    }

    public TextView getType() {
        return type;
    }
}
