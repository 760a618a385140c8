package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.selector;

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
import org.lannorio.command.ICommand;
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
 * {@link IController} to select one or more {@link IEntity entities}
 * from a  dataset.
 *
 * @param <E> The entity type.
 */
public final class EntitySelector<E extends IEntity> extends AbstractController {

   // Constants ---------------------------------------------------------------

   private static final class Filter<E extends IEntity> implements IFilter<E> {
      /**
       * Accepts entities whose rendered text or description matches a wildcard pattern; rendering
       * uses the renderer registered for the entity's class.
       */
      private IContext context;
      private Pattern filterPattern;

      Filter(IContext context, String wildcardFilterString)
         throws IllegalArgumentException {
         Assertions.assertNotNull("context", context);

         this.context = context;
         this.filterPattern = StringUtilities.createWildcardFilterPattern(
            wildcardFilterString);
      }

      @Override
      public boolean accept(E value) {
         boolean result = false;

         // Null entities are always rejected, even with no pattern.
         if (value != null) {
            // No pattern means every non-null entity is accepted.
            if (this.filterPattern == null) {
               result = true;

            } else {
               IStatelessRenderer renderer =
                  this.context.getUIContext().getRenderer(value.getClass());
               result = StringUtilities.matches(
                  renderer.toText(value), this.filterPattern);

               // The description is checked only if the text did not match.
               if (!result) {
                  result = StringUtilities.matches(
                     renderer.toDescription(value), this.filterPattern);
               }
            }
         }
         return result;
      }
   }

   public static final String COMPONENT_FILTER = "filter";
   public static final String COMPONENT_SELECTOR = "selector";

   public static final String COMMAND_ADD = "add";
   public static final String COMMAND_CANCEL = "cancel";
   public static final String COMMAND_CLEAR_FILTER = "clearFilter";
   public static final String COMMAND_OK = "ok";
   public static final String COMMAND_REFRESH = "refresh";

   // Attributes --------------------------------------------------------------

   private boolean canceled;
   private IEntityAdder<E> entityAdder;
   private IEntitiesOwner<E> entitiesOwner;
   private IFilter<E> entityFilter;
   private boolean selectionMandatory;
   private IFilter<E> preSelector;
   private boolean singleSelection;
   private TypeDefinition<E> typeDefinition;

   // Operations --------------------------------------------------------------

   private EntitySelector(IUIContext context, IViewFactory viewFactory,
      IController owner, Class<E> entityType, boolean selectionMandatory,
      IEntitiesOwner<E> entitiesOwner, IEntityAdder<E> entityAdder,
      boolean singleSelection, IFilter<E> preSelector)
         throws IllegalArgumentException {
      super(context, viewFactory, owner, true);

      Assertions.assertNotNull("entityType", entityType);
      Assertions.assertNotNull("entitiesOwner", entitiesOwner);

      this.entityAdder = entityAdder;
      this.entitiesOwner = entitiesOwner;
      this.preSelector = preSelector;
      this.selectionMandatory = selectionMandatory;
      this.singleSelection = singleSelection;

      // Fields are assigned before initInstance so the init hooks, which read entitiesOwner and
      // typeDefinition to build the model and view file, see them.
      this.typeDefinition =
         context.getTypeContext().getTypeDefinition(entityType);

      // Init me
      initInstance(context);
   }

   public void processFilterChanged(
      IEditableControl<?> editor, String oldValue, String newValue) {
      if (handleEvents()) {
         this.filterContent(newValue);
      }
   }

   public void processSelectorSelectionChanged(
      ISelectorControl<?> sender, SelectionChangedEvent event) {
      refreshState();
   }

   public void add() {
      if (this.entityAdder != null) {
         try {
            E newEntity = this.entityAdder.addNew();

            // A null result means nothing was created, so the list is not reloaded.
            if (newEntity != null) {
               refresh();

            } else {
               // Nothing created
               refreshState();
            }
         } catch (InsufficientPrivilegesException | IOException exception) {
            getContext().getNotificationHandler().warnExc(
               this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);

         } catch (OperationCanceledByUserException exception) {
            // A user cancel is only logged, not shown as a warning.
            this.context.getNotificationHandler().infoExc(
               this, exception, NotificationScope.GLOBAL_LOG, false);
         }
      }
   }

   public void cancel() {
      ((IWindow) getView()).close();
   }

   public void clearFilter() {
      IText component = (IText) getView().findSubComponent(COMPONENT_FILTER);

      // Events stay suspended while the text is cleared so that processFilterChanged, which checks
      // handleEvents, does not filter a second time.
      suspendEvents();
      if (component != null) {
         component.setValue(null);
      }
      filterContent(null);
      resumeEvents();
   }

   /**
    * Only this path clears the flag set in initAttributes, so closing the window by any other
    * means reports the selection as canceled.
    */
   public void ok() {
      ((IWindow) getView()).close();
      this.canceled = false;
   }

   public void refresh() {
      try {
         // Providers reload their data first so findAll below sees new entities; the current
         // filter is kept.
         if (this.entitiesOwner instanceof IEntitiesProvider) {
            ((IEntitiesProvider<?>) this.entitiesOwner).refresh();
         }
         IModel model = getModel(COMPONENT_SELECTOR);

         model.setContent(
            createFilteredContent(model, this.entityFilter));
      } catch (IOException exception) {
         this.context.getNotificationHandler().warnExc(
            this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
      }

      refreshState();
   }

   private MultiEntityContent<E> createFilteredContent(
      IModel model, IFilter<E> filter) {
      MultiEntityContent<E> result;

      try {
         Collection<E> filteredEntities = CollectionUtilities.filter(
            filter, this.entitiesOwner.findAll());

         if (CollectionUtilities.hasContent(filteredEntities)) {
            result = ContentUtilities.toMultiEntityContent(
               this.context, (Class<E>) this.typeDefinition.getType(), filteredEntities);
         } else {
            // Null rather than empty content when nothing passes the filter; postInstantiation
            // treats null content as having no items.
            result = null;
         }
      } catch (IOException exception) {
         this.context.getNotificationHandler().warnExc(
            this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);

         // A failed read still yields empty content of the right type, unlike the null returned
         // when the filter leaves nothing.
         result = new MultiEntityContent<>(this.typeDefinition);
      }

      return result;
   }

   @Override
   protected IViewDataReader createViewDataReader() throws IOException {
      // Derive the file from the entity simple class name
      String fileName = this.typeDefinition.getType().getSimpleName();

      // Append the text
      URI uri = FileSystemUtilities.toUri(this.typeDefinition.getType(),
         fileName + "Selector", XmlBasedViewDataReader.FILE_TYPE);

      IViewDataReader result = new XmlBasedViewDataReader(getContext(), uri);
      return result;
   }

   private void filterContent(String wildcardFilterString) {
      IFilter<E> newEntityFilter;

      // A string that is not a valid wildcard pattern drops filtering and shows all entities;
      // performValidation marks the filter field invalid, which keeps OK disabled.
      if (!StringUtilities.matches(wildcardFilterString, true,
         StringDefaults.PATTERN_WILDCARD_FILTER_STRING)) {
         // No valid pattern -> use no filter
         newEntityFilter = null;

      } else {
         newEntityFilter = new Filter<>(this.context, wildcardFilterString);
      }
      this.entityFilter = newEntityFilter;

      IModel model = getModel(COMPONENT_SELECTOR);
      model.setContent(createFilteredContent(model, this.entityFilter));

      refreshState();
   }

   @Override
   protected void initAttributes(IUIContext context) {
      super.initAttributes(context);

      // Starts as canceled; only ok() resets it, and the static select methods read it after
      // display returns.
      this.canceled = true;
   }

   @Override
   protected void initModels(IUIContext context, Map<String, IModel> models) {
      super.initModels(context, models);

      IModel model = new Model(context);
      // The initial list has no filter applied.
      model.setContent(createFilteredContent(model, null));

      models.put(COMPONENT_SELECTOR, model);
   }

   @Override
   protected void postInstantiation(IUIContext context, IView view) {
      super.postInstantiation(context, view);

      // Nothing to pre-select; the list starts with no selection.
      if ((this.preSelector == null)) {
         // None to select
         return;
      }

      // Retrieve my model
      IContentNode content = getModel(COMPONENT_SELECTOR).getContent();
      if ((content == null) || !content.hasChildren()) {
         // No items
         return;
      }

      // Check children
      List<IContentNode> selection = new ArrayList<>();
      for (IContentNode item : content.getChildren()) {
         // Children come from createFilteredContent, so each is taken to be an EntityNode.
         if (!this.preSelector.accept(((EntityNode<E>) item).getEntity())) {
            // Not pre-selected
            continue;
         }

         // Record selected item
         selection.add(item);

         // In single-selection mode only the first matching item is pre-selected.
         if (this.singleSelection) {
            // take over first element only
            break;
         }
      }

      if (CollectionUtilities.hasContent(selection)) {
         // Add pre-selections, if exists
         IList selector = (IList) view.findSubComponent(COMPONENT_SELECTOR);
         selector.setSelection(selection);
      }
   }

   public boolean isCanceled() {
      return this.canceled;
   }

   @Override
   @SuppressWarnings({ "unchecked", "rawtypes" })
   protected Validation performValidation(IUIContext context, IView view) {
      Validation result = super.performValidation(context, view);

      // Checks run only once the controller is initialized, since the view components are looked
      // up here.
      if (isInit()) {
         IText component = (IText) view.findSubComponent(COMPONENT_FILTER);

         if (component != null) {
            // Checked against the current field text, so an invalid pattern fails validation even
            // though filterContent fell back to showing everything.
            if (!StringUtilities.matches(component.getValue(), true,
               StringDefaults.PATTERN_WILDCARD_FILTER_STRING)) {
               result.add(new InvalidValue(
                  COMPONENT_FILTER, new InvalidValueException(
                     COMPONENT_FILTER)));
            }
         }

         IList selector = (IList) view.findSubComponent(COMPONENT_SELECTOR);
         // An empty selection is only an error when selection is mandatory.
         if (!selector.hasSelected()) {
            if (this.selectionMandatory) {
               result.add(new InvalidValue(
                  COMPONENT_SELECTOR, new InvalidValueException(
                     COMPONENT_SELECTOR)));
            }

         } else if (this.singleSelection
            && !selector.hasUnique()) {
            result.add(new InvalidValue(
               COMPONENT_SELECTOR, new InvalidValueException(
                  COMPONENT_SELECTOR)));
         }
      }

      return result;
   }

   @Override
   public void refreshCommandStates(IUIContext context, IView view) {
      super.refreshCommandStates(context, view);

      if (isInit()) {
         Validation validation = getValidation();

         ICommand command = getCommand(COMMAND_ADD);
         // Adding is offered only when an entity adder was supplied.
         boolean enabled = (this.entityAdder != null);
         command.setEnabled(enabled);

         command = getCommand(COMMAND_CLEAR_FILTER);
         enabled = true;
         command.setEnabled(enabled);

         // OK is enabled only when the whole validation passes, including the filter pattern and
         // selection rules.
         command = getCommand(COMMAND_OK);
         enabled = validation.isValid();
         command.setEnabled(enabled);
      }
   }

   @Override
   protected void refreshViewInfo(IUIContext context, IView view) {
      super.refreshViewInfo(context, view);

      refreshStatusIcon(COMPONENT_FILTER);
   }

   /**
    * Selects one or more {@link IEntity entities}.
    * </p><p>
    * <b>Note</b>
    * This method creates the {@link IController presenter} instance and the
    * {@link IView view} instance. The latter is discarded after
    * usage.
    *
    * @param <E> The entity type,
    * @param owner The owner,
    * @param title The optional title (null -> use view default),
    * @param entityType The entity type,
    * @param selectionMandatory Indicates, if selection is mandatory,
    * @param entitiesOwner The entities-owner,
    * @param entityAdder The entity creator (null -> don't create entities),
    * @param preSelector The pre-selection filter (null -> don't pre-select
    *    anything),
    * @return The list of selected entities (null -> nothing selected).
    *
    * @throws IllegalArgumentException if owner, entityType or entitiesOwner is
    *       null,
    * @throws OperationCanceledByUserException if the user has canceled the
    *       selection.
    */
   @SuppressWarnings("unchecked")
   public static <E extends IEntity> IIndexedList<IKey, E> selectMultiEntities(
      IController owner, String title, Class<E> entityType,
      boolean selectionMandatory, IEntitiesOwner<E> entitiesOwner,
      IEntityAdder<E> entityAdder, IFilter<E> preSelector)
         throws IllegalArgumentException, OperationCanceledByUserException {
      Assertions.assertNotNull("owner", owner);

      // Multi selection: singleSelection is false here, so validation does not require a unique
      // item.
      EntitySelector<E> selector = new EntitySelector<>(owner.getContext(),
         owner.getViewFactory(), owner, entityType, selectionMandatory,
         entitiesOwner, entityAdder, false, preSelector);
      IWindow view = (IWindow) selector.getView();

      // Initialize title (if needed)
      if (StringUtilities.hasContent(title)) {
         view.setTitle(title);
      }

      // Display me
      view.display();

      // The selector is disposed before throwing so a canceled dialog leaves nothing open.
      if (selector.isCanceled()) {
         selector.dispose();
         throw new OperationCanceledByUserException();
      }

      IList component = (IList) view.findSubComponent(COMPONENT_SELECTOR);
      IIndexedList<IKey, E> result;

      // No selection gives null rather than an empty list.
      if (component.hasSelected()) {
         List<IContentNode> selection = component.getSelection();
         // The list is sized to the selection and keeps its order.
         result = new IndexedList<>(selection.size());
         for (IContentNode selected : selection) {
            result.add(((EntityNode<E>) selected).getEntity());
         }

      } else {
         result = null;
      }

      // Disposed only after the selection has been read from the view.
      selector.dispose();
      return result;
   }

   /**
    * Selects one {@link IEntity entities}.
    * </p><p>
    * <b>Note</b>
    * This method creates the {@link IController presenter} instance and the
    * {@link IView view} instance. The latter is discarded after
    * usage.
    *
    * @param <E> The entity type,
    * @param owner The owner,
    * @param title The optional title (null -> use view default),
    * @param entityType The entity type,
    * @param selectionMandatory Indicates, if selection is mandatory,
    * @param entitiesOwner The entities-owner,
    * @param entityAdder The entity creator (null -> don't create entities),
    * @return The selected entity (null -> nothing selected),
    *
    * @throws IllegalArgumentException if owner, entityType or entitiesOwner is
    *       null,
    * @throws OperationCanceledByUserException if the user has canceled the
    *       selection.
    */
   public static <E extends IEntity> E selectSingleEntity(
      IController owner, String title, Class<E> entityType,
      boolean selectionMandatory, IEntitiesOwner<E> entitiesOwner,
      IEntityAdder<E> entityAdder)
         throws IllegalArgumentException, OperationCanceledByUserException {
      // The cast picks the IKeyOwner overload; a bare null would be ambiguous between the
      // IKeyOwner and IFilter overloads.
      return selectSingleEntity(owner, title, entityType, selectionMandatory,
         entitiesOwner, entityAdder, (IKeyOwner<IKey>) null);
   }

   /**
    * Selects one {@link IEntity entities}.
    * </p><p>
    * <b>Note</b>
    * This method creates the {@link IController presenter} instance and the
    * {@link IView view} instance. The latter is discarded after
    * usage.
    *
    * @param <E> The entity type,
    * @param owner The owner,
    * @param title The optional title (null -> use view default),
    * @param entityType The entity type,
    * @param selectionMandatory Indicates, if selection is mandatory,
    * @param entitiesOwner The entities-owner,
    * @param entityAdder The entity creator (null -> don't create entities),
    * @param preSelected The {@link IKeyOwner key owner} to select (null ->
    *    don't pre select anything),
    * @return The selected entity (null -> nothing selected),
    *
    * @throws IllegalArgumentException if owner, entityType or entitiesOwner is
    *       null,
    * @throws OperationCanceledByUserException if the user has canceled the
    *       selection.
    */
   public static <E extends IEntity> E selectSingleEntity(
      IController owner, String title, Class<E> entityType,
      boolean selectionMandatory, IEntitiesOwner<E> entitiesOwner,
      IEntityAdder<E> entityAdder, IKeyOwner<IKey> preSelected)
         throws IllegalArgumentException, OperationCanceledByUserException {
      IFilter<E> preSelector = null;
      // A null owner or a null key both mean no pre-selection.
      IKey key = (preSelected == null ? null : preSelected.getKey());

      if (key != null) {
         // Pre-selects the entity carrying this key.
         preSelector = new KeyOwnerFilter<>(key);
      }

      return selectSingleEntity(owner, title, entityType, selectionMandatory,
         entitiesOwner, entityAdder, preSelector);
   }

   /**
    * Selects one {@link IEntity entities}.
    * </p><p>
    * <b>Note</b>
    * This method creates the {@link IController presenter} instance and the
    * {@link IView view} instance. The latter is discarded after
    * usage.
    *
    * @param <E> The entity type,
    * @param owner The owner,
    * @param title The optional title (null -> use view default),
    * @param entityType The entity type,
    * @param selectionMandatory Indicates, if selection is mandatory,
    * @param entitiesOwner The entities-owner,
    * @param entityAdder The entity creator (null -> don't create entities),
    * @param preSelector The pre-selection filter (null -> don't pre-select
    *    anything),
    * @return The selected entity (null -> nothing selected),
    *
    * @throws IllegalArgumentException if owner, entityType or entitiesOwner is
    *       null,
    * @throws OperationCanceledByUserException if the user has canceled the
    *       selection.
    */
   public static <E extends IEntity> E selectSingleEntity(
      IController owner, String title, Class<E> entityType,
      boolean selectionMandatory, IEntitiesOwner<E> entitiesOwner,
      IEntityAdder<E> entityAdder, IFilter<E> preSelector)
         throws IllegalArgumentException, OperationCanceledByUserException {
      Assertions.assertNotNull("owner", owner);

      // Single selection: singleSelection is true, so pre-selection stops at the first match and
      // validation demands a unique item.
      EntitySelector<E> selector = new EntitySelector<>(owner.getContext(),
         owner.getViewFactory(), owner, entityType, selectionMandatory,
         entitiesOwner, entityAdder, true, preSelector);
      IWindow view = (IWindow) selector.getView();

      // Initialize title (if needed)
      if (StringUtilities.hasContent(title)) {
         view.setTitle(title);
      }

      // Display me
      view.display();

      // As in selectMultiEntities, only ok() clears the canceled flag; any other close throws.
      if (selector.isCanceled()) {
         selector.dispose();
         throw new OperationCanceledByUserException();
      }

      IList component = (IList) view.findSubComponent(COMPONENT_SELECTOR);
      E result;

      // Without a unique selection the result is null, even if selection was not mandatory.
      if (component.hasUnique()) {
         @SuppressWarnings("unchecked")
         IContentNode selected = component.<IContentNode>getUnique();
         result = ((EntityNode<E>) selected).getEntity();

      } else {
         result = null;
      }

      selector.dispose();
      return result;
   }

   @Override
   public Class<?> getResourceType() {
      // The entity type serves as the resource type, the same type used to locate the view file.
      return this.typeDefinition.getType();
   }
}
