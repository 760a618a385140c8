package org.lannorio.ui.faces.container.layouter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.List;

import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.IUiContainer;

/**
 * Interface for specific layouters.
 * <p>
 * A layouter is used by the {@link IUiContainer} for the following purposes:
 *
 * <ul>
 * <li>execute the layouting on the elements referenced by the container (
 * {@link #layout(IUiContainer)}).</li>
 * <li>add/remove components ({@link #addComponent(IUiComponent, ILayoutConstraint)}) and
 * {@link #removeComponent(IUiComponent)})</li>
 * <li>provide the components to external (framework) code ({@link #getComponents()})</li>
 * <li>provide the layout constraint to a UI component ({@link #getConstraint(IUiComponent)})</li>
 * <li>provide layout size calculations ({@link #getMaximumLayoutSize()}),
 * {@link #getMinimumLayoutSize()}) and {@link #getPreferredLayoutSize()})</li>
 * <li>paint auxiliary elements such as Swing Focus outlines
 * ({@link #paintAuxiliaries(IUiContainer, Graphics, Color)})</li>
 * </ul>
 *
 * @param <L> The {@link ILayoutConstraint} this layouter supports.
 */
public interface ILayouter<L extends ILayoutConstraint>
{
    /**
     * Adds a component to the layouter.
     *
     * @param component The component to add to the layout.
     * @param constraint The (flavor-specific) layout constraints to specify the arrangement on the
     * layout container.
     *
     * @throws IllegalArgumentException if any of the parameters is {@code null}
     */
    void addComponent(IUiComponent component, ILayoutConstraint constraint)
            throws IllegalArgumentException;

    /**
     * Invalidates the layout. Next call of {@link #layout(IUiContainer)} will execute relayouting.
     */
    void invalidateLayout();

    /**
     * Does the actual layout.
     *
     * @param container The container itself, to be passed to the elements to relayout.
     */
    void layout(IUiContainer container);

    /**
     * This method is responsible to paint any auxiliary feedback components if needed.
     * <p>
     * <b>Note:</b> This method must not affect the overall layout - it purely supposed to add
     * visible feedback such as the Swing focus outline.
     *
     * @param container The container itself
     * @param g The graphics to paint on.
     * @param outlineColor The Swing focus outline color
     */
    void paintAuxiliaries(IUiContainer container, Graphics g, Color outlineColor);

    /**
     * Removes a component from the layouter.
     *
     * @param component The component to be removed
     *
     * @throws IllegalArgumentException If the given parameter was {@code null} or the component to
     * remove was not added before.
     */
    void removeComponent(IUiComponent component) throws IllegalArgumentException;

    /**
     * Returns the correct constraint for the given component.
     *
     * @param component The component to get the constraint for.
     *
     * @return The constraint for the component.
     *
     * @throws IllegalArgumentException If the component was unknown to this layouter
     */
    L getConstraint(IUiComponent component) throws IllegalArgumentException;

    /**
     * Returns an unmodifiable list with the managed components.
     *
     * @return The list of references to the components on this layout.
     */
    List<IUiComponent> getComponents();

    /**
     * Returns the current maximum layout size of the layouter.
     *
     * @return Maximum layout size of the layouter
     */
    Dimension getMaximumLayoutSize();

    /**
     * Returns the current minimum layout size of the layouter.
     *
     * @return Minimum layout size of the layouter
     */
    Dimension getMinimumLayoutSize();

    /**
     * Returns the current preferred layout size of the layouter.
     *
     * @return Preferred layout size of the layouter
     */
    Dimension getPreferredLayoutSize();
}
