/*
 * Typed view holder for the fragment_intro layout, exposing the intro container and a bindable
 * IntroViewModel slot. Each static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for that layout and casts the result to
 * this type. The shorter overloads pass DataBindingUtil's default component. setViewModel is left
 * to subclasses, which keep the model in mViewModel for getViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.quavalio.taillist.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import intro.IntroViewModel;

public abstract class FragmentIntroBinding extends ViewDataBinding {
    /**
     * Null until a model is set; the subclass reads it directly when it binds the title.
     */
    @Bindable
    public IntroViewModel mViewModel;

    @NonNull
    public final ConstraintLayout introContainer;

    /**
     * The local field count is handed to ViewDataBinding, which sizes its observer slots by it;
     * the subclass passes 1.
     */
    public FragmentIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout introContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.introContainer = introContainer;
    }

    public abstract void setViewModel(@Nullable IntroViewModel vm);

    @Nullable
    public IntroViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places getRoot() into its
        // own hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters; with true, the layout is
        // added to it.
        return (FragmentIntroBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_intro, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Unlike the one-argument overload, this lets the caller choose the binding component
        // instead of the default.
        return (FragmentIntroBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_intro, null, false, bindingComponent);
    }

    public static FragmentIntroBinding bind(@NonNull View view) {
        // Binds to a view already inflated from fragment_intro, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentIntroBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentIntroBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_intro);
    }
}
