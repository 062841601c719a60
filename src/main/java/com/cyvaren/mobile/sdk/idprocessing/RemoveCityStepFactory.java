/*
 * Provider that builds a new RemoveCityStep on each get() call, using a field finder taken from
 * its provider. create is a static equivalent of the constructor.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

public final class RemoveCityStepFactory implements javax.inject.Provider {
  private final javax.inject.Provider<IdFieldFinder> fieldFinderProvider;

  public RemoveCityStepFactory(javax.inject.Provider<IdFieldFinder> fieldFinderProvider) {
    this.fieldFinderProvider = fieldFinderProvider;
  }

  public static RemoveCityStepFactory create(javax.inject.Provider<IdFieldFinder> fieldFinderProvider) {
    return new RemoveCityStepFactory(fieldFinderProvider);
  }

  @Override
  public Object get() {
    return newRemoveCityStep();
  }

  public RemoveCityStep newRemoveCityStep() {
    return new RemoveCityStep(fieldFinderProvider.get());
  }
}
