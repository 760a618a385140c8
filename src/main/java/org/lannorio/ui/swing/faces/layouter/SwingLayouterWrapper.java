package org.lannorio.ui.swing.faces.layouter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.IUiContainer;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.container.layouter.ILayouter;
import org.lannorio.ui.swing.faces.container.SwingContainerWrapper;

/**
 * This class adapts {@link ILayouter} to {@link LayoutManager2}.
 *
 */
public final class SwingLayouterWrapper implements LayoutManager2 {

  /** The wrapped {@link ILayouter}. */
  private ILayouter<?> layouter;

  /**
   * This constructor creates a {@link SwingLayouterWrapper} using the provided {@link ILayouter}.
   *
   * @param layouter
   *          The {@link ILayouter}.
   * @throws IllegalArgumentException
   *           If {@link ILayouter} is <code>null</code>.
   */
  public SwingLayouterWrapper(ILayouter<?> layouter) {
    // Rejecting null here means the delegating methods below never need their own null check.
    if (layouter == null) {
      throw new IllegalArgumentException("layouter", new NullPointerException());
    }
    this.layouter = layouter;
  }

  @Override
  public void addLayoutComponent(Component comp, Object constraints) {
    // Both casts are unchecked: containers using this manager may only hold IUiComponent children
    // with ILayoutConstraint (or null) constraints; anything else throws ClassCastException.
    this.layouter.addComponent((IUiComponent) comp, (ILayoutConstraint) constraints);
  }

  @Override
  public void addLayoutComponent(String name, Component comp) {
    // Name-based adding is refused; components must be added with a constraint object.
    throw new UnsupportedOperationException();
  }

  @Override
  public void invalidateLayout(Container target) {
    this.layouter.invalidateLayout();
  }

  @Override
  public void layoutContainer(Container parent) {
    // Wrap the container if it is not a UiContainer
    IUiContainer container;
    if (parent instanceof IUiContainer) {
      container = (IUiContainer) parent;
    } else {
      // Plain AWT containers get a new wrapper on every layout pass.
      container = new SwingContainerWrapper(parent);
    }

    // Process the layout!
    this.layouter.layout(container);
  }

  @Override
  public Dimension maximumLayoutSize(Container target) {
    // All three sizes come from the layouter alone; the container argument is ignored.
    return this.layouter.getMaximumLayoutSize();
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    return this.layouter.getMinimumLayoutSize();
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    return this.layouter.getPreferredLayoutSize();
  }

  @Override
  public void removeLayoutComponent(Component comp) {
    this.layouter.removeComponent((IUiComponent) comp);
  }

  @Override
  public float getLayoutAlignmentX(Container target) {
    // Both alignments are fixed at 0 (leading edge and top).
    return 0.0f;
  }

  @Override
  public float getLayoutAlignmentY(Container target) {
    return 0.0f;
  }

  /**
   * This method gets the encapsulated {@link ILayouter}.
   *
   * @return the encapsulated {@link ILayouter}
   */
  public ILayouter<?> getLayouter() {
    return this.layouter;
  }
}
