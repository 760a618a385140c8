/*
 * Sub-controller for the list of stored team views kept in the user settings, with commands to
 * save the current view as a favourite and to apply, edit or delete stored views. initModels
 * builds the list model from the storedTeamViews relation of the user settings node. Each model
 * change, list selection change or team tree selection change then re-evaluates which commands are
 * enabled. The team tree belongs to the main controller's view, so it is looked up lazily during a
 * refresh and this controller subscribes to its selection once; dispose unsubscribes it.
 */
package org.lannorio.apps.openteam.client.windows;

import java.io.IOException;
import java.util.Map;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.client.settings.Settings;
import org.lannorio.apps.openteam.service.model.settings.v4.storedteamview.StoredTeamView;
import org.lannorio.auth.security.Secured;
import org.lannorio.model.IModel;
import org.lannorio.model.Model;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.events.ModelEvent;
import org.lannorio.model.settings.UnsupportedSettingsException;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.ISelectorControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.control.controls.tree.ITree;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.include.SubController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.ui.interaction.selection.events.ISelectionChangedEventListener;
import org.lannorio.ui.interaction.selection.events.SelectionChangedEvent;

@SubController
public final class ViewNavigator extends AbstractController implements ISelectionChangedEventListener
{

	public static final String COMMAND_ADD_FAVOURITE = "addFavourite";
	public static final String COMMAND_APPLY_STORED_TEAM_VIEW = "applyStoredTeamView";
	public static final String COMMAND_DELETE = "delete";
	public static final String COMMAND_EDIT = "edit";
	public static final String COMPONENT_VIEW_NAVIGATOR = "viewNavigator";

	/**
	 * The team tree from the main controller's view. It stays null until both controllers are
	 * initialised and a refresh has looked it up.
	 */
	private ITree teamNavigator;

	public ViewNavigator(final IController parentController) throws IllegalArgumentException
	{
		super(parentController, true);
		initInstance(parentController.getContext());
	}

	@Override
	public void contentChanged(final ModelEvent event)
	{
		if (handleEvents())
		{
			refreshCommandStates();
		}
	}

	@Override
	public void selectionChanged(final SelectionChangedEvent event)
	{
		if (handleEvents())
		{
			refreshCommandStates();
		}
	}

	public void processViewNavigatorEditRequest(final IControl sender, final EditRequestEvent event)
	{
		// An edit request on the list applies the selected stored view, unless another handler has
		// already consumed the event.
		if (handleEvents() && !event.isConsumed())
		{
			applyStoredTeamView();
		}
	}

	public void processViewNavigatorSelectionChanged(final ISelectorControl<?> control, final SelectionChangedEvent event)
	{
		if (handleEvents())
		{
			refreshCommandStates();
		}
	}

	@Secured
	public void addFavourite()
	{
		// When the app returns null, no entity is created.
		final StoredTeamView storedTeamView = ((OpenTeam) context.getApp()).createCurrentStoredTeamView();
		if (storedTeamView != null)
		{
			ModelViewControllerUtilities.editAndInsertNewEntity(this, getModel(COMPONENT_VIEW_NAVIGATOR), StoredTeamView.class, storedTeamView);
		}
	}

	@Secured
	public void applyStoredTeamView()
	{
		final IList component = (IList) getView().findSubComponent(COMPONENT_VIEW_NAVIGATOR);
		// This is an unchecked cast, because the list holds entity nodes of StoredTeamView. With
		// no unique selection, apply receives null.
		final EntityNode<StoredTeamView> selection = (EntityNode<StoredTeamView>) component.getUnique();
		final StoredTeamView storedTeamView = (selection == null ? null : selection.getEntity());
		((OpenTeam) context.getApp()).apply(storedTeamView);
	}

	@Secured
	public void delete()
	{
		ModelViewControllerUtilities.deleteSelectedEntities(this, COMPONENT_VIEW_NAVIGATOR, getModel(COMPONENT_VIEW_NAVIGATOR), true);
	}

	@Secured
	public void edit()
	{
		ModelViewControllerUtilities.editSelectedEntity(this, COMPONENT_VIEW_NAVIGATOR, getModel(COMPONENT_VIEW_NAVIGATOR));
	}

	@Override
	public void dispose()
	{
		// The listener is removed only if it was registered, which happens lazily during a
		// refresh.
		if (teamNavigator != null) {
			teamNavigator.removeSelectionChangedEventListener(this);
		}
		super.dispose();
	}

	private ITree findAndAddSelectionChangedListenerToTeamNavigator() {
		// The teamNavigator == null guard adds the listener at most once. Until this controller
		// and the main controller are initialised, the method returns null. The main view must
		// contain a "team" component that is an ITree, or the cast or the add call throws.
		if(isInit() && ((OpenTeam) context.getApp()).getUIContext().isMainControllerInit() && teamNavigator == null){
			teamNavigator = (ITree) ((OpenTeam) context.getApp()).getUIContext().getMainController().getView().findSubComponent("team");
			teamNavigator.addSelectionChangedEventListener(this);
		}
		
		return teamNavigator;
	}

	@Override
	protected void initModels(final IUIContext context, final Map<String, IModel> models)
	{
		super.initModels(context, models);

		// The application model is exposed under "app-model" next to the component model.
		models.put("app-model", context.getApp().getModel());

		final IModel componentModel = new Model(context);

		try
		{
			// If reading the settings fails, a warning is shown and no model is registered under
			// the navigator key.
			final CompositionNode<Settings> node = context.getUserSettingsContext().getUserSettingsNodeWithoutExceptionHandling(null);
			componentModel.setContent(ContentUtilities.toRelationSubContent(context, node, (IRelationDefinition) node.getRelationDefinition("storedTeamViews")));

			models.put(COMPONENT_VIEW_NAVIGATOR, componentModel);
		}
		catch (final UnsupportedSettingsException | IllegalArgumentException | IOException exception)
		{
			context.getNotificationHandler().warnExc(this, exception, true);
		}
	}

	@Override
	protected void refreshCommandStates(final IUIContext context, final IView view)
	{
		super.refreshCommandStates(context, view);

		final IList viewNavigator = (IList) view.findSubComponent(COMPONENT_VIEW_NAVIGATOR);

		final boolean hasContent = context.getApp().getModel().hasContent();
		// This call also does the lazy listener registration on the team tree.
		final ITree teamNavigator = findAndAddSelectionChangedListenerToTeamNavigator();

		// For example, with application content present and two stored views selected:
		// add-favourite depends on the team tree's selection, apply and edit are disabled because
		// the selection is not unique, and delete is enabled.
		setCommandState(COMMAND_ADD_FAVOURITE, hasContent && teamNavigator != null && teamNavigator.hasSelected());
		setCommandState(COMMAND_APPLY_STORED_TEAM_VIEW, hasContent && viewNavigator.hasUnique());
		setCommandState(COMMAND_DELETE, viewNavigator.hasSelected());
		setCommandState(COMMAND_EDIT, viewNavigator.hasUnique());
	}
}
