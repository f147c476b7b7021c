/*
 * Gives each child of the Gallery a matrix transformation computed from its distance to the
 * centre, shrinking it by up to 30 percent and tilting its outer edge.
 */
package com.cyronor.app.scriptim.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A Gallery whose children shrink and turn away (their outer edge gets shorter) the farther they
 * stand from its centre.
 */
public class CoverFlow extends Gallery {

	private static final float MAX_SHRINK = 0.3f;
	private static final float MAX_TURN = 0.15f;

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this the Gallery never asks for the per-child transformation below.
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		float centre = getWidth() / 2f;
		// Offset runs from -1 at the left edge to 1 at the right, and a zero width before layout
		// gives 0. With a width of 1000, a 200x300 child from 700 to 900 has offset 0.6 and scale
		// 0.82, maps to x 18 to 182 and y 27 to 273, and its right edge is cut by 22.14 at top and
		// bottom.
		float offset = centre == 0 ? 0 : (child.getLeft() + child.getWidth() / 2f - centre) / centre;
		offset = Math.max(-1f, Math.min(1f, offset));

		float width = child.getWidth();
		float height = child.getHeight();
		float scale = 1 - MAX_SHRINK * Math.abs(offset);
		float left = width * (1 - scale) / 2, right = width - left;
		float top = height * (1 - scale) / 2, bottom = height - top;
		float turn = MAX_TURN * (bottom - top) * Math.abs(offset);
		float leftTurn = offset < 0 ? turn : 0, rightTurn = offset > 0 ? turn : 0;

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		t.getMatrix().setPolyToPoly(new float[] { 0, 0, width, 0, width, height, 0, height }, 0,
				new float[] { left, top + leftTurn, right, top + rightTurn, right, bottom - rightTurn, left, bottom - leftTurn }, 0, 4);
		return true;
	}
}
