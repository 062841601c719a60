/*
 * Binds one ItemViewModel to a view tree. setItem and model field changes set bits in dirtyFlags
 * under synchronized(this) and request a rebind, and executeBindings later turns those bits into
 * texts, visibilities and text colors on the inherited views. executeBindings first snapshots and
 * clears the bits, then derives more bits in local copies that record which side of each test was
 * taken: state is zero, order type is NEW, action type is 1, and the item is selected. Texts and
 * visibilities are written when bit 0x1 or 0x4 is pending, and colors when any of 0x1, 0x2 or 0x4
 * is. A click on the action image goes through PositionClickListener to onViewClicked, which hands
 * the item's id back to the model.
 */
package com.selronix.docucite.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selronix.docucite.R;
import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.upload.viewmodel.ItemViewModel;

public class UploadItemBinding extends ItemBaseBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These three views are found by id instead of by tag, and mapBindings puts them in slots
        // 13, 14 and 15 of the array that the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.uploadRootLayout, 13);
        sViewsWithIds.put(R.id.bottom_layout, 14);
        sViewsWithIds.put(R.id.footer_img, 15);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;

    /**
     * Starting at -1 sets every bit, so nothing counts as clean before invalidateAll runs at the
     * end of the constructor.
     */
    private long dirtyFlags = -1;
    /**
     * Second word of dirty bits, for derived flags that do not fit in dirtyFlags. executeBindings
     * sets those bits in its local copy, and invalidateAll and executeBindings reset the field to
     * zero.
     */
    private long dirtyFlagsHigh = -1;
    public UploadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Lets mapBindings scan the root into a 16-slot array, then hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private UploadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 means one observable slot, slot 0, which holds the item. The
        // array slots are passed in the order the superclass constructor expects.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[5]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[13]
                );
        this.actionImage.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.createdDateText.setTag(null);
        this.distributorNumberText.setTag(null);
        this.matchText.setTag(null);
        this.headerText.setTag(null);
        this.labelText.setTag(null);
        this.countryCodeText.setTag(null);
        this.fullNameText.setTag(null);
        this.footerText.setTag(null);
        this.captionText.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        // This must run last, after every view field is assigned, because it schedules the first
        // executeBindings. That first pass sets 0x4, so every text, color and the click listener
        // are applied.
        invalidateAll();
    }
    // field id 0: the whole item changed, field id 3: a single bindable property changed
    private boolean onChangeItemField(ItemViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that setItem registers the item in, so only changes of the
        // current item are handled here.
        switch (localFieldId) {
            case 0 :
                return onChangeItemField((ItemViewModel) object, fieldId);
        }
        return false;
    }


    @Override
    public void setItem(@Nullable ItemViewModel Item) {
        // Moves the slot-0 observer to the new item, so later property changes of that item come
        // through onFieldChange with local id 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 5 changed; setVariable accepts the same
        // id.
        notifyPropertyChanged(5);
        // Schedules executeBindings instead of binding now. Bits set before that pass runs are all
        // handled in the one snapshot it takes.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 5 returns false, which tells the caller this binding has no such
        // variable.
        boolean variableSet = true;
        if (5 == variableId) {
            setItem((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Sets View to dirty as DataBinding to refresh UI
     */
    @Override
    public void invalidateAll(){
        synchronized(this) {
            // Assigns instead of ORing, which drops any pending 0x1 or 0x2. Nothing is lost by
            // this, because 0x4 passes every mask that 0x1 or 0x2 passes (7 and 5) and also the
            // listener mask 4.
            dirtyFlags = 0x4L;
            dirtyFlagsHigh = 0L;
        }
        requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View _target) {
        // The model is read once into a local, so the null check and the call use the same
        // instance. With no item set, the click is ignored.
        final ItemViewModel Item = this.item;
        boolean itemNotNull = (Item != null);
        if (itemNotNull) {
            Item.onItemClick(((Item) != null) ? Item.itemId : 0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsHigh;
        // Taking and clearing the bits under the same lock the setters use means a setItem that
        // arrives during this pass leaves its bit for the next pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirtyFlagsHigh = this.dirtyFlagsHigh;
            this.dirtyFlagsHigh = 0L;
        }
        // Every read of the model below goes through this single snapshot of the field.
        ItemViewModel Item = this.item;
        String fullName;
        String createdDateTime;
        int state;
        boolean stateIsZero;
        boolean notNew;
        int detailsVisibility;
        String matchToText;
        boolean actionTypeIsOne;
        String countryCode;
        String distributorNumber;
        int matchTextVisibility;
        if ((dirtyFlags & 7L) != 0L) {
            // Bit 0x1 or 0x4 means the model's text fields are read. With a null item all texts
            // are null, state is 0, and the order type counts as not NEW.
            if ((dirtyFlags & 5L) != 0L) {
                String status;
                if (Item != null) {
                    fullName = Item.getFullName();
                    createdDateTime = Item.getCreatedDateTime();
                    state = Item.state;
                    status = Item.orderType;
                    countryCode = Item.getCountryCode();
                    distributorNumber = Item.getDistributorNumber();
                } else {
                    fullName = null;
                    createdDateTime = null;
                    status = null;
                    countryCode = null;
                    distributorNumber = null;
                    state = 0;
                }
                stateIsZero = state == 0;
                // mark the expressions that depend on the state as dirty
                if ((dirtyFlags & 0x80000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x8000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x80000000000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x200000000000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x800000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x80000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x800000000000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 17179869184L : 8589934592L;
                }
                // When state is 0, the footer color and the action image visibility are marked to
                // depend on selection; otherwise they get fixed values later.
                if ((dirtyFlags & 5L) != 0L) {
                    if (stateIsZero) {
                        dirtyFlags |= 0x1000000000000L;
                        dirtyFlagsHigh |= 1L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000000000L | 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x2000000000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 4503599627370496L : 2251799813685248L;
                }
                if ((dirtyFlags & 0x20000000L) != 0L) {
                    dirtyFlagsHigh |= stateIsZero ? 0x40L : 0x20L;
                }
                boolean isNew;
                // The match ignores case, so "new" and "New" both count. A null orderType gives
                // false, so a null item is treated as not new.
                if (status != null) {
                    isNew = status.equalsIgnoreCase("NEW");
                } else {
                    isNew = false;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    if (isNew) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000000L | 70368744177664L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x2000000L | 35184372088832L;
                    }
                }
                notNew = !isNew;
                // 8 and 0 are View.GONE and View.VISIBLE. A NEW order hides detailsLayout and
                // shows matchText; any other order does the reverse.
                detailsVisibility = isNew ? 8 : 0;
                matchTextVisibility = isNew ? 0 : 8;
                matchToText = this.matchText.getResources().getString(isNew ? R.string.new_order1 : R.string.match_to);
                if ((dirtyFlags & 5L) != 0L) {
                    // Only a non-NEW order sets 0x1000000, which makes the label come from
                    // matchedOrderNumber further down.
                    dirtyFlags |= notNew ? 16777216L : 8388608L;
                }
            } else {
                // Only 0x2 is pending here. These defaults are never written because the text pass
                // needs 0x1 or 0x4, and stateIsZero is recomputed from the item in the next block.
                fullName = null;
                createdDateTime = null;
                matchToText = null;
                countryCode = null;
                distributorNumber = null;
                notNew = false;
                detailsVisibility = 0;
                state = 0;
                stateIsZero = false;
                matchTextVisibility = 0;
            }
            // A null item counts as action type 0, so it never takes the action-type-1 branch.
            actionTypeIsOne = (Item != null ? Item.getActionType() : 0) == 1;
            // Action type 1 sets the group of bits under which colors are later forced to fixed
            // values. Any other action type sets the group under which colors follow the state and
            // the selection.
            if ((dirtyFlags & 7L) != 0L) {
                if (actionTypeIsOne) {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x10000000L | 0x40000000L | 0x100000000L | 0x1000000000L
                            | 0x4000000000000L | 0x100000000000000L | 0x400000000000000L | 1152921504606846976L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L | 0x20000000L | 0x80000000L | 0x800000000L
                            | 0x2000000000000L | 0x80000000000000L | 0x200000000000000L | 576460752303423488L;
                }
            }
        } else {
            // Nothing is pending. Every output keeps a default, and no view is written below.
            fullName = null;
            createdDateTime = null;
            matchToText = null;
            countryCode = null;
            distributorNumber = null;
            notNew = false;
            detailsVisibility = 0;
            state = 0;
            actionTypeIsOne = false;
            stateIsZero = false;
            matchTextVisibility = 0;
        }
        boolean labelEmpty;
        String label;
        if ((dirtyFlags & 0xa820008a9080000L) != 0L) {
            if ((dirtyFlags & 0xa820008a8080000L) != 0L) {
                // With a null item this falls back to the local state, which is 0 or the default
                // assigned above.
                stateIsZero = (Item != null ? Item.state : state) == 0;
                if ((dirtyFlags & 0x80000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x8000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x80000000000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x200000000000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 65536L : 32768L;
                }
                if ((dirtyFlags & 0x800000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x80000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x800000000000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    if (stateIsZero) {
                        dirtyFlags |= 0x1000000000000L;
                        dirtyFlagsHigh |= 1L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000000000L | 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x2000000000000L) != 0L) {
                    dirtyFlags |= stateIsZero ? 4503599627370496L : 2251799813685248L;
                }
                if ((dirtyFlags & 0x20000000L) != 0L) {
                    dirtyFlagsHigh |= stateIsZero ? 0x40L : 0x20L;
                }
            }
            long labelDirty = dirtyFlags & 0x1000000L;
            if (labelDirty != 0L) {
                if (Item != null) {
                    label = Item.matchedOrderNumber;
                } else {
                    label = null;
                }
                // TextUtils.isEmpty treats null and "" alike. For example, a non-NEW order with
                // matchedOrderNumber "" gets labelEmpty true, and the dash placeholder is shown.
                labelEmpty = TextUtils.isEmpty(label);
                if (labelDirty != 0L) {
                    dirtyFlagsHigh |= labelEmpty ? 0x100L : 0x80L;
                }
            } else {
                label = null;
                labelEmpty = false;
            }
        } else {
            label = null;
            labelEmpty = false;
        }
        int actionImageVisibility;
        int distributorColor;
        int countryCodeColor;
        int createdDateColor;
        int fullNameColor;
        int labelColor;
        int footerColor;
        int matchTextColor;
        int headerColor;
        int captionColor;
        int indicatorVisibility;
        // isSelected is read only when some value set up above depends on the selection.
        if ((dirtyFlags & 0x11000400454140L) == 0L && (dirtyFlagsHigh & 0x41L) == 0L) {
            labelColor = 0;
            captionColor = 0;
            actionImageVisibility = 0;
            matchTextColor = 0;
            headerColor = 0;
            distributorColor = 0;
            countryCodeColor = 0;
            footerColor = 0;
            createdDateColor = 0;
            fullNameColor = 0;
            indicatorVisibility = 0;
        } else {
            boolean selected;
            if (Item != null) {
                selected = Item.isSelected();
            } else {
                selected = false;
            }
            // These lines only record which side of the selection test applies. The values below
            // test selected directly.
            if ((dirtyFlags & 0x40L) != 0L) {
                dirtyFlags |= selected ? 16L : 8L;
            }
            if ((dirtyFlags & 0x1000000000000L) != 0L) {
                dirtyFlags |= selected ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                dirtyFlags |= selected ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                dirtyFlags |= selected ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                dirtyFlags |= selected ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                dirtyFlags |= selected ? 17592186044416L : 8796093022208L;
            }
            if ((dirtyFlagsHigh & 0x40L) != 0L) {
                dirtyFlags |= selected ? 18014398509481984L : 9007199254740992L;
            }
            if ((dirtyFlagsHigh & 1L) != 0L) {
                dirtyFlags |= selected ? 4611686018427387904L : 2305843009213693952L;
            }
            long matchColorDirty = dirtyFlags & 0x400000L;
            if (matchColorDirty != 0L) {
                dirtyFlagsHigh |= selected ? 4L : 2L;
            }
            long headerColorDirty = dirtyFlags & 0x10000000000000L;
            if (headerColorDirty != 0L) {
                dirtyFlagsHigh |= selected ? 16L : 8L;
            }
            long labelColorDirty = dirtyFlags & 0x400000000L;
            if (labelColorDirty != 0L) {
                dirtyFlagsHigh |= selected ? 1024L : 512L;
            }
            // For example, with action type 2, state 0 and the item not selected, 0x80000 and then
            // 0x40 are set, so this gives 8 and the icon is hidden. Selecting the item makes it 0,
            // and the icon is shown.
            indicatorVisibility = (dirtyFlags & 0x40L) != 0L && !selected ? 8 : 0;
            int uploadQueueColor = R.color.uploadqueuecolor;
            if ((dirtyFlags & 0x1000000000000L) != 0L) {
                footerColor = getColorFromResource(this.footerText, !selected ? R.color.white : uploadQueueColor);
            } else {
                footerColor = 0;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                fullNameColor = getColorFromResource(this.fullNameText, selected ? R.color.uploadqueuecolor : R.color.gray_white1);
            } else {
                fullNameColor = 0;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                countryCodeColor = getColorFromResource(this.countryCodeText, selected ? R.color.uploadqueuecolor : R.color.gray_white1);
            } else {
                countryCodeColor = 0;
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                distributorColor = getColorFromResource(this.distributorNumberText, selected ? R.color.uploadqueuecolor : R.color.gray_white1);
            } else {
                distributorColor = 0;
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                captionColor = getColorFromResource(this.captionText, selected ? R.color.uploadqueuecolor : R.color.white);
            } else {
                captionColor = 0;
            }
            if ((dirtyFlagsHigh & 0x40L) != 0L) {
                createdDateColor = getColorFromResource(this.createdDateText, selected ? R.color.uploadqueuecolor : R.color.gray_white1);
            } else {
                createdDateColor = 0;
            }
            actionImageVisibility = (dirtyFlagsHigh & 1L) != 0L && selected ? 8 : 0;
            matchTextColor = matchColorDirty != 0L
                    ? getColorFromResource(this.matchText, selected ? R.color.uploadqueuecolor : R.color.white)
                    : 0;
            if (headerColorDirty != 0L) {
                headerColor = getColorFromResource(this.headerText, selected ? R.color.uploadqueuecolor : R.color.white);
            } else {
                headerColor = 0;
            }
            if (labelColorDirty != 0L) {
                labelColor = getColorFromResource(this.labelText, selected ? R.color.uploadqueuecolor : R.color.white);
            } else {
                labelColor = 0;
            }
        }
        // This is null when the order is NEW, because the label text is then the placeholder no
        // matter what matchedOrderNumber holds.
        String labelOrDash = (dirtyFlags & 0x1000000L) != 0L ? labelEmpty ? "  -----" : label : null;
        // From here on, each value chosen by selection above is kept when state is 0 and replaced
        // by a fixed value when state is non-zero. When the governing bit is clear, as for action
        // type 1, the value is reset and later overridden in the action-type step.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (!stateIsZero) {
                indicatorVisibility = 8;
            }
        } else {
            indicatorVisibility = 0;
        }
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (!stateIsZero) {
                captionColor = getColorFromResource(this.captionText, R.color.white);
            }
        } else {
            captionColor = 0;
        }
        if ((dirtyFlags & 0x80000000000000L) != 0L) {
            if (!stateIsZero) {
                countryCodeColor = getColorFromResource(this.countryCodeText, R.color.gray_white1);
            }
        } else {
            countryCodeColor = 0;
        }
        if ((dirtyFlags & 0x200000000000000L) != 0L) {
            if (!stateIsZero) {
                distributorColor = getColorFromResource(this.distributorNumberText, R.color.gray_white1);
            }
        } else {
            distributorColor = 0;
        }
        // Worked example for fullNameText: action type 1 gives white; otherwise a non-zero state
        // gives gray_white1, and state 0 gives uploadqueuecolor if selected and gray_white1 if
        // not.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (!stateIsZero) {
                fullNameColor = getColorFromResource(this.fullNameText, R.color.gray_white1);
            }
        } else {
            fullNameColor = 0;
        }
        if ((dirtyFlags & 0x80000000L) != 0L) {
            if (!stateIsZero) {
                matchTextColor = getColorFromResource(this.matchText, R.color.white);
            }
        } else {
            matchTextColor = 0;
        }
        long textDirty = dirtyFlags & 5L;
        String labelValue;
        if (textDirty != 0L) {
            // A NEW order always shows "  -----". Otherwise the label is the matched order number,
            // or "  -----" when that number is empty.
            labelValue = notNew ? labelOrDash : "  -----";
            // The footer is white when state is non-zero. With state 0 it is white when not
            // selected and uploadqueuecolor when selected.
            if (!stateIsZero) {
                footerColor = getColorFromResource(this.footerText, R.color.white);
            }
            // With a non-zero state the action image is visible. With state 0 it is hidden only
            // while the item is selected.
            if (!stateIsZero) {
                actionImageVisibility = 0;
            }
        } else {
            labelValue = null;
            footerColor = 0;
            actionImageVisibility = 0;
        }
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            if (!stateIsZero) {
                labelColor = getColorFromResource(this.labelText, R.color.white);
            }
        } else {
            labelColor = 0;
        }
        if ((dirtyFlags & 0x2000000000000L) != 0L) {
            if (!stateIsZero) {
                headerColor = getColorFromResource(this.headerText, R.color.white);
            }
        } else {
            headerColor = 0;
        }
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (!stateIsZero) {
                createdDateColor = getColorFromResource(this.createdDateText, R.color.gray_white1);
            }
        } else {
            createdDateColor = 0;
        }
        long colorDirty = dirtyFlags & 7L;
        int finalMatchTextColor;
        int finalHeaderColor;
        int finalDistributorColor;
        int finalCountryCodeColor;
        int finalLabelColor;
        int finalCreatedDateColor;
        int finalFullNameColor;
        if (colorDirty != 0L) {
            // Action type 1 overrides everything above: the icon and the footer are hidden, and
            // every colored text is white except the country code, which is gray_white1.
            if (actionTypeIsOne) {
                indicatorVisibility = 8;
            }
            if (actionTypeIsOne) {
                captionColor = getColorFromResource(this.captionText, R.color.white);
            }
            finalCreatedDateColor = actionTypeIsOne ? getColorFromResource(this.createdDateText, R.color.white) : createdDateColor;
            finalMatchTextColor = actionTypeIsOne ? getColorFromResource(this.matchText, R.color.white) : matchTextColor;
            finalFullNameColor = actionTypeIsOne ? getColorFromResource(this.fullNameText, R.color.white) : fullNameColor;
            finalHeaderColor = actionTypeIsOne ? getColorFromResource(this.headerText, R.color.white) : headerColor;
            finalCountryCodeColor = actionTypeIsOne ? getColorFromResource(this.countryCodeText, R.color.gray_white1) : countryCodeColor;
            finalDistributorColor = actionTypeIsOne ? getColorFromResource(this.distributorNumberText, R.color.white) : distributorColor;
            finalLabelColor = actionTypeIsOne ? getColorFromResource(this.labelText, R.color.white) : labelColor;
        } else {
            indicatorVisibility = 0;
            finalCreatedDateColor = 0;
            finalDistributorColor = 0;
            finalMatchTextColor = 0;
            finalHeaderColor = 0;
            finalLabelColor = 0;
            finalCountryCodeColor = 0;
            finalFullNameColor = 0;
            captionColor = 0;
        }
        // The listener is attached only in a pass that carries 0x4, which invalidateAll sets, and
        // not on each setItem.
        if ((dirtyFlags & 4L) != 0L) {
            this.actionImage.setOnClickListener(this.clickListener);
        }
        // The footer's color is written here, in the text pass, while its visibility is written in
        // the color pass. So a change that sets only 0x2 updates the footer's visibility but not
        // its color.
        if (textDirty != 0L) {
            this.actionImage.setVisibility(actionImageVisibility);
            this.detailsLayout.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.createdDateText, createdDateTime);
            TextViewBindingAdapter.setText(this.distributorNumberText, distributorNumber);
            TextViewBindingAdapter.setText(this.matchText, matchToText);
            this.matchText.setVisibility(matchTextVisibility);
            TextViewBindingAdapter.setText(this.labelText, labelValue);
            TextViewBindingAdapter.setText(this.countryCodeText, countryCode);
            TextViewBindingAdapter.setText(this.fullNameText, fullName);
            this.footerText.setTextColor(footerColor);
        }
        if (colorDirty != 0L) {
            this.iconView.setVisibility(indicatorVisibility);
            this.createdDateText.setTextColor(finalCreatedDateColor);
            this.distributorNumberText.setTextColor(finalDistributorColor);
            this.matchText.setTextColor(finalMatchTextColor);
            this.headerText.setTextColor(finalHeaderColor);
            this.labelText.setTextColor(finalLabelColor);
            this.countryCodeText.setTextColor(finalCountryCodeColor);
            this.fullNameText.setTextColor(finalFullNameColor);
            // footerText always gets the same visibility as iconView.
            this.footerText.setVisibility(indicatorVisibility);
            this.captionText.setTextColor(captionColor);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0 || dirtyFlagsHigh != 0) {
                return true;
            }
        }
        return false;
    }
}
