/*
 * Abstract binding for the dialog_close_ad layout. It exposes a close image, a left button, a
 * right button and a bindable BannerViewModel. The overloads without a component pass
 * DataBindingUtil's default component to the ones that inflate or bind R.layout.dialog_close_ad
 * through ViewDataBinding and cast the result. The subclass must implement setViewModel;
 * getViewModel only returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalio.taillist.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewmodel.BannerViewModel;

public abstract class DialogCloseAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  /**
   * Stays null until setViewModel runs. The subclass reads it both when binding the image and when
   * a click arrives.
   */
  @Bindable
  public BannerViewModel viewModel;

  /**
   * The view arguments come from slots 1 to 3 of the subclass's bindings array. _localFieldCount
   * sets how many observables the base class tracks.
   */
  public DialogCloseAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImage, Button leftButton, Button rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  public abstract void setViewModel(@Nullable BannerViewModel viewModel);

  @Nullable
  public BannerViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DialogCloseAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCloseAdBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithParent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCloseAdBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, the parent only provides layout parameters.
    return (DialogCloseAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_close_ad, parent, attachToParent, component);
  }

  public static DialogCloseAdBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCloseAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return (DialogCloseAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_close_ad, null, false, component);
  }

  @Deprecated
  public static DialogCloseAdBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_close_ad.
    return (DialogCloseAdBinding) ViewDataBinding.bind(component, view, R.layout.dialog_close_ad);
  }
}
