package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk.extract.id.AggregateException;
import com.cyvaren.mobile.sdk.ondevice.AbstractIdExtractor;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractionResult;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;
import com.cyvaren.mobile.sdk.extract.id.IdExtractionParameters;

/**
 * This class rejects a new extraction on this instance while a previous one
 * has not finished yet.
 */
public class BusyGuardIdExtractor extends AbstractIdExtractor {
  /**
   * A plain boolean with no synchronisation of its own; it is read and written only while the
   * busyFlag monitor is held.
   */
  private static class BusyFlag {
    private boolean busy = false;

    private boolean isBusy() {
      return busy;
    }

    private void setBusy(boolean busy) {
      this.busy = busy;
    }
  }

  private final BusyFlag busyFlag = new BusyFlag();

  public BusyGuardIdExtractor(IIdExtractor wrapped) {
    super(wrapped);
  }

  @Override
  protected void onExtractionFinished(IdExtractionParameters extractionParameters,
                                      IIdExtractionResult result, AggregateException exception) {
    // The flag is cleared in finally, so a throwing callback still leaves the extractor usable for
    // the next call.
    synchronized (busyFlag) {
      try {
        super.onExtractionFinished(extractionParameters, result, exception);
      } finally {
        busyFlag.setBusy(false);
      }
    }
  }

  @Override
  public void extractFields(IdExtractionParameters extractionParameters) {
    // Check and set happen under one lock, so two concurrent callers cannot both pass. The wrapped
    // call runs outside the lock so that the finish callback can take it.
    synchronized (busyFlag) {
      if (busyFlag.isBusy()) {
        throw new KmcRuntimeException(ErrorInfo.KMC_EV_PROCESS_PAGE_BUSY);
      }
      busyFlag.setBusy(true);
    }
    // If this call throws before the finish callback runs, the flag is cleared here so that later
    // calls are not rejected as busy.
    try {
      super.extractFields(extractionParameters);
    } catch (RuntimeException e) {
      synchronized (busyFlag) {
        busyFlag.setBusy(false);
      }
      throw e;
    }
  }
}
