/*
 * Activity base for Dagger injection. onCreate injects members through AndroidInjection before the
 * base onCreate runs, so the @Inject view model field is already filled when initViewModel scans
 * for it. initViewModel then runs create, the launch intent and the progress subscription on that
 * instance, as the base class does. Fragments under this activity are injected through the
 * injector returned by androidInjector.
 */
package app.architecture;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import javax.inject.Inject;

public class DaggerActivity extends BaseActivity implements HasAndroidInjector {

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
          // Only fields whose declared type directly extends LifecycleViewModel match; other
          // @Inject fields are passed over, and with no match viewModel stays null.
          if (field.getType().getSuperclass() == LifecycleViewModel.class) {
            field.setAccessible(true);
            viewModel = (LifecycleViewModel) field.get(this);
            viewModel.create(savedInstanceState);
            viewModel.onNewIntent(getIntent());
            viewModel.observeVisibility().subscribe(this::handleProgressEvent);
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
  public void onCreate(@Nullable Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return this.fragmentInjector;
  }
}
