package com.zentarix;

import dagger.internal.Factory;

/**
 * Delegates to ApplicationModule.provideSessionManager() on every get(); the singleton scope is applied by the
 * component that wraps this factory, not here.
 */
public final class ApplicationModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSessionManagerFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SessionManager get() {  
    SessionManager provided = module.provideSessionManager();
    // A null from the module fails here with its own message and never reaches the class being
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Each call builds a new factory that caches nothing.
   */
  public static Factory<SessionManager> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideSessionManagerFactory(module);
  }
}
