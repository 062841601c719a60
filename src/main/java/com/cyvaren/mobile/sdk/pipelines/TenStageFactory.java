/*
 * Supplies a new TenStagePipeline on each request, assembled from ten injected providers of
 * extraction results. Construction, whether direct or through the static create method, only
 * stores the providers, so no result is produced until build runs. Every build call asks each of
 * the ten providers for a result, from one to ten, and hands the results by position to the
 * TenStagePipeline constructor. Reordering the parameters here therefore changes which result
 * lands in which position. The untyped get method forwards to build so the class can act as a raw
 * javax.inject.Provider.
 */
package com.cyvaren.mobile.sdk.pipelines;

public final class TenStageFactory implements javax.inject.Provider {
	/**
	 * Kept for the factory's lifetime and read once per build call, so each pipeline gets whatever
	 * its providers return at that moment.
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
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerTen;

	/**
	 * Assigns the providers as given; nulls are not rejected here and would only fail with a
	 * NullPointerException when build dereferences them.
	 */
	public TenStageFactory(final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerOne,
	                       final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerTwo,
	                       final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerThree,
	                       final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFour,
	                       final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFive,
	                       final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSix,
	                       final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSeven,
	                       final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerEight,
	                       final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerNine,
	                       final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerTen) {

		this.providerOne = providerOne;
		this.providerTwo = providerTwo;
		this.providerThree = providerThree;
		this.providerFour = providerFour;
		this.providerFive = providerFive;
		this.providerSix = providerSix;
		this.providerSeven = providerSeven;
		this.providerEight = providerEight;
		this.providerNine = providerNine;
		this.providerTen = providerTen;
	}

	/**
	 * Static equivalent of the constructor, taking the same ten providers in the same order and
	 * returning a new factory on each call.
	 */
	public static TenStageFactory create(final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerOne,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerTwo,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerThree,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFour,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFive,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSix,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSeven,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerEight,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerNine,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerTen) {

		return new TenStageFactory(providerOne, providerTwo, providerThree, providerFour, providerFive, providerSix, providerSeven, providerEight, providerNine, providerTen);
	}

	/**
	 * The return type is Object because Provider is implemented raw; callers that want the
	 * TenStagePipeline type should use build.
	 */
	@Override
    public Object get() {
		return build();
	}

    public TenStagePipeline build() {

		// Java evaluates these calls left to right, so providerOne is asked first and providerTen
		// last; if any provider throws, the remaining ones are skipped and no pipeline is built.
		return new TenStagePipeline(providerOne.get(), providerTwo.get(), providerThree.get(), providerFour.get(), providerFive.get(), providerSix.get(), providerSeven.get(),
				providerEight.get(), providerNine.get(), providerTen.get());
	}
}
