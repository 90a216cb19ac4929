/*
 * Base fragment that creates its view model by reflection from its type argument, forwards each
 * lifecycle callback to it as an emit call, and turns its progress pairs into loading requests on
 * the host activity. Showing and hiding are delegated to a hosting BaseActivity; under any other
 * host they do nothing and isLoading reports false. A fragment with no request code of its own
 * gets one from the activity the first time it shows or hides with INVALID_ID, and keeps it
 * afterwards. The nested builder collects arguments into a Bundle and sets them on a fragment in
 * build.
 */
package app.architecture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zendelio.module.architecture.rx.SchedulerTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;

public class BaseFragment<VM extends FragmentViewModel> extends RxFragment {
  public VM viewModel;
  /**
   * Stays INVALID_ID (-1) until showLoadingFor or hideLoadingFor assigns a code from the activity.
   */
  public int requestCode = BuildConfig.INVALID_ID;

  public <T> SchedulerTransformer<T> newRxSubject() {
    return new SchedulerTransformer<T>();
  }

  /**
   * Looks up the view through getView, which has a root only between onCreateView and
   * onDestroyView.
   */
  @Nullable
  public <T extends View> T findView(@IdRes int id) {
    return getView().findViewById(id);
  }

  public void hideLoading() {
    hideLoadingFor(requestCode);
  }

  /**
   * A real code is passed to activity.hideLoadingFor unchanged. INVALID_ID is replaced by the
   * fragment's own code, which nextRequestCode assigns when none exists yet, e.g. 100000 on first
   * use.
   */
  public void hideLoadingFor(int requestCode) {
    if (getActivity() instanceof BaseActivity) {
      BaseActivity activity = (BaseActivity) getActivity();

      if (requestCode != BuildConfig.INVALID_ID) {
        activity.hideLoadingFor(requestCode);
      } else {
        if (this.requestCode == BuildConfig.INVALID_ID) {
          this.requestCode = activity.nextRequestCode();
        }

        activity.hideLoadingFor(this.requestCode);
      }
    }
  }

  /**
   * Called from onCreate. onAttach comes before onCreate in the fragment lifecycle, so on the
   * first attach viewModel is still null and no ATTACH is emitted.
   */
  public void initViewModel(Bundle savedInstanceState) {
    try {
      if (ReflectionUtils.hasParameterizedSuperclass(this)) {
        // Builds the first type argument through its public (Context) constructor, passing
        // getContext().
        viewModel = ReflectionUtils.createTypeArgument(this, 0, Context.class, getContext());
        viewModel.emitCreate(savedInstanceState);
        // argumentsSubject does not replay, so only observers subscribed before this call receive
        // the Bundle; a fragment without arguments emits nothing here.
        if (getArguments() != null) {
          viewModel.emitArguments(getArguments());
        }
        // progressSubject replays its latest pair, so a progress request made before this
        // subscription still reaches handleProgressEvent.
        viewModel.observeProgress().subscribe(this::handleProgressEvent);
      }
    } catch (Exception e) {
      throw new RuntimeException("create mViewModel is failed", e);
    }
  }

  public boolean isLoading() {
    if (getActivity() instanceof BaseActivity) {
      BaseActivity activity = (BaseActivity) getActivity();

      return activity.isLoading();
    } else {
      return false;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if (viewModel != null) {
      viewModel.emitAttach(context);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViewModel(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    if (viewModel != null) {
      viewModel.emitDestroy();
    }

    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    if (viewModel != null) {
      viewModel.emitDestroyView();
    }

    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    if (viewModel != null) {
      viewModel.emitDetach();
    }
    super.onDetach();
  }

  @Override
  public void onPause() {
    if (viewModel != null) {
      viewModel.emitPause();
    }

    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    if (viewModel != null) {
      viewModel.emitResume();
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    if (viewModel != null) {
      viewModel.emitStart();
    }
  }

  @Override
  public void onStop() {
    if (viewModel != null) {
      viewModel.emitStop();
    }

    super.onStop();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (viewModel != null) {
      viewModel.emitCreateView(view, savedInstanceState);
    }
  }

  public void showLoading() {
    showLoadingFor(requestCode);
  }

  /**
   * Mirrors hideLoadingFor, so a show and a hide made with INVALID_ID both resolve to the same
   * lazily assigned code.
   */
  public void showLoadingFor(int requestCode) {
    if (getActivity() instanceof BaseActivity) {
      BaseActivity activity = (BaseActivity) getActivity();

      if (requestCode != BuildConfig.INVALID_ID) {
        activity.showLoadingFor(requestCode);
      } else {
        if (this.requestCode == BuildConfig.INVALID_ID) {
          this.requestCode = activity.nextRequestCode();
        }

        activity.showLoadingFor(this.requestCode);
      }
    }
  }


  /**
   * Pairs arrive as (show, code); the code may be INVALID_ID, which the show and hide methods map
   * to this fragment's own code.
   */
  private void handleProgressEvent(Pair<Boolean, Integer> progress) throws Exception {
    if (progress.first) {
      showLoadingFor(progress.second);
    } else {
      hideLoadingFor(progress.second);
    }
  }


  /**
   * Fluent builder in which each put writes into one Bundle, a later put under the same key
   * replaces the earlier value, and build sets the Bundle as the fragment's arguments and returns
   * the fragment.
   */
  public static class BaseFragmentArgsBuilder<T extends Fragment> {
    public T fragment;
    public Bundle args = new Bundle();

    public BaseFragmentArgsBuilder(T fragment) {
      this.fragment = fragment;
    }

    public T build() {
      fragment.setArguments(args);
      return fragment;
    }

    /**
     * An intent without extras leaves the arguments unchanged.
     */
    public BaseFragmentArgsBuilder<T> putIntentExtras(Intent intent) {
      if (intent.getExtras() != null) {
        args.putAll(intent.getExtras());
      }
      return this;
    }

    public BaseFragmentArgsBuilder<T> putBundle(Bundle bundle) {
      args.putAll(bundle);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putDouble(String key, double value) {
      args.putDouble(key, value);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putFloat(String key, float value) {
      args.putFloat(key, value);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putInt(String key, int value) {
      args.putInt(key, value);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putLong(String key, long value) {
      args.putLong(key, value);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putParcelable(String key,
        Parcelable value) {
      args.putParcelable(key, value);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putString(String key, String value) {
      args.putString(key, value);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putParcelableArrayList(String key,
        ArrayList<? extends Parcelable> value) {
      args.putParcelableArrayList(key, value);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putBoolean(String key, boolean value) {
      args.putBoolean(key, value);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putDoubleArray(String key,
        double[] values) {
      args.putDoubleArray(key, values);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putFloatArray(String key, float[] values) {
      args.putFloatArray(key, values);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putIntArray(String key, int[] values) {
      args.putIntArray(key, values);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putLongArray(String key, long[] values) {
      args.putLongArray(key, values);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putParcelableArray(String key,
        Parcelable[] values) {
      args.putParcelableArray(key, values);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putStringArray(String key,
        String[] values) {
      args.putStringArray(key, values);
      return this;
    }

    public BaseFragmentArgsBuilder<T> putBooleanArray(String key,
        boolean[] values) {
      args.putBooleanArray(key, values);
      return this;
    }
  }
}
