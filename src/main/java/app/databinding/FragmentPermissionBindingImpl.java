/*
 * Concrete binding for the permission screen whose only runtime behaviour is a click listener on
 * the title view that clears the view model's state. It maps 25 view slots, 23 of them by id,
 * observes no LiveData, and binds no text or images. A full rebind, scheduled once from the
 * constructor, attaches the listener. Setting the model only records bit 1 and schedules a pass
 * that leaves the views untouched. The listener looks up mViewModel when clicked and skips the
 * call when it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.quavalio.taillist.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewmodel.StateViewModel;

import listener.ClickListenerImpl;

public class FragmentPermissionBindingImpl extends FragmentPermissionBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 24 come from view ids; slot 1, the title, is found through its binding tag,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.guideline_top, 2);
        sViewsWithIds.put(R.id.guideline_left, 3);
        sViewsWithIds.put(R.id.guideline_right, 4);
        sViewsWithIds.put(R.id.permission_text1_1, 5);
        sViewsWithIds.put(R.id.permission_text1_2, 6);
        sViewsWithIds.put(R.id.permission_text1_3, 7);
        sViewsWithIds.put(R.id.permission_text2_1, 8);
        sViewsWithIds.put(R.id.permission_text2_2, 9);
        sViewsWithIds.put(R.id.divider1, 10);
        sViewsWithIds.put(R.id.scrollView2, 11);
        sViewsWithIds.put(R.id.guideline_left2, 12);
        sViewsWithIds.put(R.id.guideline_right2, 13);
        sViewsWithIds.put(R.id.permission_album_img, 14);
        sViewsWithIds.put(R.id.permission_album1, 15);
        sViewsWithIds.put(R.id.permission_album2, 16);
        sViewsWithIds.put(R.id.permission_album_desc, 17);
        sViewsWithIds.put(R.id.divider2, 18);
        sViewsWithIds.put(R.id.permission_alert_icon, 19);
        sViewsWithIds.put(R.id.permission_alert, 20);
        sViewsWithIds.put(R.id.permission_edit1, 21);
        sViewsWithIds.put(R.id.permission_edit2, 22);
        sViewsWithIds.put(R.id.permission_edit3, 23);
        sViewsWithIds.put(R.id.divider3, 24);
    }

    // Bits: 1 = view model, 2 = full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout mboundView0;

    @Nullable
    public final View.OnClickListener mCallback55;

    public FragmentPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots, 0 to 24, one for each view read in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public FragmentPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (View) bindings[10]
                , (View) bindings[18]
                , (View) bindings[24]
                , (Guideline) bindings[3]
                , (Guideline) bindings[12]
                , (Guideline) bindings[4]
                , (Guideline) bindings[13]
                , (Guideline) bindings[2]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (ImageView) bindings[14]
                , (TextView) bindings[20]
                , (ImageView) bindings[19]
                , (TextView) bindings[1]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (ScrollView) bindings[11]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and the title were found through layout tags, which are cleared once mapped.
        this.permissionTitle.setTag(null);
        setRootTag(root);
        // The number 1 is handed to the listener, but onClick below ignores the number, so every
        // click routed here clears state.
        this.mCallback55 = new ClickListenerImpl(this, 1);
        // Sets the full-rebind bit and schedules the pass that attaches the title listener,
        // whether or not a model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full rebind. executeBindings() ignores bit 1, because the listener reads the model at
            // click time.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first pass runs, and again after each setViewModel, even though that
            // pass changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, the model, is accepted; other ids return false and leave the binding
        // unchanged.
        if (1 == variableId) {
            setViewModel((StateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 fails the 0x2 mask in executeBindings, so this pass changes no view; the new
            // model takes effect on the next click, because onClick reads mViewModel then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a model change during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor and a setViewModel the flags are 2 | 1 = 3, and 3 & 0x2 =
        // 2, so the listener is set. A later setViewModel alone gives 1 & 0x2 = 0, so nothing is
        // set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.permissionTitle.setOnClickListener(mCallback55);
        }
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // Read at click time, so the click acts on the model current then; with no model the click
        // does nothing.
        StateViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clearState();
        }
    }
}
