/*
 * Declares the binding contract for a sliding filter panel. The constructor receives the panel's
 * views but keeps only the filter layout and the cancel and confirm buttons in public fields.
 * Subclasses implement setViewModel, taking a PreviewActionsBinding.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.preview.binding.PreviewActionsBinding;
import com.selronix.docucite.utils.SlidingPanelLayout;

public abstract class SlidingFilterBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button confirmButton;

  public final LinearLayout filterLayout;

  /**
   * Typed as PreviewActionsBinding to match setViewModel's parameter. It is protected so a
   * subclass can assign and read it.
   */
  protected PreviewActionsBinding viewModel;

  protected SlidingFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView filterImage, ListView filterItemsList, LinearLayout filterLayout,
      SlidingPanelLayout filterPanelLayout, TextView filterType, RelativeLayout layoutBottom,
      Button cancelButton, Button confirmButton) {
    // The filter image, list, panel layout, type text and bottom layout are accepted here but not
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterLayout = filterLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  public abstract void setViewModel(PreviewActionsBinding viewModel);
}
