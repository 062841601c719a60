package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.results.ExtractionResult;

/**
 * Supplies an ExtractionComponent built from thirteen separately provided results.
 */
public final class ExtractionComponentFactory implements e.a.a_2 {
  private final e.a.a_2<ExtractionResult> sourceOne;

  private final e.a.a_2<ExtractionResult> sourceTwo;

  private final e.a.a_2<ExtractionResult> sourceThree;

  private final e.a.a_2<ExtractionResult> sourceFour;

  private final e.a.a_2<ExtractionResult> sourceFive;

  private final e.a.a_2<ExtractionResult> sourceSix;

  private final e.a.a_2<ExtractionResult> sourceSeven;

  private final e.a.a_2<ExtractionResult> sourceEight;

  private final e.a.a_2<ExtractionResult> sourceNine;

  private final e.a.a_2<ExtractionResult> sourceTen;

  private final e.a.a_2<ExtractionResult> sourceEleven;

  private final e.a.a_2<ExtractionResult> sourceTwelve;

  private final e.a.a_2<ExtractionResult> sourceThirteen;

  /**
   * Stores the providers without resolving them, so nothing is fetched until get is called.
   */
  public ExtractionComponentFactory(e.a.a_2<ExtractionResult> sourceOne, e.a.a_2<ExtractionResult> sourceTwo, e.a.a_2<ExtractionResult> sourceThree, e.a.a_2<ExtractionResult> sourceFour, e.a.a_2<ExtractionResult> sourceFive, e.a.a_2<ExtractionResult> sourceSix, e.a.a_2<ExtractionResult> sourceSeven, e.a.a_2<ExtractionResult> sourceEight, e.a.a_2<ExtractionResult> sourceNine, e.a.a_2<ExtractionResult> sourceTen, e.a.a_2<ExtractionResult> sourceEleven, e.a.a_2<ExtractionResult> sourceTwelve, e.a.a_2<ExtractionResult> sourceThirteen) {  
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

  /**
   * The argument order must match the ExtractionComponent constructor position by position. All
   * thirteen parameters share one type, so a swapped pair still compiles and only shows up as
   * wrong results at run time. Every call resolves all thirteen providers again, so a component
   * never shares results with an earlier one unless the providers themselves return the same
   * instance.
   */
  public ExtractionComponent getComponent() {  
    return new ExtractionComponent(sourceOne.get(), sourceTwo.get(), sourceThree.get(), sourceFour.get(), sourceFive.get(), sourceSix.get(), sourceSeven.get(), sourceEight.get(), sourceNine.get(), sourceTen.get(), sourceEleven.get(), sourceTwelve.get(), sourceThirteen.get());
  }

  public static ExtractionComponentFactory create(e.a.a_2<ExtractionResult> sourceOne, e.a.a_2<ExtractionResult> sourceTwo, e.a.a_2<ExtractionResult> sourceThree, e.a.a_2<ExtractionResult> sourceFour, e.a.a_2<ExtractionResult> sourceFive, e.a.a_2<ExtractionResult> sourceSix, e.a.a_2<ExtractionResult> sourceSeven, e.a.a_2<ExtractionResult> sourceEight, e.a.a_2<ExtractionResult> sourceNine, e.a.a_2<ExtractionResult> sourceTen, e.a.a_2<ExtractionResult> sourceEleven, e.a.a_2<ExtractionResult> sourceTwelve, e.a.a_2<ExtractionResult> sourceThirteen) {  
    return new ExtractionComponentFactory(sourceOne, sourceTwo, sourceThree, sourceFour, sourceFive, sourceSix, sourceSeven, sourceEight, sourceNine, sourceTen, sourceEleven, sourceTwelve, sourceThirteen);
  }
}
