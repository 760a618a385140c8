package org.lannorio.apps.openteam.service.model.v9.employee;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.product.Product;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * The {@link IRenderer renderer} for {@link TaskAndProductSkillKind model objects}.
 * 
 *
 */
public final class TaskAndProductSkillKindRenderer
	extends ModelObjectRenderer<TaskAndProductSkillKind>
{

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;


	/** The renderer of the product family in the skill kind. */
	private IStatelessRenderer productFamilyRenderer;

	/** The renderer of the task type in the skill kind. */
	private IStatelessRenderer taskTypeRenderer;


	/**
	 * Creates a new {@link TaskAndProductSkillKindRenderer task and product skill kind renderer} - fake.
	 */
	public TaskAndProductSkillKindRenderer() {
		/* Really nothing to do... */
	}


	/**
	 * Creates a new {@link TaskAndProductSkillKindRenderer task and product skill kind renderer}.
	 *
	 * @param context
	 *            The user interface domain context.
	 *
	 * @throws IllegalArgumentException
	 *             When the argument <code>context</code> is <code>null</code>.
	 */
	public TaskAndProductSkillKindRenderer(
			IUIContext context
	)
			throws IllegalArgumentException
	{
		// With initInstance false, this constructor does not look up the two sub-renderers. They
		// stay null until initInstance runs, and toText needs them for any skill kind that has a
		// product or task type.
		super(context, TaskAndProductSkillKind.class, /* initInstance = */ false);

		// Nothing more to do
	}


	// Supertype redefinition ---------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(
			Object clone
	)
			throws CloneNotSupportedException
	{
		super.completeClone(clone);

		// Share the product family renderer:
		((TaskAndProductSkillKindRenderer)clone).productFamilyRenderer = this.productFamilyRenderer;

		// Share the task type renderer:
		((TaskAndProductSkillKindRenderer)clone).taskTypeRenderer = this.taskTypeRenderer;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initInstance(
			IContext context
	)
	{
		super.initInstance(context);

		// Both sub-renderers are taken from the UI context by entity class, so they follow
		// whatever is registered for TaskType and Product.
		taskTypeRenderer = context.getUIContext().getRenderer(TaskType.class);
		productFamilyRenderer = context.getUIContext().getRenderer(Product.class);
	}
	// Supertype redefinition ---------------------------------------------------------------------


	// Renderer implementation --------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toText(
			Object value
	)
	{
		String result;
		if (value == null) {
			// A null value is rendered by the base class.
			result = super.toText(value);
		} else {
			TaskAndProductSkillKind decodedValue = (TaskAndProductSkillKind)value;
			StringBuffer _result = new StringBuffer();

			// Set the product family:
			if (decodedValue.getProduct() != null) {
				// The product and a separating space are written only when a product is set.
				_result.append(productFamilyRenderer.toText(decodedValue.getProduct()));
				_result.append(' ');
			}

			// Set the taskType:
			if (decodedValue.getTaskType() != null) {
				// The task type is shown by its description, not its text. A missing task type
				// shows '?', so product "P1" with no task type renders "P1 ?".
				_result.append(taskTypeRenderer.toDescription(decodedValue.getTaskType()));
			} else {
				_result.append('?');
			}

			result = _result.toString();
		}
		return result;
	}
	// Renderer implementation --------------------------------------------------------------------
}
