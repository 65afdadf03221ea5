package com.zentarix.api;

import dagger.internal.Factory;

/**
 * Delegates to ApiModule.provideUserApi() on every get(); the singleton scope is applied by the
 * component that wraps this factory, not here.
 */
public final class ApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final ApiModule module;

  public ApiModule_ProvideUserApiFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public UserApi get() {  
    UserApi provided = module.provideUserApi();
    // A null from the module fails here and never reaches the class being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Each call builds a new factory that caches nothing.
   */
  public static Factory<UserApi> create(ApiModule module) {  
    return new ApiModule_ProvideUserApiFactory(module);
  }
}
