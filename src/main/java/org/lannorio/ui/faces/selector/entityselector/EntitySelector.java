/*
 * Shows a dialog that lists the entities of an entities owner, lets the user narrow the list with
 * a wildcard filter and returns the chosen entity or entities. The static select methods build a
 * controller, display its window and, once display returns, read the selection from the selector
 * list; they throw OperationCanceledByUserException while the canceled flag is still set. The flag
 * starts true in initAttributes and only ok clears it, so any other way of closing the window
 * counts as canceling. The selector model's content is rebuilt from findAll through
 * createFilteredContent at start-up, on filter changes, on refresh and after a successful add, and
 * validation decides whether ok is enabled.
 */
package org.lannorio.ui.faces.selector.entityselector;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.Model;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.MultiEntityContent;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.string.StringDefaults;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.ISelectorControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.view.io.IViewDataReader;
import org.lannorio.ui.faces.view.io.XmlBasedViewDataReader;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.key.KeyOwnerFilter;
import org.lannorio.value.validation.InvalidValue;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.Validation;

/**
 * Controller of a dialog that lets the user select one or more entities,
 * optionally filtered by a wildcard filter string.
 */
public final class EntitySelector<E extends IEntity> extends AbstractController {

    /**
     * The add command id.
     */
    public static final String COMMAND_ADD                                   = "add";

    /**
     * The cancel command id.
     */
    public static final String COMMAND_CANCEL                                = "cancel";

    /**
     * The clear filter command id.
     */
    public static final String COMMAND_CLEAR_FILTER                          = "clearFilter";

    /**
     * The ok command id.
     */
    public static final String COMMAND_OK                                    = "ok";

    /**
     * The refresh command id.
     */
    public static final String COMMAND_REFRESH                               = "refresh";

    /**
     * The filter component id.
     */
    public static final String COMPONENT_FILTER                              = "filter";

    /**
     * The selector component id.
     */
    public static final String COMPONENT_SELECTOR                            = "selector";


    /**
     * Accepts a non-null entity when no pattern was built, or when the entity's rendered text or,
     * failing that, its rendered description matches the wildcard pattern; a null entity is always
     * rejected.
     */
    private static final class Filter<E extends IEntity>
            implements IFilter<E> {

        /**
         * Used only to reach the UI context's renderer for each tested entity.
         */
        private IContext                      context;
        /**
         * A null pattern makes accept take every non-null entity.
         */
        private Pattern                       filterPattern;

        /**
         * Creates an instance of {@link Filter}.
         *
         * @param context
         *            the context (not <code>null</code>)
         * @param wildcardFilterString
         *            the wildcard filter string (may be <code>null</code>)
         * @throws IllegalArgumentException
         *             if argument <code>context</code> is <code>null</code>
         */
        Filter(
                final IContext context,
                final String wildcardFilterString)
                throws IllegalArgumentException {

            super();
            Assertions.assertNotNull("context", context);
            this.context = context;
            // The pattern is compiled once here, so every later accept call reuses it.
            this.filterPattern = StringUtilities.createWildcardFilterPattern(wildcardFilterString);
        }

        /**
         * {@inheritDoc}
         *
         * @see IFilter#accept(Object)
         */
        @Override
        public boolean accept(
                final E value) {

            boolean result = false;
            if (value != null) {
                // Without a pattern no text is rendered and the entity passes.
                if (this.filterPattern == null)
                    result = true;
                else {
                    // The renderer is looked up by the entity's runtime class, not by the
                    // selector's declared entity type.
                    IStatelessRenderer renderer =
                            this.context.getUIContext().getRenderer(value.getClass());
                    result =
                            StringUtilities.matches(
                                    renderer.toText(value),
                                    this.filterPattern);
                    // The description is rendered and tested only when the text did not match; a
                    // match on either one accepts the entity.
                    if (!result)
                        result =
                                StringUtilities.matches(
                                        renderer.toDescription(value),
                                        this.filterPattern);
                }
            }
            return result;
        }
    }






    /**
     * Set to true in initAttributes and cleared only by ok; the static select methods read it
     * after the window has been displayed.
     */
    private boolean                                                          canceled;
    /**
     * When null, add does nothing and refreshCommandStates disables the add command.
     */
    private IEntityAdder<E>                                                  entityAdder;
    /**
     * Filter currently applied by filterContent; refresh reuses it so reloaded entities stay
     * filtered, and null means no filtering.
     */
    private IFilter<E>                                                       entityFilter;
    /**
     * Source of the listed entities; findAll is called again each time the content is rebuilt.
     */
    private IEntitiesOwner<E>                                                entitiesOwner;
    /**
     * Applied once in postInstantiation to choose the initially selected rows.
     */
    private IFilter<E>                                                       preSelector;
    /**
     * When true, performValidation reports an error while nothing is selected, which keeps ok
     * disabled.
     */
    private boolean                                                          selectionMandatory;
    /**
     * True when created by selectSingleEntity and false when created by selectMultiEntities; it
     * limits preselection to the first match and makes validation demand exactly one selected row.
     */
    private boolean                                                          singleSelection;
    /**
     * Drives the resource type, the name of the view file and the type of the list content.
     */
    private TypeDefinition<E>                                                typeDefinition;

    /**
     * Creates an instance of {@link EntitySelector}.
     *
     * @param context
     *            see {@link org.lannorio.ui.faces.controller.IController#getContext()}
     * @param factory
     *            see
     *                {@link org.lannorio.ui.faces.controller.IController#getViewFactory()}
     * @param owner
     *            see {@link org.lannorio.ui.faces.controller.IController#getOwner()}
     * @param entityType
     *            the entity type (not <code>null</code>)
     * @param selectionMandatory
     *            <code>true</code> if the selection is mandatory,
     *            <code>false</code> otherwise
     * @param entitiesOwner
     *            the entity collection to select from (not <code>null</code>)
     * @param entityAdder
     *            the entity adder (if <code>null</code> the add command is
     *                disabled)
     * @param singleSelection
     *            <code>true</code> if single selection has to be forced,
     *            <code>false</code> otherwise
     * @param preSelector
     *            the filter of the initially selected entities (may be
     *                <code>null</code>)
     * @throws IllegalArgumentException
     *             if arguments <code>entityType</code> or
     *                 <code>entitiesOwner</code> are <code>null</code>
     */
    @SuppressWarningsReason(
            reasons = Reason.Checkstyle_ParameterNumberCheck_IsAcceptedBecauseItIsASpecialUtilityMethod)
    private EntitySelector(
            final IUIContext context,
            final IViewFactory factory,
            final IController owner,
            final Class<E> entityType,
            final boolean selectionMandatory,
            final IEntitiesOwner<E> entitiesOwner,
            final IEntityAdder<E> entityAdder,
            final boolean singleSelection,
            final IFilter<E> preSelector)
            throws IllegalArgumentException {

        super(context, factory, owner, true);
        Assertions.assertNotNull("entityType", entityType);
        Assertions.assertNotNull("entitiesOwner", entitiesOwner);
        this.entityAdder = entityAdder;
        this.entitiesOwner = entitiesOwner;
        this.preSelector = preSelector;
        this.selectionMandatory = selectionMandatory;
        this.singleSelection = singleSelection;
        // All fields are assigned before initInstance, so the overridden hooks it reaches, such as
        // initModels reading entitiesOwner and typeDefinition, can use them.
        this.typeDefinition =
                context.getTypeContext().getTypeDefinition(entityType);
        initInstance(context);
    }

    /**
     * Shows the selector in multi-selection mode and returns the selected entities in selection
     * order, or null when nothing is selected; throws OperationCanceledByUserException when the
     * window was closed without ok.
     */
    public static
            <E extends IEntity> IIndexedList<IKey, E>
            selectMultiEntities(
                    final IController owner,
                    final String title,
                    final Class<E> entityType,
                    final boolean selectionMandatory,
                    final IEntitiesOwner<E> entitiesOwner,
                    final IEntityAdder<E> entityAdder,
                    final IFilter<E> preSelector)
                    throws IllegalArgumentException,
                        OperationCanceledByUserException {

        // Checked first because the context and view factory passed below both come from the
        // owner.
        Assertions.assertNotNull("owner", owner);
        EntitySelector<E> selector =
                new EntitySelector<>(
                        owner.getContext(),
                        owner.getViewFactory(),
                        owner,
                        entityType,
                        selectionMandatory,
                        entitiesOwner,
                        entityAdder,
                        false,
                        preSelector);
        IWindow view =
                (IWindow) selector.getView();
        // A null or blank title leaves the title defined by the view unchanged.
        if (StringUtilities.hasContent(title))
            view.setTitle(title);
        view.display();
        IIndexedList<IKey, E> result;
        // The canceled flag is checked before the selection is read, and the selector is disposed
        // on both the cancel path and the normal path.
        if (selector.isCanceled()) {
            selector.dispose();
            throw new OperationCanceledByUserException();
        }
        @SuppressWarnings("unchecked")
        IList container =
                (IList) view
                        .findSubComponent(COMPONENT_SELECTOR);
        // With no selection the result is null rather than an empty list, which can happen when
        // selection is not mandatory; callers must handle null.
        if (container.hasSelected()) {
            List<IContentNode> selection = container.getSelection();
            // The list is sized to the selection, and each selected node is cast to EntityNode to
            // take out its entity.
            result = new IndexedList<>(selection.size());
            for (IContentNode selected : selection)
                result.add(((EntityNode<E>) selected).getEntity());
        } else
            result = null;
        // Disposal comes last because the view is still needed to read the selection.
        selector.dispose();
        return result;
    }

    /**
     * Convenience overload without preselection; the null is cast to IKeyOwner so that the key
     * owner overload is chosen.
     */
    public static <E extends IEntity> E selectSingleEntity(
            final IController owner,
            final String title,
            final Class<E> entityType,
            final boolean selectionMandatory,
            final boolean selectUniqueEntityImmediately,
            final IEntitiesOwner<E> entitiesOwner,
            final IEntityAdder<E> entityAdder)
            throws IllegalArgumentException,
                OperationCanceledByUserException {

        return
                selectSingleEntity(
                        owner,
                        title,
                        entityType,
                        selectionMandatory,
                        selectUniqueEntityImmediately,
                        entitiesOwner,
                        entityAdder,
                        (IKeyOwner<IKey>) null);
    }

    /**
     * Turns a key owner into a KeyOwnerFilter on its key; a null owner or a null key means nothing
     * is preselected.
     */
    @SuppressWarningsReason(
            reasons = Reason.Checkstyle_ParameterNumberCheck_IsAcceptedBecauseItIsASpecialUtilityMethod)
    public static <E extends IEntity> E selectSingleEntity(
            final IController owner,
            final String title,
            final Class<E> entityType,
            final boolean selectionMandatory,
            final boolean selectUniqueEntityImmediately,
            final IEntitiesOwner<E> entitiesOwner,
            final IEntityAdder<E> entityAdder,
            final IKeyOwner<IKey> preSelected)
            throws IllegalArgumentException,
                OperationCanceledByUserException {

        IFilter<E> preSelector =
                null;
        IKey key =
                preSelected == null
                        ? null
                        : preSelected.getKey();
        if (key != null)
            preSelector =
                    new KeyOwnerFilter<>(key);
        return
                selectSingleEntity(
                        owner,
                        title,
                        entityType,
                        selectionMandatory,
                        selectUniqueEntityImmediately,
                        entitiesOwner,
                        entityAdder,
                        preSelector);
    }

    /**
     * Returns the single chosen entity, or null when the dialog closes with no unique selection;
     * throws OperationCanceledByUserException when it is canceled. When
     * selectUniqueEntityImmediately is set and getUnique yields an entity from findAll, that
     * entity is returned without showing the dialog.
     */
    @SuppressWarningsReason(
            reasons = Reason.Checkstyle_ParameterNumberCheck_IsAcceptedBecauseItIsASpecialUtilityMethod)
    public static <E extends IEntity> E selectSingleEntity(
            final IController owner,
            final String title,
            final Class<E> entityType,
            final boolean selectionMandatory,
            final boolean selectUniqueEntityImmediately,
            final IEntitiesOwner<E> entitiesOwner,
            final IEntityAdder<E> entityAdder,
            final IFilter<E> preSelector)
            throws IllegalArgumentException,
                OperationCanceledByUserException {

        Assertions.assertNotNull("owner", owner);
        E result = null;
        if (selectUniqueEntityImmediately)
            try {
                result =
                        CollectionUtilities.getUnique(entitiesOwner.findAll());
            } catch (IOException exception) {
                owner.getContext().getNotificationHandler().warnExc(
                        owner,
                        exception,
                        NotificationScope.INTERACTION_GLOBAL_LOG,
                        true);
            }
        // The dialog is built only when no entity was picked automatically.
        if (result == null) {
            EntitySelector<E> selector =
                    new EntitySelector<>(
                            owner.getContext(),
                            owner.getViewFactory(),
                            owner,
                            entityType,
                            selectionMandatory,
                            entitiesOwner,
                            entityAdder,
                            true,
                            preSelector);
            IWindow view =
                    (IWindow) selector.getView();
            if (StringUtilities.hasContent(title))
                view.setTitle(title);
            view.display();
            if (selector.isCanceled()) {
                selector.dispose();
                throw new OperationCanceledByUserException();
            }
            @SuppressWarnings("unchecked")
            IList container =
                    (IList) view
                            .findSubComponent(COMPONENT_SELECTOR);
            // Only a unique selected row becomes the result; any other selection state gives null,
            // although validation keeps ok disabled in single mode unless exactly one row is
            // selected.
            if (container.hasUnique()) {
                IContentNode selected = container.getUnique();
                result = ((EntityNode<E>) selected).getEntity();
            } else
                result = null;
            selector.dispose();
        }
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @see IController#getResourceType()
     */
    @Override
    public Class<?> getResourceType() {

        return this.typeDefinition.getType();
    }

    @Override
    protected IViewDataReader createViewDataReader()
            throws IOException {

        // For an entity class named Customer this gives the name CustomerSelector, which toUri
        // resolves with the XML view file type and the entity class.
        String fileName =
                this.typeDefinition.getType().getSimpleName();
        URI uri =
                FileSystemUtilities.toUri(
                        this.typeDefinition.getType(),
                        fileName + "Selector",
                        XmlBasedViewDataReader.FILE_TYPE);
        IViewDataReader result =
                new XmlBasedViewDataReader(getContext(), uri);
        return result;
    }

    /**
     * Adds a new entity through the entity adder and refreshes the content.
     */
    public void add() {

        // Without an adder nothing happens, and the add command is disabled as well.
        if (this.entityAdder != null)
            try {
                E newEntity =
                        this.entityAdder.addNew();
                // A new entity needs a full reload so that it appears in the list; a null result
                // from the adder only refreshes state.
                if (newEntity != null)
                    refresh();
                else
                    refreshState();
            } catch (InsufficientPrivilegesException | IOException exception) {
                getContext()
                        .getNotificationHandler().warnExc(
                                this,
                                exception,
                                NotificationScope.INTERACTION_GLOBAL_LOG,
                                true);
            } catch (OperationCanceledByUserException exception) {
                getContext()
                        .getNotificationHandler().infoExc(
                                this,
                                exception,
                                NotificationScope.GLOBAL_LOG,
                                false);
            }
    }

    /**
     * Closes the window, leaving the selection canceled.
     */
    public void cancel() {

        // Only closes the window; canceled keeps its initial true value, so the static callers
        // throw OperationCanceledByUserException.
        IWindow view =
                (IWindow) getView();
        view.close();
    }

    /**
     * Clears the filter text and shows the unfiltered content.
     */
    public void clearFilter() {

        IText component =
                (IText) getView().findSubComponent(COMPONENT_FILTER);
        // Events are suspended so that processFilterChanged, which checks handleEvents, ignores
        // the change caused by clearing the field and does not filter a second time.
        suspendEvents();
        if (component != null)
            component.setValue(null);
        // The content is reset even if the view has no filter field.
        filterContent(null);
        resumeEvents();
    }

    private void filterContent(
            final String wildcardFilterString) {

        // A string that fails the wildcard syntax check gets no filter, so the list shows every
        // entity while performValidation marks the filter field as invalid.
        IFilter<E> newEntityFilter =
                !StringUtilities.matches(
                        wildcardFilterString,
                        true,
                        StringDefaults.PATTERN_WILDCARD_FILTER_STRING)
                    ? null
                    : new Filter<>(
                            getContext(),
                            wildcardFilterString);
        // Kept so that refresh reapplies the same filter after reloading.
        this.entityFilter = newEntityFilter;
        IModel model =
                getModel(COMPONENT_SELECTOR);
        // The content may become null when no entity passes the filter.
        model.setContent(createFilteredContent(model, this.entityFilter));
        refreshState();
    }

    /**
     * Handles a change of the filter text.
     */
    @SuppressWarnings("unused")
    public void processFilterChanged(
            final IEditableControl<?> editor,
            final String oldValue,
            final String newValue) {

        // Filter edits are applied on each change unless events are currently suspended, as they
        // are during clearFilter.
        if (handleEvents())
            filterContent(newValue);
    }

    /**
     * Handles a change of the selection in the selector.
     */
    @SuppressWarnings("unused")
    public void processSelectorSelectionChanged(
            final ISelectorControl<?> sender,
            final SelectionChangedEvent event) {

        // Only the state is refreshed; the selection itself is read later by performValidation and
        // by the static select methods.
        refreshState();
    }

    /**
     * Reloads the entities and refreshes the content.
     */
    public void refresh() {

        try {
            // Only a provider can be reloaded; other owners are simply read again through findAll
            // below.
            if (this.entitiesOwner instanceof IEntitiesProvider)
                ((IEntitiesProvider<E>) this.entitiesOwner).refresh();
            IModel model =
                    getModel(COMPONENT_SELECTOR);
            model
                    .setContent(createFilteredContent(model, this.entityFilter));
        } catch (IOException exception) {
            getContext().getNotificationHandler().warnExc(
                    this,
                    exception,
                    NotificationScope.INTERACTION_GLOBAL_LOG,
                    true);
        }
        refreshState();
    }

    /**
     * Filters the result of findAll and wraps the entities that pass in content of the selector's
     * type; it returns null when no entity passes and empty typed content when reading fails.
     */
    private MultiEntityContent<E> createFilteredContent(
            final IModel model,
            final IFilter<E> filter) {

        MultiEntityContent<E> result;
        try {
            final Collection<E> filteredEntities =
                    CollectionUtilities
                            .filter(filter, this.entitiesOwner.findAll());
            if (CollectionUtilities.hasContent(filteredEntities))
                result =
                        ContentUtilities
                                .toMultiEntityContent(
                                        getContext(),
                                        (Class<E>) this.typeDefinition.getType(),
                                        filteredEntities);
            else
                result = null;
        } catch (IOException exception) {
            getContext().getNotificationHandler().warnExc(
                    this,
                    exception,
                    NotificationScope.INTERACTION_GLOBAL_LOG,
                    true);
            // After a read failure the list gets empty content of the right type instead of null.
            result = new MultiEntityContent<>(this.typeDefinition);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @see IController#initAttributes(IUIContext)
     */
    @Override
    protected void initAttributes(
            final IUIContext context) {

        // Canceled starts true, so every way of closing the window other than ok counts as a
        // cancel.
        super.initAttributes(context);
        this.canceled =
                true;
    }

    /**
     * {@inheritDoc}
     *
     * @see IController#initModels(IUIContext, Map)
     */
    @Override
    protected void initModels(
            final IUIContext context,
            final Map<String, IModel> models) {

        super.initModels(context, models);
        IModel model =
                new Model(context);
        // The initial content is unfiltered; the model is stored under the selector id, which is
        // the key that getModel uses everywhere else.
        model.setContent(createFilteredContent(model, null));
        models.put(COMPONENT_SELECTOR, model);
    }

    /**
     * {@inheritDoc}
     *
     * @see IController#postInstantiation(IUIContext, IView)
     */
    @Override
    protected void postInstantiation(
            final IUIContext context,
            final IView view) {

        super.postInstantiation(context, view);
        // Preselection needs the view, because the selection is set on the list control and not on
        // the model.
        if (this.preSelector != null) {
            IContentNode content =
                    getModel(COMPONENT_SELECTOR).getContent();
            // Null content, meaning no entity passed the filter, skips preselection.
            if (content != null && content.hasChildren()) {
                List<IContentNode> selection =
                        new ArrayList<>();
                for (IContentNode item : content.getChildren())
                    if (this.preSelector.accept(((EntityNode<E>) item).getEntity())) {
                        selection.add(item);
                        if (this.singleSelection)
                            break;
                    }
                // The list's selection is set only when at least one row matched.
                if (CollectionUtilities.hasContent(selection)) {
                    IList selector =
                            (IList) view
                                    .findSubComponent(COMPONENT_SELECTOR);
                    selector.setSelection(selection);
                }
            }
        }
    }

    /**
     * Closes the window and confirms the selection.
     */
    public void ok() {

        IWindow view =
                (IWindow) getView();
        view.close();
        // Cleared so that the static callers read the selection instead of throwing a cancel
        // exception.
        this.canceled =
                false;
    }

    /**
     * Returns whether the selection was canceled by user.
     *
     * @return <code>true</code> if the selection was canceled by user,
     *             <code>false</code> otherwise
     */
    public boolean isCanceled() {

        return this.canceled;
    }

    /**
     * {@inheritDoc}
     *
     * @see IController#performValidation(IUIContext, IView)
     */
    @Override
    protected Validation performValidation(
            final IUIContext context,
            final IView view) {

        Validation result =
                super.performValidation(context, view);
        // The filter and selection checks run only once isInit reports true.
        if (isInit()) {
            IText component =
                    (IText) view
                            .findSubComponent(COMPONENT_FILTER);
            // The filter field is optional in the view; text that fails the wildcard syntax check
            // makes it invalid.
            if (component != null)
                if (!StringUtilities.matches(
                        component.getValue(),
                        true,
                        StringDefaults.PATTERN_WILDCARD_FILTER_STRING))
                    result.add(
                            new InvalidValue(
                                    COMPONENT_FILTER,
                                    new InvalidValueException(COMPONENT_FILTER)));
            @SuppressWarnings("unchecked")
            IList container =
                    (IList) view
                            .findSubComponent(COMPONENT_SELECTOR);
            // With no selection the list is invalid only when selection is mandatory; with a
            // selection in single mode it is invalid unless exactly one row is selected. For
            // example, two rows selected in single mode is invalid, and no rows selected in multi
            // mode without the mandatory flag is valid.
            if (!container.hasSelected()) {
                if (this.selectionMandatory)
                    result.add(
                            new InvalidValue(
                                    COMPONENT_SELECTOR,
                                    new InvalidValueException(
                                            COMPONENT_SELECTOR)));
            } else if (this.singleSelection && !container.hasUnique())
                result.add(
                        new InvalidValue(
                                COMPONENT_SELECTOR,
                                new InvalidValueException(COMPONENT_SELECTOR)));
        }
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @see IController#refreshCommandStates(IUIContext, IView)
     */
    @Override
    protected void refreshCommandStates(
            final IUIContext context,
            final IView view) {

        super.refreshCommandStates(context, view);
        // Add is enabled exactly when an entity adder was supplied.
        setCommandState(COMMAND_ADD, this.entityAdder != null);
        // Clear filter is always enabled. Ok is enabled only while the whole validation passes,
        // including the filter syntax check.
        setCommandState(COMMAND_CLEAR_FILTER, true);
        setCommandState(COMMAND_OK, getValidation().isValid());
    }

    /**
     * {@inheritDoc}
     *
     * @see IController#refreshViewInfo(IUIContext, IView)
     */
    @Override
    protected void refreshViewInfo(
            final IUIContext context,
            final IView view) {

        super.refreshViewInfo(context, view);
        // The filter field's status icon is refreshed on every view info refresh.
        refreshStatusIcon(COMPONENT_FILTER);
    }
}
