/*
 * Abstract binding for a history list row that holds its title, status, signer and footer text
 * views, its action icons and its e-sign options layout, plus a MatchToOrderItem that the subclass
 * sets and then reads during binding and clicks.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.view.order.match.MatchToOrderItem;

public abstract class HistoryItemBinding extends ViewDataBinding {
    public final LinearLayout esignOptionsLayout;
    public final ImageView esignResendButton;
    public final TextView titleText;
    public final ImageView trashButton;
    public final ImageView iconImage;
    public final TextView approveText;
    public final TextView returnText;
    public final TextView trashText;
    public final TextView statusText;
    public final TextView signerText;
    public final TextView footerText;
    /**
     * Assigned by setViewModel in HistoryItemBindingImpl and read there by executeBindings and
     * onViewClicked.
     */
    protected MatchToOrderItem viewModel;
    /**
     * The bottom layout, footer image, row root and right layout arguments are accepted but not
     * stored.
     */
    protected HistoryItemBinding(Object obj, View view, int i, LinearLayout linearLayout,LinearLayout esignOptionsLayout,
                              ImageView footerImage, LinearLayout historyItemRoot,
                              ImageView esignResendButton,
                              RelativeLayout rightLayout,
                              TextView titleText,
                              ImageView trashButton,
                              ImageView iconImage,
                              TextView approveText,
                              TextView returnText,
                              TextView trashText,
                              TextView statusText,
                              TextView signerText,
                              TextView footerText) {
        // i is the number of observable fields the binding may register, passed unchanged to
        // ViewDataBinding.
        super(obj, view, i);
        this.esignOptionsLayout = esignOptionsLayout;
        this.esignResendButton = esignResendButton;
        this.titleText = titleText;
        this.trashButton = trashButton;
        this.iconImage = iconImage;
        this.approveText = approveText;
        this.returnText = returnText;
        this.trashText = trashText;
        this.statusText = statusText;
        this.signerText = signerText;
        this.footerText = footerText;
    }

    /**
     * HistoryItemBindingImpl registers the item as observable field 0, so the item's change
     * notices can trigger a rebind.
     */
    public abstract void setViewModel(MatchToOrderItem matchToOrderItem);
}
