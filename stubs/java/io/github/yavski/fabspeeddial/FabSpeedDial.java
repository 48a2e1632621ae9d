// Stand-in for FabSpeedDial (io.github.yavski:fab-speed-dial), not the real library: it is not
// served. A vertical layout with an up-arrow button; a tap opens the menu given by the layout's
// app:fabMenu (asking MenuListener.onPrepareMenu first) as one button per visible item, titled
// with the item's title; a tap on an item closes the menu and calls onMenuItemSelected; closing
// calls onMenuClosed. Runs can tap as a user would: selectMenuItem(title) opens the menu and taps
// that item.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.internal.NavigationMenu;

public class FabSpeedDial extends LinearLayout {

    public interface MenuListener {
        boolean onPrepareMenu(NavigationMenu navigationMenu);

        boolean onMenuItemSelected(MenuItem menuItem);

        void onMenuClosed();
    }

    private final NavigationMenu navigationMenu;
    private final LinearLayout itemsLayout;
    private final ImageButton fab;
    private MenuListener menuListener;
    private boolean menuOpen;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        navigationMenu = new NavigationMenu(context);
        int menuId = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("fabMenu".equals(attrs.getAttributeName(i))) {
                    menuId = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (menuId != 0) {
            new SupportMenuInflater(context).inflate(menuId, navigationMenu);
        }
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        itemsLayout.setVisibility(GONE);
        addView(itemsLayout);
        fab = new ImageButton(context);
        fab.setImageResource(android.R.drawable.arrow_up_float);
        fab.setContentDescription("menu");
        fab.setOnClickListener(v -> {
            if (menuOpen) {
                closeMenu();
            } else {
                openMenu();
            }
        });
        addView(fab);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void openMenu() {
        if (menuOpen) {
            return;
        }
        if (menuListener != null && !menuListener.onPrepareMenu(navigationMenu)) {
            return;
        }
        itemsLayout.removeAllViews();
        for (MenuItemImpl item : navigationMenu.getVisibleItems()) {
            Button button = new Button(getContext());
            button.setText(item.getTitle());
            button.setId(item.getItemId());
            button.setOnClickListener(v -> {
                closeMenu();
                if (menuListener != null) {
                    menuListener.onMenuItemSelected(item);
                }
            });
            itemsLayout.addView(button);
        }
        itemsLayout.setVisibility(VISIBLE);
        menuOpen = true;
    }

    public void closeMenu() {
        if (!menuOpen) {
            return;
        }
        itemsLayout.setVisibility(GONE);
        menuOpen = false;
        if (menuListener != null) {
            menuListener.onMenuClosed();
        }
    }

    /** Opens the menu and taps the item with this title, as a user would; false if there is none. */
    public boolean selectMenuItem(CharSequence title) {
        openMenu();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            Button button = (Button) itemsLayout.getChildAt(i);
            if (button.getText().toString().equals(title.toString())) {
                return button.performClick();
            }
        }
        return false;
    }
}
