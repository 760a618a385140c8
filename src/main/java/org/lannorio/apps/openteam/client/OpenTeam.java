/*
 * Runs the team application as a singleton Swing app: it supplies the main controller, components,
 * models, shortcuts and the user-settings type, and it hands file and import commands to the model
 * repository. It also saves and restores a team view. createCurrentStoredTeamView reads the "team"
 * navigator selection and the date range, resolution and evaluators from the "team-evaluation"
 * controller, and apply writes a StoredTeamView back into the same components. User settings are
 * split into three sections keyed by the XPath constants.
 */
package org.lannorio.apps.openteam.client;

import java.awt.event.KeyEvent;
import java.io.File;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.lannorio.app.AppClient;
import org.lannorio.app.client.ClientAppProperties;
import org.lannorio.apps.openteam.client.settings.PathSettings;
import org.lannorio.apps.openteam.client.settings.Settings;
import org.lannorio.apps.openteam.client.team.TeamEvaluation;
import org.lannorio.apps.openteam.client.windows.ClassicWindow;
import org.lannorio.apps.openteam.client.windows.OfferPlanningView;
import org.lannorio.apps.openteam.service.core.OpenTeamInfo;
import org.lannorio.apps.openteam.service.model.settings.v4.storedteamview.SelectedEntity;
import org.lannorio.apps.openteam.service.model.settings.v4.storedteamview.SelectedRelation;
import org.lannorio.apps.openteam.service.model.settings.v4.storedteamview.StoredTeamView;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.auth.security.Secured;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.command.ICommand;
import org.lannorio.command.KeyboardShortCut;
import org.lannorio.component.IComponent;
import org.lannorio.date.TemporalResolution;
import org.lannorio.model.IModel;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.content.node.visitor.visitors.DepthFirstNodeVisitor;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.business.Business;
import org.lannorio.models.business.settings.v2.planning.PlanningSettings;
import org.lannorio.models.calendar.Calendar;
import org.lannorio.models.calendar.v3.event.CalendarEventKind;
import org.lannorio.models.calendar.v3.kind.CalendarElementKindProvider;
import org.lannorio.models.commonfunctionals.CommonFunctionals;
import org.lannorio.structure.tree.visitor.itemrevisers.InstanceOfIncludeReviser;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.faces.control.controls.calendarsheet.ICalendarSheet;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.faces.control.controls.combobox.IComboBox;
import org.lannorio.ui.faces.control.controls.temporaldisplay.ITemporalDisplay;
import org.lannorio.ui.faces.control.controls.tree.ITree;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.swing.app.client.AbstractSwingFacesApp;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.xml.xpath.XPath;

/**
 * Main class.
 */
@AppClient(
		additionalScanBasePackages = {
				"org.lannorio.models.icalendar", "org.lannorio.service", "org.lannorio.apps.openteam",
				"org.lannorio.apps.openteam.api.adapter.importer.previousversion"},
		info = OpenTeamInfo.class)
public final class OpenTeam
		extends AbstractSwingFacesApp<ClientAppProperties, Team> {




	private static final long serialVersionUID = 1L;



	// Section keys in the user settings. The "paths" section holds the recently used export
	// directories and the export template path read and written below.
	public static final XPath CALENDAR_SHEET_EDITOR_SETTINGS_X_PATH = new XPath("calendarSheetEditor");
	public static final XPath PATH_SETTINGS_X_PATH = new XPath("paths");
	public static final XPath PLANNING_SETTINGS_X_PATH = new XPath("planningSettings");




	// Created eagerly, so main and getInstance always share this single instance.
	private static final OpenTeam INSTANCE = new OpenTeam();



	// Private, so INSTANCE is the only object. The properties class passed to super matches the
	// first generic argument.
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private OpenTeam() {
		super(ClientAppProperties.class);
	}


	@Secured
	public void editCalendarSheetSettings() {
		// The result is checked for null and then validated against its type definition. Only
		// valid settings reach the sheet; otherwise it keeps its current editor settings.
		CalendarSheetEditorSettings settings = editSettings(CalendarSheetEditorSettings.class, CALENDAR_SHEET_EDITOR_SETTINGS_X_PATH);

		if (settings != null) {
			TypeDefinition<CalendarSheetEditorSettings> typeDefinition = getTypeContext().getTypeDefinition(CalendarSheetEditorSettings.class);

			if (typeDefinition.isValid(settings)) {
				// Assumes the main view contains a component named "calendar" that is an
				// ICalendarSheet.
				ICalendarSheet component = (ICalendarSheet) getUIContext().getMainController().getView().findSubComponent("calendar");

				component.setEditorSettings(settings);
			}
		}
	}


	@Secured
	public void editPathSettings() {
		editSettings(PathSettings.class, PATH_SETTINGS_X_PATH);
		// Command states are recomputed right after the path settings are edited.
		getModelRepository().refreshCommandStates();
	}

	@Secured
	public void editPlanningSettings() {
		editSettings(PlanningSettings.class, PLANNING_SETTINGS_X_PATH);
	}

	// Opens an OfferPlanningView as a window under the main controller and assumes that its view
	// is an IWindow.
	public void test() {
		OfferPlanningView controller = new OfferPlanningView(getUIContext().getMainController());

		((IWindow) controller.getView()).display();
	}

	// Restores a view only when a team is loaded and a stored view is given. Otherwise nothing in
	// the UI changes.
	public void apply(StoredTeamView storedTeamView) {
		if (getModel().hasContent() &&
				storedTeamView != null) {
			IIndexedList<UUID, IContentNode> allEntityNodes = null;

			ITree teamNavigatorTree = (ITree) getUIContext().getMainWindow().findSubComponent("team");
			DepthFirstNodeVisitor<IContentNode> visitor = new DepthFirstNodeVisitor<>();
			// The depth-first visit over the navigator content collects only CompositionNode
			// instances.
			visitor.addItemRevisor(new InstanceOfIncludeReviser<>(CompositionNode.class));

			visitor.visit(null, teamNavigatorTree.getContent());

			// Indexes the collected nodes by the UUID of their content key, so each must be an
			// EntityNode whose key id is a UUID.
			allEntityNodes = CollectionUtilities.toIndexedList(item -> (UUID) ((EntityNode) item).getContentKey().getId(), true, visitor.getInfos());
			List<IContentNode> nodestoSelect = null;

			if (CollectionUtilities.hasContent(allEntityNodes)) {
				for (SelectedEntity selectedElement : CollectionUtilities.toSafeCollection(storedTeamView.getSelectedElements())) {
					// UUID.fromString throws IllegalArgumentException for a malformed stored id.
					// An id with no node in the tree yields null and is skipped.
					IContentNode nodeToSelect = allEntityNodes.get(UUID.fromString(selectedElement.getId()));

					// A SelectedRelation stores its owning entity's id plus an attribute name,
					// which is the form createCurrentStoredTeamView writes. The relation child is
					// looked up under that entity by a RelationNode key.
					if (nodeToSelect != null && selectedElement instanceof SelectedRelation) {
						nodeToSelect = ((CompositionNode) nodeToSelect).getChild(new Key<>(RelationNode.class, ((SelectedRelation) selectedElement).getAttributeName()));
					}

					if (nodeToSelect != null) {
						nodestoSelect = CollectionUtilities.addItems(nodestoSelect, nodeToSelect);
					}
				}
			}

			// Called even when nothing matched, in which case nodestoSelect is still null.
			teamNavigatorTree.setSelection(nodestoSelect);

			TeamEvaluation teamEvaluationController = (TeamEvaluation) getUIContext().getMainController().findIncludeController("team-evaluation");

			// Events stay suspended for all the updates below. refresh and refreshState are then
			// called explicitly before events resume.
			teamEvaluationController.suspendEvents();

			// The range is applied only if both ends are stored. If one is missing, the displays
			// keep their current dates.
			if (storedTeamView.getEnd() != null && storedTeamView.getStart() != null) {
				((ITemporalDisplay) teamEvaluationController.getView().findSubComponent("end")).setValue(storedTeamView.getEnd());
				((ITemporalDisplay) teamEvaluationController.getView().findSubComponent("start")).setValue(storedTeamView.getStart());
			}

			if (storedTeamView.getTemporalResolution() != null) {
				((IComboBox) teamEvaluationController.getView().findSubComponent("temporal-resolution")).setValue(storedTeamView.getTemporalResolution());
			}

			IIndexedList<IKey, TypeInformation> availableEvaluators = teamEvaluationController.getAvailableEvaluators();
			IIndexedList<IKey, TypeInformation> evaluatorsToSelect = null;

			if (CollectionUtilities.hasContent(availableEvaluators)) {
				for (SelectedEntity selectedEvaluator : CollectionUtilities.toSafeCollection(storedTeamView.getSelectedEvaluators())) {
					// Evaluators are matched by a TypeInformation key built from the stored key
					// id. Stored evaluators that are no longer available are dropped.
					TypeInformation evaluatorToSelect = availableEvaluators.get(new Key<>(TypeInformation.class, selectedEvaluator.getKey().getId()));

					if (evaluatorToSelect != null) {
						evaluatorsToSelect = CollectionUtilities.addItems(evaluatorsToSelect, evaluatorToSelect);
					}
				}
			}

			// Passed as null when no stored evaluator is available.
			teamEvaluationController.setSelectedEvaluators(evaluatorsToSelect);
			teamEvaluationController.refresh();
			teamEvaluationController.refreshState();

			teamEvaluationController.resumeEvents();
		}
	}

	@Override
	protected ICommand createCommand(String key) {
		ICommand result;

		// Handled separately because a switch on a null String throws NullPointerException.
		if (key == null) {
			result = super.createCommand(key);
		} else {
			// These commands are provided by the model repository.
			switch (key) {
				case "migrate" :
				case "redo" :
				case "undo" :
				case "close" :
				case "create" :
				case "read" :
				case "readRecentlyUsed" :
				case "readToModify" :
				case "refresh" :
				case "write" :
				case "writeAs" :
				case "importProjectStatus" :
				case "importElementsFromOpenTeam" :
				case "readRecentlyUsedToModify" :
				case "importVacations" :
				case "importEmployees" :
				case "export" :
					result = getModelRepository().getCommand(key);
					break;
				default :
					result = super.createCommand(key);
					break;
			}
		}

		return result;
	}

	// Returns null unless the navigator has at least one selected node and at least one evaluator
	// is selected. Otherwise it captures selection, range, resolution and evaluators in a new
	// StoredTeamView.
	public StoredTeamView createCurrentStoredTeamView() {
		StoredTeamView result = null;
		IIndexedList<IKey, SelectedEntity> selectedElements = null;
		Collection<TypeInformation> selectedEvaluators = null;
		TeamEvaluation teamEvaluationController = (TeamEvaluation) getUIContext().getMainController().findIncludeController("team-evaluation");
		ITree teamNavigatorTree = (ITree) getUIContext().getMainWindow().findSubComponent("team");

		if (teamNavigatorTree != null) {
			List<IContentNode> selection = teamNavigatorTree.getSelection();

			// Sized to the selection count. With no tree, selectedElements stays null and the
			// method returns null.
			selectedElements = new IndexedList<>(CollectionUtilities.countItems(selection));

			for (IContentNode selectedItem : CollectionUtilities.toSafeCollection(selection)) {
				// Nodes whose content key is already in the list are skipped.
				if (!selectedElements.contains(selectedItem.getContentKey())) {
					if (selectedItem instanceof RelationNode) {
						// A relation node is stored as the id of its nearest parent entity plus
						// its relation definition key, and apply resolves it back the same way.
						selectedElements.add(new SelectedRelation(ContentUtilities.getPreviousParentEntityNode(selectedItem).getContentKey().getId().toString(), ((RelationNode) selectedItem).getRelationDefinition().getKey()));
					} else {
						selectedElements.add(new SelectedEntity(selectedItem.getContentKey().getId().toString()));
					}
				}
			}
		}

		if (CollectionUtilities.hasContent(selectedElements)) {
			// Evaluators are read only if some element was selected.
			selectedEvaluators = teamEvaluationController.getSelectedEvaluators();
		}

		if (CollectionUtilities.hasContent(selectedElements) &&
				CollectionUtilities.hasContent(selectedEvaluators)) {
			result = getTypeContext().getTypeDefinition(StoredTeamView.class).createInstance(true, true);

			// The casts assume that "end" and "start" hold LocalDate values and that
			// "temporal-resolution" holds a TemporalResolution.
			result.setEnd((LocalDate) ((ITemporalDisplay) teamEvaluationController.getView().findSubComponent("end")).getValue());
			result.setStart((LocalDate) ((ITemporalDisplay) teamEvaluationController.getView().findSubComponent("start")).getValue());
			result.setTemporalResolution((TemporalResolution) ((IComboBox) teamEvaluationController.getView().findSubComponent("temporal-resolution")).getValue());

			result.setSelectedElements(selectedElements);
			// Each selected evaluator is reduced to a SelectedEntity built from its id, which
			// apply later turns back into a TypeInformation key.
			result.setSelectedEvaluators(CollectionUtilities.toList(CollectionUtilities.filterAndMap(null, item -> new SelectedEntity(item.getId()), selectedEvaluators)));
		}

		return result;
	}

	@Override
	protected IController createMainController() {
		return new ClassicWindow(this);
	}

	/** {@inheritDoc} */
	@Override
	protected void initComponents(List<IComponent> componentInfos) {
		// The base components are added first; Business, Calendar and CommonFunctionals follow.
		super.initComponents(componentInfos);

		componentInfos.add(Business.INSTANCE);
		componentInfos.add(Calendar.INSTANCE);
		componentInfos.add(CommonFunctionals.INSTANCE);
	}


	/** {@inheritDoc} */
	@Override
	protected void initGlobalShortCuts(IIndexedList<String, KeyboardShortCut> shortCuts) {
		// Eight Ctrl shortcuts (E, N, O, R, S, W, Y, Z) are added on top of the inherited ones.
		// Each command key also appears in createCommand's repository list.
		super.initGlobalShortCuts(shortCuts);

		KeyboardShortCut shortCut;

		shortCut = new KeyboardShortCut(getCommand("readRecentlyUsedToModify"), KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK);
		shortCuts.add(shortCut);

		shortCut = new KeyboardShortCut(getCommand("create"), KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK);
		shortCuts.add(shortCut);

		shortCut = new KeyboardShortCut(getCommand("read"), KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK);
		shortCuts.add(shortCut);

		shortCut = new KeyboardShortCut(getCommand("readRecentlyUsed"), KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK);
		shortCuts.add(shortCut);

		shortCut = new KeyboardShortCut(getCommand("write"), KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK);
		shortCuts.add(shortCut);

		shortCut = new KeyboardShortCut(getCommand("close"), KeyEvent.VK_W, KeyEvent.CTRL_DOWN_MASK);
		shortCuts.add(shortCut);

		shortCut = new KeyboardShortCut(getCommand("redo"), KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK);
		shortCuts.add(shortCut);

		shortCut = new KeyboardShortCut(getCommand("undo"), KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK);
		shortCuts.add(shortCut);
	}


	/** {@inheritDoc} */
	@Override
	protected void initModelObjectProviderTypes(Map<Class<? extends IModelObject>, Class<?>> mappings) {
		super.initModelObjectProviderTypes(mappings);

		// CalendarEventKind model objects are served by CalendarElementKindProvider.
		mappings.put(CalendarEventKind.class, CalendarElementKindProvider.class);
	}


	/** {@inheritDoc} */
	@Override
	protected void initModels(Map<String, IModel> models) {
		super.initModels(models);

		// The model repository is registered under the model name "default".
		models.put("default", new ModelRepository(this));
	}


	/** {@inheritDoc} */
	@Override
	public boolean isActivated() {
		// Always true, so the app reports itself activated unconditionally.
		return true;
	}

	public File loadRecentlyUsedCalendarExportDirectory() {
		// Read from the "paths" section and cast to File. The counterpart update method below
		// writes the same entry.
		return (File) getUserSettingsContext().getUserSetting(PATH_SETTINGS_X_PATH, "recentlyUsedCalendarExportDirectory");
	}

	public File loadRecentlyUsedExportDirectory() {
		return (File) getUserSettingsContext().getUserSetting(PATH_SETTINGS_X_PATH, "recentlyUsedExportDirectory");
	}


	// Starts the application through the shared singleton, passing the command-line arguments
	// through.
	public static void main(String[] args) {
		INSTANCE.runApplication(args);
	}

	public void updateRecentlyUsedExportDirectory(File directory) {
		getUserSettingsContext().setUserSetting(PATH_SETTINGS_X_PATH, "recentlyUsedExportDirectory", directory);
	}

	public void updateRecentlyUsedCalendarExportDirectory(File directory) {
		getUserSettingsContext().setUserSetting(PATH_SETTINGS_X_PATH, "recentlyUsedCalendarExportDirectory", directory);
	}


	// Reads the template from the same "paths" section, but through
	// getContext().getUserSettingsContext().
	public File getExportTemplatePath() {
		return (File) getContext().getUserSettingsContext().getUserSetting(PATH_SETTINGS_X_PATH, "exportTemplatePath");
	}

	public static OpenTeam getInstance() {
		return INSTANCE;
	}

	// Returns null when no model content is loaded. Otherwise the root content must be an
	// EntityNode whose entity is a Team.
	public Team getTeam() {
		Team result = null;

		if (getModel().hasContent()) {
			result = (Team) ((EntityNode) getModel().getContent()).getEntity();
		}

		return result;
	}

	/** {@inheritDoc} */
	@Override
	public Class<Settings> getUserSettingsType() {
		// User settings are read and written as a Settings instance; the XPath constants address
		// sections within it.
		return Settings.class;
	}

}
