/*
 * Scores a string against its expected value by edit distance.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdConfidenceCalculator;

import org.apache.commons.lang3.StringUtils;

/**Implements {@link IdConfidenceCalculator} using Levenshtein distance */
public class LevenshteinStringDistance implements IdConfidenceCalculator {

  @Override
  public double getConfidence(String actual, String expected) {
    // Returns the raw edit count, so a larger value means the strings are less alike; for example,
    // kitten against sitting gives 3.
    return StringUtils.getLevenshteinDistance(actual, expected);
  }
}
