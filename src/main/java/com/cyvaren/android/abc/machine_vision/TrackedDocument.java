/*
 * A document followed by the machine-vision tracker from frame to frame. It is complete when all
 * four of its edges were found in the frame; an incomplete one has only some of them.
 */
package com.cyvaren.android.abc.machine_vision;

public class TrackedDocument
{
    private final boolean complete;

    public TrackedDocument(boolean complete)
    {
        this.complete = complete;
    }

    public boolean IsComplete()
    {
        return complete;
    }
}
