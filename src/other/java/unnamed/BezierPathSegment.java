package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

// A PathSegment whose path is a cubic Bezier curve built from the source segment's tangents.
public final class BezierPathSegment extends PathSegment {
    /**
     * Stays null when the endpoints are null or equal, so readers must allow for null.
     */
    public Path path;
    // The base segment containing start/end points/tangents.
    public final PathSegment source;
    
    // Creates a BezierPathSegment from an existing PathSegment
    public BezierPathSegment(LayerCallbacks callbacks, PathSegment segment) {
        // Call the superclass constructor with the parameters from the source segment
        super(callbacks, (PointF) segment.startPoint, (PointF) segment.endPoint, segment.timeStart, segment.timeEnd, segment.startValue, segment.endValue, segment.interpolator);
        this.source = segment; // Store the original segment
        // source must be assigned first, because buildPath reads its tangents.
        buildPath(); // Constructs the Bezier curve path
    }
    
    /**
     * With null or equal endpoints this returns without touching path, so the previous path, null
     * on the first build, remains.
     */
    public final void buildPath() {
        // Get the start and end points for the path.
        PointF startPoint = (PointF) this.startPoint;
        PointF endPoint = (PointF) this.endPoint;
        // Check if the start and end points are the same.
        boolean equal = startPoint != null && endPoint != null && (startPoint.equals(endPoint.x, endPoint.y));
        // If the points are different and not null, create the path.
        if (startPoint != null && endPoint != null && !equal) {
            PointF start = startPoint; // Access the start point
            PointF end = endPoint; // Access the end point
            // Create control points based on the source tangents
            PointF outControl = source.outTangent; // Outgoing control point (tangent at start)
            PointF inControl = source.inTangent; // Incoming control point (tangent at end)

            // Creates the Bezier curve path
            Path resultPath = new Path();
            // Tangents are offsets from their endpoints. Start (0,0) with outTangent (10,0) gives
            // control point (10,0); end (100,50) with inTangent (-10,0) gives (90,50). The path is
            // straight only when both are missing or both have zero length.
            resultPath.moveTo(start.x, start.y); // Move to starting point
            // Check if tangents are null or degenerate to build straight line
            if (outControl == null || inControl == null || (outControl.length() == 0 && inControl.length() == 0)) {
                // Fallback to a straight line
                resultPath.lineTo(end.x, end.y);
            } else {
                // Add curve to the path
                resultPath.cubicTo(
                        start.x + outControl.x, start.y + outControl.y,  // Control point 1
                        end.x + inControl.x, end.y + inControl.y,   // Control point 2
                        end.x, end.y                                          // End point
                );
            }
            path = resultPath;
        }
    }

}
