package com.zentarix.api;

import dagger.internal.Factory;

/**
 * Delegates to ApiModule.provideCarApi() on every get(); the singleton scope is applied by the
 * component that wraps this factory, not here.
 */
public final class ApiModule_ProvideCarApiFactory implements Factory<CarApi> {
  private final ApiModule module;

  public ApiModule_ProvideCarApiFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CarApi get() {  
    CarApi provided = module.provideCarApi();
    // A null from the module fails here and never reaches the class being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Each call builds a new factory that caches nothing.
   */
  public static Factory<CarApi> create(ApiModule module) {  
    return new ApiModule_ProvideCarApiFactory(module);
  }
}
