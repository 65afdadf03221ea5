package com.zentarix.api;

import dagger.internal.Factory;

/**
 * Delegates to ApiModule.provideAirportApi() on every get(); the singleton scope is applied by the
 * component that wraps this factory, not here.
 */
public final class ApiModule_ProvideAirportApiFactory implements Factory<AirportApi> {
  private final ApiModule module;

  public ApiModule_ProvideAirportApiFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AirportApi get() {  
    AirportApi provided = module.provideAirportApi();
    // A null from the module fails here and never reaches the class being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Each call builds a new factory that caches nothing.
   */
  public static Factory<AirportApi> create(ApiModule module) {  
    return new ApiModule_ProvideAirportApiFactory(module);
  }
}
