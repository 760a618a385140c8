/*
 * Runs a team evaluation screen: the user picks a date range, a temporal resolution and a set of
 * row evaluators, and the controller runs the "create-timetable" and "evaluate-team" logic tasks
 * on the app's team. It shows the resulting timetable in a calendar sheet and the value results in
 * a table. Both tasks only see entities accepted by a SelectionFilter built from the selection in
 * the main controller's "team" tree. The timetable is cached in currentTimetable, which refresh()
 * clears, while zoom changes redraw from the cache. Periods dragged in the calendar become model
 * modifications applied in one transaction, optionally recording a new schedule shift with a
 * reason the user picks.
 */
package org.lannorio.apps.openteam.client.team;

import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.Temporal;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.client.ModelRepository;
import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.logic.task.EvaluationProperties;
import org.lannorio.apps.openteam.service.logic.task.evaluators.IEvaluator;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ICalendarSheetColumnEvaluator;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ICalendarSheetRowEvaluator;
import org.lannorio.apps.openteam.service.logic.task.evaluators.value.IValueEvaluator;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.Timetable;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.TimetableData;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ValueEvaluatorResult;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.Secured;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.component.functionalcomponent.FunctionalComponentInformationProvider;
import org.lannorio.component.functionalcomponent.ServiceComponentInformationPreSelector;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.content.repository.IModelRepository;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.model.entity.source.ListEntitySource;
import org.lannorio.model.events.ModelEvent;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.modifications.InsertReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateValueModelModification;
import org.lannorio.model.transaction.events.ITransactionHistoryEventListener;
import org.lannorio.model.transaction.events.TransactionEvent;
import org.lannorio.models.business.settings.v2.planning.RescheduleMode;
import org.lannorio.models.business.v5.planning.IWorkingCalendarProvider;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.WorkingCalendarProvider;
import org.lannorio.models.business.v5.planning.period.ScheduleShiftReasonProvider;
import org.lannorio.models.business.v5.planning.plan.ScheduleShift;
import org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason;
import org.lannorio.models.business.v5.planning.plan.TrackedPlanPeriod;
import org.lannorio.service.core.logic.task.ILogicTask;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.tree.INode;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.ISelectorControl;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.ui.faces.control.controls.calendarsheet.ICalendarSheet;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetElement;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.ui.faces.control.controls.combobox.IComboBox;
import org.lannorio.ui.faces.control.controls.slider.ISlider;
import org.lannorio.ui.faces.control.controls.table.ITable;
import org.lannorio.ui.faces.control.controls.temporaldisplay.ITemporalDisplay;
import org.lannorio.ui.faces.control.controls.tree.ITree;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.include.SubController;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.KeyUtilities;

/**
 * Sub-controller bound to a parent controller. It shares the app's model repository, registered in
 * initModels, and listens to its transaction history so undo and redo reach undid and redid.
 */
@SubController
public final class TeamEvaluation
extends AbstractController
implements ITransactionHistoryEventListener
{
    /**
     * Command names whose enabled state is set in refreshCommandStates (refresh and export); the
     * reset-zoom command name matches the resetZoomLevel method.
     */
    public static final String								COMMAND_EXPORT							= "export";
    public static final String								COMMAND_REFRESH							= "refresh";
    public static final String								COMMAND_RESET_ZOOM_LEVEL				= "resetZoomLevel";
    /**
     * Names of the view's sub-components found through findSubComponent: start and end hold
     * LocalDate values, temporal-resolution is a combo box of TemporalResolution, zoom-level a
     * slider, calendar the ICalendarSheet and value-evaluations the result table.
     */
    public static final String								COMPONENT_CALENDAR						= "calendar";
    public static final String								COMPONENT_END							= "end";
    public static final String								COMPONENT_START							= "start";
    public static final String								COMPONENT_TEMPORAL_RESOLUTION			= "temporal-resolution";
    public static final String								COMPONENT_VALUE_EVALUATIONS				= "value-evaluations";
    public static final String								COMPONENT_ZOOM_LEVEL					= "zoom-level";

    /**
     * Filled lazily by getAvailableEvaluators with every functional component assignable to
     * ICalendarSheetRowEvaluator. Being transient it is null again after deserialisation, and it
     * also stays null when the lookup throws IOException, so the next call retries.
     */
    private transient IIndexedList<IKey, TypeInformation>	availableEvaluators;
    /** The cached timetable; reset on every refresh. */
    private transient Timetable								currentTimetable;
    /**
     * Row evaluators chosen by the user, passed as the row list to the timetable task and iterated
     * by toLargestPeriod. Only selectEvaluators and setSelectedEvaluators assign it in this class;
     * unlike the two caches it is not transient.
     */
    private IIndexedList<IKey, TypeInformation>				selectedEvaluators;

    /**
     * Filters entities by a given selection of {@link IContentNode content
     * nodes}. An entity is accepted if it is part of the selection directly,
     * a child of a selected node, or a parent of a selected node.
     * <p>
     * If the given selection does not have content, all elements are considered
     * to be part of the selection.
     */
    private static final class SelectionFilter
    implements IFilter<IEntity>
    {
        /**
         * Only isParentEntitySelected uses this, to reach the app model and look up an entity's
         * composition node.
         */
        private IContext					context;

        /**
         * A set of all feasible {@link IKey keys} in a selection and its
         * children.
         * <p>
         * This index is initialized on construction and is queried every time
         * the method {@link #accept(IEntity)} is called.
         */
        private Set<IKey>					selectionAndChildrenIndex;

        /** This selection is filtered by this class. */
        private Map<IKey, IContentNode>	selection;

        /**
         * @param context
         *            The context used to look up the model.
         * @param selection
         *            A selection of {@link IContentNode}s to filter by.
         * @throws IllegalArgumentException
         *             If the parameter context is null.
         */
        private SelectionFilter
        (
            final IContext context,
            final Collection<IContentNode> selection
        )
        throws
            IllegalArgumentException
        {
            super();

            // Only the context is checked; a null or empty selection is allowed and makes accept
            // pass every keyed entity.
            Assertions.assertNotNull("context", context);

            this.context = context;
            // The TreeMap is keyed by each node's content key, except relation nodes, which get a
            // Key built from the RelationNode class and the node's own key. Because it is a
            // TreeMap, all keys must be mutually comparable.
            this.selection = CollectionUtilities.<IKey, IContentNode>toMap
            (
                initialCapacity -> new TreeMap<>(),
                item ->
                {
                    return
                    (
                        item instanceof RelationNode
                        ? new Key<>(RelationNode.class, item.getKey())
                        : item.getContentKey()
                    );
                },
                selection
            );

            /*
             * Index the child entities of the selection. This is done because
             * children of selected entries are accepted immediately!
             */
            for (IContentNode contentNode : CollectionUtilities.toSafeCollection(selection))
            {
                // The index field starts null and is reassigned from each addItems call, so the
                // set comes from the first call. It holds the entity keys grubbed from each
                // selected node. With an empty selection it stays null, which accept never reads
                // because it tests the selection first.
                this.selectionAndChildrenIndex =
                    CollectionUtilities.addItems
                    (
                        this.selectionAndChildrenIndex,
                        ContentUtilities.grubEntityKeys(contentNode)
                    );
            }
        }

        /**
         * Checks run in order: reject null or keyless entities, accept all when the selection is
         * empty, accept keys in the prebuilt index, then walk the entity's model path upward, and
         * last walk the selected nodes' paths to see if the entity is above one of them.
         */
        @Override
        public boolean accept(final IEntity value)
        {
            boolean result;

            if (value != null && value.hasKey())
            {
                // An empty selection means no filtering, so every keyed entity passes.
                if (!CollectionUtilities.hasContent(this.selection))
                {
                    result = true;
                }
                else
                if (this.selectionAndChildrenIndex.contains(value.getKey()))
                {
                    result = true;
                }
                else
                {
                    // The parent walk is tried first and the child walk only when it fails, so an
                    // entity matching both costs one walk.
                    result = this.isParentEntitySelected(value);

                    if (!result)
                    {
                        result = this.isChildEntitySelected(value);
                    }
                }
            }
            else
            {
                // Entities without a key can never match a selection key, so they are rejected
                // without any lookup.
                result = false;
            }
            return
            (
                result
            );
        }

        /**
         * Returns true when the entity's key is the content key of an ancestor of any selected
         * node, that is, when one of the entity's descendants is selected.
         */
        private boolean isChildEntitySelected
        (
            final IEntity entity
        )
        {
            boolean result = false;

            if (CollectionUtilities.hasContent(this.selection))
            {
                for (IContentNode contentNode : this.selection.values())
                {
                    INode[] path = contentNode.getPath();

                    // The walk starts at path.length - 2 to skip the selected node itself, which
                    // is the last path element. For a path [root, A, B, C] with C selected it
                    // tests B, then A, then root, and stops at the first match.
                    for (int i = path.length - 2; i >= 0; i--)
                    {
                        if (KeyUtilities.areEqual(((IContentNode)path[i]).getContentKey(), entity.getKey()))
                        {
                            result = true;
                            break;
                        }
                    }
                    // Leaves the outer loop as soon as the inner walk finds a match; the remaining
                    // selected nodes need not be checked.
                    if (result)
                    {
                        break;
                    }
                }
            }
            return
            (
                result
            );
        }

        /**
         * Returns true when a composition ancestor of the entity is in the selection, following
         * the entity's own composition path in the app model upward from its parent.
         */
        private boolean isParentEntitySelected
        (
            final IEntity entity
        )
        {
            boolean result = false;

            IModel model = this.context.getApp().getModel();
            // Entities without a composition node in the model cannot have a selected composition
            // parent, so the result stays false.
            CompositionNode<?> entityNode = model.selectCompositionNode(entity.getKey());

            if (entityNode != null)
            {
                INode[] path = entityNode.getPath();

                // Again skips the last path element, the entity's own node, and climbs toward the
                // root.
                for (int i = path.length - 2; i >= 0; i--)
                {
                    if (path[i] instanceof RelationNode)
                    {
                        // The climb ends at the first relation that is not a composition. For a
                        // path root, project, composition relation, task, a selected project
                        // matches; if an association relation sat between them, the walk would
                        // stop before reaching the project.
                        if(((RelationNode) path[i]).getRelationDefinition().getAssociationType() != AssociationType.Composition)
                        {
                            /*
                             * Stop at the first relation that is no composition.
                             */
                            break;
                        }

                        // A composition relation node matches through its content key, which is
                        // also the lookup used for plain nodes below.
                        if (this.selection.containsKey(((IContentNode) path[i]).getContentKey()))
                        {
                            result = true;
                            break;
                        }
                    }
                    else
                    {
                        // Non-relation nodes on the path, such as parent entities, are compared by
                        // content key against the selection map.
                        if (this.selection.containsKey(((IContentNode) path[i]).getContentKey()))
                        {
                            result = true;
                            break;
                        }
                    }
                }
            }
            return
            (
                result
            );
        }
    }

    /**
     * Forwards the parent controller to the super implementation and calls
     * the method {@link #initInstance(IContext)} with the context of the
     * parent controller.
     *
     * @see AbstractController
     */
    public TeamEvaluation
    (
        final IController parentController
    )
    throws
        IllegalArgumentException
    {
        super(parentController, true);

        this.initInstance(parentController.getContext());
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation refreshes the state when the model content changes.
     */
    @Override
    public void contentChanged
    (
        final ModelEvent event
    )
    {
        // The superclass handles the event first; the state refresh below then runs only while
        // handleEvents() reports that events are being handled.
        super.contentChanged(event);

        if (this.handleEvents())
        {
            this.refreshState();
        }
    }

    /**
     * Handles periods dragged or resized in the calendar. items and newPeriods are parallel by
     * index, so newPeriods must have at least as many entries as items. Every item is adjusted and
     * turned into modifications first; only then is the whole batch applied in one transaction.
     */
    public void processCalendarChangePeriodsRequest
    (
        @SuppressWarnings("unused")
        final IGraphicalEditor<?, ?, ?, ICalendarSheetPeriod> sender,
        final List<ICalendarSheetPeriod> items,
        final List<IPeriod<LocalDate>> newPeriods
    )
    throws
        InsufficientPrivilegesException,
        IOException
    {
        if (this.handleEvents())
        {
            OpenTeam app = (OpenTeam)this.context.getApp();

            // Nothing happens unless the repository is editable and at least one item was moved.
            if
            (
                app.getModelRepository().isContentEditable()
                &&
                CollectionUtilities.hasContent(items)
            )
            {
                ICalendarSheetValue calendarSheetValue = (ICalendarSheetValue)sender.getValue();

                // These lists start null and are created by the first addItems call, so they stay
                // null when no item yields a modification.
                List<IModelModification> itemModifications = null;
                int itemsCount = items.size();
                List<IModelModification> modifications = null;
                List<Pair<ICalendarSheetPeriod, LocalDatePeriod>> itemsToModify = null;
                // One parameters map is shared by all items of this request, so the schedule shift
                // reason prompt in createModifications is shown once even when several tracked
                // plan periods move.
                Map<String, Object> parameters = new HashMap<>();
                RescheduleMode rescheduleMode = this.getRescheduleMode();
                // The method reference binds the current team as receiver at this point; the
                // working calendar combines that team's main holiday calendar with the calendar
                // sheet value.
                IWorkingCalendarProvider workingCalendarProvider = new WorkingCalendarProvider(this.context, app.getTeam()::getMainHolidayCalendar, calendarSheetValue);

                try
                {
                    for (int i = 0; i < itemsCount; i++)
                    {
                        ICalendarSheetPeriod item = items.get(i);

                        // The requested period is adjusted to working days according to the user's
                        // reschedule mode and the sheet's temporal resolution, then converted to a
                        // LocalDatePeriod. The adjusted period, not the dragged one, is what gets
                        // stored.
                        LocalDatePeriod adjustedItemPeriod = DateUtilities.toLocalDatePeriod
                        (
                            PlanningUtilities.adjustPlanningPeriod
                            (
                                workingCalendarProvider,
                                rescheduleMode,
                                calendarSheetValue.getTemporalResolution(),
                                item,
                                newPeriods.get(i)
                            )
                        );

                        itemModifications = this.createModifications
                        (
                            item,
                            adjustedItemPeriod,
                            parameters
                        );

                        // Locked items, unchanged periods and items without a period property give
                        // no modifications and are left out of itemsToModify, so their sheet
                        // elements are not updated below.
                        if (CollectionUtilities.hasContent(itemModifications))
                        {
                            itemsToModify = CollectionUtilities.addItems
                            (
                                itemsToModify,
                                new Pair<>(item, adjustedItemPeriod)
                            );
                            modifications = CollectionUtilities.addItems(modifications, itemModifications);
                        }
                    }
                }
                catch (OperationCanceledByUserException exception)
                {
                    // Cancelling the reason prompt throws out everything collected so far,
                    // including items handled earlier, so no partial change is applied.
                    modifications = null;
                    this.context.getNotificationHandler().infoExc(this, exception);
                }

                if (CollectionUtilities.hasContent(modifications))
                {
                    IModel model = app.getModel();
                    // A fresh id ties start, commit and cancel to this one transaction.
                    UUID transactionId = UUID.randomUUID();

                    try
                    {
                        // Events are suspended from here until the finally block, so the model
                        // changes made below do not pass through the handlers that check
                        // handleEvents() while the batch is in progress.
                        this.suspendEvents();
                        model.startTransaction(transactionId);
                        model.modify(modifications);
                        model.commitTransaction(transactionId);

                        // After the commit the sheet elements are updated in place to the adjusted
                        // periods, so they show what was stored rather than what was dragged.
                        for (Pair<ICalendarSheetPeriod, LocalDatePeriod> itemToModify : itemsToModify)
                        {
                            ((CalendarSheetPeriod)itemToModify.getPrimary()).setActualPeriod(itemToModify.getSecondary());
                            ((CalendarSheetPeriod)itemToModify.getPrimary()).setDisplayPeriod(itemToModify.getSecondary());
                        }

                        // refresh() drops the cached timetable and rebuilds the calendar and value
                        // table from the changed model.
                        this.refresh();
                    }
                    finally
                    {
                        // If modify or commit threw, the transaction is still active and gets
                        // cancelled here; events are resumed on every path.
                        if (model.isTransactionActive(transactionId))
                        {
                            model.cancelTransaction(transactionId);
                        }
                        this.resumeEvents();
                    }
                }
            }
        }
    }

    /**
     * Opens the editor for the single selected calendar element, mapped to its composition node,
     * and refreshes only when editSelectedEntity reports success.
     */
    public void processCalendarEditRequest
    (
        final IControl sender,
        @SuppressWarnings("unused")
        final EditRequestEvent event
    )
    {
        if (this.handleEvents())
        {
            OpenTeam app = (OpenTeam)this.context.getApp();

            if (app.getModelRepository().isContentEditable())
            {
                ICalendarSheet component = (ICalendarSheet)sender;
                // A null unique element, as with no selection or several selected elements
                // depending on getUnique, skips editing.
                ICalendarSheetElement uniqueSelected = component.getUnique();

                if
                (
                    uniqueSelected != null
                    &&
                    ModelViewControllerUtilities.editSelectedEntity
                    (
                        this,
                        COMPONENT_CALENDAR,
                        this.context.getApp().getModel(),
                        this::mapCalendarSheetElementToContentNode
                    )
                )
                {
                    this.refresh();
                }
            }
        }
    }

    /**
     * Shows the text of the first selected calendar element as a global info notification;
     * elements with empty text are ignored.
     */
    public void processCalendarSelectionChanged
    (
        @SuppressWarnings("unused")
        final ISelectorControl<?> sender,
        final SelectionChangedEvent event
    )
    {
        if (this.handleEvents() && event.hasSelected())
        {
            ICalendarSheetElement element = (ICalendarSheetElement)event.getItems()[0];
            String text = element.getText();

            if (StringUtilities.hasContent(text))
            {
                this.context.getNotificationHandler().info(this, text, NotificationScope.GLOBAL);
            }
        }
    }

    /**
     * Changing the end date triggers refreshState, as do the start, show-all and resolution
     * handlers below; the old and new values are not read.
     */
    public void processEndChanged
    (
        @SuppressWarnings("unused")
        final IEditableControl<?> sender,
        @SuppressWarnings("unused")
        final Temporal oldValue,
        @SuppressWarnings("unused")
        final Temporal newValue
    )
    {
        if (this.handleEvents())
        {
            this.refreshState();
        }
    }

    public void processStartChanged
    (
        @SuppressWarnings("unused")
        final IEditableControl<?> sender,
        @SuppressWarnings("unused")
        final Temporal oldValue,
        @SuppressWarnings("unused")
        final Temporal newValue
    )
    {
        if (this.handleEvents())
        {
            this.refreshState();
        }
    }

    /**
     * Same refreshState path as the date handlers, for the show-all-associated-elements control.
     */
    public void processShowAllAssociatedElementsChanged
    (
        @SuppressWarnings("unused")
        final IEditableControl<?> sender,
        @SuppressWarnings("unused")
        final Boolean oldValue,
        @SuppressWarnings("unused")
        final Boolean newValue
    )
    {
        if (this.handleEvents())
        {
            this.refreshState();
        }
    }

    public void processTemporalResolutionChanged
    (
        @SuppressWarnings("unused")
        final IEditableControl<?> sender,
        @SuppressWarnings("unused")
        final Object oldValue,
        @SuppressWarnings("unused")
        final Object newValue
    )
    {
        if (this.handleEvents())
        {
            this.refreshState();
        }
    }

    /**
     * Applies the slider's zoom level to the calendar sheet's editor settings and redraws the
     * sheet.
     */
    public void processZoomLevelChanged
    (
        @SuppressWarnings("unused")
        final IEditableControl<?> sender,
        @SuppressWarnings("unused")
        final Integer oldValue,
        final Integer newValue
    )
    {
        if (this.handleEvents())
        {
            ICalendarSheet component = (ICalendarSheet)this.getView().findSubComponent(COMPONENT_CALENDAR);
            CalendarSheetEditorSettings settings = component.getEditorSettings();
            // The slider delivers an Integer while the settings take a short.
            short newZoomLevel = ValueUtilities.toShort(newValue);

            settings.setZoomLevel(newZoomLevel);
            // The settings object is written back to the component after the change, the same
            // read-modify-write order resetZoomLevel follows.
            component.setEditorSettings(settings);
            // Redraws from the cached timetable; zooming does not clear currentTimetable, so no
            // logic task is run again.
            this.refreshCalendarEvaluations();
        }
    }

    /**
     * Refreshes the state after a redo.
     */
    @Override
    public void redid
    (
        @SuppressWarnings("unused")
        final TransactionEvent event
    )
    {
        if (this.handleEvents())
        {
            this.refreshState();
        }
    }

    /**
     * Refreshes the state after an undo.
     */
    @Override
    public void undid
    (
        @SuppressWarnings("unused")
        final TransactionEvent event
    )
    {
        if (this.handleEvents())
        {
            this.refreshState();
        }
    }

    /**
     * Exports the current timetable for the team through the app's ModelRepository, computing it
     * first if no cached one exists. Privilege and I/O failures become warnings instead of
     * propagating.
     */
    @Secured
    public void export()
    {
        try
        {
            Timetable timetable = this.getCurrentTimetable();
            Team team = ((OpenTeam)this.context.getApp()).getTeam();

            ((ModelRepository)this.context.getApp().getModel()).exportTimetable
            (
                team,
                timetable
            );
        }
        catch (InsufficientPrivilegesException | IOException exception)
        {
            this.context.getNotificationHandler().warnExc
            (
                this,
                exception,
                NotificationScope.INTERACTION_GLOBAL_LOG,
                true
            );
        }
    }

    /**
     * Moves the start date to the start of the merged largest period of all selected evaluators;
     * without selected evaluators toLargestPeriod yields null and nothing changes.
     */
    public void limitStart()
    {
        IPeriod<LocalDate> largestPeriod = this.toLargestPeriod();

        if (largestPeriod != null)
        {
            ModelViewControllerUtilities.setStartDate
            (
                this,
                COMPONENT_START,
                COMPONENT_END,
                largestPeriod.getStart()
            );
        }
    }

    /**
     * Sets both start and end to the merged largest period of the selected evaluators.
     */
    public void limitInterval()
    {
        IPeriod<LocalDate> largestPeriod = this.toLargestPeriod();

        if (largestPeriod != null)
        {
            // Both date components are set with events suspended, so the start change alone does
            // not trigger a refresh for a half-updated range; one explicit refresh follows after
            // both are set.
            this.suspendEvents();

            ITemporalDisplay startComponent = (ITemporalDisplay)this.getView().findSubComponent(COMPONENT_START);

            startComponent.setValue(largestPeriod.getStart());

            ITemporalDisplay endComponent = (ITemporalDisplay)this.getView().findSubComponent(COMPONENT_END);

            endComponent.setValue(largestPeriod.getEnd());
            this.resumeEvents();
            this.refresh();
        }
    }

    /**
     * Counterpart of limitStart for the end date.
     */
    public void limitEnd()
    {
        IPeriod<LocalDate> largestPeriod = this.toLargestPeriod();

        if (largestPeriod != null)
        {
            ModelViewControllerUtilities.setEndDate
            (
                this,
                COMPONENT_START,
                COMPONENT_END,
                largestPeriod.getEnd()
            );
        }
    }

    /**
     * Big steps move by the resolution that DateUtilities.toNextLarger returns for the current
     * one; the one-step variants move by the current resolution itself. A trailing -1 argument
     * moves backwards.
     */
    public void moveEndABigStepAfter()
    {
        ModelViewControllerUtilities.moveEndDate
        (
            this,
            COMPONENT_START,
            COMPONENT_END,
            DateUtilities.toNextLarger(this.getTemporalResolution())
        );
    }

    public void moveEndABigStepBefore()
    {
        ModelViewControllerUtilities.moveEndDate
        (
            this,
            COMPONENT_START,
            COMPONENT_END,
            DateUtilities.toNextLarger(this.getTemporalResolution()),
            -1
        );
    }

    /**
     * Moves the end date forward by one unit of the selected temporal resolution, which falls back
     * to Day when the combo box is empty.
     */
    public void moveEndOneStepAfter()
    {
        ModelViewControllerUtilities.moveEndDate
        (
            this,
            COMPONENT_START,
            COMPONENT_END,
            this.getTemporalResolution()
        );
    }

    public void moveEndOneStepBefore()
    {
        ModelViewControllerUtilities.moveEndDate
        (
            this,
            COMPONENT_START,
            COMPONENT_END,
            this.getTemporalResolution(),
            -1
        );
    }

    public void moveStartABigStepAfter()
    {
        ModelViewControllerUtilities.moveStartDate
        (
            this,
            COMPONENT_START,
            COMPONENT_END,
            DateUtilities.toNextLarger(this.getTemporalResolution())
        );
    }

    public void moveStartABigStepBefore()
    {
        ModelViewControllerUtilities.moveStartDate
        (
            this,
            COMPONENT_START,
            COMPONENT_END,
            DateUtilities.toNextLarger(this.getTemporalResolution()),
            -1
        );
    }

    public void moveStartOneStepAfter()
    {
        ModelViewControllerUtilities.moveStartDate
        (
            this,
            COMPONENT_START,
            COMPONENT_END,
            this.getTemporalResolution()
        );
    }

    public void moveStartOneStepBefore()
    {
        ModelViewControllerUtilities.moveStartDate
        (
            this,
            COMPONENT_START,
            COMPONENT_END,
            this.getTemporalResolution(),
            -1
        );
    }

    /**
     * Uses the system clock via LocalDate.now(), while initView takes today's date from the
     * context's timer.
     */
    public void setEndToToday()
    {
        ModelViewControllerUtilities.setEndDate
        (
            this,
            COMPONENT_START,
            COMPONENT_END,
            LocalDate.now()
        );
    }

    public void setStartToToday()
    {
        ModelViewControllerUtilities.setStartDate
        (
            this,
            COMPONENT_START,
            COMPONENT_END,
            LocalDate.now()
        );
    }

    /**
     * Rebuilds everything the screen shows: clears the timetable cache, redraws the calendar,
     * which computes a new timetable, and reloads the value table. Any failure, including
     * unchecked ones, is reported as a warning and not thrown.
     */
    @Secured
    public void refresh()
    {
        try
        {
            /*
             * Reset the timetable. It will be recomputed when demanded.
             */
            this.currentTimetable = null;

            // Because the cache was just cleared, this call runs the create-timetable task again.
            this.refreshCalendarEvaluations();

            /*
             * The table is only filled once the main controller is initialised.
             */
            if (((OpenTeam)this.context.getApp()).getUIContext().isMainControllerInit())
            {
                // The value table is filled only once the main controller is initialised, since
                // the selection filter reads the main controller's "team" tree.
                ITable component = (ITable)this.getView().findSubComponent(COMPONENT_VALUE_EVALUATIONS);
                IContentNode content = null;
                Collection<ValueEvaluatorResult> valueEvaluations;

                // This runs the "evaluate-team" task separately from the timetable and builds its
                // own TimetableData; it returns null when the date range is invalid or there is no
                // team.
                valueEvaluations = this.createCurrentValueEvaluatorResults();

                // The result collection is wrapped as multi-entity content of ValueEvaluatorResult
                // so the table can show it.
                content =
                    ContentUtilities.toMultiEntityContent
                    (
                        this.context,
                        ValueEvaluatorResult.class,
                        valueEvaluations
                    );
                component.setContent(content);
            }
        }
        catch (IOException exception)
        {
            // I/O failures and every other throwable are reported the same way, as warnings in
            // interaction, global and log scope.
            this.context.getNotificationHandler().warnExc
            (
                this,
                exception,
                NotificationScope.INTERACTION_GLOBAL_LOG,
                true
            );
        }
        catch (Throwable exception)
        {
            this.context.getNotificationHandler().warnExc
            (
                this,
                exception,
                NotificationScope.INTERACTION_GLOBAL_LOG,
                true
            );
        }
    }

    /**
     * Sets both the slider and the calendar sheet back to a zoom level of 100.
     */
    public void resetZoomLevel()
    {
        short newZoomLevel = 100;

        // Events stay suspended while the slider is set, so processZoomLevelChanged does not also
        // run for this programmatic change.
        this.suspendEvents();

        ISlider component = (ISlider)this.getView().findSubComponent(COMPONENT_ZOOM_LEVEL);

        // The slider takes an int value, so the short is widened.
        component.setValue((int)newZoomLevel);

        ICalendarSheet calendarSheet = (ICalendarSheet)this.getView().findSubComponent(COMPONENT_CALENDAR);
        CalendarSheetEditorSettings settings = calendarSheet.getEditorSettings();

        settings.setZoomLevel(newZoomLevel);
        calendarSheet.setEditorSettings(settings);
        // Like the zoom handler, this redraws from the cached timetable without recomputing it.
        this.refreshCalendarEvaluations();
        this.resumeEvents();
    }

    /**
     * Lets the user edit the end date through the shared date-editing helper, which receives both
     * component names.
     */
    public void selectEnd()
    {
        ModelViewControllerUtilities.editEndDate(this, COMPONENT_START, COMPONENT_END);
    }

    /**
     * Shows a multi-selection dialog over the available row evaluators, preselecting the current
     * choice, then stores the chosen evaluators and refreshes.
     */
    @Secured
    public void selectEvaluators()
    {
        try
        {
            // The pre-selector marks the currently selected evaluators so the dialog opens with
            // them ticked.
            IFilter<TypeInformation> preSelector =
                new ServiceComponentInformationPreSelector(this.selectedEvaluators);
            // The dialog's result replaces the previous selection completely.
            this.selectedEvaluators =
                CollectionUtilities.toIndexedList
                (
                    false,
                    EntitySelector.selectMultiEntities
                    (
                        this,
                        null,
                        TypeInformation.class,
                        true,
                        new ListEntitySource<>
                        (
                            this.context, TypeInformation.class, this.getAvailableEvaluators()
                        ),
                        null,
                        preSelector
                    )
                );
            // The new evaluator set changes the timetable rows, so a full refresh with
            // recomputation follows.
            this.refresh();
        }
        catch (OperationCanceledByUserException exception)
        {
            // Cancelling leaves selectedEvaluators unchanged and only logs an info notification.
            this.context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
        }
    }

    public void selectStart()
    {
        ModelViewControllerUtilities.editStartDate(this, COMPONENT_START, COMPONENT_END);
    }

    /**
     * Builds a new filter from the current selection of the main controller's "team" tree each
     * time, so it always reflects that tree at call time.
     */
    private IFilter<IEntity> createCurrentSelectionFilter()
    {
        ITree tree =
            (ITree)this.context.getUIContext().getMainController().getView().findSubComponent("team");

        // The filter indexes the selected nodes' entity keys when constructed, so it is created
        // per evaluation and not kept.
        IFilter<IEntity> result = new TeamEvaluation.SelectionFilter(this.context, tree.getSelection());

        return
        (
            result
        );
    }

    /**
     * Computes a fresh timetable, or null when the date range or resolution is invalid or the app
     * has no team.
     */
    private Timetable createCurrentTimetable()
    throws
        InsufficientPrivilegesException,
        IOException
    {
        Team team = ((OpenTeam)this.context.getApp()).getTeam();
        TimetableData timetableData = this.createTimetableData();
        Timetable result;

        if (timetableData != null && team != null)
        {
            // Column and value evaluators are every registered functional component of the
            // matching type, while the rows use only the user's selected evaluators.
            List<TypeInformation> calendarSheetColumnEvaluatorInformations =
                new FunctionalComponentInformationProvider
                (
                    (OpenTeam)this.context.getApp(),
                    information ->
                        ICalendarSheetColumnEvaluator.class.isAssignableFrom(information.getType())
                ).findAll();
            // May be null if no evaluators have been selected; it is passed on as is.
            List<TypeInformation> calendarSheetRowEvaluatorInformations = this.selectedEvaluators;
            List<TypeInformation> valueEvaluatorInformations =
                new FunctionalComponentInformationProvider
                (
                    (OpenTeam)this.context.getApp(),
                    information ->
                        IValueEvaluator.class.isAssignableFrom(information.getType())
                ).findAll();
            // The properties combine the tree selection filter, the date range and resolution, and
            // the three evaluator lists consumed by the task.
            EvaluationProperties executionParameters =
                new EvaluationProperties
                (
                    this.createCurrentSelectionFilter(),
                    timetableData,
                    calendarSheetColumnEvaluatorInformations,
                    calendarSheetRowEvaluatorInformations,
                    valueEvaluatorInformations
                );
            // The task is created by key from the functional component factory and typed to turn a
            // Team plus EvaluationProperties into a Timetable.
            ILogicTask
            <
                ?,
                Team,
                Timetable,
                EvaluationProperties
            > logicTask =
                this.context.getFunctionalComponentFactory().create(ILogicTask.createKey("create-timetable"));

            // Runs under the current auth context, so privilege checks inside the task may throw
            // InsufficientPrivilegesException.
            result =
                logicTask.execute
                (
                    this.context.getSecurityContext().getAuthContext(),
                    team,
                    executionParameters
                );
        }
        else
        {
            result = null;
        }
        return
        (
            result
        );
    }

    /** Evaluates all value evaluators for the current team and selection. */
    private Collection<ValueEvaluatorResult> createCurrentValueEvaluatorResults()
    throws
        InsufficientPrivilegesException,
        IOException
    {
        // Same preconditions as createCurrentTimetable: both valid timetable data and a team are
        // needed, otherwise the result is null.
        Team team = ((OpenTeam)this.context.getApp()).getTeam();
        TimetableData timetableData = this.createTimetableData();
        Collection<ValueEvaluatorResult> result;

        if (timetableData != null && team != null)
        {
            List<TypeInformation> valueEvaluatorInformations =
                new FunctionalComponentInformationProvider
                (
                    (OpenTeam)this.context.getApp(),
                    information ->
                        IValueEvaluator.class.isAssignableFrom(information.getType())
                ).findAll();
            // No column or row evaluators are passed, since only value evaluator results are
            // needed here.
            EvaluationProperties executionParameters =
                new EvaluationProperties
                (
                    this.createCurrentSelectionFilter(),
                    timetableData,
                    null,
                    null,
                    valueEvaluatorInformations
                );
            // A separate "evaluate-team" task, typed to return a collection of
            // ValueEvaluatorResult.
            ILogicTask
            <
                ?,
                Team,
                Collection<ValueEvaluatorResult>,
                EvaluationProperties
            > logicTask =
                this.context.getFunctionalComponentFactory().create
                (
                    ILogicTask.createKey("evaluate-team")
                );
            result =
                logicTask.execute
                (
                    this.context.getSecurityContext().getAuthContext(),
                    team,
                    executionParameters
                );
        }
        else
        {
            result = null;
        }
        return
        (
            result
        );
    }

    /**
     * Turns one moved calendar period into model modifications. Returns null for locked periods,
     * for sources without a period property, and when the tracked-plan-period path finds nothing
     * to change.
     */
    private List<IModelModification> createModifications
    (
        final ICalendarSheetPeriod calendarSheetPeriod,
        final LocalDatePeriod newPeriod,
        final Map<String, Object> parameters
    )
    throws
        OperationCanceledByUserException
    {
        List<IModelModification> result = null;

        if (!calendarSheetPeriod.isLocked())
        {
            // The name of the source property that holds the period shown by this element; an
            // empty name means the element cannot be written back.
            String periodProperty = calendarSheetPeriod.getActualPeriodProperty();
            IModelObject source = calendarSheetPeriod.getSource();

            // A TrackedPlanPeriod shown through its newPeriod property gets the schedule shift
            // logic; every other source gets a plain value update.
            if
            (
                source instanceof TrackedPlanPeriod
                &&
                StringUtilities.areEqual("newPeriod", periodProperty)
            )
            {
                result = this.createModifications
                (
                    (TrackedPlanPeriod)source,
                    newPeriod,
                    parameters
                );
            }
            else
            if (StringUtilities.hasContent(periodProperty))
            {
                // Records the old actual period together with the new one, so the change carries
                // its previous value. The source is cast to IEntity to get its key.
                IModelModification modification =
                    new UpdateValueModelModification
                    (
                        ((IEntity)source).getKey(),
                        periodProperty,
                        calendarSheetPeriod.getActualPeriod(),
                        newPeriod
                    );
                result =
                    CollectionUtilities.addItems
                    (
                        result,
                        modification
                    );
            }
        }
        return
        (
            result
        );
    }

    /**
     * Builds the change for a tracked plan period. With a reason it appends a new schedule shift;
     * without one it rewrites the latest shift or, if there are none, the planned period.
     */
    private List<IModelModification> createModifications
    (
        final TrackedPlanPeriod trackedPlanPeriod,
        final LocalDatePeriod newPeriod,
        final Map<String, Object> parameters
    )
    throws
        OperationCanceledByUserException
    {
        List<IModelModification> result = null;
        ScheduleShift scheduleShift = null;
        // The class's simple name serves as the map key under which the chosen reason is stored
        // for the rest of the request.
        String key = ScheduleShiftReason.class.getSimpleName();

        // containsKey is used rather than a null check, so a null reason, meaning the user chose
        // none, is stored too and the prompt is not shown again in the same request.
        if (!parameters.containsKey(key))
        {
            OpenTeam app = (OpenTeam)this.context.getApp();
            // Lets the selection dialog create a new reason, which is added to the team's
            // scheduleShiftReasons and returned for selection.
            IEntityAdder<ScheduleShiftReason> entityAdder =
                () ->
                {
                    return
                    (
                        ModelViewControllerUtilities.createEditAndAddNewReferenceWithoutExceptionHandling
                        (
                            this,
                            app.getModel(),
                            app.getTeam(),
                            "scheduleShiftReasons",
                            ScheduleShiftReason.class
                        )
                    );
                };
            // The user picks one reason from the provider's list or adds a new one; cancelling
            // throws OperationCanceledByUserException back to processCalendarChangePeriodsRequest,
            // which discards the whole batch.
            ScheduleShiftReason reason = EntitySelector.selectSingleEntity
            (
                this,
                null,
                ScheduleShiftReason.class,
                false,
                false,
                new ScheduleShiftReasonProvider(this.context),
                entityAdder
            );

            /*
             * Remember the selected reason so that the user is asked only
             * once per change request.
             */
            parameters.put(key, reason);
        }

        // Read back from the map on every call, so the second and later items of a request reuse
        // the first answer.
        ScheduleShiftReason reason = (ScheduleShiftReason)parameters.get(key);
        IModelModification modification = null;

        if (reason == null)
        {
            /*
             * Without a reason no schedule shift is created. Instead the last
             * schedule shift or, if none exists, the planned period is updated.
             */
            scheduleShift = CollectionUtilities.getLast(trackedPlanPeriod.getScheduleShifts());

            // With no shifts recorded yet, the planned period itself is updated, but only when it
            // differs from the new period.
            if (scheduleShift == null)
            {
                // An unchanged period gives no modification, so the result stays null and the
                // caller skips the item.
                if (!
                    DateUtilities.areEqual
                    (
                        trackedPlanPeriod.getPlannedPeriod(),
                        newPeriod
                    )
                )
                {
                    modification =
                        new UpdateValueModelModification
                        (
                            trackedPlanPeriod.getKey(),
                            "plannedPeriod",
                            trackedPlanPeriod.getPlannedPeriod(),
                            newPeriod
                        );
                    result =
                        CollectionUtilities.addItems
                        (
                            result,
                            modification
                        );
                }
            }
            else
            if
            (
                !DateUtilities.areEqual
                (
                    scheduleShift.getNewPeriod(),
                    newPeriod
                )
            )
            {
                // Only the latest shift's newPeriod is rewritten; older shifts keep their values.
                modification =
                    new UpdateValueModelModification
                    (
                        scheduleShift.getKey(),
                        "newPeriod",
                        scheduleShift.getNewPeriod(),
                        newPeriod
                    );
                result =
                    CollectionUtilities.addItems
                    (
                        result,
                        modification
                    );
            }
        }
        else
        {
            /*
             * Record the change as a new schedule shift with the given reason.
             */
            scheduleShift =
                this.context.getTypeContext().getTypeDefinition
                (
                    ScheduleShift.class
                ).createInstance(true, true);
            // The shift is stamped with the current UTC timestamp from the context's timer, not
            // the system clock.
            scheduleShift.setCreationDate(this.context.getTimer().getCurrentUtcTimestamp());
            scheduleShift.setNewPeriod(newPeriod);
            scheduleShift.setReason(reason);
            if (scheduleShift != null)
            {
                // Inserting at the current shift count appends the shift: with two existing shifts
                // the index is 2, placing it last, where getLast finds it for later edits without
                // a reason.
                modification =
                    new InsertReferenceModelModification
                    (
                        trackedPlanPeriod.getKey(),
                        "scheduleShifts",
                        CollectionUtilities.countItems(trackedPlanPeriod.getScheduleShifts()),
                        scheduleShift
                    );
            }
            result =
                CollectionUtilities.addItems
                (
                    result,
                    modification
                );
        }
        return
        (
            result
        );
    }

    /**
     * Reads start, end and resolution from the view into a new TimetableData and returns it only
     * when its type definition accepts it, so invalid ranges yield null.
     */
    private TimetableData createTimetableData()
    {
        ITemporalDisplay component = (ITemporalDisplay)this.getView().findSubComponent(COMPONENT_END);
        LocalDate end = (LocalDate)component.getValue();

        component = (ITemporalDisplay)this.getView().findSubComponent(COMPONENT_START);

        LocalDate start = (LocalDate)component.getValue();

        @SuppressWarnings("unchecked")
        IComboBox<TemporalResolution> comboBox =
            (IComboBox<TemporalResolution>)this.getView().findSubComponent(COMPONENT_TEMPORAL_RESOLUTION);
        TemporalResolution temporalResolution = comboBox.getValue();

        TypeDefinition<TimetableData> typeDefinition =
            this.context.getTypeContext().getTypeDefinition(TimetableData.class);
        // The two flags passed to createInstance differ from the ones used for ScheduleShift in
        // createModifications.
        TimetableData result = typeDefinition.createInstance(true, false);

        result.setEnd(end);
        result.setStart(start);
        result.setTemporalResolution(temporalResolution);

        // Validity is delegated to the type definition; callers treat null as "nothing to
        // evaluate", and refreshCommandStates disables export in that case.
        result = typeDefinition.isValid(result) ? result : null;

        return
        (
            result
        );
    }

    /**
     * Unregisters from the transaction history of the model stored under "app-model" in initModels
     * before the superclass disposes.
     */
    @Override
    public void dispose()
    {
        // The lookup uses the same key initModels stored the model under; if no model is found,
        // the listener removal is skipped.
        IModelRepository<Team> model = (IModelRepository<Team>)this.getModel("app-model");

        if (model != null)
        {
            model.removeTransactionHistoryEventListener(this);
        }
        super.dispose();
    }

    /**
     * Registers the app's own model repository under "app-model" and subscribes this controller to
     * its undo and redo events.
     */
    @Override
    protected void initModels
    (
        final IUIContext context,
        final Map<String, IModel> models
    )
    {
        super.initModels(context, models);

        /*
         * The app's model repository is used instead of an own one.
         */
        IModelRepository<Team> model = (IModelRepository<Team>)context.getApp().getModel();

        // This registration is what makes undid and redid run; dispose removes it.
        model.addTransactionHistoryEventListener(this);
        models.put("app-model", model);
    }

    @Override
    protected void initView
    (
        final IUIContext context,
        final IView view
    )
    {
        super.initView(context, view);

        // Defaults the range to the current month taken from the context's timer: a day in the
        // middle of a month gives its first and last day.
        LocalDate start = context.getTimer().getCurrentLocalDate();

        start = start.withDayOfMonth(1);

        IUiComponent component = view.findSubComponent(COMPONENT_START);

        ((ITemporalDisplay)component).setValue(start);

        // The end date is derived from the adjusted start, so both always fall in the same month.
        LocalDate end = DateUtilities.toEndOfMonth(start);

        component = view.findSubComponent(COMPONENT_END);

        ((ITemporalDisplay)component).setValue(end);

        component = view.findSubComponent(COMPONENT_TEMPORAL_RESOLUTION);

        @SuppressWarnings("unchecked")
        IComboBox<TemporalResolution> comboBox = (IComboBox<TemporalResolution>)component;

        comboBox.setAlternatives(CollectionUtilities.toList(TemporalResolution.values()));
        // Every TemporalResolution value is offered, with Day preselected, which is also the
        // fallback of getTemporalResolution.
        comboBox.setValue(TemporalResolution.Day);

        component = view.findSubComponent(COMPONENT_CALENDAR);

        // The calendar's editor settings come from the user settings stored under the calendar
        // sheet settings path.
        CalendarSheetEditorSettings settings =
            (CalendarSheetEditorSettings)
            context.getUserSettingsContext().getUserSettings(OpenTeam.CALENDAR_SHEET_EDITOR_SETTINGS_X_PATH);

        ((ICalendarSheet)component).setEditorSettings(settings);

        component = view.findSubComponent(COMPONENT_ZOOM_LEVEL);

        // The slider starts from the zoom level in the same stored settings, read a second time
        // here, so slider and calendar agree at start.
        CalendarSheetEditorSettings settings1 =
            (CalendarSheetEditorSettings)
            context.getUserSettingsContext().getUserSettings(OpenTeam.CALENDAR_SHEET_EDITOR_SETTINGS_X_PATH);

        ((ISlider)component).setValue(settings1.getZoomLevel());
    }

    /**
     * Maps a calendar element to the composition node of its source entity for editing; returns
     * null when the source is missing or not an IEntity.
     */
    private IContentNode mapCalendarSheetElementToContentNode
    (
        final ICalendarSheetElement input
    )
    {
        IContentNode result = null;
        IModel model = this.context.getApp().getModel();
        IModelObject selectedEntity = input.getSource();

        if (selectedEntity != null && selectedEntity instanceof IEntity)
        {
            result = model.selectCompositionNode(((IEntity)selectedEntity).getKey());
        }
        return
        (
            result
        );
    }

    /**
     * Sets the calendar's value to the current timetable, computing it only when the cache is
     * empty. Failures of any kind are turned into warnings.
     */
    private void refreshCalendarEvaluations()
    {
        try
        {
            ICalendarSheet component = (ICalendarSheet)this.getView().findSubComponent(COMPONENT_CALENDAR);
            // Reuses currentTimetable when present, which is why zoom changes do not recompute
            // while refresh(), having cleared the cache first, does.
            Timetable timetable = this.getCurrentTimetable();

            component.setValue(timetable);
        }
        catch (IOException exception)
        {
            this.context.getNotificationHandler().warnExc
            (
                this,
                exception,
                NotificationScope.INTERACTION_GLOBAL_LOG,
                true
            );
        }
        catch (Throwable exception)
        {
            this.context.getNotificationHandler().warnExc
            (
                this,
                exception,
                NotificationScope.INTERACTION_GLOBAL_LOG,
                true
            );
        }
    }

    /**
     * Refresh is enabled whenever the app model has content; export also needs valid timetable
     * data, meaning a usable date range and resolution.
     */
    @Override
    protected void refreshCommandStates
    (
        final IUIContext context,
        @SuppressWarnings("unused")
        final IView view
    )
    {
        super.refreshCommandStates(context, view);

        // Commands are only available if the team has content.
        boolean hasContent = ((OpenTeam)context.getApp()).getModel().hasContent();

        this.setCommandState(COMMAND_REFRESH, hasContent);
        this.setCommandState(COMMAND_EXPORT, hasContent && this.createTimetableData() != null);
    }

    /**
     * Every view info refresh also runs a full data refresh, which recomputes the timetable and
     * value table.
     */
    @Override
    protected void refreshViewInfo
    (
        final IUIContext context,
        final IView view
    )
    {
        super.refreshViewInfo(context, view);
        this.refresh();
    }

    /**
     * Merges the largest period reported by each selected evaluator for the team under the current
     * tree selection. Returns null when no evaluators are selected; the limit methods then do
     * nothing.
     */
    private IPeriod<LocalDate> toLargestPeriod()
    {
        IPeriod<LocalDate> result = null;

        if (CollectionUtilities.hasContent(this.selectedEvaluators))
        {
            Team team = ((OpenTeam)this.context.getApp()).getTeam();

            for (TypeInformation selectedEvaluator : this.selectedEvaluators)
            {
                // Each selected evaluator is created from the factory by its type id and cast to a
                // row evaluator.
                IEvaluator<?, ?> evaluator =
                    (ICalendarSheetRowEvaluator)
                    this.context.getFunctionalComponentFactory().create(selectedEvaluator.getId());

                // Starting from null, mergeLocalDatePeriods accumulates the periods; a new
                // selection filter is built for every evaluator.
                result =
                    DateUtilities.mergeLocalDatePeriods
                    (
                        result,
                        evaluator.toLargestPeriod(team, this.createCurrentSelectionFilter())
                    );
            }
        }
        return
        (
            result
        );
    }

    /**
     * Lazy accessor for the evaluator choices offered by selectEvaluators; may return null after a
     * failed lookup.
     */
    public IIndexedList<IKey, TypeInformation> getAvailableEvaluators()
    {
        if (this.availableEvaluators == null)
        {
            try
            {
                /*
                 * Evaluators are functional components.
                 */
                this.availableEvaluators =
                    CollectionUtilities.toIndexedList
                    (
                        false,
                        new FunctionalComponentInformationProvider
                        (
                            (OpenTeam)this.context.getApp(),
                            information ->
                                ICalendarSheetRowEvaluator.class.isAssignableFrom(information.getType())
                        ).findAll()
                    );
            }
            catch (IOException exception)
            {
                // The failure is reported and the field stays null, so a later call tries the
                // lookup again.
                this.context.getNotificationHandler().warnExc
                (
                    this,
                    exception,
                    NotificationScope.INTERACTION_GLOBAL_LOG,
                    true
                );
            }
        }
        return
        (
            this.availableEvaluators
        );
    }

    /**
     * Returns the cached timetable, creating it on first demand after refresh() cleared it; it may
     * stay null when createCurrentTimetable returns null, and then every call recomputes.
     */
    private Timetable getCurrentTimetable()
    throws
        InsufficientPrivilegesException,
        IOException
    {
        if (this.currentTimetable == null)
        {
            this.currentTimetable = this.createCurrentTimetable();
        }
        return
        (
            this.currentTimetable
        );
    }

    /**
     * The reschedule mode is read from the planning user settings on each call, so changed
     * settings apply to the next drag.
     */
    private RescheduleMode getRescheduleMode()
    {
        return
        (
            (RescheduleMode)((OpenTeam)this.context.getApp()).getUserSettingsContext().getUserSetting
            (
                OpenTeam.PLANNING_SETTINGS_X_PATH,
                "rescheduleMode"
            )
        );
    }

    /**
     * Exposes the field itself, which may be null when nothing has been selected.
     */
    public Collection<TypeInformation> getSelectedEvaluators()
    {
        return
        (
            this.selectedEvaluators
        );
    }

    /**
     * Falls back to Day when the combo box has no value, so the step-moving methods always get a
     * resolution.
     */
    private TemporalResolution getTemporalResolution()
    {
        TemporalResolution result = TemporalResolution.Day;

        @SuppressWarnings("unchecked")
        IComboBox<TemporalResolution> component =
            (IComboBox<TemporalResolution>)this.getView().findSubComponent(COMPONENT_TEMPORAL_RESOLUTION);

        if (component.getValue() != null)
        {
            result = component.getValue();
        }
        return
        (
            result
        );
    }

    /**
     * Replaces the selection without refreshing; callers must trigger a refresh to see the effect.
     */
    public void setSelectedEvaluators
    (
        final Collection<TypeInformation> value
    )
    {
        this.selectedEvaluators = CollectionUtilities.toIndexedList(false, value);
    }
}
