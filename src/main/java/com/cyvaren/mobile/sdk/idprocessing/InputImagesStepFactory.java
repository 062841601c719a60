/*
 * Provider whose shared instance comes from getInstance. It needs no dependencies and builds a new
 * InputImagesStep on every get() call.
 */
package com.cyvaren.mobile.sdk.idprocessing;

public final class InputImagesStepFactory implements javax.inject.Provider {
  private static final InputImagesStepFactory INSTANCE = new InputImagesStepFactory();

  public static InputImagesStepFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Object get() {
    return newInputImagesStep();
  }

  public InputImagesStep newInputImagesStep() {
    return new InputImagesStep();
  }
}
