/*
 * Concrete binding that loads the banner image from the view model's banner LiveData into
 * closeImage. It routes clicks on the image, the left button and the right button to onCloseClick,
 * onLeftClick and onRightClick. setViewModel and banner changes OR bits into mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears those flags, re-registers the banner
 * LiveData in observable slot 0, and then attaches the listeners or reloads the image as the flags
 * require.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavalio.taillist.R;
import com.quavalio.taillist.domain.entities.BannerEntity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewmodel.BannerViewModel;

import androidx.appcompat.content.res.AppCompatResources;

import app.image2.ImageBindings;

import listener.ClickListenerImpl;

public class DialogCloseAdBindingImpl extends DialogCloseAdBinding implements ClickListenerImpl.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes=null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds=null;
    }
    @NonNull
    public final RelativeLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener leftClickListener;
    @Nullable
    public final android.view.View.OnClickListener rightClickListener;
    @Nullable
    public final android.view.View.OnClickListener imageClickListener;
    // 0x1: banner data changed, 0x2: viewModel set, 0x4: invalidate all
    public long mDirtyFlags=-1L;
    public DialogCloseAdBindingImpl(@Nullable DataBindingComponent bindingComponent,@NonNull View root){
        // Four slots: 0 is the RelativeLayout root, 1 the close image, 2 the left button and 3 the
        // right button. No views are looked up by id.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,4,sIncludes,sViewsWithIds));
    }
    public DialogCloseAdBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings){
        // One observable slot, index 0, holds the banner LiveData.
        super(bindingComponent,root,1
            ,(android.widget.ImageView)bindings[1]
            ,(android.widget.Button)bindings[2]
            ,(android.widget.Button)bindings[3]
        );
        this.closeImage.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.rootLayout=(RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The source ids are 2 for the left button, 3 for the right button and 1 for the image.
        // These ids must match the cases in onClick.
        this.leftClickListener=new ClickListenerImpl(this,2);
        this.rightClickListener=new ClickListenerImpl(this,3);
        this.imageClickListener=new ClickListenerImpl(this,1);
        // Sets flag 0x4, so the first pass attaches all three listeners and loads the image.
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId,Object observable,int fieldId){
        switch(localFieldId){
        case 0:
            // Slot 0 is the banner LiveData registered in executeBindings. Other slots are
            // ignored.
            return onChangeViewModelData((MutableLiveData<BannerEntity>)observable,fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelData(MutableLiveData<BannerEntity> ViewModelData,int fieldId){
        switch(fieldId){
        case 0:{
            synchronized(this){
                // Bit 0x1 marks a new banner value. Returning true asks the base class for a
                // rebind.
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
            // The flags are copied and cleared in one locked step. A banner change during binding
            // then sets new bits and schedules another pass.
            dirtyFlags=mDirtyFlags;
            mDirtyFlags=0;
        }
        java.lang.String viewModelBannerImg=null;
        BannerViewModel viewModel=this.viewModel;
        LiveData<BannerEntity> viewModelBanner=null;
        BannerEntity viewModelBannerValue=null;

        // Any of the three bits causes the banner to be re-read. For example, setViewModel sets
        // only 0x2, so the image is reloaded but the listeners are not attached again.
        if((dirtyFlags&0x7L)!=0){
                if(viewModel!=null){
                    viewModelBanner=viewModel.getBanner();
                }
            // Runs even with a null LiveData, which unregisters the observer from an earlier
            // banner source after the view model is cleared.
            updateLiveDataRegistration(0,viewModelBanner);

            if(viewModelBanner!=null){
                viewModelBannerValue=viewModelBanner.getValue();
            }

            // The image string stays null if there is no view model, no LiveData or no current
            // BannerEntity.
            if(viewModelBannerValue!=null){
                viewModelBannerImg=viewModelBannerValue.getImg();
            }
        }
        // Listeners are attached only on full invalidation. They are fixed objects that read
        // viewModel when clicked.
        if((dirtyFlags&0x4L)!=0){
            this.closeImage.setOnClickListener(imageClickListener);
            this.leftButton.setOnClickListener(leftClickListener);
            this.rightButton.setOnClickListener(rightClickListener);
        }
        if((dirtyFlags&0x7L)!=0){
            // The goods_empty drawable is resolved from closeImage's context on every pass and
            // passed to loadImage together with the image string, which may be null.
            ImageBindings.loadImage(this.closeImage,viewModelBannerImg,AppCompatResources.getDrawable(this.closeImage.getContext(),R.drawable.goods_empty),null,null,null);
        }
    }
    @Override
    public final void onClick(int sourceId,android.view.View callbackArg_0){
        // Each case reads viewModel at click time, so clicks after setViewModel(null) are ignored.
        // Unknown source ids fall through and do nothing.
        switch(sourceId){
        case 1:{
            BannerViewModel viewModel=this.viewModel;
            boolean viewModelJavaLangObjectNull=false;

            viewModelJavaLangObjectNull=(viewModel)!=null;
            if(viewModelJavaLangObjectNull){
                viewModel.onCloseClick();
            }
            break;
        }
        case 2:{
            BannerViewModel viewModel=this.viewModel;
            boolean viewModelJavaLangObjectNull=false;

            viewModelJavaLangObjectNull=(viewModel)!=null;
            if(viewModelJavaLangObjectNull){
                viewModel.onLeftClick();
            }
            break;
        }
        case 3:{
            BannerViewModel viewModel=this.viewModel;
            boolean viewModelJavaLangObjectNull=false;

            viewModelJavaLangObjectNull=(viewModel)!=null;
            if(viewModelJavaLangObjectNull){
                viewModel.onRightClick();
            }
            break;
        }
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
            // Assigning 0x4 is enough, because it satisfies both the 0x7 check and the 0x4 check
            // in executeBindings.
            mDirtyFlags=0x4L;
        }
        requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BannerViewModel Viewmodel){
        this.viewModel=Viewmodel;
        synchronized(this){
            mDirtyFlags|=0x2L;
        }
        // Id 1 is the same id that setVariable uses for viewModel.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId,@Nullable Object variable){
        switch(variableId){
        case 1:{
            // Only variable id 1 is accepted. Any other id returns false.
            setViewModel((BannerViewModel)variable);
            return true;
        }

        }
        return false;
    }
}
