/*
 * Particle that moves in small steps while keeping its rectangle inside a bounds box and apart
 * from the other rectangles in the shared BezierCurve holder. initPosition places the sprite and
 * builds bodyRect for one of four modes, updateBounds refreshes the shared bounds, and each
 * updatePosition moves one step, trying random new headings when a step would leave the bounds or
 * collide. Y grows upward here: every rect stores top above bottom.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;

public final class BouncingRectSprite extends Particle {

	public BezierCurve boundsHolder;
	
	public RectF bodyRect;
	public RectF tempRect;

	public BouncingRectSprite(int[] firstValues, int[] secondValues, int[] thirdValues, int index, int[] extraValues, boolean flag) {
		super(firstValues, secondValues, thirdValues, index, extraValues, flag);
	}

	@Override
	public final void updateBounds() {
		super.updateBounds();
		// The bounds span twice the half-extents each way: halfWidth 300 gives left -600 and right
		// 600.
		tempRect.set(
				-halfWidth * 2.0F,
				halfHeight * 2.0F,
				halfWidth * 2.0F,
				-halfHeight * 2.0F
		);
		((RectF) boundsHolder.bounds).set(tempRect);
	}

	@Override
	public final boolean isFading() {
		return false;
	}

	@Override
	public final boolean isRotating() {
		return true;
	}

	@Override
	public final void initRadiusY() {
		// Step length per update, as a fraction of halfHeight: halfHeight 400 gives a step of 1.
		radiusY = (float) halfHeight / 400f;
	}

	@Override
	public final void initRadiusX() {
		radiusX = (float) halfWidth / 400f;
	}

	@Override
	public final void initScale() {
		scale = 1f;
	}

	@Override
	public final void initAlpha() {
		alpha = 1f;
	}

	@Override
	public final void initRotationSpeed() {
		// The lower and upper limits are equal, and a coin flip picks the direction of spin.
		rotationSpeed = RandomUtils.nextFloat(Particle.random, 0.125f, 0.125f);

		if (!Particle.random.nextBoolean())
			rotationSpeed = -rotationSpeed;
	}

	@Override
	public final void updateRotation() {
		rotation += rotationSpeed;

		if (rotation > 360) {
			rotation = 0;
		}
	}

	@Override
	public final void updatePosition() {
		// Candidate step: angle 0 moves down by radiusY, and angle 90 moves right by radiusX.
		float newX = (float) (posX + radiusX * Math.sin(Math.toRadians(angle)));
		float newY = (float) (posY - radiusY * Math.cos(Math.toRadians(angle)));

		setRectAround(bodyRect, newX, newY);

		float originalRadiusX = radiusX;
		float originalRadiusY = radiusY;

		// try up to 20 random angles, widening the orbit while the rect leaves the bounds or overlaps another rect
		for (int i = 0; i < 20; i++) {
			RectF bounds = (RectF) boundsHolder.bounds;
			// Top and bottom are compared in reverse because y grows upward.
			boolean outside = bodyRect.left < bounds.left || bodyRect.right > bounds.right
					|| bodyRect.top > bounds.top || bodyRect.bottom < bounds.bottom;

			if (outside) {
				radiusX += radiusX * 0.1f;
				radiusY += radiusY * 0.1f;
			} else {
				boolean overlaps = false;
				ArrayList rects = (ArrayList) boundsHolder.rects;
				for (int j = 0; j < rects.size(); j++) {
					RectF other = (RectF) rects.get(j);
					// A rect with the same coordinates as bodyRect is skipped, so it does not
					// count as a collision.
					if (bodyRect.equals(other)) {
						continue;
					}
					// Rects collide when their centres are closer than the mean of their widths,
					// as if both were circles with those widths.
					float minDistance = (other.width() + bodyRect.width()) / 2.0F;
					if (Math.hypot(bodyRect.centerX() - other.centerX(), bodyRect.centerY() - other.centerY()) < minDistance) {
						overlaps = true;
						break;
					}
				}

				if (!overlaps)
					break;

				// Each failed try widens the step by 10%, so after three failures it is 1.331
				// times the original.
				radiusX += radiusX * 0.1f;
				radiusY += radiusY * 0.1f;
			}

			// The new heading is kept, so later steps continue in that direction.
			angle = Particle.random.nextFloat() * 360f;

			newX = (float) (posX + radiusX * Math.sin(Math.toRadians(angle)));
			newY = (float) (posY - radiusY * Math.cos(Math.toRadians(angle)));

			setRectAround(bodyRect, newX, newY);
		}

		// The widened step lasts only for this call; if all 20 tries fail, the last candidate is
		// taken anyway.
		radiusX = originalRadiusX;
		radiusY = originalRadiusY;

		posX = newX;
		posY = newY;
	}

	@Override
	public final void initDurations() {
		minDuration = 5000;
		maxDuration = 13000;
	}

	/**
	 * The half-size is the sprite's pixel size as a fraction of the view, times the half-extent,
	 * and each side is inset by a fifteenth of that half-width: sprite width 100, viewWidth 400
	 * and halfWidth 200 give halfW 50 and a rect 93.3 wide.
	 */
	public final void setRectAround(RectF paramRectF, float cx, float cy) {
		float base = halfWidth;
		float myLen = viewWidth;
		float halfW = ((float) getSpriteWidth() * 1f / myLen) * base;

		float baseHeight = halfHeight;
		float myHeight = viewHeight;
		float halfH = ((float) getSpriteHeight() * 1f / myHeight) * baseHeight;

		float offset = halfW / 15f;

		paramRectF.set(
				(cx - halfW) + offset,
				(cy + halfH) - offset,
				(cx + halfW) - offset,
				(cy - halfH) + offset
		);
	}

	@Override
	public final void initSize() {
		// Mode 0 takes a quarter of the shorter view side, modes 1 and 2 a third, and mode 3 two
		// thirds, so 600 by 900 gives 150, 200 or 400. Any other mode leaves size unchanged.
		switch (mode) {
			case 0:
				size = (int) ((float) Math.min(viewWidth, viewHeight) * 1f / 4f);
			break;
			case 1:
				size = (int) ((float) Math.min(viewWidth, viewHeight) / 3f);
			break;
			case 2:
				size = (int) ((float) Math.min(viewWidth, viewHeight) / 3f);
			break;
			case 3:
				size = (int) ((float) Math.min(viewWidth, viewHeight) * 2f / 3f);
			break;
		}
	}

	@Override
	public final void initPosition() {
		// Mode 0 is the centre. Modes 1 and 2 sit on the left and right edges, one scaled
		// half-height (setRectAround's halfH) below halfHeight, and mode 3 sits one scaled
		// half-width in from the right and one scaled half-height above -halfHeight.
		switch (mode) {
			case 0:
				posX = 0f;
				posY = 0f;
			break;
			case 1:
				posX = -halfWidth;
				posY = halfHeight - ((float) getSpriteHeight() * 1f / viewHeight) * halfHeight;
			break;
			case 2:
				posX = halfWidth;
				posY = halfHeight - ((float) getSpriteHeight() * 1f / viewHeight) * halfHeight;
			break;
			case 3:
				posX = halfWidth - ((float) getSpriteWidth() * 1f / viewWidth) * halfWidth;
				posY = -halfHeight + ((float) getSpriteHeight() * 1f / viewHeight) * halfHeight;
			break;
		}

		setRectAround(bodyRect, posX, posY);
	}
}
