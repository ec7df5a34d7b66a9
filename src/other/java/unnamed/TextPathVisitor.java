/*
 * Walks SVG text in one of two constructor-chosen modes: appending glyph outlines to a
 * caller-supplied Path, or growing a RectF over the text bounds. acceptChild handles nested
 * containers and addText handles each string, with currentX shared as a running pen position. Path
 * mode refuses textPath elements with a warning, while bounds mode merges the bounds of their
 * referenced path instead.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public final class TextPathVisitor extends TextProcessor {
		// 0: text outlines are appended to a Path; 1: text bounds are merged into a RectF
		public final int mode;
		public final SvgRenderer renderer;
		public final Object path;
		public float currentX;
		public final float baseY;

		/**
		 * Bounds mode starts from an empty RectF that each union enlarges.
		 */
		public TextPathVisitor(SvgRenderer renderer, float currentX, float baseY) {
			super();
			mode = 1;
			this.renderer = renderer;
			this.path = new RectF();
			this.currentX = currentX;
			this.baseY = baseY;
		}

		@Override
		public final boolean acceptChild(TextContainer textContainer) {
			boolean accepted = false;
			switch (mode) {
				case 0:
					if (textContainer instanceof TextPathElement) {
						Log.w("SVGAndroidRenderer", "Using <textPath> elements in a clip path is not supported.");
					} else {
						accepted = true;
					}
					return accepted;
				default:
					// A textPath is never accepted here, and the bounds of its referenced path are
					// merged in place of its text.
					if (textContainer instanceof TextPathElement) {
						TextPathElement textPathElement = (TextPathElement) textContainer;
						SvgObject ref = textContainer.document.findById(textPathElement.reference);
						if (ref == null) {
							SvgRenderer.warn("TextPath path reference '%s' not found", textPathElement.reference);
						} else {
							// The reference must resolve to a PathElement, and its matrix, if set,
							// is applied before the bounds are taken.
							PathElement refPath = (PathElement) ref;
							PathBuilder pathBuilder = new PathBuilder(refPath.data);
							android.graphics.Path pathData = pathBuilder.path;
							Matrix matrix = refPath.matrix;
							if (matrix != null) {
								pathData.transform(matrix);
							}
							RectF pathBounds = new RectF();
							pathData.computeBounds(pathBounds, true);
							((RectF) path).union(pathBounds);
						}
					} else {
						accepted = true;
					}
					return accepted;
			}
		}

		@Override
		public final void addText(String text) {
			switch (mode) {
				case 0:
					if (renderer.shouldRender()) {
						Path spanPath = new Path();
						renderer.state.paint.getTextPath(text, 0, text.length(), currentX, baseY, spanPath);
						((Path) path).addPath(spanPath);
					}
					// The pen advances even when rendering is skipped, so later spans keep their
					// positions.
					currentX += SvgRenderer.measureText(renderer, text, renderer.state.paint);
					return;
				default:
					if (renderer.shouldRender()) {
						Rect bbox = new Rect();
						renderer.state.paint.getTextBounds(text, 0, text.length(), bbox);
						RectF objectBB = new RectF(bbox);
						// Text bounds are relative to the baseline origin: bbox (0,-10,40,3) at
						// currentX 5 and baseY 20 becomes (5,10,45,23).
						objectBB.offset(currentX, baseY);
						((RectF) path).union(objectBB);
					}
					currentX += SvgRenderer.measureText(renderer, text, renderer.state.paint);
					return;
			}
		}

		/**
		 * Path mode appends glyph outlines to the given Path.
		 */
		public TextPathVisitor(SvgRenderer renderer, float currentX, float baseY, Path path) {
			super();
			mode = 0;
			this.renderer = renderer;
			this.currentX = currentX;
			this.baseY = baseY;
			this.path = path;
		}
}
