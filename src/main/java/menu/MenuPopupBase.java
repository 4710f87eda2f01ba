/*
 * Base for menu popups that gives fixed answers to several callbacks and leaves anchor, offsets,
 * modality, gravity, title and dismiss listener to subclasses. It turns a list row click into an
 * action on the adapter's menu, and its static helper sizes a popup from its adapter's item views.
 */
package menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements MenuItemCallback, PopupCallback, AdapterView.OnItemClickListener {

    public Rect bounds;

    // Width of the widest adapter item, or i as soon as an item reaches it.
    public static int measureMaxItemWidth(ListAdapter adapter, Context context, int i) {
        int maxWidth = 0;
        FrameLayout frameLayout = null;
        View itemView = null;
        int lastViewType = 0;
        int itemCount = adapter.getCount();
        // Both specs are UNSPECIFIED, so each item reports its natural width instead of one
        // clipped by a parent.
        int itemWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
            int itemViewType = adapter.getItemViewType(itemIndex);
            // A recycled view is only passed back to getView for items of the same view type; on a
            // type change it is dropped so the adapter builds a fresh one.
            if (itemViewType != lastViewType) {
                lastViewType = itemViewType;
                itemView = null;
            }

            // One FrameLayout is made lazily and reused as the parent for every getView call; an
            // empty adapter makes none and 0 is returned.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            itemView = adapter.getView(itemIndex, itemView, frameLayout);
            itemView.measure(itemWidthMeasureSpec, heightMeasureSpec);
            // The itemViewType variable is reused to hold the measured width. With widths 80 then
            // 120 and i of 100, maxWidth becomes 80, then the second item returns 100 without
            // measuring any later items.
            itemViewType = itemView.getMeasuredWidth();

            if (itemViewType >= i) {
                return i;
            } else if (itemViewType > maxWidth) {
                maxWidth = itemViewType;
            }
        }

        return maxWidth;
    }

    @Override
    public final boolean onItemSelected(MenuItemHolder menuItemHolder) {
        return false;
    }

    @Override
    public final boolean onSubMenuDismissed(MenuItemHolder menuItemHolder) {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {

    }

    public abstract void setMenu(MenuBuilder menuBuilder);

    @Override
    public final int getId() {
        return 0;
    }

    public abstract void setAnchorView(View view);


    public abstract void setModal(boolean z);

    public abstract void setHorizontalOffset(int i);

    public abstract void setVerticalOffset(int i);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean z);

    public abstract void setDropDownGravity(int i);

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ComboClickListener comboClickListener;
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // With header or footer rows the wrapped adapter is unwrapped to reach its menu, but the
        // item is still read from the wrapping adapter, so position i counts those rows.
        if (listAdapter instanceof HeaderViewListAdapter) {
            comboClickListener = (ComboClickListener) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        } else {
            comboClickListener = (ComboClickListener) listAdapter;
        }
        MenuItem menuItem = (MenuItem) listAdapter.getItem(i);
        int i2 = 0;
        // The flag passed to performItemAction is 4 when this popup is a MenuPresenterState and 0
        // otherwise.
        if (this instanceof MenuPresenterState) {
            i2 = 4;
        }
        comboClickListener.menu.performItemAction(menuItem, this, i2);
    }
}
