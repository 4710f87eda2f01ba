/*
 * Supplies a ViewPager with prebuilt pages held in a map keyed by position. Each page is added to
 * the container when it is instantiated and removed when it is destroyed, and the page view itself
 * serves as the item key. No state is saved or restored.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Map;

public class UpgradePropositionViewPagerAdapter extends PagerAdapter {

    private final Map<Integer, View> pages;

    public UpgradePropositionViewPagerAdapter(Map<Integer, View> integerViewMap) {
        this.pages = integerViewMap;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int i) {
        synchronized (this) {

            // Positions are looked up as map keys, so the keys must cover 0 through getCount()
            // minus 1.
            View view = pages.get(i);
            collection.addView(view, 0);
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup collection, int i, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        synchronized (this) {
            return pages.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
    }

}
