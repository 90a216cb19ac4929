/*
 * Abstract binding for the activity_inbrowser_web layout. It holds final references to an image, a
 * frame container, a title text view and a CcWebView, plus a bindable WebViewModel. The static
 * inflate and bindView overloads that take no component pass DataBindingUtil's default component
 * to the overloads that do. Those inflate or bind R.layout.activity_inbrowser_web through
 * ViewDataBinding and cast the result to this type. setViewModel is left to the concrete subclass;
 * getViewModel only returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendelio.module.webview2.CcWebView;
import com.quavalio.taillist.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nav.browser.WebViewModel;

public abstract class ActivityInbrowserWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CcWebView webView;

  /**
   * Stays null until setViewModel is called. The subclass reads it both when binding and at click
   * time, and treats null as nothing to show or call.
   */
  @Bindable
  public WebViewModel viewModel;

  /**
   * The view arguments are taken from the subclass's mapped bindings array. _localFieldCount is
   * the number of observable slots the base class tracks for this binding.
   */
  public ActivityInbrowserWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, FrameLayout container, TextView titleText, CcWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.titleText = titleText;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityInbrowserWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInbrowserWebBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithParent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInbrowserWebBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the parent is only used for layout parameters and the returned
    // root stays detached.
    return (ActivityInbrowserWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_inbrowser_web, parent, attachToParent, component);
  }

  public static ActivityInbrowserWebBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInbrowserWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent set to false, so the returned root is detached.
    return (ActivityInbrowserWebBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_inbrowser_web, null, false, component);
  }

  @Deprecated
  public static ActivityInbrowserWebBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only if the view was inflated from activity_inbrowser_web.
    return (ActivityInbrowserWebBinding) ViewDataBinding.bind(component, view, R.layout.activity_inbrowser_web);
  }
}
