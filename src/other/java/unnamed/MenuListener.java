/*
 * A pair of callbacks: one reports an item's data changing, the other an item being selected.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuListener {

    void onMenuItemChanged(MenuBuilder menu, MenuItemData item);

    void onMenuItemSelected(MenuBuilder menu, MenuItem item);
}
