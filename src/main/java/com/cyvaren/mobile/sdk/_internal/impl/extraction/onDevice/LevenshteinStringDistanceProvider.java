/*
 * Supplies LevenshteinStringDistance objects through a single shared provider instance.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import javax.inject.Provider;

public final class LevenshteinStringDistanceProvider implements Provider<LevenshteinStringDistance> {

  private static final LevenshteinStringDistanceProvider INSTANCE =
      new LevenshteinStringDistanceProvider();

  public static LevenshteinStringDistanceProvider getInstance() {
    return INSTANCE;
  }

  @Override
  public LevenshteinStringDistance get() {
    return create();
  }

  /**
   * The calculator holds no state, yet each call still creates a new one.
   */
  public LevenshteinStringDistance create() {
    return new LevenshteinStringDistance();
  }
}
