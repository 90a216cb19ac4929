/*
 * Fragment base for Dagger injection. onAttach injects members through AndroidSupportInjection
 * before the base onAttach, and because onAttach precedes onCreate, the @Inject view model field
 * is set by the time initViewModel runs. initViewModel uses that field and runs create, the
 * arguments and the progress subscription on it as BaseFragment does. Child fragments are injected
 * through the injector this fragment exposes.
 */
package app.architecture;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import javax.inject.Inject;

public class DaggerFragment extends BaseFragment implements HasAndroidInjector {
  @Inject
  public DispatchingAndroidInjector<Object> fragmentInjector;

  // Uses the injected view model field instead of creating one by reflection
  @Override
  public void initViewModel(Bundle savedInstanceState) {
    try {
      Field[] declaredFields = this.getClass().getDeclaredFields();

      for (Field field : declaredFields) {
        Annotation anno = field.getAnnotation(Inject.class);
        if (anno != null) {
          // Only fields whose type directly extends FragmentViewModel match; any other @Inject
          // field is passed over.
          if (field.getType().getSuperclass() == FragmentViewModel.class) {
            field.setAccessible(true);
            viewModel = (FragmentViewModel) field.get(this);
            viewModel.emitCreate(savedInstanceState);
            if (getArguments() != null) {
              viewModel.emitArguments(getArguments());
            }
            viewModel.observeProgress().subscribe(this::handleProgressEvent);
          }
        }
      }
    } catch (Exception e) {
      throw new RuntimeException("create viewModel is failed", e);
    }
  }

  private void handleProgressEvent(Pair<Boolean, Integer> progress) throws Exception {
    if (progress.first) {
      showLoadingFor(progress.second);
    } else {
      hideLoadingFor(progress.second);
    }
  }

  @Override
  public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);

    super.onAttach(context);
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return fragmentInjector;
  }
}
