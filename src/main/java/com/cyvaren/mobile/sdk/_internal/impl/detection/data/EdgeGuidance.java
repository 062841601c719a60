/*
 * Answers, for each of the four edges, whether it was found, by indexing a boolean array with the
 * index each EdgeType carries.
 */
package com.cyvaren.mobile.sdk._internal.impl.detection.data;

import com.cyvaren.mobile.sdk._internal.Keep;

@Keep
public class EdgeGuidance {

    @Keep
    public static enum EdgeType {
        LEFT(0),
        TOP(1),
        RIGHT(2),
        BOTTOM(3);

        private final int value;

        private EdgeType(int value) {
            this.value = value;
        }

        public int index() {
            return value;
        }
    }

    // One flag per edge, indexed by EdgeType.index()
    private final boolean[] edgeFlags;

    public EdgeGuidance(boolean[] flags) {
        edgeFlags = flags;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException if the array holds fewer entries than the edge index
     * plus one.
     */
    public boolean isEdgeFound(EdgeType edge) {
        return edgeFlags[edge.index()];
    }
}
