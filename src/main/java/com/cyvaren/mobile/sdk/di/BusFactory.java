package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.SafeBus;
import com.squareup.otto.Bus;

/**
 * Exposes the SafeBus instance as an Otto Bus through SdkModule.provideEventBus.
 */
public final class BusFactory implements e.a.a_2 {
   private final SdkModule module;
   private final e.a.a_2<SafeBus> busProvider;

   public BusFactory(SdkModule module, e.a.a_2<SafeBus> busProvider) {
      this.module = module;
      this.busProvider = busProvider;
   }

   public static BusFactory createBusFactory(SdkModule module, e.a.a_2<SafeBus> busProvider) {
      return new BusFactory(module, busProvider);
   }

   public static Bus provideBus(SdkModule module, SafeBus safeBus) {
      Bus bus = module.provideEventBus(safeBus);
      // Rejects a null bus, since this provider method is not marked nullable.
      d.c.b_2.b(bus, "Cannot return null from a non-@Nullable @Provides method");
      return bus;
   }

   public Bus getBus() {
      // The bus is whatever busProvider returns, so it is one shared bus only if that provider is
      // scoped.
      Bus bus = this.module.provideEventBus((SafeBus)this.busProvider.get());
      d.c.b_2.b(bus, "Cannot return null from a non-@Nullable @Provides method");
      return bus;
   }

   @Override
   public Object get() {
      return this.getBus();
   }
}
