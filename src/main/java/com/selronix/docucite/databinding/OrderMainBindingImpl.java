/*
 * Connects eight icons on the order main screen to PositionItemModel.selectPosition, giving each
 * icon one fixed position. The constructor maps 28 views, passes them to OrderMainBinding, makes
 * eight PositionClickListener objects with ids 1 to 8, and calls invalidateAll. The pass that
 * follows sees bit 0x2 and attaches each listener to its image. On a tap, onViewClicked reads
 * mViewModel at that moment and passes the listener's id on as the position, so a new model never
 * needs the listeners rebuilt.
 */
package com.selronix.docucite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.order.main.presenter.PositionItemModel;

public class OrderMainBindingImpl extends OrderMainBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These nineteen ids fill slots 9 to 27. Slots 0 to 8 are the nine views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_main_bg_returned_ll_2, 9);
        sViewsWithIds.put(R.id.order_main_bg, 10);
        sViewsWithIds.put(R.id.relOrderMainMenu, 11);
        sViewsWithIds.put(R.id.order_main_screen_wifi_img, 12);
        sViewsWithIds.put(R.id.root_main_layout, 13);
        sViewsWithIds.put(R.id.relOrderMainTopBg, 14);
        sViewsWithIds.put(R.id.order_main_screen_new_order_ll, 15);
        sViewsWithIds.put(R.id.order_main_screen_header_icon, 16);
        sViewsWithIds.put(R.id.order_main_screen_order_type, 17);
        sViewsWithIds.put(R.id.lnrCustomerName, 18);
        sViewsWithIds.put(R.id.order_main_screen_customer_name, 19);
        sViewsWithIds.put(R.id.order_main_screen_customer_name2, 20);
        sViewsWithIds.put(R.id.order_main_screen_documents_count, 21);
        sViewsWithIds.put(R.id.imgRPOMLogo, 22);
        sViewsWithIds.put(R.id.imgOMLogo, 23);
        sViewsWithIds.put(R.id.order_main_screen_esignature_order_msg_ll, 24);
        sViewsWithIds.put(R.id.order_main_screen_esignature_order_msg, 25);
        sViewsWithIds.put(R.id.relOrderMainBottomMenu, 26);
        sViewsWithIds.put(R.id.menuBottomYellowLine, 27);
    }
    /**
     * Each listener is built in the constructor with the number in its name as its id, and
     * onViewClicked uses that id as the position sent to selectPosition.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public OrderMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 28 covers slots 0 to 27: the nine views in slots 0 to 8 plus the nineteen ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private OrderMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, the one that setViewModel registers the model
        // in.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
        );
        // Slots 0 to 8 of the array land in these nine fields. For example, bindings[5] is passed
        // as settingsImage and bindings[2] as signOutImage.
        this.mainLayout.setTag(null);
        this.wifiImage.setTag(null);
        this.newOrderImage.setTag(null);
        this.headerIcon.setTag(null);
        this.logoImage.setTag(null);
        this.helpImage.setTag(null);
        this.settingsImage.setTag(null);
        this.documentsImage.setTag(null);
        this.signOutImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.selronix.docucite.listener.PositionClickListener(this, 6);
        mCallback4 = new com.selronix.docucite.listener.PositionClickListener(this, 4);
        mCallback2 = new com.selronix.docucite.listener.PositionClickListener(this, 2);
        mCallback8 = new com.selronix.docucite.listener.PositionClickListener(this, 8);
        mCallback7 = new com.selronix.docucite.listener.PositionClickListener(this, 7);
        mCallback5 = new com.selronix.docucite.listener.PositionClickListener(this, 5);
        mCallback3 = new com.selronix.docucite.listener.PositionClickListener(this, 3);
        mCallback1 = new com.selronix.docucite.listener.PositionClickListener(this, 1);
        // Schedules the first pass. Until it runs, no image has a listener and taps do nothing.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings count as pending whenever any bit is set, including 0x1 alone after a model
            // change, even though that bit leads to no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2 instead of OR-ing. This costs nothing, because
            // executeBindings checks only that bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(PositionItemModel ViewModel) {
        // Registers the model in slot 0, so its change notices reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports variable id 5, the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 5 returns false and leaves the model unchanged.
        if (5 == variableId) {
            setViewModel((PositionItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PositionItemModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PositionItemModel ViewModel, int fieldId) {
        // Only fieldId 0 sets the 0x1 bit and returns true; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PositionItemModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Each case passes its own source id as the position: a tap on settingsImage arrives as id
        // 5 and calls selectPosition(5). An id outside 1 to 8 matches no case and is ignored.
        switch(sourceId) {
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectPosition(6);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectPosition(4);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectPosition(2);
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectPosition(8);
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectPosition(7);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectPosition(5);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectPosition(3);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectPosition(1);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets bits for the next one rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. A model change alone (0x1) leaves them in
        // place, because clicks read mViewModel when they happen.
        if ((dirtyFlags & 0x2L) != 0) {

            // Icon to position: headerIcon 1, signOutImage 2, newOrderImage 3, helpImage 4,
            // settingsImage 5, logoImage 6, wifiImage 7, documentsImage 8.
            this.wifiImage.setOnClickListener(mCallback7);
            this.newOrderImage.setOnClickListener(mCallback3);
            this.headerIcon.setOnClickListener(mCallback1);
            this.logoImage.setOnClickListener(mCallback6);
            this.helpImage.setOnClickListener(mCallback4);
            this.settingsImage.setOnClickListener(mCallback5);
            this.documentsImage.setOnClickListener(mCallback8);
            this.signOutImage.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
      flag mapping end*/
}
