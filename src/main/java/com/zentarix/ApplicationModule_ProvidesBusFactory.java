package com.zentarix;

import dagger.internal.Factory;

import org.greenrobot.eventbus.EventBus;

/**
 * Delegates to ApplicationModule.providesBus() on every get(); the singleton scope is applied by the
 * component that wraps this factory, not here.
 */
public final class ApplicationModule_ProvidesBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesBusFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {  
    EventBus provided = module.providesBus();
    // A null bus from the module fails here with its own message and never reaches the class being
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Each call builds a new factory that caches nothing.
   */
  public static Factory<EventBus> create(ApplicationModule module) {  
    return new ApplicationModule_ProvidesBusFactory(module);
  }
}
