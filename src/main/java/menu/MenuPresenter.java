/*
 * Callbacks a presenter gets when a menu closes or a submenu is chosen.
 */
package menu;

public interface MenuPresenter {
    void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing);

    boolean onSubMenuSelected(MenuBuilder subMenuBuilder);
}
