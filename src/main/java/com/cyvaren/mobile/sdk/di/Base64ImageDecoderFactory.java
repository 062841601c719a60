/*
 * Supplies an IBase64ImageDecoder by asking SdkModule to turn a Base64ImageDecoder into one, and
 * rejects a null result. get() and provideBase64Decoder() pull a decoder from the injected
 * provider on each call, while the static proxy method takes one directly.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.Base64ImageDecoder;
import com.cyvaren.mobile.sdk._internal.impl.IBase64ImageDecoder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class Base64ImageDecoderFactory implements Provider {
   private final SdkModule module;
   private final Provider<Base64ImageDecoder> provider;

   public Base64ImageDecoderFactory(SdkModule module, Provider<Base64ImageDecoder> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static IBase64ImageDecoder proxyProvideBase64ImageDecoder(SdkModule module, Base64ImageDecoder decoder) {
      // Takes the decoder as given, without the provider; a null from the module throws
      // NullPointerException with the quoted message.
      return Preconditions.checkNotNull(module.provideBase64Decoder(decoder), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Base64ImageDecoderFactory create(SdkModule module, Provider<Base64ImageDecoder> provider) {
      return new Base64ImageDecoderFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideBase64Decoder();
   }

   public IBase64ImageDecoder provideBase64Decoder() {
      return Preconditions.checkNotNull(this.module.provideBase64Decoder(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }
}
