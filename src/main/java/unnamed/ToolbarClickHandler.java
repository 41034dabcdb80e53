/*
 * Click listener whose mode picks one of four actions. It can run a callback, forward a stored
 * message for the pressed button and then notify a handler, perform a menu item's action, or
 * collapse an expanded action view. The target's type must match the mode because each branch
 * casts it.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ToolbarClickHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        androidx.appcompat.view.menu.h item;
        switch (this.mode) {
            // Mode 0 ignores the clicked view and only calls perform on the target.
            case 0:
                ((ActionCallback)this.target).perform();
                break;
            case 1:
                OverflowMenuState overflowMenuState = (OverflowMenuState)this.target;
                Message message = null;
                // Message.obtain(Message) copies the stored template, so the same template can be
                // sent on every click; a button with no stored message sends nothing.
                if (view == overflowMenuState.firstButton && overflowMenuState.firstMessage != null) {
                    message = Message.obtain(overflowMenuState.firstMessage);
                } else if (view == overflowMenuState.secondButton && overflowMenuState.secondMessage != null) {
                    message = Message.obtain(overflowMenuState.secondMessage);
                } else if (view == overflowMenuState.thirdButton) {
                    Message message4 = overflowMenuState.thirdMessage;
                    if (message4 != null) {
                        message = Message.obtain(message4);
                    }
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent on every click in this mode, even when no button matched, with what set to
                // 1 and the owner as obj.
                overflowMenuState.handler.obtainMessage(1, overflowMenuState.owner).sendToTarget();
                break;
            case 2:
                item = ((MenuItemView)view).getItemData();
                MenuHost menuHost = (MenuHost)this.target;
                // When performItemAction returns false, the item is marked checked instead.
                if (!menuHost.menu.performItemAction(item, menuHost.presenter, 0)) {
                    item.setChecked(true);
                }
                break;
            default:
                ActionMenuHolder actionMenuHolder = ((Toolbar)this.target).n0;
                // With no holder or no stored item, the click does nothing.
                item = actionMenuHolder != null ? actionMenuHolder.expandedItem : null;
                if (item != null) {
                    item.collapseActionView();
                }
                break;
        }
    }
}
