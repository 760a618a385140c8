/*
 * Base for UI controllers that build a view (by default from XML view data), bind named models to
 * content-owning components of the same id, and route UI events to handler methods found by
 * reflection. Construction stores the context, owner and view factory, resets fields through
 * initAttributes, and then, unless init is suspended, runs initInstance. initInstance sets up
 * include controllers, the view, the models and the layout in a fixed order while events are
 * suspended. Model content changes flow back into components through contentChanged, followed by
 * refreshState. refreshState clears the cached Validation and refreshes commands, view state, view
 * info and each include controller. Include controllers form a tree that findIncludeController and
 * getRootController walk, and dispose undoes the listener registration done in initModels.
 */
package org.lannorio.ui.faces.controller;

import java.awt.event.KeyEvent;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lannorio.app.client.IDesktopApp;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.command.CallbackCommand;
import org.lannorio.command.ICommand;
import org.lannorio.command.MissingCommandException;
import org.lannorio.event.EventManager;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.image.ImageResource;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.model.IModel;
import org.lannorio.model.content.IContentOwner;
import org.lannorio.model.entity.source.events.IEntitySourceEventListener;
import org.lannorio.model.events.IModelEventListener;
import org.lannorio.model.events.ModelEvent;
import org.lannorio.model.transaction.events.ITransactionEventListener;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.system.exceptions.CantInitializeException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.component.ILayoutableUiComponent;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.ISelectorControl;
import org.lannorio.ui.faces.control.controls.icon.IIcon;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.CantCreateViewException;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.view.io.IViewDataReader;
import org.lannorio.ui.faces.view.io.XmlBasedViewDataReader;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.IDialogBasedEditor;
import org.lannorio.ui.interaction.events.ActivationRequestEvent;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.ui.interaction.notification.NotificationRenderer;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;
import org.lannorio.ui.layout.ILayoutProvider;
import org.lannorio.ui.renderer.renderers.EnumRenderer;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;
import org.lannorio.value.validation.InvalidValue;
import org.lannorio.value.validation.Validation;

public abstract class AbstractController implements IController, IModelEventListener {

    /**
     * Suffix appended after a dot to a key to find its status icon component, e.g. key 'name'
     * looks up the component with id 'name.statusIcon'.
     */
    protected static final String STATUS_ICON_POSTFIX = "statusIcon";

    /**
     * Level whose image refreshStatusIcon shows for any validation error.
     */
    protected static final NotificationLevel VALIDATION_NOTIFICATION_LEVEL = NotificationLevel.Warn;

    /**
     * Commands cached by key; stays null until getCommand first creates one, so getCommands can
     * return null.
     */
    private IIndexedList<String, ICommand> commands;
    protected IUIContext context;
    private IEventListenerCollection eventListeners;
    private EventManager eventManager;

    private IIndexedList<String, IController> includeControllers;

    /**
     * Set true only at the end of initInstance and back to false by dispose; initInstance throws
     * while it is true.
     */
    private boolean isInit;

    protected EnumRenderer<NotificationLevel> notificationLevelRenderer;
    protected NotificationRenderer notificationRenderer;

    /**
     * Models keyed by the id of the component that shows their content; stays null when the
     * initModels hook adds none.
     */
    private Map<String, IModel> models;

    protected IController owner;

    /**
     * Non-null only for controllers built with the parent constructor, which is exactly what
     * isIncludeController tests.
     */
    private IController parentController;
    /**
     * Cached result of performValidation; refreshValidation clears it so that getValidation
     * computes it again on next access.
     */
    private Validation validation;

    private IView view;
    private IViewDataReader viewDataReader;
    private IViewFactory viewFactory;

    /**
     * Builds an include controller that shares the parent's context and view factory and takes the
     * parent as its owner; a null parent is rejected.
     */
    protected AbstractController(IController parentController, boolean suspendInit)
            throws IllegalArgumentException {
        super();

        Assertions.assertNotNull("parentController", parentController);

        this.context = parentController.getContext(); // must be before initAttributes()!
        this.owner = parentController; // must be before initAttributes()!
        this.parentController = parentController; // must be before initAttributes()!

        this.viewFactory =
                parentController.getViewFactory(); // must be before initAttributes()!

        // initAttributes is overridable and runs while the subclass is still being constructed, so
        // overrides run before the subclass's own field initializers; it reads the context, hence
        // the fields assigned above.
        this.initAttributes(this.context);

        // With suspendInit the caller has to invoke initInstance later, otherwise no view, models
        // or include controllers exist.
        if (!suspendInit)
            this.initInstance(this.context);
    }

    /**
     * Builds a top-level controller with no parent; owner may be null, in which case hasOwner
     * returns false.
     */
    protected AbstractController(IUIContext context, IViewFactory viewFactory,
            IController owner, boolean suspendInit) throws IllegalArgumentException {
        super();

        Assertions.assertNotNull("context", context);
        Assertions.assertNotNull("viewFactory", viewFactory);

        this.context = context;
        this.owner = owner;
        this.parentController = null;
        this.viewFactory = viewFactory;

        this.initAttributes(this.context);

        if (!suspendInit)
            this.initInstance(this.context);
    }

    /**
     * Pushes a model's new content into the component whose id equals that model's key and then
     * refreshes state; it does nothing while events are suspended, when no models exist, or when
     * the event source is not a registered model.
     */
    @Override
    public void contentChanged(ModelEvent event) {

        if (!this.handleEvents())
            return;

        if (!CollectionUtilities.hasContent(this.models))
            return;

        /* get the name of the old content owner by comparing the associated model */

        String modelKey = null;

        boolean refreshState = false;

        for (Map.Entry<String, IModel> entry : this.models.entrySet()) {

            // Models are matched by identity, so the first entry holding this exact model instance
            // decides the key.
            if (entry.getValue() == event.getSource()) {

                modelKey = entry.getKey();

                break;
            }
        }

        if (StringUtilities.hasContent(modelKey)) {

            IUiComponent component = this.getView().findSubComponent(modelKey);

            if (component != null && component instanceof IContentOwner) {

                /* update the content of the old content owner */

                ((IContentOwner) component).setContent(event.getNewContent());

                refreshState = true;
            }
        }

        // State is refreshed only when a content-owning component was actually updated.
        if (refreshState)
            this.refreshState();
    }

    /**
     * Closing the main controller's window ends the app; any other controller closes its own view,
     * which then has to be an IWindow. Being public with an IWindow parameter, this is the method
     * getWindowCloseRequestProcessor resolves.
     */
    public void processWindowCloseRequest(IWindow sender) {

        if (this.context.getUIContext().getMainController() == this) {

            /* main window closes */

            ((IDesktopApp) this.context.getApp()).exit(false);

        } else {

            /* normal window closes */

            ((IWindow) this.getView()).close();
        }
    }

    /**
     * Re-runs the layout setup with windowOpened true once the window is shown, unless events are
     * suspended.
     */
    public void processWindowOpened(IWindow sender) {

        if (this.handleEvents()) {

            this.initViewLayout(this.context.getUIContext().getLayoutProvider(), true);
        }
    }

    /**
     * A non-include controller declared as a member class inside a class that implements
     * IDialogBasedEditor reads its view data from a URI built from that enclosing class and the
     * XML reader's file type; every other controller uses the context-based XML reader.
     */
    protected IViewDataReader createViewDataReader() throws IOException {

        IViewDataReader result;

        if (!this.isIncludeController() && this.getClass().isMemberClass() &&
                IDialogBasedEditor.class
                        .isAssignableFrom(this.getClass().getEnclosingClass())) {

            /* dialog-based editor */

            URI uri = FileSystemUtilities.toUri(this.getClass().getEnclosingClass(),
                    XmlBasedViewDataReader.FILE_TYPE);

            result = new XmlBasedViewDataReader(this.getContext(), uri);

        } else {

            /* view */

            result = new XmlBasedViewDataReader(this.context);
        }

        return result;
    }

    /**
     * Events are suspended first so that no handler reacts to the teardown. The layout is saved
     * while the view still exists, and the same three listener kinds that initModels added are
     * removed. Include controllers are then disposed, a window view is closed before it is
     * disposed, and isInit is cleared.
     */
    @Override
    public void dispose() {

        this.suspendEvents();

        this.saveViewLayout(this.getContext().getUIContext().getLayoutProvider());

        if (CollectionUtilities.hasContent(this.models)) {

            for (IModel model : this.models.values()) {

                model.removeModelEventListener(this);

                if (this instanceof IEntitySourceEventListener)
                    model.removeEntitySourceEventListener(
                            (IEntitySourceEventListener) this);

                if (this instanceof ITransactionEventListener)
                    model.removeTransactionEventListener(
                            (ITransactionEventListener) this);
            }
        }

        for (IController includeController : this.includeControllers)
            includeController.dispose();

        if (this.view != null) {

            if (this.view instanceof IWindow)
                ((IWindow) this.view).close();

            this.view.dispose();
        }

        this.isInit = false;
    }

    /**
     * Looks up the key among the direct include controllers first, then searches each include
     * controller's own tree depth-first in list order, returning the first match or null.
     */
    @Override
    public final IController findIncludeController(String key) {

        IController result;

        if (!CollectionUtilities.hasContent(this.includeControllers))
            result = null;

        else {

            result = this.includeControllers.get(key);

            if (result == null)
                for (IController includeController : this.includeControllers) {

                    result = includeController.findIncludeController(key);

                    if (result != null)
                        break;
                }
        }

        return result;
    }

    @Override
    public final Method getActivationRequestProcessor(IUiComponent component) {
        return this.getProcessor(IUiComponent.class, component, "ActivationRequest",
                new Pair<>(ActivationRequestEvent.class, "event"));
    }

    @Override
    public final Method getEditRequestProcessor(IControl control) {
        return this.getProcessor(IControl.class, control, "EditRequest",
                new Pair<>(EditRequestEvent.class, "event"));
    }

    @Override
    public final Method getKeyPressedProcessor(IUiComponent component) {
        return this.getProcessor(IUiComponent.class, component, "KeyPressed",
                new Pair<>(KeyEvent.class, "event"));
    }

    /**
     * Derives a handler name from the last dot-separated segment of the component id, camel-cased
     * with its first letter upper-cased, as 'process' + segment + action. For example, id
     * 'form.name' with action 'ActivationRequest' gives processNameActivationRequest(IUiComponent,
     * ActivationRequestEvent). A null component, or no such method, gives null; the latter also
     * sends a debug notification that prints the expected signature.
     */
    @Override
    public final <C extends IUiComponent> Method getProcessor(Class<C> uiComponentType,
            C uiComponent, String processAction,
            Pair<Class<?>, String>... parameters) {

        Method result;

        if (uiComponent == null)
            result = null;
        else {

            String methodName = uiComponent.getId();

            methodName = ArrayUtilities.getLast(methodName.split("[.]"));
            methodName = StringUtilities.toCamelCase(methodName);
            methodName = StringUtilities.toUpperCase(methodName, 0, 0);

            methodName = "process" + methodName + processAction;

            List<Pair<Class<?>, String>> parametersToUse =
                    parameters == null ? new ArrayList<>(1)
                            : CollectionUtilities.toList(parameters);

            // The sender parameter, typed with the declared component type rather than the runtime
            // class, always comes first.
            parametersToUse.add(0, new Pair(uiComponentType, "sender"));

            try {
                // getMethod finds only public methods, inherited ones included, and matches
                // parameter types exactly, so a handler declared with a subtype or supertype of
                // these types is not found.
                result = this.getClass().getMethod(methodName,
                        ArrayUtilities.toArray(Class.class, CollectionUtilities
                                .filterAndMap(null, item -> item.getPrimary(),
                                        parametersToUse)));

            } catch (SecurityException | NoSuchMethodException exception) {
                result = null;
            }

            if (result == null)
                this.context.getNotificationHandler().debug(this,
                        "The processor method 'public void " + methodName + "(" +
                                StringUtilities.concat(
                                        value -> value.getPrimary().getSimpleName() +
                                                " " + value.getSecondary(),
                                        ", ", -1, parametersToUse) +
                                ")' was not implemented for the '" +
                                this.getClass().getName() + "'!");
        }

        return result;
    }

    @Override
    public final Method getSelectionChangedProcessor(ISelectorControl<?> selector) {

        return this.getProcessor(ISelectorControl.class, selector, "SelectionChanged",
                new Pair<>(SelectionChangedEvent.class, "event"));
    }

    /**
     * Value-change handlers end in 'Changed' and take the editor plus old and new values typed as
     * the editor's value type. For example, a String editor with id 'form.name' maps to
     * processNameChanged(IEditableControl, String, String).
     */
    @Override
    public Method getValueChangedProcessor(IEditableControl<?> editor) {

        return this.getProcessor(IEditableControl.class, editor, "Changed",
                new Pair<>(editor.getValueType(), "oldValue"),
                new Pair<>(editor.getValueType(), "newValue"));
    }

    /**
     * Because this class declares public processWindowCloseRequest(IWindow), the lookup resolves
     * it, or a subclass override, for any non-null window.
     */
    @Override
    public final Method getWindowCloseRequestProcessor(IWindow window) {

        Method result;

        if (window == null)
            result = null;
        else {

            String methodName = "processWindowCloseRequest";

            try {
                result = this.getClass().getMethod(methodName, IWindow.class);

            } catch (SecurityException | NoSuchMethodException exception) {
                result = null;
            }
        }

        return result;
    }

    /**
     * Resolves processWindowOpened(IWindow), which this class declares publicly, for any non-null
     * window.
     */
    @Override
    public final Method getWindowOpenedProcessor(IWindow window) {

        Method result;

        if (window == null)
            result = null;
        else {

            String methodName = "processWindowOpened";

            try {
                result = this.getClass().getMethod(methodName, IWindow.class);

            } catch (SecurityException | NoSuchMethodException exception) {
                result = null;
            }
        }

        return result;
    }

    @Override
    public final boolean handleEvents() {
        return this.eventManager.handleEvents();
    }

    @Override
    public final boolean hasOwner() {

        if (this.owner != null)
            return true;
        else
            return false;
    }

    /**
     * Resets every field that initialization fills later to its empty state and fetches the
     * notification renderers from the UI context.
     */
    protected void initAttributes(IUIContext context) {

        this.commands = null;
        this.eventListeners = new WeakEventListenerCollection();
        this.eventManager = new EventManager();
        this.includeControllers = null;
        this.isInit = false;

        this.notificationLevelRenderer = (EnumRenderer<NotificationLevel>) context
                .getUIContext().getRenderer(NotificationLevel.class);

        this.notificationRenderer = (NotificationRenderer) context.getUIContext()
                .getRenderer(INotification.class);

        this.models = null;
        this.validation = null;
        this.view = null;
        this.viewDataReader = null;
    }

    /**
     * Fills a fresh list through the overridable hook and assigns it only afterwards; a second
     * call throws AlreadyInitializedException carrying the existing list.
     */
    private void initIncludeControllers(IUIContext context, IViewFactory viewFactory)
            throws AlreadyInitializedException {

        if (this.includeControllers == null) {

            IIndexedList<String, IController> availableIncludeControllers = new IndexedList<>();

            this.initIncludeControllers(context, viewFactory,
                    availableIncludeControllers);

            this.includeControllers = availableIncludeControllers;

        } else
            throw new AlreadyInitializedException(this.includeControllers);
    }

    /**
     * Hook where subclasses add include controllers, keyed by name, into the given list.
     */
    protected void initIncludeControllers(IUIContext context, IViewFactory viewFactory,
            IIndexedList<String, IController> includeControllers) {
        /* can be overridden */
    }

    /**
     * Runs the one-time setup with events suspended: include controllers first, then the view from
     * the factory and data reader, then the models. Their content is pushed into the view and the
     * initial layout is built before the postInstantiation hook runs. View creation failures
     * surface as CantInitializeException, and a second call throws AlreadyInitializedException.
     */
    protected void initInstance(IUIContext context)
            throws AlreadyInitializedException, CantInitializeException {

        if (this.isInit())
            throw new AlreadyInitializedException(this);

        this.suspendEvents();

        this.initIncludeControllers(context, this.viewFactory);

        try {
            this.view = this.viewFactory.createView(this, this.getViewDataReader());

        } catch (CantCreateViewException | IOException exception) {
            throw new CantInitializeException(this, exception);
        }

        this.initModels(context);
        this.initView(context, this.view);

        this.initViewLayout(context.getUIContext().getLayoutProvider(), false);

        this.postInstantiation(context, this.view);

        // isInit has to be true before refreshState, because refreshCommandStates calls the
        // subclass hook only once initialized.
        this.isInit = true;

        this.refreshState();

        // Events resume only after the first refresh, so handlers guarded by handleEvents ignore
        // the changes made during setup.
        this.resumeEvents(true);
    }

    /**
     * Collects models through the hook and keeps them only if any were added, leaving models null
     * otherwise. Each kept model gets this controller as model listener and, depending on which
     * listener interfaces the subclass implements, as entity-source and transaction listener.
     */
    private void initModels(IUIContext context) throws AlreadyInitializedException {

        if (this.models == null) {

            Map<String, IModel> availableModels = new HashMap<>();

            this.initModels(context, availableModels);

            if (CollectionUtilities.hasContent(availableModels)) {

                this.models = availableModels;

                for (IModel model : availableModels.values()) {

                    model.addModelEventListener(this);

                    if (this instanceof IEntitySourceEventListener)
                        model.addEntitySourceEventListener(
                                (IEntitySourceEventListener) this);

                    if (this instanceof ITransactionEventListener)
                        model.addTransactionEventListener(
                                (ITransactionEventListener) this);
                }
            }

        } else
            throw new AlreadyInitializedException(this.models);
    }

    /**
     * Hook where subclasses put models keyed by the id of the component that should show each
     * model's content.
     */
    protected void initModels(IUIContext context, Map<String, IModel> models) {}

    /**
     * Seeds each content-owning component with its model's current content; keys without a
     * matching component are skipped.
     */
    protected void initView(IUIContext context, IView view) {

        if (CollectionUtilities.hasContent(this.models)) {

            for (Map.Entry<String, IModel> entry : this.models.entrySet()) {

                IUiComponent component = view.findSubComponent(entry.getKey());

                /*
                 * Initialize all content owners with its associated
                 * models’ content
                 */

                if (component != null && component instanceof IContentOwner)
                    ((IContentOwner) component).setContent(entry.getValue().getContent());
            }
        }
    }

    /**
     * Walks the view's components in breadth-first order, enabling or disabling each editable
     * control through isEditable and letting layoutable components set up their layout.
     * windowOpened is false when called from initInstance and true when called from
     * processWindowOpened.
     */
    protected void initViewLayout(ILayoutProvider layoutProvider, boolean windowOpened) {

        List<IUiComponent> components =
                FacesUtilities.dumpBFSComponentTree(this.getView());

        if (CollectionUtilities.hasContent(components))
            for (IUiComponent component : components) {

                if (component instanceof IEditableControl)
                    component.setEnabled(this.isEditable((IEditableControl) component));

                if (component instanceof ILayoutableUiComponent)
                    ((ILayoutableUiComponent) component).initLayout(layoutProvider,
                            windowOpened);
            }
    }

    /**
     * Default allows editing of every editable control; overriding it lets initViewLayout disable
     * selected controls.
     */
    protected boolean isEditable(IEditableControl<?> editableControl) {
        return true;
    }

    @Override
    public final boolean isIncludeController() {

        if (this.parentController != null)
            return true;
        else
            return false;
    }

    @Override
    public boolean isInit() {
        return this.isInit;
    }

    /**
     * Default yields a new Validation; getValidation caches whatever this returns until
     * refreshValidation.
     */
    protected Validation performValidation(IUIContext context, IView view) {
        return new Validation();
    }

    protected void postInstantiation(IUIContext context, IView view) {
        /* can be overridden */
    }

    /**
     * Runs the interface default first, then the subclass hook only after initialization, so
     * refreshes during setup skip the hook.
     */
    @Override
    public final void refreshCommandStates() {

        IController.super.refreshCommandStates();

        if (this.isInit())
            this.refreshCommandStates(this.context, this.view);
    }

    protected void refreshCommandStates(IUIContext context, IView view) {
        /* can be overridden */
    }

    /**
     * Clearing the cached Validation first means command and view refreshes that call
     * getValidation see a freshly computed result; include controllers are refreshed last, each
     * recursively through its own refreshState.
     */
    @Override
    public void refreshState() {

        this.refreshValidation();
        this.refreshCommandStates();
        this.refreshViewState();
        this.refreshViewInfo();

        if (CollectionUtilities.hasContent(this.includeControllers))
            for (IController includeController : this.includeControllers)
                includeController.refreshState();
    }

    /**
     * Shows the validation error for key on the icon with id key + '.statusIcon'. With an error,
     * the tooltip is the rendered notification text for INotification errors or the exception
     * message otherwise, and the icon shows the Warn level image. Without an error, both are
     * cleared, and keys without such an icon are ignored.
     */
    protected void refreshStatusIcon(String key) {

        IIcon statusIcon = this.getStatusIcon(key);

        if (statusIcon != null) {

            Throwable exception = null;

            Validation validation = this.getValidation();

            if (!validation.isValid()) {

                InvalidValue invalidValue = validation.get(key);

                if (invalidValue != null)
                    exception = invalidValue.getError();
            }

            if (exception == null) {

                statusIcon.setControlTip(null);
                statusIcon.setValue(null);

            } else {

                String controlTip;

                if (exception instanceof INotification)
                    controlTip = this.notificationRenderer.toText(exception);

                else
                    controlTip = exception.getMessage();

                statusIcon.setControlTip(controlTip);
                statusIcon.setValue(new ImageResource(NotificationLevel.class,
                        AbstractController.VALIDATION_NOTIFICATION_LEVEL.name()));
            }
        }
    }

    @Override
    public final void refreshValidation() {
        this.validation = null;
    }

    @Override
    public final void refreshViewInfo() {
        this.refreshViewInfo(this.getContext(), this.view);
    }

    protected void refreshViewInfo(IUIContext context, IView view) {
        /* can be overridden */
    }

    @Override
    public void refreshViewState() {
        /* can be overridden */
    }

    /**
     * Rejects an empty key or a null controller and refuses a duplicate key with
     * AlreadyExistingItemException; the include list exists once initInstance has run.
     */
    @Override
    public void registerIncludeController(String key, IController includeController)
            throws IllegalArgumentException {

        Assertions.assertHasContent("key", key);
        Assertions.assertNotNull("includeController", includeController);

        if (this.includeControllers.contains(key))
            throw new AlreadyExistingItemException(key);

        else
            this.includeControllers.add(key, includeController);
    }

    @Override
    public final void resumeEvents() {
        this.eventManager.resumeEvents();
    }

    @Override
    public final void resumeEvents(boolean force) {
        this.eventManager.resumeEvents(force);
    }

    /**
     * Saves layouts in reverse breadth-first order, so components on deeper levels are saved
     * before their ancestors.
     */
    protected void saveViewLayout(ILayoutProvider layoutProvider) {

        List<IUiComponent> components =
                FacesUtilities.dumpBFSComponentTree(this.getView());

        if (CollectionUtilities.hasContent(components))
            for (int i = components.size() - 1; i >= 0; i--)

                if (components.get(i) instanceof ILayoutableUiComponent)
                    ((ILayoutableUiComponent) components.get(i))
                            .saveLayout(layoutProvider);
    }

    @Override
    public final void suspendEvents() {
        this.eventManager.suspendEvents();
    }

    /**
     * Returns a cached command or tries to create a CallbackCommand bound to this controller. If
     * creation throws MissingCommandException, the result is null and nothing is cached, so a
     * later call tries again.
     */
    @Override
    public final ICommand getCommand(String key) {

        ICommand result;

        if (!CollectionUtilities.hasContent(this.commands))
            result = null;

        else
            result = this.commands.get(key);

        if (result == null) {

            try {
                result = new CallbackCommand(this.context, key, this);

                if (this.commands == null)
                    this.commands = new IndexedList<>();

                this.commands.add(key, result);

            } catch (MissingCommandException exception) {}
        }

        return result;
    }

    @Override
    public final Collection<? extends ICommand> getCommands() {
        return this.commands;
    }

    @Override
    public final IUIContext getContext() {
        return this.context;
    }

    @Override
    public final IEventListenerCollection getEventListeners() {
        return this.eventListeners;
    }

    @Override
    public final IController getIncludeController(String key) {

        Assertions.assertHasContent("key", key);

        return this.includeControllers.get(key);
    }

    @Override
    public final List<IController> getIncludeControllers() {
        return this.includeControllers;
    }

    /**
     * Returns null when no models were registered or the key is unknown.
     */
    protected final IModel getModel(String key) throws IllegalArgumentException {

        if (this.models == null)
            return null;

        return this.models.get(key);
    }

    public final NotificationRenderer getNotificationRenderer() {
        return this.notificationRenderer;
    }

    @Override
    public final IController getOwner() {
        return this.owner;
    }

    @Override
    public final IController getParentController() {
        return this.parentController;
    }

    @Override
    public Class<?> getResourceType() {
        return this.getClass();
    }

    /**
     * Climbs through include controllers until one whose parent is not an include controller and
     * returns that parent; a controller that is not an include controller returns null.
     */
    @Override
    public final IController getRootController() {

        if (this.isIncludeController() && this.parentController.isIncludeController())
            return this.parentController.getRootController();
        else
            return this.parentController;
    }

    /**
     * Returns null unless a component with that id exists and is an IIcon.
     */
    protected IIcon getStatusIcon(String key) {

        IUiComponent result =
                this.getView().findSubComponent(key + "." + AbstractController.STATUS_ICON_POSTFIX);

        if (result == null || !(result instanceof IIcon))
            return null;

        else
            return (IIcon) result;
    }

    @Override
    public final Validation getValidation() {

        if (this.validation == null)
            this.validation = this.performValidation(this.getContext(), this.getView());

        return this.validation;
    }

    @Override
    public final IView getView() {
        return this.view;
    }

    /**
     * Created through createViewDataReader on first call and reused afterwards.
     */
    protected final IViewDataReader getViewDataReader() throws IOException {

        if (this.viewDataReader == null)
            this.viewDataReader = this.createViewDataReader();

        return this.viewDataReader;
    }

    @Override
    public final IViewFactory getViewFactory() {
        return this.viewFactory;
    }
}
