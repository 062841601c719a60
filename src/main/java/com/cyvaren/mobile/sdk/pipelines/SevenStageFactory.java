/*
 * Supplies a new DateFormats object on each request, built from seven injected providers of
 * extraction results. The constructor and the static create method both just store the providers,
 * so nothing is fetched until build runs. Each build call asks all seven providers for a result,
 * from one to seven, and passes the results by position to the DateFormats constructor. The
 * untyped get method forwards to build.
 */
package com.cyvaren.mobile.sdk.pipelines;

public final class SevenStageFactory implements javax.inject.Provider {
	/**
	 * Each provider is read once per build call, so whether two built objects share a stage
	 * depends only on what that provider returns.
	 */
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerOne;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerTwo;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerThree;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFour;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFive;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSix;
	private final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSeven;

	/**
	 * There are no null checks here, so a missing provider only fails with a NullPointerException
	 * inside build.
	 */
	public SevenStageFactory(final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerOne,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerTwo,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerThree,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFour,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFive,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSix,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSeven) {

		this.providerOne = providerOne;
		this.providerTwo = providerTwo;
		this.providerThree = providerThree;
		this.providerFour = providerFour;
		this.providerFive = providerFive;
		this.providerSix = providerSix;
		this.providerSeven = providerSeven;
	}

	/**
	 * Static equivalent of the constructor, taking the same seven providers in the same order.
	 */
	public static SevenStageFactory create(final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerOne,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerTwo,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerThree,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFour,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerFive,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSix,
	                         final javax.inject.Provider<com.cyvaren.mobile.sdk.results.ExtractionResult> providerSeven) {

		return new SevenStageFactory(providerOne, providerTwo, providerThree, providerFour, providerFive, providerSix, providerSeven);
	}

	/**
	 * Returns Object because the Provider interface is used raw; call build to get the DateFormats
	 * type.
	 */
	@Override
    public Object get() {
		return build();
	}

    public DateFormats build() {

		// Left-to-right argument evaluation means providerOne is called first; an exception from
		// any provider stops the rest, and no object is built.
		return new DateFormats(providerOne.get(), providerTwo.get(), providerThree.get(), providerFour.get(), providerFive.get(), providerSix.get(), providerSeven.get());
	}
}
