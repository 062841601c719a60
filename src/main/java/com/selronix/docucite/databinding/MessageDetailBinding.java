/*
 * Defines the view-holding contract for the message detail screen. The constructor receives the
 * layout's views in a fixed order and keeps most of them in public final fields, which callers use
 * directly. It also declares a protected view model slot and an abstract setViewModel that a
 * subclass implements. Binding a MessageItemViewModel fills some of the text views, and the rest
 * of the views are left for the caller to set up.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.inbox.viewmodel.MessageItemViewModel;

public abstract class MessageDetailBinding extends ViewDataBinding {
  public final TextView customerName;

  public final TextView customerText;

  public final ImageView deleteButton;

  public final ScrollView denialDetailsScroll;

  public final TextView denialText;

  public final TextView denialView;

  public final ImageView detailsImage;

  public final TextView documentNumberText;

  public final TextView documentTypeText;

  public final ImageView emailButton;

  public final ImageView emailButton2;

  public final ImageView esignReview;

  public final ImageView forwardButton;

  public final ImageView messageBackground;

  public final ScrollView messageScroll;

  public final ImageView messageTo;

  public final TextView orderText;

  public final ImageView orderApprovalButton;

  public final ImageView paymentImage;

  public final TextView amountText;

  public final TextView remarksText;

  public final ImageView reviewButton;

  public final TextView salesPersonValue;

  public final TextView salePersonName;

  public final TextView saleLabel;

  public final TextView saleView2;

  public final TextView statusText;

  public final TextView trackingText;

  public final LinearLayout viewDetailsLayout;

  public final ScrollView viewDetailsScroll;

  /**
   * Written by the subclass's setViewModel. Read at the start of each binding pass, so the views
   * always reflect the model held here when that pass runs.
   */
  protected MessageItemViewModel mViewModel;

  protected MessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView documentNumberText, TextView customerName, TextView documentTypeText,
      ImageView deleteButton, TextView statusText, ScrollView denialDetailsScroll,
      TextView denialText, TextView denialView, ImageView emailButton, ImageView emailButton2,
      TextView empty, ImageView esignReview, ImageView forwardButton, ImageView orderApprovalButton,
      RelativeLayout msdTopRL, ImageView messageBackground, ImageView messageTo,
      TextView customerText, ScrollView messageScroll, TextView orderText,
      TextView AmountText, RelativeLayout relativeLayout, ImageView reviewButton,
      TextView saleName, TextView salePersonName, TextView saleView, TextView saleView2,
      TextView trackingText, TextView remarksText,
      LinearLayout viewDetailsLayout, ScrollView viewDetailsScroll,
      ImageView viewMessagePaymentProcessImageView, ImageView vwDetails) {
    // The views passed as empty, msdTopRL and relativeLayout are accepted but not kept in any
    // field, so callers cannot reach them through this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.documentNumberText = documentNumberText;
    this.customerName = customerName;
    this.documentTypeText = documentTypeText;
    this.deleteButton = deleteButton;
    this.statusText = statusText;
    this.denialDetailsScroll = denialDetailsScroll;
    this.denialText = denialText;
    this.denialView = denialView;
    this.emailButton = emailButton;
    this.emailButton2 = emailButton2;
    this.esignReview = esignReview;
    this.forwardButton = forwardButton;
    this.orderApprovalButton = orderApprovalButton;
    this.messageBackground = messageBackground;
    this.messageTo = messageTo;
    this.customerText = customerText;
    this.messageScroll = messageScroll;
    this.orderText = orderText;
    // Several parameters feed fields with different names. AmountText feeds amountText, saleName
    // feeds salesPersonValue and saleView feeds saleLabel. The last two image parameters feed
    // paymentImage and detailsImage. Which view lands in which field is decided by parameter
    // position, not by name, so a subclass must pass arguments in exactly this order.
    this.amountText = AmountText;
    this.reviewButton = reviewButton;
    this.salesPersonValue = saleName;
    this.salePersonName = salePersonName;
    this.saleLabel = saleView;
    this.saleView2 = saleView2;
    this.trackingText = trackingText;
    this.remarksText = remarksText;
    this.viewDetailsLayout = viewDetailsLayout;
    this.viewDetailsScroll = viewDetailsScroll;
    this.paymentImage = viewMessagePaymentProcessImageView;
    this.detailsImage = vwDetails;
  }

  /**
   * The implementation registers the model for change callbacks, marks the bindings dirty and
   * schedules a rebind, so the text views update on the next binding pass rather than at once.
   */
  public abstract void setViewModel(MessageItemViewModel viewModel);
}
