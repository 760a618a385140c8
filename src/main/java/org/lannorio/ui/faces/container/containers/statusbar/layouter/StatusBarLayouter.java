package org.lannorio.ui.faces.container.containers.statusbar.layouter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.structure.Measure;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IGUIAuxContext;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.IUiContainer;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.container.layouter.LayouterUtilities;
import org.lannorio.ui.layout.LayoutUtilities;
import org.lannorio.value.Assertions;

/**
 * Layouter for status bars. It arranges up to three components, one for each
 * {@link PanelPosition}, horizontally in a row; the center panel takes the
 * space left over by the left and right panels.
 * 
 */
public final class StatusBarLayouter implements ILayouter<Panel> {

	/**
	 * Constant for the status bar content states that the panel gap has not
	 * been converted to an int yet.
	 */
	private static final int INVALID_PANEL_GAP = -1;

	/**
	 * These are the slot indices into components and constraints, ordered left to right (LEFT 0,
	 * CENTER 1, RIGHT 2). That is why both arrays have length 3.
	 */
	private static final int CENTER = 0x1;

	private static final int LEFT = 0x0;

	private static final int RIGHT = 0x2;

	/**
	 * Container for components added to the layouter.
	 */
	private IUiComponent[] components;

	/**
	 * This caches getComponents(). It is reset to null only by add and remove, not by
	 * invalidateLayout.
	 */
	private List<IUiComponent> componentsInZOrder;

	/**
	 * Container for constraints added to the layouter.
	 */
	private Panel[] constraints;

	/**
	 * Type informations for constraint items.
	 */
	private TypeDefinition<Panel> constraintTypeDefinition;

	/**
	 * Font information for e.g. sizes.
	 */
	private IGUIAuxContext guiContext;

	/**
	 * Inset for bottom.
	 */
	private Measure insetBottom;

	/**
	 * Inset for left.
	 */
	private Measure insetLeft;

	/**
	 * Inset for right.
	 */
	private Measure insetRight;

	/**
	 * The insets converted from their measures. Null indicates an invalidated
	 * value.
	 */
	private Insets insets;

	/**
	 * Inset for top.
	 */
	private Measure insetTop;

	/**
	 * The converted gap for panels from its measure.
	 */
	private int intPanelGap;

	/**
	 * The maximum size calculated on the bases of the variables components,
	 * constraints and font. Null indicates an invalidated value.
	 */
	private Dimension maximumLayoutSize;

	/**
	 * The minimum size calculated on the bases of the variables components,
	 * constraints and font. Null indicates an invalidated value.
	 */
	private Dimension minimumLayoutSize;

	/**
	 * Gap between the panels.
	 */
	private Measure panelGap;

	/**
	 * The preferred size only of the sum of contained elements calculated on
	 * the bases of the variables components, constraints and font. Null
	 * indicates an invalidated value.
	 */
	private Dimension preferredComponentsSize;

	/**
	 * The preferred size calculated on the bases of the variables components,
	 * constraints and font. Null indicates an invalidated value.
	 */
	private Dimension preferredLayoutSize;

	/**
	 * Constructs a new layouter for a status bar.
	 * 
	 * @param guiContext
	 *            The GUI context.
	 * @param insetTop
	 *            The top inset.
	 * @param insetLeft
	 *            The left inset.
	 * @param insetBottom
	 *            The bottom inset.
	 * @param insetRight
	 *            The right inset.
	 * @param panelGap
	 *            The gap between the status bar panels.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if the GUI context is null.
	 */
	public StatusBarLayouter(IGUIAuxContext guiContext, Measure insetTop, Measure insetLeft, Measure insetBottom, Measure insetRight,
			Measure panelGap) throws IllegalArgumentException {
		super();

		// Only the GUI context is checked. The measures may be null, and a null inset then counts
		// as 0 in getInsets.
		Assertions.assertNotNull("guiContext", guiContext);

		this.components = ArrayUtilities.clear(new IUiComponent[3]);
		this.constraints = ArrayUtilities.clear(new Panel[3]);
		this.constraintTypeDefinition = new TypeDefinition<Panel>(Panel.class);

		this.guiContext = guiContext;
		this.insetBottom = insetBottom;
		this.insetLeft = insetLeft;
		this.insetRight = insetRight;
		this.insetTop = insetTop;
		this.panelGap = panelGap;

		// Invalidate all calculated values.
		this.invalidateLayout();
	}

	/**
	 * Constructs a new layouter for a status bar.
	 * 
	 * @param context
	 *            The context for type definitions of values and the GUI
	 *            context.
	 * @param insetTop
	 *            The top inset.
	 * @param insetLeft
	 *            The left inset.
	 * @param insetBottom
	 *            The bottom inset.
	 * @param insetRight
	 *            The right inset.
	 * @param panelGap
	 *            The gap between the status bar panels.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if the context is null.
	 */
	public StatusBarLayouter(IUIContext context, Measure insetTop, Measure insetLeft, Measure insetBottom, Measure insetRight,
			Measure panelGap) throws IllegalArgumentException {
		super();

		Assertions.assertNotNull("context", context);

		this.components = ArrayUtilities.clear(new IUiComponent[3]);
		this.constraints = ArrayUtilities.clear(new Panel[3]);
		// Unlike the other constructor, the Panel type definition comes from the shared type
		// context instead of being built fresh.
		this.constraintTypeDefinition = context.getTypeContext().getTypeDefinition(Panel.class);

		this.guiContext = context.getUIContext();
		this.insetBottom = insetBottom;
		this.insetLeft = insetLeft;
		this.insetRight = insetRight;
		this.insetTop = insetTop;
		this.panelGap = panelGap;

		// Invalidate all calculated values.
		this.invalidateLayout();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addComponent(IUiComponent component, ILayoutConstraint newconstraint) {

		Panel tempConstraint;

		// Components are matched by key. A second component with the same key is refused even if
		// it is a different object.
		if ((component == null) || (getConstraint(component) != null)) {
			if (component == null) {
				throw new IllegalArgumentException("control", new NullPointerException());
			}
			throw new AlreadyExistingItemException(component.getKey());
		}

		// Replacing possibly missing values with defaults
		try {
			// A null position or alignment becomes its @Value default here, so the switch below
			// never sees a null position from an unset field.
			tempConstraint = EntityUtilities.fillMissingValuesWithDefaults(this.constraintTypeDefinition, (Panel) newconstraint);
		} catch (CloneNotSupportedException exception) {
			throw new FatalException(exception);
		}
		if (!this.constraintTypeDefinition.isValid(tempConstraint)) {
			throw new IllegalArgumentException("constraint");
		}

		// Each position holds at most one component. A second component for an occupied slot
		// throws and leaves the existing one in place.
		switch (tempConstraint.getPosition()) {
		case Center:
			if (this.components[CENTER] == null) {
				this.components[CENTER] = component;
				this.constraints[CENTER] = tempConstraint;
			} else {
				throw new IllegalArgumentException("constraint");
			}
			break;
		case Left:
			if (this.components[LEFT] == null) {
				this.components[LEFT] = component;
				this.constraints[LEFT] = tempConstraint;
			} else {
				throw new IllegalArgumentException("constraint");
			}
			break;
		case Right:
			if (this.components[RIGHT] == null) {
				components[RIGHT] = component;
				this.constraints[RIGHT] = tempConstraint;
			} else {
				throw new IllegalArgumentException("constraint");
			}
			break;
		default:
			throw new IllegalArgumentException("constraint");
		}
		// The slot contents changed, so the z-order list and every cached size must be rebuilt.
		this.componentsInZOrder = null;
		this.invalidateLayout();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void invalidateLayout() {
		// This must run after any change to components or measures. Otherwise the getters return
		// stale cached values.
		this.insets = null;
		this.intPanelGap = INVALID_PANEL_GAP;
		this.maximumLayoutSize = null;
		this.minimumLayoutSize = null;
		this.preferredComponentsSize = null;
		this.preferredLayoutSize = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void layout(IUiContainer composite) {

		Insets tempInsets;
		IUiComponent tempComponent;
		int tempBottom, tempRight, tempX, tempY;

		// Initialization
		tempBottom = composite.getHeight();
		// Insets come back as a clone, so changing them here does not affect the cache.
		tempInsets = getInsets();
		tempRight = composite.getWidth() - tempInsets.right;
		tempX = tempInsets.left;
		tempY = tempInsets.top;

		// Right
		tempComponent = this.components[RIGHT];
		// The right panel is placed first because its left edge (tempRight) bounds the center
		// width. Example: width 300, right inset 2, right preferred width 50 gives tempRight = 300
		// - 52 = 248.
		if (tempComponent != null) {
			Dimension tempSize = tempComponent.getPreferredSize();
			tempRight -= tempSize.width;
			Rectangle tempRectangle = new Rectangle(tempRight, tempY, tempSize.width, tempBottom - (tempY + tempInsets.bottom));
			tempComponent.setBounds(LayoutUtilities.adjustItem(item -> item.getMinimumSize(), item -> item.getMaximumSize(),
					tempComponent, tempRectangle, this.constraints[RIGHT].getAlignment(), StructureDefaults.emptyInsets()));
		}

		// Left
		tempComponent = this.components[LEFT];
		if (tempComponent != null) {
			Dimension tempSize = tempComponent.getPreferredSize();
			// The left and right panels get their preferred width and the full inner height
			// (height minus top and bottom insets).
			Rectangle tempRectangle = new Rectangle(tempX, tempY, tempSize.width, tempBottom - (tempY + tempInsets.bottom));
			tempComponent.setBounds(LayoutUtilities.adjustItem(item -> item.getMinimumSize(), item -> item.getMaximumSize(),
					tempComponent, tempRectangle, this.constraints[LEFT].getAlignment(), StructureDefaults.emptyInsets()));
			// tempX now marks the right edge of the left panel. Example: left inset 2 and
			// preferred width 40 give 42.
			tempX += tempSize.width;
		}

		// Center
		tempComponent = this.components[CENTER];
		if (tempComponent != null) {

			// A gap is applied only on sides that actually have a neighbour. Example: gap 3 with
			// both neighbours gives the center x = 45 and width 248 - 45 - 3 = 200.
			int tempIntPanelGap = getIntPanelGap();
			if (this.components[LEFT] != null) {
				tempX += tempIntPanelGap;
			}

			int tempWidth = tempRight - tempX;
			if (this.components[RIGHT] != null) {
				tempWidth -= tempIntPanelGap;
			}

			Rectangle tempRectangle = new Rectangle(tempX, tempY, tempWidth, tempBottom - (tempY + tempInsets.bottom));

			tempComponent.setBounds(LayoutUtilities.adjustItem(item -> item.getMinimumSize(), item -> item.getMaximumSize(),
					tempComponent, tempRectangle, this.constraints[CENTER].getAlignment(), StructureDefaults.emptyInsets()));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void paintAuxiliaries(IUiContainer composite, Graphics graphics, Color color) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeComponent(IUiComponent component) {

		if (component == null) {
			throw new IllegalArgumentException("component", new NullPointerException());
		}

		for (int i = 0; i < this.components.length; i++) {
			// Removal matches by key, like getConstraint. An unknown component is ignored without
			// an error.
			if ((this.components[i] != null) && (this.components[i].getKey().equals(component.getKey()))) {

				this.components[i] = null;
				this.componentsInZOrder = null;
				this.constraints[i] = null;
				this.invalidateLayout();
				break;
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IUiComponent> getComponents() {
		// An empty cache counts as missing, so with no components the list is rebuilt on every
		// call.
		if (!CollectionUtilities.hasContent(this.componentsInZOrder)) {
			this.componentsInZOrder = this.toComponentsInDescendingZOrder();
		}
		return this.componentsInZOrder;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Panel getConstraint(IUiComponent control) {

		// Preconditions
		if (control == null) {
			throw new IllegalArgumentException("component", new NullPointerException());
		}

		for (int i = 0; i < this.components.length; i++) {
			if ((this.components[i] != null) && (this.components[i].getKey().equals(control.getKey()))) {
				// This returns null when no component with this key is held, which addComponent
				// relies on for its duplicate check.
				return this.constraints[i];
			}
		}
		return null;
	}

	/**
	 * Convenience method to get the insets of this layout using a kind of
	 * cache. Typically used by the various getSize-methods for recalculations.
	 * 
	 * @return A clone of the insets of this layouter.
	 */
	private Insets getInsets() {

		if (this.insets == null) {
			// The horizontal insets are resolved against the summed preferred width and the
			// vertical ones against the tallest preferred height. Relative measures therefore
			// change with the content.
			Font tempFont = this.guiContext.getFont(null);

			Dimension tempPreferredComponentsSize = getPreferredComponentsSize();

			Insets result = StructureDefaults.emptyInsets();

			if (this.insetBottom != null) {
				result.bottom = StructureUtilities.toInt(this.insetBottom, tempFont, tempPreferredComponentsSize.height);
			}

			if (this.insetLeft != null) {
				result.left = StructureUtilities.toInt(this.insetLeft, tempFont, tempPreferredComponentsSize.width);
			}

			if (this.insetRight != null) {
				result.right = StructureUtilities.toInt(this.insetRight, tempFont, tempPreferredComponentsSize.width);
			}

			if (this.insetTop != null) {
				result.top = StructureUtilities.toInt(this.insetTop, tempFont, tempPreferredComponentsSize.height);
			}
			this.insets = result;
		}
		// A clone is returned so callers can modify the result without corrupting the cache.
		return (Insets) this.insets.clone();
	}

	/**
	 * Convenience method to get the converted the converted gap for panels from
	 * its measure using a kind of cache. Typically used by the various
	 * getSize-methods for recalculations.
	 * 
	 * @return The panel gap as integer.
	 */
	private int getIntPanelGap() {

		// -1 marks "not converted yet". A converted value of -1 would simply be recomputed on each
		// call.
		if (this.intPanelGap == INVALID_PANEL_GAP) {
			Dimension tempPreferredComponentsSize = getPreferredComponentsSize();
			int result = StructureUtilities.toInt(this.panelGap, this.guiContext.getFont(null), tempPreferredComponentsSize.width);
			this.intPanelGap = result;
		}
		return this.intPanelGap;
	}

	/**
	 * Gets the maximum layout size.
	 * 
	 * @return The maximum layout size.
	 */
	@Override
	public Dimension getMaximumLayoutSize() {

		if (this.maximumLayoutSize == null) {
			Dimension tempPreferredLayoutSize = getPreferredLayoutSize();
			// The width is unbounded, so a status bar can stretch horizontally, while the height
			// stays fixed at the preferred height.
			this.maximumLayoutSize = new Dimension(Integer.MAX_VALUE, tempPreferredLayoutSize.height);
		}
		return (Dimension) this.maximumLayoutSize.clone();
	}

	/**
	 * Gets the minimum layout size.
	 * 
	 * @return The minimum layout size.
	 */
	@Override
	public Dimension getMinimumLayoutSize() {

		if (this.minimumLayoutSize == null) {
			int tempComponentCount = ArrayUtilities.countItems(this.components);
			Insets tempInsets = getInsets();
			int tempIntPanelGap = getIntPanelGap();

			Dimension result = StructureDefaults.emptyDimension();

			// Right
			IUiComponent tempComponent = this.components[RIGHT];
			if (tempComponent != null) {
				Dimension tempSize = tempComponent.getMinimumSize();
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
			}

			// Left
			tempComponent = this.components[LEFT];
			if (tempComponent != null) {
				Dimension tempSize = tempComponent.getMinimumSize();
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
			}

			// Center
			tempComponent = this.components[CENTER];
			if (tempComponent != null) {
				Dimension tempSize = tempComponent.getMinimumSize();
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
			}
			// With n components there are n - 1 gaps. Example: 3 components and gap 4 add 8.
			if (tempComponentCount > 1) {
				result.width += (tempComponentCount - 1) * tempIntPanelGap;
			}

			// Insets
			result.width += tempInsets.left;
			result.width += tempInsets.right;
			result.height += tempInsets.top;
			result.height += tempInsets.bottom;

			this.minimumLayoutSize = result;
		}
		return (Dimension) this.minimumLayoutSize.clone();
	}

	/**
	 * Gets the preferred layout size of components only.
	 * 
	 * @return The preferred layout size of components only.
	 */
	private Dimension getPreferredComponentsSize() {

		if (this.preferredComponentsSize == null) {

			// Widths are summed and the height is the maximum of the present components. No insets
			// or gaps are included here.
			Dimension result = StructureDefaults.emptyDimension();

			// Right
			IUiComponent tempComponent = this.components[RIGHT];
			if (tempComponent != null) {
				Dimension tempSize = tempComponent.getPreferredSize();
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
			}

			// Left
			tempComponent = this.components[LEFT];
			if (tempComponent != null) {
				Dimension tempSize = tempComponent.getPreferredSize();
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
			}

			// Center
			tempComponent = this.components[CENTER];
			if (tempComponent != null) {
				Dimension tempSize = tempComponent.getPreferredSize();
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
			}

			this.preferredComponentsSize = result;
		}
		return (Dimension) this.preferredComponentsSize.clone();
	}

	/**
	 * Gets the preferred layout size.
	 * 
	 * @return The preferred layout size.
	 */
	@Override
	public Dimension getPreferredLayoutSize() {
		if (this.preferredLayoutSize == null) {
			int tempComponentCount = ArrayUtilities.countItems(this.components);
			Insets tempInsets = getInsets();
			int tempIntPanelGap = getIntPanelGap();

			Dimension tempPreferredComponentsSize = getPreferredComponentsSize();

			Dimension result = StructureDefaults.emptyDimension();
			result.width = tempPreferredComponentsSize.width;
			// This uses the same gap rule as the minimum size: with 2 components and gap 5, the
			// width grows by 5.
			if (tempComponentCount > 1) {
				result.width += (tempComponentCount - 1) * tempIntPanelGap;
			}
			result.width += tempInsets.left;
			result.width += tempInsets.right;
			result.height = tempPreferredComponentsSize.height;
			result.height += tempInsets.top;
			result.height += tempInsets.bottom;

			this.preferredLayoutSize = result;
		}
		return (Dimension) this.preferredLayoutSize.clone();
	}

	private List<IUiComponent> toComponentsInDescendingZOrder() {

		List<IUiComponent> result;

		// The list keeps only the occupied slots, in left, center, right order, before the z-order
		// sort.
		if (ArrayUtilities.hasContent(this.components)) {
			result = new ArrayList<IUiComponent>(this.components.length);
			for (IUiComponent component : components) {
				if (component != null) {
					result.add(component);
				}
			}
		} else {
			result = null;
		}
		return LayouterUtilities.sortInDescendingZOrder(result);
	}

}
