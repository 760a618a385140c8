package org.lannorio.apps.openteam.service.model.v9.employee;

import java.util.Collection;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.command.ICommand;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.visitor.visitors.DepthFirstNodeVisitor;
import org.lannorio.model.entity.source.ListEntitySource;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.product.Product;
import org.lannorio.structure.tree.visitor.itemrevisers.InstanceOfIncludeReviser;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.selector.EntitySelector;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.KeyOwnerFilter;
import org.lannorio.value.validation.Validation;

/**
 * The editor for {@link TaskAndProductSkillKind skill kinds based on task type and product}.
 *
 */
public final class TaskAndProductSkillKindEditor
    extends AbstractDialogBasedEntityEditor<TaskAndProductSkillKind, Void, TaskAndProductSkillKindEditor.TaskAndProductSkillKindEditorController>
{

    /**
     * Creates a new {@link TaskAndProductSkillKindEditor task and product skill kind editor}.
     *
     * @param context
     *            The user interface domain context.
     *            
     * @throws IllegalArgumentException
     *             When the argument <code>context</code> is <code>null</code>.
     */
    public TaskAndProductSkillKindEditor(IUIContext context)
        throws IllegalArgumentException
    {
        super(context, TaskAndProductSkillKind.class, TaskAndProductSkillKindEditorController.class);
    }

    // Types --------------------------------------------------------------------------------------

    /**
     * The controller of the {@link TaskAndProductSkillKindEditor task and product skill kinds edition dialogs}.
     *
     */
    public static final class TaskAndProductSkillKindEditorController
        extends AbstractDetachedEntityEditorController<TaskAndProductSkillKind, Void>
        implements IDialogBasedEditorController
    {

        /**
         * Starts true on every initialisation and only ok() sets it to false. cancel() or closing
         * the window any other way leaves it true, so isCanceled() is true unless ok was used.
         */
        private /* transient */ boolean canceled; // Assert: When false, ok has been clicked at least once!

        public TaskAndProductSkillKindEditorController(
            IUIContext context,
            IViewFactory viewFactory,
            IController parent
        )
            throws IllegalArgumentException
        {
            super(context, viewFactory, TaskAndProductSkillKind.class, parent, /* isInlineEditor = */ false);

            // Nothing more to do
        }

        /**
         * {@inheritDoc}
         */
        public void cancel()
        {
            // The cast expects this dialog controller's view to be a window. Any other view type
            // throws ClassCastException.
            IWindow myWindow = (IWindow)getView();

            myWindow.close();
        }

        /**
         * When clicked, the product family must be removed from the skill kind.
         */
        public void deselectProduct() {
        	// A null reference leaves the skill kind without a product. The renderer then drops
        	// the product prefix.
        	setReference("product", null);
        }
        
        /**
         * {@inheritDoc}
         */
        public void ok()
        {
            IWindow myWindow = (IWindow)getView();

            myWindow.close();
            // The flag is cleared only after the window has closed, so code that reads
            // isCanceled() while close runs still sees true.
            this.canceled = false;
        }

        /**
         * When clicked, the product must be selected in all existing ones.
         */
        public void selectProduct() {
        	// Initialise the product filter:
        	IFilter<Product> preSelector = null;
        	Product productFamily = null;

        	// When the current product has a key, that product is preselected. With no product, or
        	// a product without a key, nothing is preselected.
        	IKey key = (entity.getProduct() == null)? null: entity.getProduct().getKey();
        	if (key != null) {
        		preSelector = new KeyOwnerFilter<>(key);
        	}

        	// Build the entity source for products to select:
        	ListEntitySource<Product> projectProductsProvider = new ListEntitySource<>(
        		context,
        		Product.class,
        		((OpenTeam)context.getApp()).getTeam().getProducts()
        	);

        	// Request the product selection:
        	try {
        		// Only the team's own products are offered. If the user cancels, the exception is
        		// only logged and productFamily stays null, so the current product is kept.
        		productFamily = EntitySelector.selectSingleEntity(
        				this, null, Product.class, true, projectProductsProvider, null, preSelector
        		);
        	} catch (OperationCanceledByUserException exception) {
        		context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
        	}

        	// Handle the result:
        	if (productFamily != null) {
        		// Only a real choice replaces the reference. Clearing it goes through
        		// deselectProduct().
        		setReference("product", productFamily);
        	}
        }
        
        /**
         * When clicked, the task type must be selected in all existing ones.
         */
        public void selectTaskType() {
        	// Initialise the task type filter:
        	IFilter<TaskType> preSelector = null;
        	TaskType taskType = null;

        	// Same preselection rule as for products: the current task type is preselected only
        	// when it has a key.
        	IKey key = (entity.getTaskType() == null)? null: entity.getTaskType().getKey();
        	if (key != null) {
        		preSelector = new KeyOwnerFilter<>(key);
        	}

        	// Build the entity source for task types to select:
        	DepthFirstNodeVisitor<EntityNode<?>> visitor = new DepthFirstNodeVisitor<>();
        	visitor.addItemRevisor(new InstanceOfIncludeReviser<>(CompositionNode.class));
        	// The type check uses equals, so only nodes whose type is exactly TaskType match;
        	// subclasses of TaskType are not offered.
        	visitor.addItemRevisor(
        		(item, info) -> {
        			return (TaskType.class.equals(((EntityNode<?>)item).getType()));
        		}
        	);
        	// The walk starts at the root of the whole model content, so task types are gathered
        	// from the entire model, not just the team.
        	visitor.visit(null, context.getApp().getModel().getContent());
        	// Each node the visitor collected is mapped to its entity.
        	Collection<TaskType> taskTypes = CollectionUtilities.filterAndMap(
        		null,
        		(node) -> (TaskType) node.getEntity(),
        		visitor.getInfos()
        	);
        	ListEntitySource<TaskType> projectTaskTypesProvider = new ListEntitySource<>(
        		context,
        		TaskType.class,
        		CollectionUtilities.toIndexedList(false, taskTypes)
        	);

        	// Request the task type selection:
        	try {
        		// If the user cancels, the exception is only logged and taskType stays null, so
        		// the current task type is kept.
        		taskType = EntitySelector.selectSingleEntity(
        				this, null, TaskType.class, true, projectTaskTypesProvider, null, preSelector
        		);
        	} catch (OperationCanceledByUserException exception) {
        		context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
        	}

        	// Handle the result:
        	if (taskType != null) {
        		// Only a non-null choice replaces the reference. This controller has no action
        		// that clears the task type.
        		setReference("taskType", taskType);
        	}
        }
        
        // AbstractDetachedEntityEditorController ----------------------------------------------------

        /**
         * {@inheritDoc}
         */
        @Override
        protected void initAttributes(IUIContext context)
        {
            super.initAttributes(context);

            // Reset on each initialisation, so every opening of the dialog counts as canceled
            // until ok is used.
            this.canceled = true;
        }
        // AbstractDetachedEntityEditorController ----------------------------------------------------


        // IDialogBasedEditorController --------------------------------------------------------------

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean isCanceled()
        {
            return this.canceled;
        }
        // IDialogBasedEditorController --------------------------------------------------------------


        // AbstractDetachedEntityEditorController ----------------------------------------------------

        /**
         * {@inheritDoc}
         */
        @Override
        protected void refreshCommandStates(IUIContext context, IView view)
        {
            super.refreshCommandStates(context, view);

            // Do not refresh state of unbound dialogs:
            if (isInit()) {
                // Determine the command objects to refresh:
                Validation validation = getValidation();
                // The ok command is enabled exactly when validation passes. Before the dialog is
                // initialised, the state is left as it is.
                ICommand command = getCommand("ok");

                boolean enabled = validation.isValid();
                command.setEnabled(enabled);
            }
        }
        // AbstractDetachedEntityEditorController ----------------------------------------------------
    }
}
