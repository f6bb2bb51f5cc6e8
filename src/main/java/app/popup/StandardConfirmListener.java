/*
 * Commits the SKU chosen in a StandardPopup. It closes the popup, sends the item's SKU, quantity
 * and price to the cart service, and writes the item back into the adapter's list at the popup's
 * position.
 */
package app.popup;

import android.view.View;

public class StandardConfirmListener implements View.OnClickListener {
    public final StandardPopup popup;

    public StandardConfirmListener(StandardPopup standardPopup) {
        popup = standardPopup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        popup.cartService.updateCartItem(popup.context, popup.selectedItem.cartId, popup.selectedItem.skuId, popup.selectedItem.quantity, popup.selectedItem.skuCode, popup.selectedItem.price, null);
        popup.adapter.products.set(popup.position, popup.selectedItem);
        popup.adapter.notifyDataSetChanged();
    }
}
