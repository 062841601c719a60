/*
 * Supplies an IdImagePerfecter that OnDeviceModule.provideIdImagePerfecter makes from a Task and
 * another IdImagePerfecter, both supplied by providers. The input perfecter and the returned one
 * share a type, and the module decides whether it returns the same object or a different one. This
 * class only forwards the values and checks the result for null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter;
import com.cyvaren.mobile.sdk.ondevice.Task;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdExtractorFactory3 implements Provider {
  private final OnDeviceModule module;
  private final Provider<Task> taskProvider;
  private final Provider<IdImagePerfecter> perfecterProvider;
  
  public IdExtractorFactory3(OnDeviceModule module, Provider<Task> taskProvider, Provider<IdImagePerfecter> perfecterProvider) {
    this.module = module;
    this.taskProvider = taskProvider;
    this.perfecterProvider = perfecterProvider;
  }
  
  public static IdExtractorFactory3 create(OnDeviceModule module, Provider<Task> taskProvider, Provider<IdImagePerfecter> perfecterProvider) {
    return new IdExtractorFactory3(module, taskProvider, perfecterProvider);
  }
  
  public static IdImagePerfecter provideIdImagePerfecter(OnDeviceModule module, Task task, IdImagePerfecter perfecter) {
    IdImagePerfecter result = module.provideIdImagePerfecter(task, perfecter);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  /**
   * Fetches the task before the perfecter on every call, and nothing is cached between calls.
   */
  public IdImagePerfecter getIdImagePerfecter() {
    return provideIdImagePerfecter(this.module, this.taskProvider.get(), this.perfecterProvider.get());
  }
  
  @Override
  public Object get() {
    return getIdImagePerfecter();
  }
}
