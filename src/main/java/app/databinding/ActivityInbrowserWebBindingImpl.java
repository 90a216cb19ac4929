/*
 * Concrete binding that shows the view model's title LiveData in titleText and routes image clicks
 * to the view model's onBackClick. setViewModel and LiveData changes OR bits into mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears the flags under the lock,
 * re-registers the title LiveData as observable slot 0, and applies only the updates the flags
 * call for. onFieldChange is the path by which a change in the title value reaches those flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quavalio.taillist.R;
import com.quavalio.taillist.livedata.ProtectedLiveData;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nav.browser.WebViewModel;

import listener.ClickListenerImpl;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityInbrowserWebBindingImpl extends ActivityInbrowserWebBinding implements ClickListenerImpl.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes=null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids occupy binding indexes 3 and 4. Indexes 0 to 2 are the root, title and
        // image, whose tags the constructor clears.
        sViewsWithIds=new SparseIntArray();
        sViewsWithIds.put(R.id.web_view,3);
        sViewsWithIds.put(R.id.child_container,4);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener mCallback;
    // 0x1: title data changed, 0x2: viewModel set, 0x4: invalidate all
    public long mDirtyFlags=-1L;
    public ActivityInbrowserWebBindingImpl(@Nullable DataBindingComponent bindingComponent,@NonNull View root){
        // Allocates five slots: 0 is the root, 1 the title, 2 the image, 3 the web view and 4 the
        // container. The casts in the next constructor depend on this order.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,5,sIncludes,sViewsWithIds));
    }
    public ActivityInbrowserWebBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings){
        // A local field count of 1 gives one observable slot, index 0, which holds the title
        // LiveData.
        super(bindingComponent,root,1
            ,(android.widget.ImageView)bindings[2]
            ,(android.widget.FrameLayout)bindings[4]
            ,(android.widget.TextView)bindings[1]
            ,(com.zendelio.module.webview2.CcWebView)bindings[3]
        );
        this.imageView.setTag(null);
        this.rootLayout=(ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Only one listener exists, with source id 1, so onClick does not need to check sourceId.
        this.mCallback=new ClickListenerImpl(this,1);
        // Sets flag 0x4 so that the first executeBindings both attaches the listener and sets the
        // text.
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId,Object observable,int fieldId){
        // Slot 0 matches the index passed to updateLiveDataRegistration in executeBindings. Any
        // other slot is ignored.
        switch(localFieldId){
        case 0:
            return onChangeViewModelData((ProtectedLiveData<String>)observable,fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelData(ProtectedLiveData<String> ViewModelData,int fieldId){
        switch(fieldId){
        case 0:{
            synchronized(this){
                // Bit 0x1 marks the title as changed. Returning true tells the base class that a
                // rebind is needed.
                mDirtyFlags|=0x1L;
            }
            return true;
        }
        }
        return false;
    }
    @Override
    public void executeBindings(){
        long dirtyFlags=0;
        synchronized(this){
            // The flags are copied and cleared together. A change that arrives while bindings run
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags=mDirtyFlags;
            mDirtyFlags=0;
        }
        java.lang.String viewModelDataValue=null;
        WebViewModel viewModel=this.viewModel;
        LiveData<java.lang.String> viewModelData=null;

        // The mask covers all three bits. For example, if only 0x1 is set, the title is re-read
        // and shown, but the click listener is not attached again.
        if((dirtyFlags&0x7L)!=0){
                if(viewModel!=null){
                    viewModelData=viewModel.getTitle();
                }
            // Runs even when viewModelData is null, which drops the observer from any LiveData
            // registered earlier, for example after setViewModel(null).
            updateLiveDataRegistration(0,viewModelData);

            if(viewModelData!=null){
                viewModelDataValue=viewModelData.getValue();
            }
        }
        // The listener is attached only on full invalidation. mCallback never changes, and it
        // reads viewModel at click time.
        if((dirtyFlags&0x4L)!=0){
            this.imageView.setOnClickListener(mCallback);
        }
        if((dirtyFlags&0x7L)!=0){
            // The value is null when there is no view model, no LiveData or no current value, and
            // that null is passed straight to setText.
            TextViewBindingAdapter.setText(this.titleText,viewModelDataValue);
        }
    }
    @Override
    public final void onClick(int sourceId,android.view.View callbackArg_0){
        // The field is read at click time, so a click after setViewModel(null) does nothing.
        WebViewModel viewModel=this.viewModel;
        boolean viewModelJavaLangObjectNull=false;

        viewModelJavaLangObjectNull=(viewModel)!=null;
        if(viewModelJavaLangObjectNull){
            viewModel.onBackClick();
        }
    }
    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(mDirtyFlags!=0){
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll(){
        synchronized(this){
            // Plain assignment is enough because 0x4 alone passes both the 0x7 check and the 0x4
            // check in executeBindings.
            mDirtyFlags=0x4L;
        }
        requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WebViewModel Viewmodel){
        this.viewModel=Viewmodel;
        synchronized(this){
            mDirtyFlags|=0x2L;
        }
        // Property id 1 is the same id that setVariable maps to viewModel.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId,@Nullable Object variable){
        switch(variableId){
        case 1:{
            // Variable id 1 is the only one handled. Any other id returns false and leaves the
            // binding unchanged.
            setViewModel((WebViewModel)variable);
            return true;
        }

        }
        return false;
    }
}
