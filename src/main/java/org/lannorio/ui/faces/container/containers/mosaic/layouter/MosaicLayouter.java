/*
 * Arranges up to five components like a border layout, one slot each for top, left, center, bottom
 * and right, with each slot's index given by an int constant. addComponent fills defaults into the
 * Part constraint and validates it, then stores the component, the constraint and its padding
 * insets at that slot in three parallel arrays. layout carves the parent's area in a fixed order:
 * top, bottom, right, left, and then center in what remains. Minimum and preferred sizes are
 * computed from the same arrays and cached until invalidateLayout clears them, which adding and
 * removing both do; the z-ordered component list is rebuilt lazily by getComponents.
 */
package org.lannorio.ui.faces.container.containers.mosaic.layouter;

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
 * Implementation of interface {@link ILayouter} placing components at the top, bottom, left,
 * right and center of the parent.
 */
public final class MosaicLayouter
	implements ILayouter<Part> {
	
	/*
	 * private constants.
	 */
	
	private static final int BOTTOM = 3;
	
	/**
	 * Slot indices into the components, constraints and insets arrays, each of which the
	 * constructors create with length 5.
	 */
	private static final int CENTER = 2;
	
	private static final int LEFT = 1;
	
	private static final int RIGHT = 4;
	
	private static final int TOP = 0;
	
	/*
	 * private attributes.
	 */
	
	/** The current components. */
	private IUiComponent[] components;
	
	/** The components, in descending z-order. */
	private List<IUiComponent> componentsInZOrder;
	
	/** The GUI context. */
	private IGUIAuxContext guiContext;
	
	/** The insets per component. */
	private Insets[] insets;
	
	/** The maximum size for this layouter, or undetermined if null. */
	private Dimension maximumLayoutSize;
	
	/** The minimum size for this layouter, or undetermined if null. */
	private Dimension minimumLayoutSize;
	
	/** The preferred size for this layouter, or undetermined if null. */
	private Dimension preferredLayoutSize;
	
	/** The layouts, for each component. */
	private Part[] constraints;
	
	/**
	 * Used by addComponent both to fill unset Part attributes with defaults and to check that the
	 * result is valid.
	 */
	private TypeDefinition<Part> constraintTypeDefinition;
	
	/*
	 * public constructors.
	 */
	
	/**
	 * Creates a new instance, with the given GUI context to use.
	 * 
	 * @param guiContext the GUI context to use.
	 * @throws IllegalArgumentException if guiContext is null.
	 */
	public MosaicLayouter(final IGUIAuxContext guiContext)
		throws IllegalArgumentException {
		
		// This constructor builds its own type definition straight from Part.class, while the
		// IUIContext constructor asks the context's type context for it.
		super();
		
		// assert context is valid.
		Assertions.assertNotNull("guiContext", guiContext);
		
		// assign creation parameters.
		this.guiContext = guiContext;
		
		// assign defaults.
		this.components = ArrayUtilities.<IUiComponent>clear(new IUiComponent[5]);
		// A null z-order list means it has not been built yet; getComponents builds it on first
		// use.
		this.componentsInZOrder = null;
		this.constraints = ArrayUtilities.<Part>clear(new Part[5]);
		this.constraintTypeDefinition = new TypeDefinition<Part>(Part.class);
		this.insets = ArrayUtilities.<Insets>clear(new Insets[5]);
		
		// invalidate everything.
		this.invalidateLayout();
		
	}
	
	/**
	 * Creates a new instance, with the given context to use.
	 * 
	 * @param context the {@link IUIContext} context to use.
	 * @throws IllegalArgumentException if context is null.
	 */
	public MosaicLayouter(final IUIContext context)
		throws IllegalArgumentException {
		
		super();
		
		// assert context is valid.
		Assertions.assertNotNull("context", context);
		
		// assign creation parameters.
		this.constraintTypeDefinition = context.getTypeContext().getTypeDefinition(Part.class);
		// The GUI context is kept for its font, which calculateComponentInsets uses when
		// converting padding measures to pixels.
		this.guiContext = context.getUIContext();
		
		// assign defaults.
		this.components = ArrayUtilities.<IUiComponent>clear(new IUiComponent[5]);
		this.componentsInZOrder = null;
		this.constraints = ArrayUtilities.<Part>clear(new Part[5]);
		this.insets = ArrayUtilities.<Insets>clear(new Insets[5]);
		
		// invalidate everything.
		this.invalidateLayout();
		
	}
	
	/*
	 * public methods.
	 */

	@Override
	public void addComponent(final IUiComponent component, final ILayoutConstraint constraint) {
	
		// assert component is valid, and is not already in the list.
		if ((component == null) || (this.getConstraint(component) != null)) {
			
			// The duplicate check goes through getConstraint, which matches by key, so a different
			// instance with the same key as a stored component is rejected too.
			if (component == null) {
				
				throw new IllegalArgumentException("control", new NullPointerException());
				
			} else {
				
				throw new AlreadyExistingItemException(component.getKey());
				
			}
			
		} 
		
		// fill missing values with defaults.
		final Part tempConstraint;
		try {
			
			// A constraint that is not a Part fails this cast with ClassCastException;
			// CloneNotSupportedException from the defaults step is rethrown as a FatalException.
			tempConstraint = EntityUtilities.fillMissingValuesWithDefaults(this.constraintTypeDefinition, (Part)constraint);
			
		} catch(final CloneNotSupportedException exception) {
			
			throw new FatalException(exception);
			
		}
		
		// assert layout is valid.
		if (!this.constraintTypeDefinition.isValid(tempConstraint)) {
			
			// The filled-in constraint must pass the type definition's validity check before any
			// array is touched, so a rejected constraint leaves the layouter unchanged.
			throw new IllegalArgumentException("constraint");
			
		}
		
		// assign component.
		switch(tempConstraint.getPosition()) {
		
		// Each position maps to exactly one slot, and adding to an occupied slot throws instead of
		// replacing the existing component.
		case Bottom:
			if (this.components[MosaicLayouter.BOTTOM] != null) {
				
				throw new IllegalArgumentException("constraint");
				
			}
			this.components[MosaicLayouter.BOTTOM] = component;
			this.constraints[MosaicLayouter.BOTTOM] = tempConstraint;
			// Padding is converted to pixels once here, using the component's preferred size at
			// the moment it is added; layout and the size methods reuse this stored value.
			this.insets[MosaicLayouter.BOTTOM] = this.calculateComponentInsets(component, tempConstraint);
			break;
			
		case Center:
			if (this.components[MosaicLayouter.CENTER] != null) {
				
				throw new IllegalArgumentException("constraint");
				
			}
			this.components[MosaicLayouter.CENTER] = component;
			this.constraints[MosaicLayouter.CENTER] = tempConstraint;
			this.insets[MosaicLayouter.CENTER] = this.calculateComponentInsets(component, tempConstraint);
			break;
		
		case Left:
			if(this.components[MosaicLayouter.LEFT] != null) {
				
				throw new IllegalArgumentException("constraint");
				
			}
			this.components[MosaicLayouter.LEFT] = component;
			this.constraints[MosaicLayouter.LEFT] = tempConstraint;
			this.insets[MosaicLayouter.LEFT] = this.calculateComponentInsets(component, tempConstraint);
			break;
		
		case Right:
			if(this.components[MosaicLayouter.RIGHT] != null) {
				
				throw new IllegalArgumentException("constraint");
				
			}
			this.components[MosaicLayouter.RIGHT] = component;
			this.constraints[MosaicLayouter.RIGHT] = tempConstraint;
			this.insets[MosaicLayouter.RIGHT] = this.calculateComponentInsets(component, tempConstraint);
			break;
		
		case Top:
			if(this.components[MosaicLayouter.TOP] != null) {
				
				throw new IllegalArgumentException("constraint");
				
			}
			this.components[MosaicLayouter.TOP] = component;
			this.constraints[MosaicLayouter.TOP] = tempConstraint;
			this.insets[MosaicLayouter.TOP] = this.calculateComponentInsets(component, tempConstraint);
			break;
			
		// The cases cover all five PartPosition values; a null position makes the switch throw
		// NullPointerException before it gets here.
		default:
			
			throw new IllegalArgumentException("constraint");
		
		}
		
		// reset future z-order.
		this.componentsInZOrder = null;
		// Cached sizes are dropped so that the next size query includes the new component.
		this.invalidateLayout();
		
	}
	
	/**
	 * Converts the four padding measures with StructureUtilities.toInt, passing the context's font
	 * from getFont(null) and, as the reference length, the component's preferred height for top
	 * and bottom or its preferred width for left and right. A null constraint yields empty insets.
	 */
	private Insets calculateComponentInsets(final IUiComponent component, final Part constraint) {
		
		final Insets result;
		final Font tempFont;
		final Dimension tempPreferredSize;
		
		// evaluate constraints.
		result = StructureDefaults.emptyInsets();
		if (constraint != null) {
			
			tempFont = this.guiContext.getFont(null);
			tempPreferredSize = component.getPreferredSize();
			result.top = StructureUtilities.toInt(constraint.getPaddingTop(), tempFont, tempPreferredSize.height);
			result.left = StructureUtilities.toInt(constraint.getPaddingLeft(), tempFont, tempPreferredSize.width);
			result.bottom = StructureUtilities.toInt(constraint.getPaddingBottom(), tempFont, tempPreferredSize.height);
			result.right = StructureUtilities.toInt(constraint.getPaddingRight(), tempFont, tempPreferredSize.width);
			
		}
		
		// return result.
		return result;
		
	}
	
	/**
	 * Clears only the three cached sizes; the z-order list is reset separately by add and remove.
	 */
	@Override
	public void invalidateLayout() {
		
		this.maximumLayoutSize = null;
		this.minimumLayoutSize = null;
		this.preferredLayoutSize = null;
		
	}
	
	/**
	 * Example with a 400x300 parent and zero insets: top 30 high gets (0,0,400,30) and y becomes
	 * 30; bottom 20 high gets (0,280,400,20) and the bottom edge becomes 280; right 50 wide gets
	 * (350,30,50,250); left 60 wide gets (0,30,60,250); center gets (60,30,290,250).
	 */
	@Override
	public void layout(final IUiContainer parent) {
		
		// get surface available for layout.
		Insets tempInsets;
		int tempBottom = parent.getHeight();
		int tempRight = parent.getWidth();
		int tempX = 0;
		int tempY = 0;
		IUiComponent tempComponent;
		
		// layout top.
		tempComponent = this.components[MosaicLayouter.TOP];
		tempInsets = this.insets[MosaicLayouter.TOP];
		if (tempComponent != null) {
			
			final Dimension tempSize = tempComponent.getPreferredSize();
			final Rectangle tempRectangle;
			tempSize.width += tempInsets.left + tempInsets.right;
			tempSize.height += tempInsets.top + tempInsets.bottom;
			tempRectangle = new Rectangle(tempX, tempY, tempRight, tempSize.height);
			tempComponent.setBounds(LayoutUtilities.adjustItem(item -> item.getMinimumSize(), item -> item.getMaximumSize(), 
					tempComponent, tempRectangle, this.constraints[MosaicLayouter.TOP].getAlignment(), tempInsets));
			// Moves the top edge of the free area down by the top part's padded height.
			tempY += tempSize.height;
			
		}
		
		// layout bottom.
		tempComponent = this.components[MosaicLayouter.BOTTOM];
		tempInsets = this.insets[MosaicLayouter.BOTTOM];
		if (tempComponent != null) {
			
			final Dimension tempSize;
			final Rectangle tempRectangle;
			
			tempSize = tempComponent.getPreferredSize();
			tempSize.width += tempInsets.left + tempInsets.right;
			tempSize.height += tempInsets.top + tempInsets.bottom;
			// The bottom part spans the full width and sits against the current bottom edge, below
			// any space the top part took.
			tempRectangle = new Rectangle(tempX, tempBottom - tempSize.height, tempRight, tempSize.height);
			tempComponent.setBounds(LayoutUtilities.adjustItem(item -> item.getMinimumSize(), item -> item.getMaximumSize(), 
					tempComponent, tempRectangle, this.constraints[MosaicLayouter.BOTTOM].getAlignment(), tempInsets));
			tempBottom -= tempSize.height;
			
		}
		
		// layout right.
		tempComponent = this.components[MosaicLayouter.RIGHT];
		tempInsets = this.insets[MosaicLayouter.RIGHT];
		if (tempComponent != null) {
			
			final Dimension tempSize;
			final Rectangle tempRectangle;
			
			tempSize = tempComponent.getPreferredSize();
			tempSize.width += tempInsets.left + tempInsets.right;
			tempSize.height += tempInsets.top + tempInsets.bottom;
			// The side parts span only the vertical band between the top and bottom parts, which
			// is why they are laid out after both.
			tempRectangle = new Rectangle(tempRight - tempSize.width, tempY, tempSize.width, tempBottom - tempY);
			tempComponent.setBounds(LayoutUtilities.adjustItem(item -> item.getMinimumSize(), item -> item.getMaximumSize(), 
					tempComponent, tempRectangle, this.constraints[MosaicLayouter.RIGHT].getAlignment(), tempInsets));
			tempRight -= tempSize.width;
			
		}
		
		// layout left.
		tempComponent = this.components[MosaicLayouter.LEFT];
		tempInsets = this.insets[MosaicLayouter.LEFT];
		if (tempComponent != null) {
			
			final Dimension tempSize;
			final Rectangle tempRectangle;
			
			tempSize = tempComponent.getPreferredSize();
			tempSize.width += tempInsets.left + tempInsets.right;
			tempSize.height += tempInsets.top + tempInsets.bottom;
			tempRectangle = new Rectangle(tempX, tempY, tempSize.width, tempBottom - tempY);
			tempComponent.setBounds(LayoutUtilities.adjustItem(item -> item.getMinimumSize(), item -> item.getMaximumSize(), 
					tempComponent, tempRectangle, this.constraints[MosaicLayouter.LEFT].getAlignment(), tempInsets));
			// Nothing clamps the free area, so if the edge parts are larger than the parent, the
			// center rectangle built next can have a negative width or height.
			tempX += tempSize.width;
			
		}
		
		// layout center.
		tempComponent = this.components[MosaicLayouter.CENTER];
		tempInsets = this.insets[MosaicLayouter.CENTER];
		if (tempComponent != null) {
			
			final Rectangle tempRectangle;
			
			// The center's size comes only from the space left over; its insets are passed to
			// adjustItem but are not added to any size here.
			tempRectangle = new Rectangle(tempX, tempY, tempRight - tempX, tempBottom - tempY);
			tempComponent.setBounds(LayoutUtilities.adjustItem(item -> item.getMinimumSize(), item -> item.getMaximumSize(), 
					tempComponent, tempRectangle, this.constraints[MosaicLayouter.CENTER].getAlignment(), tempInsets));
			
		}
		
	}
	
	/**
	 * This layouter draws nothing extra on the parent.
	 */
	@Override
	public void paintAuxiliaries(final IUiContainer parent, final Graphics g, final Color color) {
		
		// nothing to do.
		
	}
	
	/**
	 * Matches by key, as getConstraint does; a component that is not found is ignored without
	 * error, and the break stops at the first matching slot.
	 */
	@Override
	public void removeComponent(final IUiComponent component) {
		
		// assert component is valid.
		if (component == null) {
			
			throw new IllegalArgumentException("component", new NullPointerException());
			
		}
		
		for (int i = 0; i < this.components.length; i++) {
			
			if ((this.components[i] != null) && (this.components[i].getKey().equals(component.getKey()))) {
				
				this.components[i] = null;
				// Both the z-order list and the cached sizes are reset so that they no longer
				// include the removed component.
				this.componentsInZOrder = null;
				this.constraints[i] = null;
				this.invalidateLayout();
				break;
				
			}
			
		}
		
	}
	
	/**
	 * Lists the current attached components for this layout, sorted in descending z-order.
	 * 
	 * @return the sorted components.
	 */
	private List<IUiComponent> toComponentsInDescendingZOrder() {
		
		// Collects the occupied slots in index order (top, left, center, bottom, right) and hands
		// them to LayouterUtilities.sortInDescendingZOrder; when hasContent reports no content,
		// null is passed instead of a list.
		final List<IUiComponent> result;
		
		if (ArrayUtilities.hasContent(this.components)) {
			
			// initialize result.
			result = new ArrayList<IUiComponent>(this.components.length);
			
			// add every declared component.
			for(final IUiComponent component : this.components) {
				
				if (component != null) {
					
					result.add(component);
					
				}
				
			}
			
		} else {
			
			result = null;
			
		}
		
		// return result.
		return LayouterUtilities.sortInDescendingZOrder(result);
		
	}
	
	/**
	 * The list is rebuilt whenever it is null or empty, so with no components this recomputes on
	 * every call.
	 */
	@Override
	public List<IUiComponent> getComponents() {
		
		if (!CollectionUtilities.hasContent(this.componentsInZOrder)) {
			
			this.componentsInZOrder = this.toComponentsInDescendingZOrder();
			
		}
		
		return this.componentsInZOrder;
		
	}
	
	/**
	 * Scans the five slots for a component with an equal key and returns that slot's constraint,
	 * or null if none matches; addComponent relies on the null result to detect new components.
	 */
	@Override
	public Part getConstraint(final IUiComponent component) {
		
		// assert component is valid.
		if (component == null) {
			
			throw new IllegalArgumentException("component", new NullPointerException());
			
		}
		
		for(int i = 0; i < this.components.length; i++) {
			
			if ((this.components[i] != null) && (this.components[i].getKey().equals(component.getKey()))) {
				
				return this.constraints[i];
				
			}
			
		}
		
		return null;
		
	}
	
	/**
	 * The maximum does not depend on the components; it is always StructureDefaults.maxDimension
	 * once computed.
	 */
	@Override
	public Dimension getMaximumLayoutSize() {
		
		if (this.maximumLayoutSize == null) {
			
			this.maximumLayoutSize = StructureDefaults.maxDimension();
			
		}
		
		return this.maximumLayoutSize;
		
	}
	
	/**
	 * Side and center parts add their widths and take the largest height, and then top and bottom
	 * add their heights and widen the result if needed. Example: left 60x100, center 200x150,
	 * right 50x80 give 310x150; a top of 400x30 makes it 400x180, and a bottom of 300x20 makes it
	 * 400x200.
	 */
	@Override
	public Dimension getMinimumLayoutSize() {
		
		if (this.minimumLayoutSize == null) {
			
			// initialize result.
			final Dimension result = new Dimension(0, 0);
			IUiComponent tempComponent;
			Insets tempInsets;
			
			// include right size.
			tempComponent = this.components[MosaicLayouter.RIGHT];
			tempInsets = this.insets[MosaicLayouter.RIGHT];
			if (tempComponent != null) {
				
				final Dimension tempSize;
				
				tempSize = tempComponent.getMinimumSize();
				tempSize.width += tempInsets.left + tempInsets.right;
				tempSize.height += tempInsets.top + tempInsets.bottom;
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
				
			}
			
			// include left size.
			tempComponent = this.components[MosaicLayouter.LEFT];
			tempInsets = this.insets[MosaicLayouter.LEFT];
			if (tempComponent != null) {
				
				final Dimension tempSize;
				
				tempSize = tempComponent.getMinimumSize();
				tempSize.width += tempInsets.left + tempInsets.right;
				tempSize.height += tempInsets.top + tempInsets.bottom;
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
				
			}
			
			// include center size.
			tempComponent = this.components[MosaicLayouter.CENTER];
			tempInsets = this.insets[MosaicLayouter.CENTER];
			if (tempComponent != null) {
				
				final Dimension tempSize;
				
				tempSize = tempComponent.getMinimumSize();
				tempSize.width += tempInsets.left + tempInsets.right;
				tempSize.height += tempInsets.top + tempInsets.bottom;
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
				
			}
			
			// include top.
			tempComponent = this.components[MosaicLayouter.TOP];
			tempInsets = this.insets[MosaicLayouter.TOP];
			if (tempComponent != null) {
				
				final Dimension tempSize;
				
				tempSize = tempComponent.getMinimumSize();
				tempSize.width += tempInsets.left + tempInsets.right;
				tempSize.height += tempInsets.top + tempInsets.bottom;
				result.width = Math.max(tempSize.width, result.width);
				result.height += tempSize.height;
				
			}
			
			// include bottom size.
			tempComponent = this.components[MosaicLayouter.BOTTOM];
			tempInsets = this.insets[MosaicLayouter.BOTTOM];
			if (tempComponent != null) {
				
				final Dimension tempSize;
				
				tempSize = tempComponent.getMinimumSize();
				tempSize.width += tempInsets.left + tempInsets.right;
				tempSize.height += tempInsets.top + tempInsets.bottom;
				result.width = Math.max(tempSize.width, result.width);
				result.height += tempSize.height;
				
			}
			
			// cache result.
			this.minimumLayoutSize = result;
			
		}
		
		// return result.
		return this.minimumLayoutSize;		
		
	}
	
	/**
	 * Computes the layout size upon the preferred sizes and insets of the components.
	 */
	@Override
	public Dimension getPreferredLayoutSize() {
		
		// Same arithmetic as the minimum size but with preferred sizes plus the padding stored at
		// add time; the result stays cached until invalidateLayout runs.
		if (this.preferredLayoutSize == null) {
			
			// initialize result.
			final Dimension result = new Dimension(0, 0);
			IUiComponent tempComponent;
			Insets tempInsets;
			
			// include right size.
			tempComponent = this.components[MosaicLayouter.RIGHT];
			tempInsets = this.insets[MosaicLayouter.RIGHT];
			if (tempComponent != null) {
				
				final Dimension tempSize;
				
				tempSize = tempComponent.getPreferredSize();
				tempSize.width += tempInsets.left + tempInsets.right;
				tempSize.height += tempInsets.top + tempInsets.bottom;
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
				
			}
			
			// include left size.
			tempComponent = this.components[MosaicLayouter.LEFT];
			tempInsets = this.insets[MosaicLayouter.LEFT];
			if (tempComponent != null) {
				
				final Dimension tempSize;
				
				tempSize = tempComponent.getPreferredSize();
				tempSize.width += tempInsets.left + tempInsets.right;
				tempSize.height += tempInsets.top + tempInsets.bottom;
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
				
			}
			
			// include center size.
			tempComponent = this.components[MosaicLayouter.CENTER];
			tempInsets = this.insets[MosaicLayouter.CENTER];
			if (tempComponent != null) {
				
				final Dimension tempSize;
				
				tempSize = tempComponent.getPreferredSize();
				tempSize.width += tempInsets.left + tempInsets.right;
				tempSize.height += tempInsets.top + tempInsets.bottom;
				result.width += tempSize.width;
				result.height = Math.max(tempSize.height, result.height);
				
			}
			
			// include top.
			tempComponent = this.components[MosaicLayouter.TOP];
			tempInsets = this.insets[MosaicLayouter.TOP];
			if (tempComponent != null) {
				
				final Dimension tempSize;
				
				tempSize = tempComponent.getPreferredSize();
				tempSize.width += tempInsets.left + tempInsets.right;
				tempSize.height += tempInsets.top + tempInsets.bottom;
				result.width = Math.max(tempSize.width, result.width);
				result.height += tempSize.height;
				
			}
			
			// include bottom size.
			tempComponent = this.components[MosaicLayouter.BOTTOM];
			tempInsets = this.insets[MosaicLayouter.BOTTOM];
			if (tempComponent != null) {
				
				final Dimension tempSize;
				
				tempSize = tempComponent.getPreferredSize();
				tempSize.width += tempInsets.left + tempInsets.right;
				tempSize.height += tempInsets.top + tempInsets.bottom;
				result.width = Math.max(tempSize.width, result.width);
				result.height += tempSize.height;
				
			}
			
			// cache result.
			this.preferredLayoutSize = result;
			
		}
		
		// return result.
		return this.preferredLayoutSize;
		
	}
	
}
