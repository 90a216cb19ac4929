/*
 * Concrete binding for the start-ad dialog that keeps the banner image in step with the view model
 * and forwards clicks to it. Each change is recorded as a bit in mDirtyFlags under the object
 * lock, and requestRebind schedules executeBindings. That pass takes and clears the flags,
 * re-subscribes to the model's banner LiveData and loads the banner image; only on a full rebind
 * does it also attach the three click listeners. A later banner value arrives through
 * onFieldChange and sets only the banner bit, so the image is reloaded without re-setting
 * listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavalio.taillist.R;
import com.quavalio.taillist.domain.entities.BannerEntity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image2.ImageBindings;

import listener.ClickListenerImpl;

import androidx.appcompat.content.res.AppCompatResources;

import viewmodel.StartAdViewModel;

public class DialogStartAdBindingImpl extends DialogStartAdBinding implements ClickListenerImpl.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.start_ad_layout, 4);
    }

    // Bits: 1 = banner data, 2 = view model, 4 = full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final RelativeLayout mboundView0;

    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public DialogStartAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns five slots, indexes 0 to 4, which the
        // next constructor casts to view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DialogStartAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the banner LiveData, which onFieldChange handles as local id 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (Button) bindings[3]
                , (Button) bindings[2]
                , (LinearLayout) bindings[4]
        );
        // The layout tags used to find these views are no longer needed after mapping, so they are
        // cleared.
        this.buttonStartAdConfirm.setTag(null);
        this.startAdImg.setTag(null);
        this.textViewStartadCancel.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The numbers 1 to 3 are what onClick switches on, so changing one here needs the same
        // change there.
        this.mCallback3 = new ClickListenerImpl(this, 3);
        this.mCallback1 = new ClickListenerImpl(this, 1);
        this.mCallback2 = new ClickListenerImpl(this, 2);
        // Schedules the first pass, so the listeners and placeholder image are set even if no
        // model is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing because bit 4 alone passes both masks in executeBindings(): 4 & 0x7 = 4
            // and 4 & 0x4 = 4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each model
            // or banner change.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the same id announced in setViewModel, is accepted; any other id
        // leaves the model unchanged and returns false so the caller can tell it was not applied.
        if (1 == variableId) {
            setViewModel((StartAdViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StartAdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bits already pending, such as 4 from the constructor, so one pass
            // covers both changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the banner LiveData registered in executeBindings; nothing else is
        // observed, so other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBanner((MutableLiveData<BannerEntity>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeBanner(MutableLiveData<BannerEntity> Banner, int fieldId) {
        // A LiveData observer reports fieldId 0, so each banner change marks bit 1, and the true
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
            // Taking and zeroing the flags under the lock means a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses one model even if
        // setViewModel runs meanwhile.
        StartAdViewModel viewModel = mViewModel;
        java.lang.String bannerImg = null;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<BannerEntity> viewModelBanner = null;
            if (viewModel != null) {
                viewModelBanner = viewModel.getBanner();
            }
            // Re-registering on every pass moves the observer to the current model's banner, or
            // removes it when the model or its banner is null.
            updateLiveDataRegistration(0, viewModelBanner);
            BannerEntity viewModelBannerGetValue = null;
            if (viewModelBanner != null) {
                viewModelBannerGetValue = viewModelBanner.getValue();
            }
            // An unset banner value leaves bannerImg null, and that null is still passed to
            // loadImage along with the placeholder drawable.
            if (viewModelBannerGetValue != null) {
                bannerImg = viewModelBannerGetValue.getImg();
            }
        }
        // Example: a fresh binding given a model before its first pass has flags 4 | 2 = 6, and 6
        // & 0x4 = 4, so the listeners are set. A later banner change alone gives flags 1, and 1 &
        // 0x4 = 0, so the listeners are left as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.startAdImg.setOnClickListener(mCallback1);
            this.buttonStartAdConfirm.setOnClickListener(mCallback2);
            this.textViewStartadCancel.setOnClickListener(mCallback3);
        }
        // Runs for any of the three bits, so the image is reloaded whenever the model, its banner
        // value or the whole binding changes; the placeholder is resolved from the image view's
        // context on each pass.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageBindings.loadImage(this.startAdImg, bannerImg, AppCompatResources.getDrawable(this.startAdImg.getContext(), R.drawable.goods_empty), null, null, null);
        }
    }

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // The model is read when the click happens, not when the listener was set, so clicks reach
        // whichever model is current.
        StartAdViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // 1 is the image, 2 confirm and 3 cancel, matching the listeners assigned in executeBindings().
            switch(callbackArg_0) {
                case 1: {
                    viewModel.onImageClick();
                    break;
                }
                case 3: {
                    viewModel.onCancelClick();
                    break;
                }
                case 2: {
                    viewModel.onConfirmClick();
                    break;
                }
            }
        }
    }
}
