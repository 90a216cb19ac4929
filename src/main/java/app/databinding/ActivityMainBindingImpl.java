/*
 * Concrete binding for activity_main with no observables or variables. mapBindings fills a single
 * slot with the root layout, and the constructor marks the binding dirty and requests a rebind.
 * executeBindings only clears the flag, because there is nothing to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes=null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds=null;
    }
    public long mDirtyFlags=-1L;
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,@NonNull View root){
        // One slot, for the root layout. sIncludes and sViewsWithIds are both null because no
        // views are looked up by id.
        this(bindingComponent,root,ViewDataBinding.mapBindings(bindingComponent,root,1,sIncludes,sViewsWithIds));
    }
    public ActivityMainBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings){
        // A local field count of 0 means the base class tracks no observables for this binding.
        super(bindingComponent,root,0
            ,(androidx.constraintlayout.widget.ConstraintLayout)bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so hasPendingBindings returns true until the first
        // executeBindings clears it.
        invalidateAll();
    }
    @Override
    public void executeBindings(){
        synchronized(this){
            mDirtyFlags=0;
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
            mDirtyFlags=0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId,Object observable,int fieldId){
        // The switch has no cases, so every change notification returns false and no rebind is
        // triggered.
        switch(localFieldId){
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId,@Nullable Object variable){
        switch(variableId){
        }
        // Returns true for every variable id, although no variable is stored.
        return true;
    }
}
