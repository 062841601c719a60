/*
 * Wires the language-change layout's three clickable views to the PreviewActionsBinding view
 * model. That model is stored in the viewModel field, which the SlidingFilterBinding superclass
 * declares. The constructor maps the inflated views into an array, passes them to the superclass,
 * builds three PositionClickListener objects and calls invalidateAll. executeBindings later sees
 * bit 0x2 and attaches the listeners. Clicks read this.viewModel at tap time, so setViewModel
 * never rewires a listener, and a tap before any model is set does nothing.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.R;
import com.selronix.docucite.listener.PositionClickListener;
import com.selronix.docucite.preview.binding.PreviewActionsBinding;

/**
 * Binds the language-change layout to a PreviewActionsBinding. Clicks go through
 * PositionClickListener ids 1 to 3, which route back to onViewClicked.
 */
public class ChangeLangBindingImpl extends SlidingFilterBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expressions are found by resource id, and each id here takes a
        // fixed slot from 5 to 9 in the array that mapBindings fills. Slots 0 to 4 hold the views
        // this binding handles itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.change_lang_arrow, 5);
        sViewsWithIds.put(R.id.change_lang_text, 6);
        sViewsWithIds.put(R.id.change_lang_popUpWindow, 7);
        sViewsWithIds.put(R.id.relChangLangDone, 8);
        sViewsWithIds.put(R.id.change_lang_list_view, 9);
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout headerLayout;
    private final View.OnClickListener clickListenerTwo;
    private final View.OnClickListener clickListenerOne;

    private final View.OnClickListener clickListenerThree;

    /**
     * Java field initializers run after the superclass constructor and before the constructor
     * body, so the constructor's invalidateAll replaces this all-ones value with 2. Bit 0x1 marks
     * a model change and bit 0x2 a full rebind.
     */
    private long dirtyFlags = -1;

    public ChangeLangBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 10 is the slot count, indices 0 to 9. The 1 passed to super below reserves one
        // observable slot, the slot 0 that setViewModel registers the model in.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChangeLangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ListView) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (com.selronix.docucite.utils.SlidingPanelLayout) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
        );
        // These views are already in the bindings array, so their tags are cleared, and setRootTag
        // then links the root view to this binding.
        this.filterLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);

        // listeners
        clickListenerTwo = new PositionClickListener(this, 2);
        // Each listener carries a fixed source id. The switch in onViewClicked
        // depends on these ids: 1 calls retryAction, 2 calls dismissAction, 3 calls confirmAction.
        clickListenerOne = new PositionClickListener(this, 1);

        clickListenerThree = new PositionClickListener(this, 3);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped; nothing is lost,
            // because executeBindings acts only on 0x2.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(PreviewActionsBinding ViewModel) {
        // Moves observation to the new model in slot 0, so change notices from the model arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is handled, and any other id returns false. A value of another type fails the
        // cast with ClassCastException.
        if (5 == variableId) {
            setViewModel((PreviewActionsBinding) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PreviewActionsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PreviewActionsBinding ViewModel, int fieldId) {
        // Only fieldId 0 sets the 0x1 bit and returns true; any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            case 2: {

                PreviewActionsBinding viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A tap made before setViewModel, or after it was given null, is dropped here.
                if (viewModelJavaLangObjectNull) {

                    viewModel.dismissAction();
                }
                break;
            }
            case 1: {

                PreviewActionsBinding viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.retryAction();
                }
                break;
            }

            case 3: {

                PreviewActionsBinding viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.confirmAction();
                }
                break;
            }

        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives while the
        // views are being updated sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Listeners are attached only on a full rebind. A model change alone leaves them as they
        // are, because clicks read the model when they happen.
        if ((dirtyFlags & 0x2L) != 0) {

            this.filterLayout.setOnClickListener(clickListenerOne);
            this.cancelButton.setOnClickListener(clickListenerTwo);

            this.confirmButton.setOnClickListener(clickListenerThree);
        }
    }
}
