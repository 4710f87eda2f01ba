/*
 * Keeps the views of one RecyclerView row: a container for page option selectors, a radio group of
 * action options, and a title and combo-count text for each of two sides. The views arrive already
 * found and are returned unchanged through getters; the holder binds no data and attaches no
 * listeners.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EqEvDisplayRecyclerFilterRowViewHolder extends RecyclerView.ViewHolder {

    private final ViewGroup eq_ev_display_page_option_selectors_container;
    private final RadioGroup action_option_group;
    private final TextView ip_eq_ev_title;
    private final TextView ip_eq_ev_combo_count;
    private final TextView oop_eq_ev_title;
    private final TextView oop_eq_ev_combo_count;

    /**
     * Every view must be found by the caller before construction. References are stored as given
     * with no null checks, so a wrong id surfaces only when a getter's result is used.
     */
    public EqEvDisplayRecyclerFilterRowViewHolder(View view,
                                                  ViewGroup eq_ev_display_page_option_selectors_container,
                                                  RadioGroup action_option_group,
                                                  TextView ip_eq_ev_title,
                                                  TextView ip_eq_ev_combo_count,
                                                  TextView oop_eq_ev_title,
                                                  TextView oop_eq_ev_combo_count) {
        super(view);
        this.eq_ev_display_page_option_selectors_container = eq_ev_display_page_option_selectors_container;
        this.action_option_group = action_option_group;
        this.ip_eq_ev_title = ip_eq_ev_title;
        this.ip_eq_ev_combo_count = ip_eq_ev_combo_count;
        this.oop_eq_ev_title = oop_eq_ev_title;
        this.oop_eq_ev_combo_count = oop_eq_ev_combo_count;
    }

    public ViewGroup getEq_ev_display_page_option_selectors_container() {
        return eq_ev_display_page_option_selectors_container;
    }

    /**
     * Returns the live widget, so any listener or checked state a caller sets stays on this
     * holder's view when the row is bound again.
     */
    public RadioGroup getAction_option_group() {
        return action_option_group;
    }

    public TextView getIp_eq_ev_title() {
        return ip_eq_ev_title;
    }

    public TextView getIp_eq_ev_combo_count() {
        return ip_eq_ev_combo_count;
    }

    public TextView getOop_eq_ev_title() {
        return oop_eq_ev_title;
    }

    public TextView getOop_eq_ev_combo_count() {
        return oop_eq_ev_combo_count;
    }
}
