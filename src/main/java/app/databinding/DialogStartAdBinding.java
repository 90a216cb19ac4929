/*
 * Typed view holder for the dialog_start_ad layout. It exposes the banner image, the two buttons
 * and the button row as final fields, plus a bindable StartAdViewModel slot. All static inflate
 * and bind overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same
 * layout and cast the result to this type. The shorter overloads fill in DataBindingUtil's default
 * component. Subclasses supply setViewModel, which must store the model in mViewModel so that
 * getViewModel can return it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.quavalio.taillist.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewmodel.StartAdViewModel;

public abstract class DialogStartAdBinding extends ViewDataBinding {
    /**
     * Holds the model last passed to setViewModel and is null until then; the subclass reads this
     * field directly both when binding and when a click arrives.
     */
    @Bindable
    public StartAdViewModel mViewModel;

    @NonNull
    public final Button buttonStartAdConfirm;

    @NonNull
    public final LinearLayout linearLayoutAdButton;

    @NonNull
    public final ImageView startAdImg;

    @NonNull
    public final Button textViewStartadCancel;

    /**
     * The views are received by position, so a caller must pass them in this parameter order,
     * which differs from the field order: image, cancel button, confirm button, then the button
     * row.
     */
    public DialogStartAdBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView startAdImg,
                                Button textViewStartadCancel, Button buttonStartAdConfirm, LinearLayout linearLayoutAdButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonStartAdConfirm = buttonStartAdConfirm;
        this.linearLayoutAdButton = linearLayoutAdButton;
        this.startAdImg = startAdImg;
        this.textViewStartadCancel = textViewStartadCancel;
    }

    public abstract void setViewModel(@Nullable StartAdViewModel vm);

    @Nullable
    public StartAdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogStartAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller has to add getRoot() to its
        // own hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogStartAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogStartAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false, root only lends
        // layout parameters and may be null.
        return (DialogStartAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_start_ad, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogStartAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DialogStartAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_start_ad, null, false, bindingComponent);
    }

    public static DialogStartAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogStartAdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view already inflated from dialog_start_ad; the cast assumes
        // the view came from that layout.
        return (DialogStartAdBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_start_ad);
    }
}
