/*
 * The edge settings of the trackers: which kind of edge the tracker delegate looks for. The edge
 * types are tried in their declared order, the last one followed again by the first.
 */
package com.cyvaren.mobile.sdk.tracking;

import com.cyvaren.mobile.sdk.tracker.EdgeSettings;

public class EdgeDetector implements EdgeSettings {

    public enum EdgeType {
        /** Edges between a light document and a darker background. */
        LIGHT_ON_DARK,
        /** Edges between a dark document and a lighter background. */
        DARK_ON_LIGHT,
        /** Edges of either contrast. */
        ANY_CONTRAST;

        public EdgeType next() {
            final EdgeType[] types = values();
            return types[(ordinal() + 1) % types.length];
        }
    }

    private EdgeType edgeType = initialEdgeType();

    public EdgeType initialEdgeType() {
        return EdgeType.LIGHT_ON_DARK;
    }

    public void setEdgeType(EdgeType edgeType) {
        this.edgeType = edgeType;
    }
}
