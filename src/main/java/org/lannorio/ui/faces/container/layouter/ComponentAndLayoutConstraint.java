package org.lannorio.ui.faces.container.layouter;

import org.lannorio.collection.IIdentifiable;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Class that combines an {@link IUiComponent} and a layout constraint.
 *
 * <p>
 * The {@link ComponentAndLayoutConstraint} keeps references to the {@link IUiComponent} and to
 * the {@link ILayoutConstraint} to make both accessible for the {@link ILayouter}.
 * </p>
 *
 * @param <C> Type of {@link ILayoutConstraint} to use
 */
public final class ComponentAndLayoutConstraint<C extends ILayoutConstraint> implements
        IIdentifiable<String>, IKeyOwner<IKey>
{
    /** Constraint of this component. */
    private C constraint;

    /** Component to be laid out */
    private IUiComponent component;

    /**
     * Constructor with everything needed.
     *
     * @param component Component to be laid out.
     * @param constraint Constraints on its layout.
     *
     * @throws IllegalArgumentException If either of the two parameters is {@code null}.
     */
    public ComponentAndLayoutConstraint(final IUiComponent component, final C constraint)
            throws IllegalArgumentException
    {
        // Both are checked here so the delegating getters below never dereference null. Neither
        // field is reassigned afterwards.
        Assertions.assertNotNull("component", component);
        Assertions.assertNotNull("constraint", constraint);
        this.component = component;
        this.constraint = constraint;
    }

    /**
     * Returns whether the wrapped component has a key.
     *
     * @return True if that is the case, false otherwise.
     */
    @Override
    public boolean hasKey()
    {
        // Key and ID come from the component, not from the constraint. Two wrappers around the
        // same component therefore report the same ID and key.
        return (this.component.hasKey());
    }

    /**
     * Returns the component to be laid out.
     *
     * @return The component this {@link ComponentAndLayoutConstraint} represents.
     */
    public IUiComponent getComponent()
    {
        return (this.component);
    }

    /**
     * Returns the constraint of the wrapped component.
     *
     * @return The constraint of the component this {@link ComponentAndLayoutConstraint} represents.
     */
    public C getConstraint()
    {
        return (this.constraint);
    }

    @Override
    public String getId()
    {
        // Whatever the constraint's own ID is, identity follows the wrapped component.
        return (this.component.getId());
    }

    @Override
    public IKey getKey()
    {
        return (this.component.getKey());
    }
}
