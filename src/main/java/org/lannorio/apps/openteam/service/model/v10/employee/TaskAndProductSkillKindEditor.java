/*
 * Dialog editor for a TaskAndProductSkillKind. The outer editor binds the entity class to its
 * nested controller, and the controller carries the dialog actions. selectProduct offers the
 * current team's products and selectTaskType offers every TaskType found by walking the model
 * content; each writes the choice back through setReference, and deselectProduct clears the
 * product. The canceled flag is set to true in initAttributes and only ok() clears it, so an owner
 * reading isCanceled() after the window closes can tell acceptance from cancellation.
 * refreshCommandStates enables ok only while validation passes.
 */
package org.lannorio.apps.openteam.service.model.v10.employee;

import java.util.Collection;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.visitor.visitors.DepthFirstNodeVisitor;
import org.lannorio.model.entity.source.ListEntitySource;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.structure.tree.visitor.itemrevisers.InstanceOfIncludeReviser;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.KeyOwnerFilter;

/**
 * A Model Editor.
 */
public final class TaskAndProductSkillKindEditor
extends AbstractDialogBasedEntityEditor<TaskAndProductSkillKind, Void, TaskAndProductSkillKindEditor.TaskAndProductSkillKindEditorController>
{

    /**
     * @see org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor#AbstractDialogBasedEntityEditor
     */
    public TaskAndProductSkillKindEditor(
            final IUIContext context)
                    throws IllegalArgumentException
    {
        // The entity class and the controller class are handed to the base editor, which pairs
        // this editor with its nested controller.
        super(context, TaskAndProductSkillKind.class, TaskAndProductSkillKindEditorController.class);
    }

    /**
     * A Controller class for {@link TaskAndProductSkillKindEditor}.
     */
    public static final class TaskAndProductSkillKindEditorController
    extends AbstractDetachedEntityEditorController<TaskAndProductSkillKind, Void>
    implements IDialogBasedEditorController
    {
        //  instance data

        /** state variable for dialog the based actions; if true no effective modification has been done;
         * for controlling dialog rendering and definitive model updates. */
        private boolean canceled;

        //  constructors

        /**
         * @see org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController#AbstractDetachedEntityEditorController
         */
        public TaskAndProductSkillKindEditorController(
                final IUIContext context,
                final IViewFactory viewFactory,
                final IController owner)
                        throws IllegalArgumentException
        {
            super(context, viewFactory, TaskAndProductSkillKind.class, owner, false);
        }

        //  public methods

        //  action commands

        /** Cancel the editing on the edited fields set, closing the dialog. */
        @SuppressWarnings("unused") // Injected
        public void cancel()
        {
            ((IWindow) getView()).close();
        }

        /** Resets the product reference. */
        @SuppressWarnings("unused") // Injected
        public void deselectProduct() 
        {
            // Passing null clears only the product, which has no non-null validator; the task type
            // is left as it is.
            setReference(TaskAndProductSkillKind.PROPERTY_PRODUCT, null);
        }

        //  AbstractDialogBasedEntityEditor display rule.

        /** Accepts the edited content, closing the dialog. */
        @SuppressWarnings("unused") // Injected
        public void ok()
        {
            ((IWindow) getView()).close();

            // Marks the dialog as accepted for an owner testing isCanceled()
            this.canceled = false;
        }

        /** Selects a new product reference. */
        @SuppressWarnings("unused") // Injected
        public void selectProduct() 
        {
            IFilter<Product> preSelector = null;
            Product productFamily = null;

            // When a product is already set, its key builds a KeyOwnerFilter that is passed to the
            // selector as its last argument, so the selection starts from the current product;
            // with no product the filter stays null.
            final IKey key = super.entity.getProduct() == null ? 
                    null : 
                        super.entity.getProduct().getKey();

                    if(key != null)
                    {
                        preSelector = new KeyOwnerFilter<>(key);
                    }

                    // 1. offer the products of the team
                    ListEntitySource<Product> projectProductsProvider = new 
                            ListEntitySource<>(
                                    super.context,
                                    Product.class,
                                    ((OpenTeam) super.context.getApp()).getTeam().getProducts());

                    // The candidates come only from the current team's products, taken from the
                    // app cast to OpenTeam, not from the whole model as for task types.
                    try
                    {
                        // On a choice the selected product comes back; if the user cancels,
                        // OperationCanceledByUserException skips the assignment and productFamily
                        // stays null.
                        productFamily = EntitySelector.selectSingleEntity(
                                this,
                                null,
                                Product.class, // class to select
                                true,
                                false, 
                                projectProductsProvider, 
                                null, 
                                preSelector);
                    } 
                    catch (final OperationCanceledByUserException exception) 
                    {
                        // Cancellation is logged as info in the global log rather than raised, and
                        // the entity is left unchanged.
                        super.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
                    }

                    // 2. apply the selected product 
                    if(productFamily != null)
                    {
                        // Only a non-null result is applied, so cancelling never clears a product
                        // that was already set.
                        setReference(TaskAndProductSkillKind.PROPERTY_PRODUCT, productFamily);
                    }
        }


        /** Selects a new task type reference. */
        @SuppressWarnings("unused") // Injected
        public void selectTaskType() 
        {
            IFilter<TaskType> preSelector = null;
            TaskType taskType = null;

            // Same preselection as for products: the key of the current task type, if there is
            // one, becomes a KeyOwnerFilter.
            final IKey key = super.entity.getTaskType() == null ? 
                    null : 
                        super.entity.getTaskType().getKey();

                    if(key != null)
                    {
                        preSelector = new KeyOwnerFilter<>(key);
                    }

                    // 1. visit the model content for task type nodes
                    final DepthFirstNodeVisitor<EntityNode<?>> visitor = new DepthFirstNodeVisitor<>();

                    // Two revisers shape the walk: one built on CompositionNode instances, and one
                    // below that accepts only nodes whose type equals TaskType.class, so
                    // subclasses of TaskType do not match.
                    visitor.addItemRevisor(new InstanceOfIncludeReviser<>(CompositionNode.class));

                    visitor.addItemRevisor((item, info) ->
                    TaskType.class.equals(((EntityNode) item).getType()));

                    // The walk starts at the root of the app model's content; the collected node
                    // infos are read just below.
                    visitor.visit(null, super.context.getApp().getModel().getContent());

                    // 2. a collection of all filtered items
                    final Collection<TaskType> taskTypes = 
                            CollectionUtilities.filterAndMap(
                                    null, 
                                    node->(TaskType) node.getEntity(), 
                                    visitor.getInfos());

                    // 3. convert the collection to the indexed list as expected further
                    final ListEntitySource<TaskType> projectTaskTypesProvider = 
                            new ListEntitySource<>(
                                    super.context,
                                    TaskType.class,
                                    CollectionUtilities.toIndexedList(false, taskTypes));

                    // Unlike products, the task types offered are every TaskType node found in the
                    // model, not the team's taskTypes list; each collected node's entity is cast
                    // to TaskType before the list is wrapped for the selector.
                    try
                    {
                        taskType = EntitySelector.selectSingleEntity(
                                this,
                                null,
                                TaskType.class,
                                true,
                                false, 
                                projectTaskTypesProvider, 
                                null,
                                preSelector);
                    } 
                    catch (final OperationCanceledByUserException exception) 
                    {
                        // As with products, cancelling is only logged and taskType stays null.
                        super.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
                    }

                    // 4. apply the selected task type
                    if(taskType != null)
                    {
                        // A null result leaves the current task type in place, so cancelling never
                        // empties this required reference.
                        setReference(TaskAndProductSkillKind.PROPERTY_TASK_TYPE, taskType);
                    }
        }

        /** {@inheritDoc} */
        @Override
        protected void initAttributes(final IUIContext context)
        {
            // The base initialisation runs first, and only then is the flag reset.
            super.initAttributes(context);

            // The flag starts as true, so a dialog closed in any way other than ok(), such as
            // cancel() or closing the window, reports itself as canceled.
            this.canceled = true;
        }

        // IDialogBasedEditorController

        /** {@inheritDoc} */
        @Override
        public boolean isCanceled()
        {
            // Stays true until ok() has run.
            return this.canceled;
        }

        // AbstractDetachedModelObjectEditorController

        /**
         * @see org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController#refreshCommandStates
         */
        @Override
        protected void refreshCommandStates(final IUIContext context, final IView view)
        {
            // After the base states are refreshed, ok is enabled only while validation passes, so
            // an invalid skill kind cannot be accepted through ok.
            super.refreshCommandStates(context, view);

            // validation

            setCommandState("ok", getValidation().isValid()); //$NON-NLS-1$
        }

    }

}
