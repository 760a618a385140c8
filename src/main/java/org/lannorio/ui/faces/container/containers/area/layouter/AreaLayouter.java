/*
 * Places each child of an area at the absolute position and size given by its Bounds constraint.
 * Components are held in an indexed list keyed by component key, each paired with its filled-in,
 * validated constraint. Two caches sit beside that list, the components sorted by descending z and
 * the preferred size; adding or removing a component clears both, and getComponents and
 * getPreferredLayoutSize rebuild them on demand. layout turns each constraint's measures into int
 * coordinates with the GUI context's font and pushes bounds and z onto the component.
 */
package org.lannorio.ui.faces.container.containers.area.layouter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.model.entity.EntityUtilities;
import org.lannorio.structure.StructureDefaults;
import org.lannorio.structure.StructureUtilities;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IGUIAuxContext;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.IUiContainer;
import org.lannorio.ui.faces.container.layouter.ComponentAndLayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.faces.container.layouter.LayouterUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.Validation;

public final class AreaLayouter implements ILayouter<Bounds>
{
//  -- Fields --
  private IIndexedList<IKey, ComponentAndLayoutConstraint<Bounds>> componentAndConstraints;
  /**
   * Components sorted by descending z; null or empty means stale, and getComponents rebuilds it
   * from the indexed list.
   */
  private List<IUiComponent> componentsInZOrder;
  private TypeDefinition<Bounds> constraintTypeDefinition;
  private IGUIAuxContext guiContext;
  /**
   * Cached result of getPreferredLayoutSize; null forces recomputation, which is all
   * invalidateLayout does.
   */
  private Dimension preferredLayoutSize;

//  -- Constructors --
  public AreaLayouter(IGUIAuxContext guiContext)
          throws IllegalArgumentException
  {
    super();
    Assertions.assertNotNull("guiContext", guiContext);
    this.componentAndConstraints = new IndexedList<>();
    this.componentsInZOrder = null;
    // Builds the Bounds type definition directly, while the other constructor takes it from the
    // context's type context; both use it to fill defaults and validate constraints.
    this.constraintTypeDefinition = new TypeDefinition<>(Bounds.class);
    this.guiContext = guiContext;
    // Starts with no cached preferred size so the first query computes it.
    invalidateLayout();
  }
  public AreaLayouter(IUIContext context)
          throws IllegalArgumentException
  {
    super();
    Assertions.assertNotNull("context", context);
    this.componentAndConstraints = new IndexedList<>();
    this.componentsInZOrder = null;
    this.constraintTypeDefinition = context.getTypeContext().getTypeDefinition(Bounds.class);
    // Only the GUI part of the context is kept; it supplies the font used for measure conversion.
    this.guiContext = context.getUIContext();
    invalidateLayout();
  }

//  -- ILayouter - Methods --
  @Override
  public void addComponent(IUiComponent component, ILayoutConstraint constraint)
  {
    Assertions.assertNotNull("component", component);
    Assertions.assertNotNull("constraint", constraint);
    // A constraint of another class is rejected before any state changes, as is a component whose
    // key is already present.
    Assertions.assertIsInstance("constraint", Bounds.class, constraint);
    if (this.componentAndConstraints.contains(component.getKey()))
      throw new AlreadyExistingItemException(component.getKey());
    final Bounds tempConstraint;
    try
    {
      // The stored constraint is the value returned here, with missing properties taken from the
      // type definition's defaults; a clone failure is treated as fatal rather than passed to the
      // caller.
      tempConstraint = EntityUtilities.fillMissingValuesWithDefaults(this.constraintTypeDefinition, (Bounds) constraint);
    }
    catch (CloneNotSupportedException exception)
    {
      throw new FatalException(exception);
    }
    // Validation runs on the filled-in constraint, so a property the caller left empty is judged
    // by its default; on failure the validation's error becomes the cause and nothing is stored.
    if (this.constraintTypeDefinition.isValid(tempConstraint) == false)
    {
      final Validation tempValidation = this.constraintTypeDefinition.check(tempConstraint);
      throw new IllegalArgumentException("constraint", tempValidation.getError());
    }
    this.componentAndConstraints.add(component.getKey(), new ComponentAndLayoutConstraint<>(component, tempConstraint));
    // Both caches depend on the set of components, so the z-order list and the preferred size are
    // dropped together.
    this.componentsInZOrder = null;
    invalidateLayout();
  }
  @Override
  public void invalidateLayout()
  {
    this.preferredLayoutSize = null;
  }
  @Override
  public void layout(IUiContainer parent)
  {
    // One font is fetched per pass and shared by every conversion below; each toInt call also
    // receives the component's current x, y or preferred size as its third argument.
    final Font tempFont = this.guiContext.getFont(null);
    for (ComponentAndLayoutConstraint<Bounds> tempComponentAndConstraint : this.componentAndConstraints)
    {
      final IUiComponent tempComponent = tempComponentAndConstraint.getComponent();
      final Bounds tempConstraint = tempComponentAndConstraint.getConstraint();
      final Rectangle tempRect = new Rectangle();
      tempRect.x = StructureUtilities.toInt(tempConstraint.getX(), tempFont, tempComponent.getX());
      tempRect.y = StructureUtilities.toInt(tempConstraint.getY(), tempFont, tempComponent.getY());
      tempRect.width = StructureUtilities.toInt(tempConstraint.getWidth(), tempFont, tempComponent.getPreferredSize().width);
      tempRect.height = StructureUtilities.toInt(tempConstraint.getHeight(), tempFont, tempComponent.getPreferredSize().height);
      // The constraint's alignment is not read here; only position, size and z reach the
      // component.
      tempComponent.setBounds(tempRect);
      tempComponent.setZ(tempConstraint.getZ());
    }
  }
  @Override
  public void paintAuxiliaries(IUiContainer parent, Graphics g, Color color)
  {
    //nothing to do, relevant elements (children) will paint themselves
  }
  @Override
  public void removeComponent(IUiComponent component)
  {
    // A null component fails with an IllegalArgumentException wrapping a NullPointerException, the
    // same as in getConstraint.
    if (component == null)
      throw new IllegalArgumentException("component", new NullPointerException());
    this.componentAndConstraints.remove(component.getKey());
    // Cleared as in addComponent, since the component set changed.
    this.componentsInZOrder = null;
    invalidateLayout();
  }

  /**
   * Collects the components from the indexed list and hands them to LayouterUtilities for the
   * descending z sort; with no components, null is what reaches that sort.
   */
  private List<IUiComponent> toComponentsInDescendingZOrder()
  {
    final List<IUiComponent> result;
    if (CollectionUtilities.hasContent(this.componentAndConstraints))
    {
      result = new ArrayList<>(this.componentAndConstraints.size());
      for (ComponentAndLayoutConstraint<?> componentAndLayoutConstraint : this.componentAndConstraints)
        result.add(componentAndLayoutConstraint.getComponent());
    }
    else
      result = null;
    return LayouterUtilities.sortInDescendingZOrder(result);
  }

  @Override
  public List<IUiComponent> getComponents()
  {
    // hasContent also fails for an empty list, so an area with no components redoes the sort on
    // every call. The cached list itself is returned, so callers share it with this layouter.
    if (CollectionUtilities.hasContent(this.componentsInZOrder) == false)
      this.componentsInZOrder = toComponentsInDescendingZOrder();
    return this.componentsInZOrder;
  }

  @Override
  public Bounds getConstraint(IUiComponent component)
  {
    if (component == null)
      throw new IllegalArgumentException("component", new NullPointerException());
    final ComponentAndLayoutConstraint<Bounds> tempComponentAndConstraint = this.componentAndConstraints.get(component.getKey());
    // A component never added here yields null rather than an exception.
    if (tempComponentAndConstraint == null)
      return null;
    return tempComponentAndConstraint.getConstraint();
  }
  @Override
  public Dimension getMaximumLayoutSize()
  {
    // Maximum and minimum both equal the preferred size, so the area asks for exactly the extent
    // of its children.
    return getPreferredLayoutSize();
  }
  @Override
  public Dimension getMinimumLayoutSize()
  {
    return getPreferredLayoutSize();
  }

  @Override
  public Dimension getPreferredLayoutSize()
  {
    // Computed once per invalidation: each axis takes the largest position plus size over all
    // components. For example, entries at x 10 width 30 and x 50 width 20 give width 70, unless
    // the starting empty dimension is already larger.
    if (this.preferredLayoutSize == null)
    {
      final Dimension result = StructureDefaults.emptyDimension();
      if (CollectionUtilities.hasContent(this.componentAndConstraints))
      {
        final Font tempFont = this.guiContext.getFont(null);
        for (ComponentAndLayoutConstraint<Bounds> tempComponentAndContraint : this.componentAndConstraints)
        {
          // Conversions use the same arguments as layout, so the preferred size matches the
          // rectangles layout assigns.
          int tempDimensionValue = StructureUtilities.toInt(tempComponentAndContraint.getConstraint().getWidth(), tempFont,
                                                            tempComponentAndContraint.getComponent().getPreferredSize().width);
          int tempPositionValue = StructureUtilities.toInt(tempComponentAndContraint.getConstraint().getX(), tempFont,
                                                           tempComponentAndContraint.getComponent().getX());
          result.width = Math.max(result.width, tempPositionValue + tempDimensionValue);
          tempDimensionValue = StructureUtilities.toInt(tempComponentAndContraint.getConstraint().getHeight(), tempFont,
                                                        tempComponentAndContraint.getComponent().getPreferredSize().height);
          tempPositionValue = StructureUtilities.toInt(tempComponentAndContraint.getConstraint().getY(), tempFont,
                                                       tempComponentAndContraint.getComponent().getY());
          result.height = Math.max(result.height, tempPositionValue + tempDimensionValue);
        }
      }
      // An area with no components caches the empty dimension unchanged.
      this.preferredLayoutSize = result;
    }
    return this.preferredLayoutSize;
  }
}
