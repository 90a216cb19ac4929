/*
 * Concrete binding that shows the view model's title LiveData in the intro layout's text view.
 * Each model or title change sets a bit in mDirtyFlags under the lock and schedules
 * executeBindings. That pass clears the flags, re-subscribes to the current model's title LiveData
 * as local field 0, and writes its value into the text view. Every dirty bit leads to the same
 * work, since the layout has no listeners or other bindings to split out.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.quavalio.taillist.R;
import com.quavalio.taillist.livedata.ProtectedLiveData;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import intro.IntroViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentIntroBindingImpl extends FragmentIntroBinding  {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 2 is the only id-mapped view; the title text view takes slot 1 through its binding
        // tag, and the root takes slot 0.
        sViewsWithIds.put(R.id.splash, 2);
    }

    // Bits: 1 = title data, 2 = view model, 4 = full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout mboundView0;

    @NonNull
    public final TextView mboundView1;

    public FragmentIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, 0 to 2, matching the indexes read in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title LiveData, which onFieldChange handles as local id 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // These views were found through their layout tags, which are cleared once mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs the first pass even with no model, which sets the text to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 means a full rebind, and it passes the 0x7 mask in executeBindings().
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the model, the same id announced in setViewModel; other ids return false and
        // change nothing.
        if (1 == variableId) {
            setViewModel((IntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IntroViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing into the pending bits means a model set before the first pass is picked up by
            // that same pass: 4 | 2 = 6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title LiveData registered in executeBindings; nothing else
                // is observed.
                return onChangeTitle((ProtectedLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitle(ProtectedLiveData<String> Title, int fieldId) {
        // A LiveData observer reports fieldId 0, so each title change marks bit 1, and the true
        // return lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero under the lock keeps a change that arrives mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntroViewModel viewModel = mViewModel;
        java.lang.String title = null;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> viewModelTitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            // Moves the observer to the current model's title, or removes it when the model or its
            // title is null.
            updateLiveDataRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                title = viewModelTitle.getValue();
            }
        }
        // Example: a title change alone gives flags 1, and 1 & 0x7 = 1, so the text is rewritten.
        // A null model or an unset title writes null.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
}
