/*
 * Serves prebuilt page views to a ViewPager, with one tab title per spot format. fromSpotFormats
 * keeps only the formats in the given set, in the global order from SpotFormat.getAllOrdered, and
 * the constructor keeps its own copy of that list for titles. Pages are looked up in the map by
 * position, and the page count comes from the map rather than the tab list, so the two must agree
 * in size and order.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calnenia.poker.training.solverplus.spots.SpotFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PreflopMultiwayTabbedPagerAdapter extends PagerAdapter {

    private Map<Integer, View> pages;
    private List<SpotFormat> orderedTabs;

    public static PreflopMultiwayTabbedPagerAdapter fromSpotFormats(Map<Integer, View> pages, Set<SpotFormat> presetsBySpotFormat) {
        List<SpotFormat> tabs = new ArrayList<>();
        for (SpotFormat format : SpotFormat.getAllOrdered()) {
            if (presetsBySpotFormat.contains(format)) {
                tabs.add(format);
            }
        }

        return new PreflopMultiwayTabbedPagerAdapter(pages, tabs);
    }

    public PreflopMultiwayTabbedPagerAdapter(Map<Integer, View> pages, List<SpotFormat> tabs) {
        this.pages = pages;
        this.orderedTabs = new ArrayList<>(tabs);
    }

    @Override
    public int getCount() {
        synchronized (this) {
            return pages.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the tab list gets an empty title instead of an exception;
        // this can happen when the map holds more pages than there are tabs.
        if (orderedTabs.size() > position) {
            return orderedTabs.get(position).getLabel();
        }
        return "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        synchronized (this) {
            View view = pages.get(position);
            // Returns the view itself as the page key, which isViewFromObject matches by identity.
            // destroyItem removes that same view, so it can be added again later.
            container.addView(view, 0);
            return view;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
