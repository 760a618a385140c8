/*
 * Builds the display text of a TaskAndProductSkillKind from the renderers of its two references.
 * initInstance looks up the TaskType and Product renderers in the UI context and stores them,
 * completeClone hands the same instances to clones, and toText joins the product's text with the
 * task type's description. toText uses the stored renderers, so it depends on initInstance having
 * run; the no-argument constructor is there for cloning.
 */
package org.lannorio.apps.openteam.service.model.v10.employee;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * A {@link org.lannorio.ui.app.client.rendering.IRenderer} capable of {@link TaskAndProductSkillKind} rendering.
 */
public final class TaskAndProductSkillKindRenderer
        extends
        ModelObjectRenderer<TaskAndProductSkillKind>
{
    //  instance data

    private static final long serialVersionUID = 1L;

    /**
     * Set in initInstance and null until then.
     */
    private IStatelessRenderer productFamilyRenderer;
    private IStatelessRenderer taskTypeRenderer;

    /** {@inheritDoc} */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException
    {
        // Clones get the same renderer instances rather than looking them up again.
        super.completeClone(clone);

        ((TaskAndProductSkillKindRenderer) clone).productFamilyRenderer = this.productFamilyRenderer;
        ((TaskAndProductSkillKindRenderer) clone).taskTypeRenderer = this.taskTypeRenderer;
    }

    //  constructors

    /** Internal enforcer: createClone(). */
    public TaskAndProductSkillKindRenderer()
    {
        // See initInstance().
    }

    /**
     * Public constructor.
     *
     * @see org.lannorio.ui.model.modelobject.ModelObjectRenderer#ModelObjectRenderer
     */
    public TaskAndProductSkillKindRenderer(
            final IUIContext context)
                    throws IllegalArgumentException
    {
        super(context, TaskAndProductSkillKind.class, false);
    }

    //  ModelObjectRenderer

    /** {@inheritDoc} */
    @Override
    protected void initInstance(final IContext context)
    {
        super.initInstance(context);

        // Both renderers come from the UI context by entity class.
        this.taskTypeRenderer = context.getUIContext().getRenderer(TaskType.class);
        this.productFamilyRenderer = context.getUIContext().getRenderer(Product.class);

    }

    /** {@inheritDoc} */
    @Override
    public String toText(final Object value)
    {
        // Null is handed to the base renderer, which decides its text.
        if (value == null) {
            return super.toText(value);
        }

        final TaskAndProductSkillKind decodedValue = (TaskAndProductSkillKind) value;

        final StringBuilder result = new StringBuilder();

        // Example: a product rendered as "Widget" and a task type described as "Testing" give
        // "Widget Testing"; with no product the result is "Testing", and with no task type it is
        // "Widget ?".
        if(decodedValue.getProduct() != null)
        {
            result.append(productFamilyRenderer.toText(decodedValue.getProduct()));
            result.append(' ');
        }

        if(decodedValue.getTaskType() != null)
        {
            // The task type contributes its description, while the product contributes its text.
            result.append(taskTypeRenderer.toDescription(decodedValue.getTaskType()));
        }
        else
        {
            // The "?" marks the missing task type, which is required on the entity.
            result.append('?');
        }
        return result.toString();
    }

}
