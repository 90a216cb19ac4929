/*
 * Typed view holder for the fragment_web layout, exposing a frame container and a web view and no
 * bindable variables. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for this layout and cast the result to
 * this type. They use DataBindingUtil's default component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.zendelio.module.webview2.CcWebView;
import com.quavalio.taillist.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentWebBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout childContainer;

    @NonNull
    public final CcWebView webView;

    /**
     * Takes the container before the web view; the subclass reads them from slots 2 and 1 of its
     * bindings array, in that order.
     */
    public FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout childContainer,
                              CcWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.childContainer = childContainer;
        this.webView = webView;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller must add getRoot() to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only lends layout parameters; with true, the layout is
        // added to it.
        return (FragmentWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_web, null, false, bindingComponent);
    }

    public static FragmentWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWebBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view that was inflated from fragment_web.
        return (FragmentWebBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_web);
    }
}
