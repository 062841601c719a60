/*
 * Keeps a stack of objects, each paired with the action that releases it, so a group can be freed
 * in one call. Each track method registers a non-null object and returns that same object, so a
 * call can wrap a constructor inline. dispose releases the newest first and empties the stack.
 * release takes an object out without disposing it, so its cleanup goes back to the caller.
 */
package com.cyvaren.mobile.sdk.am;

import android.graphics.Bitmap;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.quickextractor.MrzExtractor;
import com.cyvaren.android.abc.vrs.VrsImage;
import com.cyvaren.mobile.commonextractionengine.recognition.TextRecognizer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class DisposableRegistry implements Disposable {
    /**
     * Used as a stack: push and pop both work at the head. Tracking the same object twice adds two
     * entries, and both are disposed.
     */
    private final Deque<RegisteredObject<?>> disposables = new ArrayDeque<>();

    /**
     * Holds the object so release can find its entry by identity; each subclass supplies the
     * actual dispose call.
     */
    private static abstract class RegisteredObject<T> implements Disposable {
        private final T object;

        RegisteredObject(T object) {
            this.object = object;
        }
    }

    private <T> T push(RegisteredObject<T> registeredObject) {
        // A null object has nothing to release, so no entry is made and null is returned to the
        // caller.
        if (registeredObject.object != null) {
            this.disposables.push(registeredObject);
        }
        return registeredObject.object;
    }

    public MrzExtractor track(final MrzExtractor mrzExtractor) {
        return push(new RegisteredObject<MrzExtractor>(mrzExtractor) {
            @Override
            public void dispose() {
                mrzExtractor.dispose();
            }
        });
    }

    public VrsImage track(final VrsImage vrsImage) {
        return push(new RegisteredObject<VrsImage>(vrsImage) {
            @Override
            public void dispose() {
                vrsImage.dispose();
            }
        });
    }

    public TextRecognizer track(final TextRecognizer textRecognizer) {
        return push(new RegisteredObject<TextRecognizer>(textRecognizer) {
            @Override
            public void dispose() {
                textRecognizer.dispose();
            }
        });
    }

    public <T extends Disposable> T track(final T disposable) {
        return push(new RegisteredObject<T>(disposable) {
            @Override
            public void dispose() {
                disposable.dispose();
            }
        });
    }

    // Disposes in reverse order of registration and rethrows the first failure once all are done.
    @Override
    public void dispose() {
        // The stack is emptied even when a dispose throws, so a second call does nothing, and
        // errors after the first are dropped.
        Throwable firstError = null;
        while (!this.disposables.isEmpty()) {
            Disposable disposable = this.disposables.pop();
            try {
                disposable.dispose();
            } catch (Throwable e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
        if (firstError != null) {
            // commons-lang3 rethrows a RuntimeException or Error as is and wraps a checked
            // exception in UndeclaredThrowableException.
            ExceptionUtils.wrapAndThrow(firstError);
        }
    }

    public Document trackDocument(final Document document) {
        return push(new RegisteredObject<Document>(document) {
            @Override
            public void dispose() {
                document.dispose();
            }
        });
    }

    public <T> T release(T object) {
        if (object == null) {
            return null;
        }
        // Searches from the newest entry and compares by reference, not equals, removing only the
        // first match; an object never tracked, or already disposed, ends in the
        // IllegalArgumentException.
        Iterator it = this.disposables.iterator();
        while (it.hasNext()) {
            if (((RegisteredObject) it.next()).object == object) {
                it.remove();
                return object;
            }
        }
        throw new IllegalArgumentException(String.format("%s was not registered", object));
    }

    public Bitmap trackBitmap(final Bitmap bitmap) {
        return push(new RegisteredObject<Bitmap>(bitmap) {
            @Override
            public void dispose() {
                // For a bitmap, disposal means recycling its pixel memory.
                bitmap.recycle();
            }
        });
    }
}
