/*
 * Supplies a fresh OcrPipeline each time it is asked, built from nine injected providers of
 * extraction results. The constructor and the static create method only store the providers, so
 * nothing is fetched until build runs. Each build call asks every provider for a result, from one
 * to nine, and passes the results in that order to the OcrPipeline constructor. The stage order in
 * the pipeline therefore matches the parameter order here. The untyped get method forwards to
 * build.
 */
package com.cyvaren.mobile.sdk.pipelines;

public final class NineStageFactory implements javax.inject.Provider {
	/**
	 * These stay the same for the factory's life, and each is read once per build call, so a
	 * provider that returns new instances yields fresh stages for every pipeline.
	 */
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerOne;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerTwo;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerThree;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFour;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFive;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSix;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSeven;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerEight;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerNine;

	/**
	 * Stores the providers without calling or checking them, so a null provider only shows up as a
	 * NullPointerException when build runs.
	 */
	public NineStageFactory(final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerOne,
	                        final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerTwo,
	                        final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerThree,
	                        final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFour,
	                        final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFive,
	                        final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSix,
	                        final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSeven,
	                        final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerEight,
	                        final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerNine) {

		this.providerOne = providerOne;
		this.providerTwo = providerTwo;
		this.providerThree = providerThree;
		this.providerFour = providerFour;
		this.providerFive = providerFive;
		this.providerSix = providerSix;
		this.providerSeven = providerSeven;
		this.providerEight = providerEight;
		this.providerNine = providerNine;
	}

	/**
	 * Static equivalent of the constructor, taking the same nine providers in the same order.
	 */
	public static NineStageFactory create(final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerOne,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerTwo,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerThree,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFour,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFive,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSix,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSeven,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerEight,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerNine) {

		return new NineStageFactory(providerOne, providerTwo, providerThree, providerFour, providerFive, providerSix, providerSeven, providerEight, providerNine);
	}

	/**
	 * Provider is implemented raw, so the return type is Object; callers that need the OcrPipeline
	 * type should call build directly.
	 */
	@Override
    public Object get() {
		return build();
	}

    public OcrPipeline build() {

		// Arguments are evaluated left to right, so providerOne is asked first; if any get throws,
		// the later providers are not called and no pipeline is returned.
		return new OcrPipeline(providerOne.get(), providerTwo.get(), providerThree.get(), providerFour.get(), providerFive.get(), providerSix.get(), providerSeven.get(), providerEight.get(),
				providerNine.get());
	}
}
