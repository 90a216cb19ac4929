/*
 * Typed view holder for the fragment_permission layout. It holds the guidelines, dividers, text
 * and image views of the permission screen, a scroll view, and a bindable StateViewModel slot.
 * Every view field is final and set once from the constructor's positional arguments. The static
 * inflate and bind overloads reduce to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout and cast to this type; they use DataBindingUtil's default component unless one
 * is given. setViewModel is supplied by the subclass, which stores the model in mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.quavalio.taillist.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewmodel.StateViewModel;

public abstract class FragmentPermissionBinding extends ViewDataBinding {
    /**
     * Null until setViewModel runs; the subclass reads it at click time rather than during
     * binding.
     */
    @Bindable
    public StateViewModel mViewModel;

    /**
     * The three dividers are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    /**
     * The guideline fields are final like every view field here, so they keep the instances passed
     * in for the life of the binding.
     */
    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineLeft2;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final Guideline guidelineRight2;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final TextView permissionAlbum1;

    @NonNull
    public final TextView permissionAlbum2;

    @NonNull
    public final TextView permissionAlbumDesc;

    @NonNull
    public final ImageView permissionAlbumImg;

    @NonNull
    public final TextView permissionAlert;

    @NonNull
    public final ImageView permissionAlertIcon;

    /**
     * permissionTitle is the one view that the subclass gives a click listener.
     */
    @NonNull
    public final TextView permissionTitle;

    @NonNull
    public final TextView permissionEdit1;

    @NonNull
    public final TextView permissionEdit2;

    @NonNull
    public final TextView permissionEdit3;

    @NonNull
    public final TextView permissionText11;

    @NonNull
    public final TextView permissionText12;

    @NonNull
    public final TextView permissionText13;

    @NonNull
    public final TextView permissionText21;

    @NonNull
    public final TextView permissionText22;

    /**
     * scrollView2 is passed last in the constructor, after all the text fields.
     */
    @NonNull
    public final ScrollView scrollView2;

    /**
     * The 24 views are matched by position, so a subclass must pass them in exactly this order;
     * adding or moving a view means changing this parameter list and every call to it together.
     */
    public FragmentPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider1,
                                     View divider2, View divider3, Guideline guidelineLeft, Guideline guidelineLeft2,
                                     Guideline guidelineRight, Guideline guidelineRight2, Guideline guidelineTop,
                                     TextView permissionAlbum1, TextView permissionAlbum2, TextView permissionAlbumDesc,
                                     ImageView permissionAlbumImg, TextView permissionAlert, ImageView permissionAlertIcon,
                                     TextView permissionTitle, TextView permissionEdit1, TextView permissionEdit2,
                                     TextView permissionEdit3, TextView permissionText11, TextView permissionText12,
                                     TextView permissionText13, TextView permissionText21, TextView permissionText22,
                                     ScrollView scrollView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.guidelineLeft = guidelineLeft;
        this.guidelineLeft2 = guidelineLeft2;
        this.guidelineRight = guidelineRight;
        this.guidelineRight2 = guidelineRight2;
        this.guidelineTop = guidelineTop;
        this.permissionAlbum1 = permissionAlbum1;
        this.permissionAlbum2 = permissionAlbum2;
        this.permissionAlbumDesc = permissionAlbumDesc;
        this.permissionAlbumImg = permissionAlbumImg;
        this.permissionAlert = permissionAlert;
        this.permissionAlertIcon = permissionAlertIcon;
        this.permissionTitle = permissionTitle;
        this.permissionEdit1 = permissionEdit1;
        this.permissionEdit2 = permissionEdit2;
        this.permissionEdit3 = permissionEdit3;
        this.permissionText11 = permissionText11;
        this.permissionText12 = permissionText12;
        this.permissionText13 = permissionText13;
        this.permissionText21 = permissionText21;
        this.permissionText22 = permissionText22;
        this.scrollView2 = scrollView2;
    }

    /**
     * Implementations must store the model in mViewModel, since getViewModel returns that field.
     */
    public abstract void setViewModel(@Nullable StateViewModel vm);

    @Nullable
    public StateViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds getRoot() to its
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the layout is added to root; when false, root only supplies
        // layout parameters and may be null.
        return (FragmentPermissionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_permission, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the default path with no parent, but with a component chosen by the caller.
        return (FragmentPermissionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_permission, null, false, bindingComponent);
    }

    public static FragmentPermissionBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_permission, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPermissionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentPermissionBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_permission);
    }
}
