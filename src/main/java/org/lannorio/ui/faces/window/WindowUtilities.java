/*
 * Finds screens and positions for windows with AWT. A point is matched to the screen whose bounds
 * contain it, or else to the nearest screen, and a rectangle is matched by its center. Placement
 * caps a window's size to the screen area left after the screen insets, optionally aligns it
 * against that area or a parent window, then shifts it so it lies inside that area.
 * getParentWindow walks the controller owner chain to the nearest owner showing a window, and
 * getRelativeLocation gives a window's offset from its parent.
 */
package org.lannorio.ui.faces.window;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.structure.ContentAlignment;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.Pair;

public final class WindowUtilities {
	private WindowUtilities() {
	}

	/**
	 * Returns the first screen whose default configuration bounds contain the point; otherwise the
	 * screen with the smallest gap, where the strict comparison below lets the earlier screen win
	 * a tie.
	 */
	public static GraphicsDevice determineRelevantGraphicsDevice(Point point) {
		List<Pair<Integer, GraphicsDevice>> tempDistances = null;
		GraphicsEnvironment tempGraphicsEnvironment = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		GraphicsDevice result = null;
		for (GraphicsDevice tempGraphicsDevice : tempGraphicsEnvironment
				.getScreenDevices()) {
			Rectangle tempGraphicsConfigurationBounds = tempGraphicsDevice
					.getDefaultConfiguration().getBounds();
			if (tempGraphicsConfigurationBounds.contains(point)) {
				result = tempGraphicsDevice;
				break;
			}

			// The list is needed only when a screen misses the point, so it is created on the
			// first miss.
			if (tempDistances == null) {
				tempDistances = new ArrayList<Pair<Integer, GraphicsDevice>>();
			}

			// A screen's gap is the smaller of its horizontal and vertical gaps; an axis on which
			// the point falls within the screen's span counts as Integer.MAX_VALUE. Example: a
			// screen spanning x 0 to 1920 and y 0 to 1080 with the point (2000, 500) gives a
			// horizontal gap of 80, y is within the span, so the gap is 80.
			int tempDistance;
			if (point.x < tempGraphicsConfigurationBounds.x) {
				tempDistance = tempGraphicsConfigurationBounds.x - point.x;
			} else if (point.x > tempGraphicsConfigurationBounds.x
					+ tempGraphicsConfigurationBounds.width) {
				tempDistance = point.x
						- (tempGraphicsConfigurationBounds.x + tempGraphicsConfigurationBounds.width);
			} else {
				tempDistance = Integer.MAX_VALUE;
			}

			if (point.y < tempGraphicsConfigurationBounds.y) {
				tempDistance = Math.min(tempDistance,
						tempGraphicsConfigurationBounds.y - point.y);
			} else if (point.y > tempGraphicsConfigurationBounds.y
					+ tempGraphicsConfigurationBounds.height) {
				tempDistance = Math.min(tempDistance, point.y
						- (tempGraphicsConfigurationBounds.y + tempGraphicsConfigurationBounds.height));
			}

			tempDistances.add(new Pair(Integer.valueOf(tempDistance),
					tempGraphicsDevice));
		}

		if (result == null) {
			Pair<Integer, GraphicsDevice> tempClosestGraphicsDevice = null;
			for (Pair<Integer, GraphicsDevice> tempCurrentDistance : tempDistances) {
				if (tempClosestGraphicsDevice == null) {
					tempClosestGraphicsDevice = tempCurrentDistance;
				} else if (tempClosestGraphicsDevice.getPrimary().intValue() > tempCurrentDistance
						.getPrimary().intValue()) {
					tempClosestGraphicsDevice = tempCurrentDistance;
				}
			}

			// Reached only when no screen contained the point, so the loop never broke early and
			// every screen has a distance entry.
			result = tempClosestGraphicsDevice.getSecondary();
		}
		return result;
	}

	public static GraphicsDevice determineRelevantGraphicsDevice(
			Rectangle rectangle) {
		// Uses the rectangle's center, so a window spanning two screens is matched to the one
		// holding its middle.
		return determineRelevantGraphicsDevice(StructureUtilities
				.getCenter(rectangle));
	}

	/**
	 * Starts at the controller's owner, not the controller itself, and climbs owners until one's
	 * view is a window; returns null when the chain ends without one.
	 */
	public static IWindow getParentWindow(IController controller) {
		IWindow result;
		IController tempOwner = controller;
		do {
			tempOwner = tempOwner.getOwner();
		} while ((tempOwner != null) && (!(tempOwner.getView() instanceof IWindow)));
		if (tempOwner == null) {
			result = null;
		} else {
			result = (IWindow) tempOwner.getView();
		}
		return result;
	}

	/**
	 * Gives the window's location minus the parent's location on each axis, built as an absolute
	 * distance with the sign put back. Example: parent (100, 50) and window (40, 80) give (-60,
	 * 30).
	 */
	public static Point getRelativeLocation(Point parentWindowLocation,
			Point windowLocation) {
		Point result = new Point();
		int tempBuffer = Math.abs(parentWindowLocation.x - windowLocation.x);
		result.x = (windowLocation.x < parentWindowLocation.x ? -1 * tempBuffer
				: tempBuffer);
		tempBuffer = Math.abs(parentWindowLocation.y - windowLocation.y);
		result.y = (windowLocation.y < parentWindowLocation.y ? -1 * tempBuffer
				: tempBuffer);
		return result;
	}

	/**
	 * Works on a copy, so the given rectangle is left unchanged. The size is first cut to the
	 * usable screen area, then each axis is moved: a start before the usable area goes to its
	 * edge, and an end at or past the far edge moves the window back so it ends there. Example: a
	 * 1920x1080 screen at the origin with a 40 pixel bottom inset leaves 1920x1040 usable; a
	 * 400x300 window at (1800, 100) keeps its size, x becomes 1520 and y stays 100.
	 */
	public static Rectangle siteWindowOnScreen(Rectangle bounds) {
		Rectangle result = (Rectangle) bounds.clone();
		GraphicsDevice tempGraphicsDevice = determineRelevantGraphicsDevice(result);

		Insets tempScreenInsets = (Insets) Toolkit.getDefaultToolkit()
				.getScreenInsets(
						tempGraphicsDevice.getDefaultConfiguration()).clone();
		Rectangle tempScreenBounds = (Rectangle) tempGraphicsDevice
				.getDefaultConfiguration().getBounds().clone();
		Dimension tempUseableScreenSize = StructureUtilities.subtractInsets(
				tempScreenBounds.getSize(), tempScreenInsets);
		// Because the size never exceeds the usable area after this, the far-edge shift below can
		// never put the start before the usable area.
		result.width = Math.min(tempUseableScreenSize.width, result.width);
		result.height = Math.min(tempUseableScreenSize.height, result.height);

		Point tempLocation = new Point(result.x, result.y);
		if (tempLocation.x < tempScreenBounds.x + tempScreenInsets.left) {
			tempLocation.x = (tempScreenBounds.x + tempScreenInsets.left);
		} else if (tempLocation.x + result.width >= tempScreenBounds.x
				+ tempScreenInsets.left + tempUseableScreenSize.width) {
			tempLocation.x = (Math.max(tempScreenBounds.x, tempScreenBounds.x
					+ tempUseableScreenSize.width - result.width) + tempScreenInsets.left);
		}

		if (tempLocation.y < tempScreenBounds.y + tempScreenInsets.top) {
			tempLocation.y = (tempScreenBounds.y + tempScreenInsets.top);
		} else if (tempLocation.y + result.height >= tempScreenBounds.y
				+ tempScreenInsets.top + tempUseableScreenSize.height) {
			tempLocation.y = (Math.max(tempScreenBounds.y, tempScreenBounds.y
					+ tempUseableScreenSize.height - result.height) + tempScreenInsets.top);
		}

		result.setLocation(tempLocation);
		return result;
	}

	public static Rectangle siteWindowOnScreen(IWindow parentWindow,
			IWindow window, ContentAlignment alignment) {
		// Picks the screen from the parent's bounds when there is a parent, otherwise from the
		// window's own bounds; alignment is then taken against that screen's usable area or
		// against the parent's bounds.
		Rectangle result = (Rectangle) window.getBounds().clone();
		GraphicsDevice tempGraphicsDevice;
		if (parentWindow == null) {
			tempGraphicsDevice = determineRelevantGraphicsDevice(window
					.getBounds());
		} else {
			tempGraphicsDevice = determineRelevantGraphicsDevice(parentWindow
					.getBounds());
		}

		Insets tempScreenInsets = (Insets) Toolkit.getDefaultToolkit()
				.getScreenInsets(
						tempGraphicsDevice.getDefaultConfiguration()).clone();
		Rectangle tempScreenBounds = (Rectangle) tempGraphicsDevice
				.getDefaultConfiguration().getBounds().clone();
		Dimension tempUseableScreenSize = StructureUtilities.subtractInsets(
				tempScreenBounds.getSize(), tempScreenInsets);
		result.width = Math.min(tempUseableScreenSize.width, result.width);
		result.height = Math.min(tempUseableScreenSize.height, result.height);

		// Every case sets both coordinates, so the starting value of this point does not matter;
		// an alignment not listed below throws IllegalArgumentException.
		Point tempLocation = StructureDefaults.emptyPoint();
		switch (alignment) {
		// Bottom placements without a parent put the window's lower edge on the bottom inset:
		// screen y plus screen height, minus the bottom inset and the window height.
		case BottomCenter:
			if (parentWindow == null) {
				tempLocation.x = (tempScreenBounds.x + tempScreenInsets.left + (tempUseableScreenSize.width - result.width) / 2);

				tempLocation.y = (tempScreenBounds.y + tempScreenBounds.height - (tempScreenInsets.bottom + result.height));
			} else {
				// With a parent, centering uses integer halves of both widths. Example: a parent
				// at x 100 with width 801 and a window width of 301 give a parent center of 500
				// and x 350.
				int tempParentCenterX = parentWindow.getX()
						+ parentWindow.getWidth() / 2;
				tempLocation.x = (tempParentCenterX - result.width / 2);
				tempLocation.y = (parentWindow.getY()
						+ parentWindow.getHeight() - result.height);
			}

			break;
		case BottomLeft:
			if (parentWindow == null) {
				tempLocation.x = (tempScreenBounds.x + tempScreenInsets.left);
				tempLocation.y = (tempScreenBounds.y + tempScreenBounds.height - (tempScreenInsets.bottom + result.height));
			} else {
				tempLocation.x = parentWindow.getX();
				tempLocation.y = (parentWindow.getY()
						+ parentWindow.getHeight() - result.height);
			}

			break;
		case BottomRight:
			// Right placements without a parent end the window at the right inset, measured from
			// the screen's full width rather than the usable width.
			if (parentWindow == null) {
				tempLocation.x = (tempScreenBounds.x + tempScreenBounds.width - (tempScreenInsets.right + result.width));

				tempLocation.y = (tempScreenBounds.y + tempScreenBounds.height - (tempScreenInsets.bottom + result.height));
			} else {
				tempLocation.x = (parentWindow.getX()
						+ parentWindow.getWidth() - result.width);
				tempLocation.y = (parentWindow.getY()
						+ parentWindow.getHeight() - result.height);
			}

			break;
		case MiddleCenter:
			// Example without a parent: a 1920x1040 usable area at the origin with no top or left
			// inset and a 400x300 window give x (1920-400)/2 = 760 and y (1040-300)/2 = 370.
			if (parentWindow == null) {
				tempLocation.x = (tempScreenBounds.x + tempScreenInsets.left + (tempUseableScreenSize.width - result.width) / 2);

				tempLocation.y = (tempScreenBounds.y + tempScreenInsets.top + (tempUseableScreenSize.height - result.height) / 2);
			} else {
				int tempParentCenterX = parentWindow.getX()
						+ parentWindow.getWidth() / 2;

				int tempParentCenterY = parentWindow.getY()
						+ parentWindow.getHeight() / 2;
				tempLocation.x = (tempParentCenterX - result.width / 2);
				tempLocation.y = (tempParentCenterY - result.height / 2);
			}

			break;
		case MiddleLeft:
			if (parentWindow == null) {
				tempLocation.x = (tempScreenBounds.x + tempScreenInsets.left);
				tempLocation.y = (tempScreenBounds.y + tempScreenInsets.top + (tempUseableScreenSize.height - result.height) / 2);
			} else {
				int tempParentCenterY = parentWindow.getY()
						+ parentWindow.getHeight() / 2;
				tempLocation.x = parentWindow.getX();
				tempLocation.y = (tempParentCenterY - result.height / 2);
			}

			break;
		case MiddleRight:
			if (parentWindow == null) {
				tempLocation.x = (tempScreenBounds.x + tempScreenBounds.width - (tempScreenInsets.right + result.width));

				tempLocation.y = (tempScreenBounds.y + tempScreenInsets.top + (tempUseableScreenSize.height - result.height) / 2);
			} else {
				int tempParentCenterY = parentWindow.getY()
						+ parentWindow.getHeight() / 2;
				tempLocation.x = (parentWindow.getX()
						+ parentWindow.getWidth() - result.width);
				tempLocation.y = (tempParentCenterY - result.height / 2);
			}

			break;
		case TopCenter:
			if (parentWindow == null) {
				tempLocation.x = (tempScreenBounds.x + tempScreenInsets.left + (tempUseableScreenSize.width - result.width) / 2);

				tempLocation.y = (tempScreenBounds.y + tempScreenInsets.top);
			} else {
				int tempParentCenterX = parentWindow.getX()
						+ parentWindow.getWidth() / 2;
				tempLocation.x = (tempParentCenterX - result.width / 2);
				tempLocation.y = parentWindow.getY();
			}

			break;
		case TopLeft:
			if (parentWindow == null) {
				tempLocation.x = (tempScreenBounds.x + tempScreenInsets.left);
				tempLocation.y = (tempScreenBounds.y + tempScreenInsets.top);
			} else {
				tempLocation.x = parentWindow.getX();
				tempLocation.y = parentWindow.getY();
			}

			break;
		case TopRight:
			if (parentWindow == null) {
				tempLocation.x = (tempScreenBounds.x + tempScreenBounds.width - (tempScreenInsets.right + result.width));

				tempLocation.y = (tempScreenBounds.y + tempScreenInsets.top);
			} else {
				tempLocation.x = (parentWindow.getX()
						+ parentWindow.getWidth() - result.width);
				tempLocation.y = parentWindow.getY();
			}

			break;
		default:
			throw new IllegalArgumentException("alignment");
		}
		// A parent-relative result can still stick out of the screen when the parent lies near or
		// past an edge, so the same clamp as the single-rectangle overload pulls the window back
		// into the usable area.
		if (tempLocation.x < tempScreenBounds.x + tempScreenInsets.left) {
			tempLocation.x = (tempScreenBounds.x + tempScreenInsets.left);
		} else if (tempLocation.x + result.width >= tempScreenBounds.x
				+ tempScreenInsets.left + tempUseableScreenSize.width) {
			tempLocation.x = (Math.max(tempScreenBounds.x, tempScreenBounds.x
					+ tempUseableScreenSize.width - result.width) + tempScreenInsets.left);
		}

		if (tempLocation.y < tempScreenBounds.y + tempScreenInsets.top) {
			tempLocation.y = (tempScreenBounds.y + tempScreenInsets.top);
		} else if (tempLocation.y + result.height >= tempScreenBounds.y
				+ tempScreenInsets.top + tempUseableScreenSize.height) {
			tempLocation.y = (Math.max(tempScreenBounds.y, tempScreenBounds.y
					+ tempUseableScreenSize.height - result.height) + tempScreenInsets.top);
		}

		result.setLocation(tempLocation);
		return result;
	}
}
