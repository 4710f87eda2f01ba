/*
 * Supplies the pages and tab titles for a ViewPager from a map of prebuilt views keyed by position
 * and a list of spot formats. The page count comes from the map and the titles from the list, so
 * the two are expected to line up by position.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calnenia.poker.training.solverplus.spots.SpotFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreflopPagerAdapter extends i1.a_2 {
    private Map<Integer, View> pages;
    private List<SpotFormat> orderedTabs;

    public PreflopPagerAdapter(Map<Integer, View> map, List<SpotFormat> list) {
        this.pages = map;
        // Copied, so later changes to the caller's list do not change the tab titles.
        this.orderedTabs = new ArrayList(list);
    }

    @Override
    public final void a(ViewPager viewPager, Object obj) {
        viewPager.removeView((View) obj);
    }

    @Override
    public final CharSequence b(int position) {
        // A position past the end of the list gets an empty title instead of throwing.
        return this.orderedTabs.size() > position ? this.orderedTabs.get(position).getLabel() : "";
    }

    @Override
    public final View c(ViewPager viewPager, int position) {
        View view;
        synchronized (this) {
            view = this.pages.get(Integer.valueOf(position));
            // Index 0 puts the page view before the pager's existing children; the view itself is
            // returned as the page's key object.
            viewPager.addView(view, 0);
        }
        return view;
    }

    @Override
    public final boolean d(View view, Object obj) {
        // Pages match by identity because the key object is the page view itself.
        return view == obj;
    }

    @Override
    public int getCount() {
        int size;
        synchronized (this) {
            size = this.pages.size();
        }
        return size;
    }
}
