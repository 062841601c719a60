/*
 * Builds an ExtractionComponent from thirteen injected ExtractionResult providers. The constructor
 * and the static create only store the providers, and nothing is resolved until get or
 * getComponent runs. Each such call asks every provider once, in field order from one to thirteen,
 * and passes the results by position to a new ExtractionComponent. So each call yields a new
 * component, while whether the ExtractionResult values are shared depends on the providers given.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.results.ExtractionResult;

public final class ExtractionComponentFactory implements javax.inject.Provider {
  /**
   * The providers are kept by position: sourceOne feeds the first constructor argument of
   * ExtractionComponent and sourceThirteen the last, so swapping two here or in the constructor
   * changes which result lands in which slot.
   */
  private final javax.inject.Provider<ExtractionResult> sourceOne;

  private final javax.inject.Provider<ExtractionResult> sourceTwo;

  private final javax.inject.Provider<ExtractionResult> sourceThree;

  private final javax.inject.Provider<ExtractionResult> sourceFour;

  private final javax.inject.Provider<ExtractionResult> sourceFive;

  private final javax.inject.Provider<ExtractionResult> sourceSix;

  private final javax.inject.Provider<ExtractionResult> sourceSeven;

  private final javax.inject.Provider<ExtractionResult> sourceEight;

  private final javax.inject.Provider<ExtractionResult> sourceNine;

  private final javax.inject.Provider<ExtractionResult> sourceTen;

  private final javax.inject.Provider<ExtractionResult> sourceEleven;

  private final javax.inject.Provider<ExtractionResult> sourceTwelve;

  private final javax.inject.Provider<ExtractionResult> sourceThirteen;

  /**
   * No null checks are made here; a null provider surfaces only when getComponent calls it.
   */
  public ExtractionComponentFactory(javax.inject.Provider<ExtractionResult> sourceOne, javax.inject.Provider<ExtractionResult> sourceTwo, javax.inject.Provider<ExtractionResult> sourceThree, javax.inject.Provider<ExtractionResult> sourceFour, javax.inject.Provider<ExtractionResult> sourceFive, javax.inject.Provider<ExtractionResult> sourceSix, javax.inject.Provider<ExtractionResult> sourceSeven, javax.inject.Provider<ExtractionResult> sourceEight, javax.inject.Provider<ExtractionResult> sourceNine, javax.inject.Provider<ExtractionResult> sourceTen, javax.inject.Provider<ExtractionResult> sourceEleven, javax.inject.Provider<ExtractionResult> sourceTwelve, javax.inject.Provider<ExtractionResult> sourceThirteen) {  
    this.sourceOne = sourceOne;
    this.sourceTwo = sourceTwo;
    this.sourceThree = sourceThree;
    this.sourceFour = sourceFour;
    this.sourceFive = sourceFive;
    this.sourceSix = sourceSix;
    this.sourceSeven = sourceSeven;
    this.sourceEight = sourceEight;
    this.sourceNine = sourceNine;
    this.sourceTen = sourceTen;
    this.sourceEleven = sourceEleven;
    this.sourceTwelve = sourceTwelve;
    this.sourceThirteen = sourceThirteen;
  }

  @Override
  public Object get() {  
    return getComponent();
  }

  public ExtractionComponent getComponent() {  
    // Arguments are evaluated left to right, so the providers are called in this order, and an
    // exception from one stops the rest and builds no component.
    return new ExtractionComponent(sourceOne.get(), sourceTwo.get(), sourceThree.get(), sourceFour.get(), sourceFive.get(), sourceSix.get(), sourceSeven.get(), sourceEight.get(), sourceNine.get(), sourceTen.get(), sourceEleven.get(), sourceTwelve.get(), sourceThirteen.get());
  }

  /**
   * Static entry point that does the same as the constructor, for code that wires providers
   * through a factory method.
   */
  public static ExtractionComponentFactory create(javax.inject.Provider<ExtractionResult> sourceOne, javax.inject.Provider<ExtractionResult> sourceTwo, javax.inject.Provider<ExtractionResult> sourceThree, javax.inject.Provider<ExtractionResult> sourceFour, javax.inject.Provider<ExtractionResult> sourceFive, javax.inject.Provider<ExtractionResult> sourceSix, javax.inject.Provider<ExtractionResult> sourceSeven, javax.inject.Provider<ExtractionResult> sourceEight, javax.inject.Provider<ExtractionResult> sourceNine, javax.inject.Provider<ExtractionResult> sourceTen, javax.inject.Provider<ExtractionResult> sourceEleven, javax.inject.Provider<ExtractionResult> sourceTwelve, javax.inject.Provider<ExtractionResult> sourceThirteen) {  
    return new ExtractionComponentFactory(sourceOne, sourceTwo, sourceThree, sourceFour, sourceFive, sourceSix, sourceSeven, sourceEight, sourceNine, sourceTen, sourceEleven, sourceTwelve, sourceThirteen);
  }
}
