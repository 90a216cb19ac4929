package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.l_2;
import androidx.lifecycle.LiveData;

import com.quavalio.taillist.R;
import com.quavalio.taillist.livedata.ProtectedLiveData;

import annotation.NonNull;
import annotation.Nullable;

import intro.IntroViewModel;

import adapters.TextBindingAdapter;

/**
 * Shows the IntroViewModel title in the text view at slot 1. This layout has no click handling.
 */
public class FragmentIntroBindingImpl extends FragmentIntroBinding  {
    @Nullable
    public static final ViewDataBinding.i_2 sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Splash maps to slot 2, which the constructor passes on as introContainer.
        sViewsWithIds.put(R.id.splash, 2);
    }

    // Bits: 1 = title data, 2 = view model, 4 = full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout mboundView0;

    @NonNull
    public final TextView mboundView1;

    public FragmentIntroBindingImpl(@Nullable l_2 bindingComponent, @NonNull View root) {
        // Three slots: root 0, the title text 1 and splash 2.
        this(bindingComponent, root, ViewDataBinding.i0(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentIntroBindingImpl(l_2 bindingComponent, View root, Object[] bindings) {
        // One local field, the title LiveData, which k0 handles as local id 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        L0(root);
        e0();
    }

    @Override
    public void e0() {
        synchronized(this) {
            // Bit 4 means a full rebind, and it passes the 0x7 mask in t().
            mDirtyFlags = 0x4L;
        }
        x0();
    }

    @Override
    public boolean c0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean i1(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // The model is stored before the flag is raised, so the pass that follows reads it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        i(1);
        super.x0();
    }

    @Override
    public boolean k0(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ProtectedLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitle(ProtectedLiveData<String> Title, int fieldId) {
        // Only field id 0 marks the title dirty (bit 1). Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void t() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so changes that arrive later trigger another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntroViewModel viewModel = mViewModel;
        java.lang.String title = null;

        // A null model or LiveData leaves title null, and setText is still called with it.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<String> viewModelTitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            l1(0, viewModelTitle);
            if (viewModelTitle != null) {
                title = viewModelTitle.getValue();
            }
        }
        // This uses the same mask as the read above, so the text is set exactly when the title was
        // re-read.
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapter.setText(this.mboundView1, title);
        }
    }
}
