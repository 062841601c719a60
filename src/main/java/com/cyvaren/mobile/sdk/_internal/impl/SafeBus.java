package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.impl.event.PostErrorEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

/**
 * Otto event bus that rethrows exceptions raised while posting, registering or unregistering,
 * wrapping anything that is not a {@link KmcRuntimeException} in one.
 */
public class SafeBus extends Bus implements IBus {
    /**
     * Otto's ThreadEnforcer.ANY lets posts and registrations come from any thread. The bus
     * registers itself so that rethrowPostedError receives each PostErrorEvent.
     */
    public SafeBus() {
        super(ThreadEnforcer.ANY);

        this.register(this);
    }

    /**
     * The failure is posted back onto the bus, so rethrowPostedError throws it inside Otto's
     * dispatch, and the catch below sends whatever escapes to rethrowAsKmc.
     */
    private void postErrorToBus(RuntimeException ex) {
        try {
            // Create a posting error
            super.post(new PostErrorEvent(ex));
        } catch (final RuntimeException exception) {
            // Upon failing to post the posting error, we rethrow it and let the rethrow method deal with wrapping it
            // correctly.
            rethrowAsKmc(exception);
        }
    }

    /**
     * Throws the first {@link KmcRuntimeException} found in the cause chain; otherwise wraps the root cause in one.
     *
     * @param ex
     *            Exception thrown by the bus.
     */
    private void rethrowAsKmc(final RuntimeException ex) {

        // Reached when the walk passes the end of the cause chain, so the caller wraps the
        // exception it holds.
        if (ex == null) {
            return;
        }

        // A KmcRuntimeException is rethrown unchanged.
        if (ex instanceof KmcRuntimeException) {
            throw ex;
        }
        // Recursing first means the deepest non-Kmc exception gets wrapped, and a
        // KmcRuntimeException further down the chain wins. A cause that is a checked exception or an
        // Error ends the walk, so the exception held here is wrapped.
        rethrowAsKmc(ex.getCause() instanceof RuntimeException ? (RuntimeException) ex.getCause() : null);
        throw new KmcRuntimeException(ErrorInfo.KMC_GN_UNKNOWN_ERROR, ex);
    }

    /**
     * Rethrowing here makes Otto raise it out of super.post inside postErrorToBus.
     */
    @Subscribe
    public void rethrowPostedError(final PostErrorEvent event) {
        throw event.exception;
    }

    @Override
    public void post(final Object event) {
        try {
            super.post(event);
        } catch (final RuntimeException ex) {
            postErrorToBus(ex);
        }
    }

    @Override
    public void register(final Object object) {
        try {
            super.register(object);
        } catch (final RuntimeException ex) {
            postErrorToBus(ex);
        }
    }

    @Override
    public void unregister(final Object object) {
        try {
            super.unregister(object);
        } catch (final RuntimeException ex) {
            postErrorToBus(ex);
        }
    }
}
