/*
 * Binds one row of a match-to-order list to a MatchToOrderItem. It fills seven text views with the
 * item's values and colours them, and the row background, by whether the item is selected. setItem
 * registers the item and sets dirty bit 1, while invalidateAll sets bit 4 for a full pass.
 * executeBindings reads the item's getters and chooses black text with the selected background, or
 * lighter text with the unselected one. It then pushes every value to the views. A click on the
 * row root calls the item's onClick with its API order id.
 */
package com.selronix.docucite.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selronix.docucite.R;
import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.matchtoorder.item.MatchToOrderItem;

public class MatchItemBinding extends DetailItemBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 12 are located by view id, and slots 0 to 7 through binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener callback1 = new PositionClickListener(this, 1);
    private long mDirtyFlags = -1;
    /**
     * This is the row's root view, slot 0. It carries the selection background and the click
     * listener.
     */
    private final LinearLayout rootLayout3;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.matchtoorder_item_root, 8);
        sViewsWithIds.put(R.id.right_match_to_order_esign_icon, 9);
        sViewsWithIds.put(R.id.txtmtoaESignDefaultIcon, 10);
        sViewsWithIds.put(R.id.bottom_layout, 11);
        sViewsWithIds.put(R.id.footer_img, 12);
    }

    public MatchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MatchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices do not follow parameter order. Each cast must match the base
        // constructor's parameter type, or construction throws ClassCastException.
        super(bindingComponent, root, 1, (LinearLayout) bindings[11], (ImageView) bindings[12], (LinearLayout) bindings[8], (RelativeLayout) bindings[9], (TextView) bindings[6], (ImageView) bindings[10], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[5]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout3 = linearLayout;
        linearLayout.setTag((Object) null);
        this.ownerText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.pageText.setTag((Object) null);
        this.fileText.setTag((Object) null);
        this.sizeText.setTag((Object) null);
        this.tagText.setTag((Object) null);
        this.summaryText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit that makes executeBindings attach the click listener. It also
            // passes the mask-5 test, so every value is recomputed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setItem(MatchToOrderItem Item) {
        // Observes the item as local field 0, so its changes reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Reports id 6, the same variable id that setVariable accepts for the item.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setItem((MatchToOrderItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((MatchToOrderItem) object, fieldId);
    }

    private boolean onChangeItem(MatchToOrderItem Item, int fieldId) {
        // Only fieldId 0 sets the item bit and asks for a rebind; other fields return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The item is read once into a local, so the whole pass works on one item even if setItem
        // replaces the field meanwhile.
        MatchToOrderItem Item = this.item;
        boolean isSelected = false;
        // Mask 5 combines bit 1 (item changed) and bit 4 (full pass). For example, after
        // invalidateAll the flags are 4, and 4 & 5 = 4, which is nonzero, so every value is
        // recomputed.
        long itemDirtyFlags = dirtyFlags & 5;
        int ownerTextColor;
        int titleTextColor;
        int pageTextColor;
        int fileTextColor;
        int sizeTextColor;
        int tagTextColor;
        int summaryTextColor;
        String ownerTextValue;
        CharSequence titleTextValue;
        CharSequence pageTextValue;
        CharSequence fileTextValue;
        String sizeTextValue;
        CharSequence tagTextValue;
        String summaryTextValue;
        Drawable rootBackground;
        Drawable tagBackground;
        if (itemDirtyFlags != 0) {
            String distributorNumber;
            String fcountry;
            String fileType;
            String filename;
            String status;
            String uploadTag;
            String pageCount;
            // With a null item every raw value is null and isSelected stays false, so the row
            // shows the unselected colours and background.
            if (Item != null) {
                distributorNumber = Item.getDistributorNumber();
                fcountry = Item.getCountryCode();
                fileType = Item.getActionType();
                filename = Item.getCreatedDateTime();
                isSelected = Item.isSelected();
                status = Item.getWorkflowLocation();
                sizeTextValue = Item.getFullName();
                uploadTag = Item.getApprovalStatus();
                summaryTextValue = Item.getSalesCode();
                pageCount = Item.getOrderNumber();
            } else {
                distributorNumber = null;
                fcountry = null;
                fileType = null;
                filename = null;
                status = null;
                sizeTextValue = null;
                uploadTag = null;
                summaryTextValue = null;
                pageCount = null;
            }
            if (itemDirtyFlags != 0) {
                // mark the bits of the selection-dependent expressions
                if (isSelected) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L;
                }
            }
            // With country code "US" and distributor number "123" the owner text becomes "US-123".
            // With a null item both parts are null, and Java string concatenation gives
            // "null-null".
            String ownerTextPrefix = fcountry + "-";
            // A selected row uses black for every text colour. An unselected row uses gray_white,
            // except for fileText and pageText, which use white.
            titleTextColor = isSelected ? ViewDataBinding.getColorFromResource(this.titleText, R.color.black) : ViewDataBinding.getColorFromResource(this.titleText, R.color.gray_white);
            tagTextColor = isSelected ? ViewDataBinding.getColorFromResource(this.tagText, R.color.black) : ViewDataBinding.getColorFromResource(this.tagText, R.color.gray_white);
            fileTextColor = ViewDataBinding.getColorFromResource(this.fileText, isSelected ? R.color.black : R.color.white);
            if (isSelected) {
                ownerTextColor = ViewDataBinding.getColorFromResource(this.ownerText, R.color.black);
            } else {
                ownerTextColor = ViewDataBinding.getColorFromResource(this.ownerText, R.color.gray_white);
            }
            if (isSelected) {
                summaryTextColor = ViewDataBinding.getColorFromResource(this.summaryText, R.color.black);
            } else {
                summaryTextColor = ViewDataBinding.getColorFromResource(this.summaryText, R.color.gray_white);
            }
            if (isSelected) {
                // The background drawable is loaded through AppCompatResources with the root
                // view's context.
                rootBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rootLayout3.getContext(), R.drawable.match_to_order_selected_bg);
            } else {
                rootBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rootLayout3.getContext(), R.drawable.match_to_order_unselected_bg);
            }
            if (isSelected) {
                pageTextColor = ViewDataBinding.getColorFromResource(this.pageText, R.color.black);
            } else {
                pageTextColor = ViewDataBinding.getColorFromResource(this.pageText, R.color.white);
            }
            sizeTextColor = ViewDataBinding.getColorFromResource(this.sizeText, isSelected ? R.color.black : R.color.gray_white);
            // These values come from the item's own formatting methods, applied to the raw values
            // read above. Both the status text and its background depend on the workflow location
            // and the approval status.
            if (Item != null) {
                fileTextValue = Item.getTypeLabel(fileType);
                titleTextValue = Item.getFirstSegment(filename);
                tagBackground = Item.getStatusBackground(status, uploadTag);
                tagTextValue = Item.getStatusText(status, uploadTag);
                pageTextValue = Item.formatSubtitle(pageCount);
            } else {
                pageTextValue = null;
                tagBackground = null;
                fileTextValue = null;
                titleTextValue = null;
                tagTextValue = null;
            }
            ownerTextValue = ownerTextPrefix + distributorNumber;
        } else {
            ownerTextColor = 0;
            pageTextColor = 0;
            titleTextColor = 0;
            sizeTextColor = 0;
            tagTextColor = 0;
            tagTextValue = null;
            ownerTextValue = null;
            fileTextColor = 0;
            rootBackground = null;
            pageTextValue = null;
            titleTextValue = null;
            fileTextValue = null;
            sizeTextValue = null;
            summaryTextColor = 0;
            tagBackground = null;
            summaryTextValue = null;
        }
        // The listener is attached only on a full pass. A change of item alone leaves the existing
        // listener in place, because onViewClicked reads the current item at click time.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout3.setOnClickListener(this.callback1);
        }
        // This uses the same mask as itemDirtyFlags, so values are applied exactly when they were
        // computed above.
        if ((dirtyFlags & 5) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout3, rootBackground);
            TextViewBindingAdapter.setText(this.ownerText, ownerTextValue);
            this.ownerText.setTextColor(ownerTextColor);
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
            this.titleText.setTextColor(titleTextColor);
            TextViewBindingAdapter.setText(this.pageText, pageTextValue);
            this.pageText.setTextColor(pageTextColor);
            TextViewBindingAdapter.setText(this.fileText, fileTextValue);
            this.fileText.setTextColor(fileTextColor);
            TextViewBindingAdapter.setText(this.sizeText, sizeTextValue);
            this.sizeText.setTextColor(sizeTextColor);
            TextViewBindingAdapter.setText(this.tagText, tagTextValue);
            this.tagText.setTextColor(tagTextColor);
            // The tag text's background is replaced as well as its colour, using the drawable from
            // getStatusBackground.
            ViewBindingAdapter.setBackground(this.tagText, tagBackground);
            TextViewBindingAdapter.setText(this.summaryText, summaryTextValue);
            this.summaryText.setTextColor(summaryTextColor);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // sourceId is not checked because this binding creates only one listener. A click while
        // the item is null does nothing.
        if (this.item != null) {
            this.item.onClick(item.getApiOrderId());
        }
    }
}
