/*
 * Adapts the nested BillCaptureModule.RttiExceptionResponseDeserializer to
 * IExceptionResponseDeserializer by way of getIExceptionResponseDeserializerRtti, mirroring the
 * getIExceptionResponseDeserializerKta factory. get pulls the concrete deserializer from its
 * Provider on each call, while the static proxy accepts a plain Object. Both refuse a null result.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk.capture.bill.BillCaptureModule.RttiExceptionResponseDeserializer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetIExceptionResponseDeserializerRttiFactory
        implements
            Provider<IExceptionResponseDeserializer> {
    private final BillCaptureModule billCaptureModule;

    private final Provider<RttiExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider;

    public BillCaptureModule_GetIExceptionResponseDeserializerRttiFactory(final BillCaptureModule billCaptureModule,
            final Provider<RttiExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider) {
        this.billCaptureModule = billCaptureModule;
        this.rttiExceptionResponseDeserializerProvider = rttiExceptionResponseDeserializerProvider;
    }

    public static BillCaptureModule_GetIExceptionResponseDeserializerRttiFactory create(
            final BillCaptureModule billCaptureModule,
            final Provider<RttiExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider) {
        return new BillCaptureModule_GetIExceptionResponseDeserializerRttiFactory(billCaptureModule,
                rttiExceptionResponseDeserializerProvider);
    }

    /**
     * Casts the Object to RttiExceptionResponseDeserializer before calling the module. A wrong
     * type fails with ClassCastException before the module runs, while null survives the cast and
     * reaches the module unchanged.
     */
    public static IExceptionResponseDeserializer proxyGetIExceptionResponseDeserializerRtti(
            final BillCaptureModule instance,
            final Object rttiExceptionResponseDeserializer) {
        return Preconditions.checkNotNull(
                instance.getIExceptionResponseDeserializerRtti((RttiExceptionResponseDeserializer) rttiExceptionResponseDeserializer),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No cast is needed here because the Provider is typed; checkNotNull throws
     * NullPointerException if the module returns null.
     */
    @Override
    public IExceptionResponseDeserializer get() {
        return Preconditions.checkNotNull(
                billCaptureModule.getIExceptionResponseDeserializerRtti(rttiExceptionResponseDeserializerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
