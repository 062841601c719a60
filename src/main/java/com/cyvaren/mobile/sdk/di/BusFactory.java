/*
 * Supplies the event Bus to the injector. getBus takes a SafeBus from the injected provider and
 * hands it to SdkModule.provideEventBus, and Preconditions.checkNotNull throws a
 * NullPointerException if the module returns null. The static provideBus does the same for a
 * caller that already holds a SafeBus, and get() delegates to getBus.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.SafeBus;
import com.squareup.otto.Bus;

public final class BusFactory implements javax.inject.Provider {
   private final SdkModule module;
   private final javax.inject.Provider<SafeBus> busProvider;

   public BusFactory(SdkModule module, javax.inject.Provider<SafeBus> busProvider) {
      this.module = module;
      this.busProvider = busProvider;
   }

   public static BusFactory createBusFactory(SdkModule module, javax.inject.Provider<SafeBus> busProvider) {
      return new BusFactory(module, busProvider);
   }

   public static Bus provideBus(SdkModule module, SafeBus safeBus) {
      Bus bus = module.provideEventBus(safeBus);
      dagger.internal.Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable @Provides method");
      return bus;
   }

   public Bus getBus() {
      Bus bus = this.module.provideEventBus((SafeBus)this.busProvider.get());
      dagger.internal.Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable @Provides method");
      return bus;
   }

   @Override
   public Object get() {
      return this.getBus();
   }
}
