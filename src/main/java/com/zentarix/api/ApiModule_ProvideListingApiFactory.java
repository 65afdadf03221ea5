package com.zentarix.api;

import dagger.internal.Factory;

/**
 * Delegates to ApiModule.provideListingApi() on every get(); the singleton scope is applied by the
 * component that wraps this factory, not here.
 */
public final class ApiModule_ProvideListingApiFactory implements Factory<ListingApi> {
  private final ApiModule module;

  public ApiModule_ProvideListingApiFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ListingApi get() {  
    ListingApi provided = module.provideListingApi();
    // A null from the module fails here and never reaches the class being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Each call builds a new factory that caches nothing.
   */
  public static Factory<ListingApi> create(ApiModule module) {  
    return new ApiModule_ProvideListingApiFactory(module);
  }
}
