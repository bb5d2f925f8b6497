/*
 * Draws a half-ring menu of icon buttons over the top half of a circle centred at the bottom
 * middle of the view, and animates a highlight between them. layoutButtons splits the half circle
 * into equal sectors, putting an icon at each sector's middle angle, a divider between neighbours
 * and a quadrilateral touch region per sector. Once some sector is selected, a press inside a
 * region starts a 180 ms animation during which onDraw sweeps a wedge-shaped clip from the
 * selected sector to the pressed one. When it ends the pressed index becomes the selection and the
 * listener is told from a posted runnable.
 */
package com.norteren.bgt.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.norteren.bgt.R;
import com.norteren.bgt.util.AppUtils;

public class WidgetHomeButtons extends View {
	private Drawable[] icons;
	private int[] iconIds;
	private int[] labelIds;
	/**
	 * -1 means no sector is selected; while it holds, presses start no animation.
	 */
	private int selectedIndex = -1;
	/**
	 * Triangle from the centre that limits the darker ring fill to the highlighted sector.
	 */
	private Path highlightPath;
	private Paint paint;
	/**
	 * Angle of one sector in radians: pi divided by the button count.
	 */
	private double sectorAngle;

	private int centerX;
	private int centerY;
	private int viewWidth;
	private int halfHeight;
	private int borderWidth;
	private int ringRadius;
	private int ringThickness;
	private int innerRadius;
	private int outerRadius;
	/**
	 * Divider end points in pairs, inner-circle point at the even index and outer-circle point
	 * after it, one pair per boundary between neighbouring sectors.
	 */
	private Point[] vertices;

	private int animationDuration = 180;
	boolean animating;
	private long animationStart;
	/**
	 * Sector being animated to; it is reported to the listener when the animation ends.
	 */
	int targetIndex = -1;

	OnItemClickListener itemClickListener;

	/**
	 * Touch area per sector, indexed like the buttons.
	 */
	Region[] sectorRegions;

	private GestureDetector gestureDetector = new GestureDetector(
			new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDown(MotionEvent e) {
					// Takes the first sector whose region holds the press; pressing the already
					// selected sector still runs a motionless animation and reports it again.
					int downTarget = -1;
					for (int i = 0; i < sectorRegions.length; i++) {
						if (sectorRegions[i].contains((int) e.getX(), (int) e.getY())) {
							downTarget = i;
							break;
						}
					}

					if (downTarget != -1) {
						// Taps made while an animation runs, or before any selection, are ignored.
						if (!animating && selectedIndex != -1) {
							animating = true;
							targetIndex = downTarget;
							animationStart = AnimationUtils.currentAnimationTimeMillis();
							invalidate();
						}
					}
					return false;
				}
			});

	public WidgetHomeButtons(Context context) {
		super(context);

		initMenu();
	}

	public WidgetHomeButtons(Context context, AttributeSet attrs) {
		super(context, attrs);

		initMenu();
	}

	private void initMenu() {
		AppUtils.useSoftwareLayer(this);

		iconIds = new int[] { R.drawable.icon_maple, R.drawable.icon_taro, R.drawable.icon_fortune,
				R.drawable.icon_page, R.drawable.icon_draw, R.drawable.icon_game };
		labelIds = new int[] { R.string.home_menu_maple, R.string.home_menu_taro,
				R.string.home_menu_fortune, R.string.home_menu_page, R.string.home_menu_draw,
				R.string.home_menu_game };
		// Six default buttons give sectors of pi/6, 30 degrees each.
		sectorAngle = Math.PI / (float) iconIds.length;

		paint = new Paint();
		paint.setAntiAlias(true);

		highlightPath = new Path();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = getMeasuredWidth();
		halfHeight = viewWidth / 2;
		setMeasuredDimension(viewWidth, halfHeight);

		centerX = viewWidth / 2;
		centerY = halfHeight;

		// For a 500-pixel width: ringThickness 80, outerRadius 247, ringRadius 206, innerRadius
		// 166, so the ring stroke centred on 206 spans 166 to 246 and the two border circles lie
		// along its edges.
		borderWidth = 2;
		ringThickness = viewWidth * 4 / 25;
		outerRadius = viewWidth / 2 - borderWidth / 2 - borderWidth;
		ringRadius = viewWidth / 2 - borderWidth - ringThickness / 2 - borderWidth;
		innerRadius = viewWidth / 2 - borderWidth - ringThickness - borderWidth / 2 - borderWidth
				+ 1;

		// Buttons are laid out on the first measure; a later setMenu lays them out again.
		if (icons == null) {
			layoutButtons();
		}
	}

	public void setMenu(int[] icons, int[] labels) {
		iconIds = icons;
		labelIds = labels;

		// Before the first measure there are no sizes yet; onMeasure lays the buttons out then.
		if (viewWidth > 0) {
			layoutButtons();
		}
	}

	/**
	 * Changes the highlight at once, with no animation and no listener call.
	 */
	public void setSelection(int which) {
		if (selectedIndex != which) {
			selectedIndex = which;

			postInvalidate();
		}
	}

	public final int getButtonCount() {
		return iconIds == null ? 0 : iconIds.length;
	}

	private void layoutButtons() {
		if (iconIds != null && iconIds.length > 0) {
			int count = iconIds.length;

			sectorAngle = Math.PI / (float) count;
			icons = new Drawable[count];
			vertices = new Point[(count - 1) * 2];
			// Steps across the half circle in half-sector angles from the left: odd i are sector
			// middles holding icon i/2, even i are boundaries; with six buttons i = 1 lies at 165
			// degrees (leftmost icon) and i = 2 at 150 degrees (first divider).
			for (int i = 1; i < count * 2; i++) {
				if (i % 2 == 0) {
					// border point
					float angle = (float) (Math.PI * (count * 2 - i) / (count * 2));
					int x = viewWidth / 2 + (int) (innerRadius * Math.cos(angle));
					int y = viewWidth / 2 - (int) (innerRadius * Math.sin(angle));
					// Boundary i keeps its inner point at i - 2 and outer at i - 1, so the divider
					// after sector k is pair 2k, 2k + 1.
					vertices[i - 2] = new Point(x, y);

					x = viewWidth / 2 + (int) (outerRadius * Math.cos(angle));
					y = viewWidth / 2 - (int) (outerRadius * Math.sin(angle));
					vertices[i - 1] = new Point(x, y);
				} else {
					// button icon
					icons[i / 2] = getResources().getDrawable(iconIds[i / 2]);
					int iconWidth = icons[i / 2].getIntrinsicWidth();
					int iconHeight = icons[i / 2].getIntrinsicHeight();
					float angle = (float) (Math.PI * (count * 2 - i) / (count * 2));
					// Icons sit a sixth of the ring thickness outside the ring's middle line,
					// centred on their intrinsic size.
					int x = viewWidth / 2 + (int) ((ringRadius + ringThickness / 6) * Math.cos(angle));
					int y = viewWidth / 2 - (int) ((ringRadius + ringThickness / 6) * Math.sin(angle));
					icons[i / 2].setBounds(x - iconWidth / 2, y - iconHeight / 2, x + iconWidth / 2,
							y + iconHeight / 2);
				}
			}

			// Regions are straight-edged quadrilaterals: middle sectors join the divider pairs on
			// both sides, while the first and last also use two points on the line y =
			// outerRadius; clipping each path to its own bounds keeps the whole filled shape.
			sectorRegions = new Region[count];
			for (int i = 0; i < count; i++) {
				sectorRegions[i] = new Region();
				if (i == 0) {
					Path gl = new Path();
					gl.moveTo(viewWidth / 2 - outerRadius, outerRadius);
					gl.lineTo(ringThickness, outerRadius);
					gl.lineTo(vertices[i * 2].x, vertices[i * 2].y);
					gl.lineTo(vertices[i * 2 + 1].x, vertices[i * 2 + 1].y);
					gl.close();

					RectF bounds = new RectF();
					gl.computeBounds(bounds, true);
					sectorRegions[i].setPath(gl, new Region((int) bounds.left, (int) bounds.top,
							(int) bounds.right, (int) bounds.bottom));
				} else if (i == count - 1) {
					Path gl = new Path();
					gl.moveTo(vertices[(i - 1) * 2].x, vertices[(i - 1) * 2].y);
					gl.lineTo(vertices[(i - 1) * 2 + 1].x, vertices[(i - 1) * 2 + 1].y);
					gl.lineTo(viewWidth - (viewWidth / 2 - outerRadius), outerRadius);
					gl.lineTo(viewWidth - (viewWidth / 2 - innerRadius), outerRadius);
					gl.close();

					RectF bounds = new RectF();
					gl.computeBounds(bounds, true);
					sectorRegions[i].setPath(gl, new Region((int) bounds.left, (int) bounds.top,
							(int) bounds.right, (int) bounds.bottom));
				} else {
					Path gl = new Path();
					gl.moveTo(vertices[(i - 1) * 2].x, vertices[(i - 1) * 2].y);
					gl.lineTo(vertices[(i - 1) * 2 + 1].x, vertices[(i - 1) * 2 + 1].y);
					gl.lineTo(vertices[i * 2 + 1].x, vertices[i * 2 + 1].y);
					gl.lineTo(vertices[i * 2].x, vertices[i * 2].y);
					gl.close();

					RectF bounds = new RectF();
					gl.computeBounds(bounds, true);
					sectorRegions[i].setPath(gl, new Region((int) bounds.left, (int) bounds.top,
							(int) bounds.right, (int) bounds.bottom));
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until there are buttons.
		if (iconIds == null || iconIds.length == 0) {
			return;
		}

		// Clipping to the view area leaves only the top halves of the full circles drawn below.
		canvas.clipRect(0, 0, viewWidth, halfHeight);

		paint.setColor(Color.rgb(193, 23, 23));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringThickness);
		canvas.drawCircle(centerX, centerY, ringRadius, paint);

		if (selectedIndex != -1) {
			if (!animating) {
				highlightPath.reset();
				highlightPath.moveTo(centerX, centerY);
				// Wedge edges run from the centre to the top edge at x = centre - outerRadius /
				// tan(angle), angle taken from the left; 0, pi/2 and pi are handled apart because
				// tan is zero or unbounded there. With six buttons and selection 2 the first edge
				// is at 60 degrees, x ≈ 250 - 247 / 1.732 ≈ 107 on a 500-pixel view.
				if (selectedIndex * sectorAngle == 0) {
					highlightPath.lineTo(0, centerY);
				} else if (selectedIndex * sectorAngle == Math.PI / 2) {
					highlightPath.lineTo(viewWidth / 2, 0);
				} else {
					highlightPath.lineTo(viewWidth / 2
							- (float) (outerRadius / Math.tan(selectedIndex * sectorAngle)), 0);
				}

				if ((selectedIndex + 1) * sectorAngle == Math.PI) {
					highlightPath.lineTo(viewWidth, centerY);
				} else if ((selectedIndex + 1) * sectorAngle == Math.PI / 2) {
					highlightPath.lineTo(viewWidth / 2, 0);
				} else {
					highlightPath.lineTo(
							viewWidth
									/ 2
									- (float) (outerRadius / Math.tan((selectedIndex + 1)
											* sectorAngle)), 0);
				}
				highlightPath.close();
			} else {
				if (targetIndex == -1) {
					animating = false;
					invalidate();
				} else {
					// r is the elapsed share of 180 ms; the wedge spans fractional index
					// selectedIndex + (targetIndex - selectedIndex) * r up to one more, so moving
					// from 1 to 4 at r = 0.5 covers 2.5 to 3.5.
					float r = 1.0f * (AnimationUtils.currentAnimationTimeMillis() - animationStart)
							/ (animationDuration);
					if (r < 1) {
						highlightPath.reset();
						highlightPath.moveTo(centerX, centerY);
						if ((selectedIndex + (targetIndex - selectedIndex) * r) * sectorAngle == 0) {
							highlightPath.lineTo(0, centerY);
						} else if ((selectedIndex + (targetIndex - selectedIndex) * r)
								* sectorAngle == Math.PI / 2) {
							highlightPath.lineTo(viewWidth / 2, 0);
						} else {
							highlightPath
									.lineTo(viewWidth
											/ 2
											- (float) (outerRadius / Math
													.tan((selectedIndex + (targetIndex - selectedIndex)
															* r)
															* sectorAngle)), 0);
						}

						if ((selectedIndex + (targetIndex - selectedIndex) * r + 1) * sectorAngle == Math.PI) {
							highlightPath.lineTo(viewWidth, centerY);
						} else if ((selectedIndex + (targetIndex - selectedIndex) * r + 1)
								* sectorAngle == Math.PI / 2) {
							highlightPath.lineTo(viewWidth / 2, 0);
						} else {
							highlightPath
									.lineTo(viewWidth
											/ 2
											- (float) (outerRadius / Math
													.tan((selectedIndex
															+ (targetIndex - selectedIndex) * r + 1)
															* sectorAngle)), 0);
						}
						highlightPath.close();

						// Invalidating here is what keeps the animation advancing frame by frame.
						invalidate();
					} else {
						animating = false;
						selectedIndex = targetIndex;
						invalidate();

						// Posting runs the listener after this draw pass, with the new selection
						// already in place.
						post(new Runnable() {
							@Override
							public void run() {
								if (itemClickListener != null) {
									itemClickListener.onItemClick(targetIndex);
								}
							}
						});
					}
				}
			}
		}

		// The ring is repainted darker only inside the wedge; before any selection the path is
		// empty and the clip removes everything.
		canvas.save();

		paint.setColor(Color.rgb(143, 2, 6));
		canvas.clipPath(highlightPath);
		canvas.drawCircle(centerX, centerY, ringRadius, paint);

		canvas.restore();

		paint.setStrokeWidth(borderWidth);
		paint.setColor(Color.rgb(244, 64, 64));
		canvas.drawCircle(centerX, centerY, outerRadius, paint);
		paint.setColor(Color.rgb(166, 30, 30));
		canvas.drawCircle(centerX, centerY, innerRadius, paint);

		paint.setColor(Color.rgb(207, 25, 25));
		// Each divider joins one inner/outer pair.
		for (int i = 0; i < vertices.length / 2; i++) {
			canvas.drawLine(vertices[i * 2].x, vertices[i * 2].y, vertices[i * 2 + 1].x,
					vertices[i * 2 + 1].y, paint);
		}

		paint.setColor(Color.WHITE);
		paint.setTextSize(getWidth() / 28);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < icons.length; i++) {
			canvas.save();
			// 180 / (count * 2) is integer division; for six buttons it is 15, so icon i turns
			// 15(2i + 1) - 90 degrees about its centre, -75 for the first to 75 for the last,
			// pointing each icon's top away from the circle centre.
			float r = 180 / (iconIds.length * 2) * (2 * i + 1);
			canvas.rotate(r - 90,
					(icons[i].getBounds().left + icons[i].getBounds().right) / 2,
					(icons[i].getBounds().top + icons[i].getBounds().bottom) / 2);
			icons[i].draw(canvas);

			// Drawn in the rotated frame, so the label sits below its icon by 0.7 of a text line
			// and turns with it.
			canvas.drawText(getResources().getString(labelIds[i]), (icons[i].getBounds().left + icons[i]
					.getBounds().right) / 2, icons[i].getBounds().bottom + (paint.descent() - paint.ascent()) * .7f, paint);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled view returns false and does not take the gesture.
		if (!isEnabled()) {
			return false;
		}

		gestureDetector.onTouchEvent(event);

		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			invalidate();
		}

		// Returning true keeps the rest of the gesture coming here, so the detector sees whole
		// sequences.
		return true;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		itemClickListener = l;
	}

	/**
	 * Receives the chosen sector's index, only once its highlight animation has finished.
	 */
	public interface OnItemClickListener {
		void onItemClick(int index);
	}
}
