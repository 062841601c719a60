package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

/**
 * Creates a new RemoveCityStep per get() from the field finder provider.
 */
public final class RemoveCityStepFactory implements e.a.a_2 {
  private final e.a.a_2<IdFieldFinder> fieldFinderProvider;

  public RemoveCityStepFactory(e.a.a_2<IdFieldFinder> fieldFinderProvider) {
    this.fieldFinderProvider = fieldFinderProvider;
  }

  public static RemoveCityStepFactory create(e.a.a_2<IdFieldFinder> fieldFinderProvider) {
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
