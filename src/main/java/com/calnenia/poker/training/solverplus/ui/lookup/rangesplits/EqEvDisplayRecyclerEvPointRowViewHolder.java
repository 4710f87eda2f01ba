/*
 * Holds, for one RecyclerView row, two card images and a value text for each of two sides, plus
 * one container view per side, so binding code can fill them without looking views up again. All
 * eight views arrive already found through the constructor and come back unchanged through
 * getters; the holder itself sets no content and attaches no listeners.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EqEvDisplayRecyclerEvPointRowViewHolder extends RecyclerView.ViewHolder {

    private final ImageView ip_card1;
    private final ImageView ip_card2;
    private final TextView ip_eq_ev_value;
    private final ImageView oop_card1;
    private final ImageView oop_card2;
    private final TextView oop_eq_ev_value;
    private final View ipContainer;
    private final View oopContainer;

    /**
     * The caller must find every child view before calling. References are stored as given with no
     * null checks, so a wrong or missing id only shows up later, when a getter's result is used.
     */
    public EqEvDisplayRecyclerEvPointRowViewHolder(View view, 
                                                   ImageView ip_card1,
                                                   ImageView ip_card2,
                                                   TextView ip_eq_ev_value,
                                                   ImageView oop_card1,
                                                   ImageView oop_card2,
                                                   TextView oop_eq_ev_value,
                                                   View ipContainer,
                                                   View oopContainer) {
        super(view);
        this.ip_card1 = ip_card1;
        this.ip_card2 = ip_card2;
        this.ip_eq_ev_value = ip_eq_ev_value;
        this.oop_card1 = oop_card1;
        this.oop_card2 = oop_card2;
        this.oop_eq_ev_value = oop_eq_ev_value;
        this.ipContainer = ipContainer;
        this.oopContainer = oopContainer;
    }

    /**
     * The containers are exposed apart from the card and value views, so binding code can act on a
     * whole side at once.
     */
    public View getIpContainer() {
        return ipContainer;
    }

    public View getOopContainer() {
        return oopContainer;
    }

    public ImageView getIp_card1() {
        return ip_card1;
    }

    public ImageView getIp_card2() {
        return ip_card2;
    }

    public TextView getIp_eq_ev_value() {
        return ip_eq_ev_value;
    }

    public ImageView getOop_card1() {
        return oop_card1;
    }

    public ImageView getOop_card2() {
        return oop_card2;
    }

    public TextView getOop_eq_ev_value() {
        return oop_eq_ev_value;
    }
}
