package org.lannorio.apps.openteam.client;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.velocity.VelocityContext;
import org.lannorio.app.client.context.IClientAppContext;
import org.lannorio.apps.openteam.api.adapter.exporter.ExportAbsences_1_ExporterParameters;
import org.lannorio.apps.openteam.api.adapter.project.jira.v6.export.JiraV6ExportImportProperties;
import org.lannorio.apps.openteam.client.adapter.holiday.HolidayMergeQuerier;
import org.lannorio.apps.openteam.service.logic.modifier.UpdateInsertOrDeleteParameters;
import org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.UpdateInsertOrDeleteExecutionParameters;
import org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.absences.InsertAbsencesParameters;
import org.lannorio.apps.openteam.service.logic.task.updateinsertordelete.holidays.InsertHolidaysParameters;
import org.lannorio.apps.openteam.service.model.v10.ModelTools;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTemplate;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.Timetable;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.privilege.AccessRight;
import org.lannorio.auth.security.Secured;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.component.functionalcomponent.FunctionalComponentInformationProvider;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.PathType;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.filesystem.path.FileModificationMode;
import org.lannorio.filesystem.path.FileModificationProperties;
import org.lannorio.filesystem.path.FileProperties;
import org.lannorio.filesystem.path.FileTypeFilter;
import org.lannorio.filesystem.path.IFileModificationProperties;
import org.lannorio.filesystem.path.IFileProperties;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationAndContext;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationLevelFilter;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.io.Charset;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.entity.source.ListEntitySource;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.business.v5.resource.employee.EmployeeRenderer;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.models.icalendar.rfc5545.v2_0.model.FullDayEventComponent;
import org.lannorio.models.velocity.VelocityUtilities;
import org.lannorio.service.core.adapter.exporter.IExporter;
import org.lannorio.service.core.adapter.importer.IImporter;
import org.lannorio.service.core.logic.modifier.IModifier;
import org.lannorio.service.core.logic.task.ILogicTask;
import org.lannorio.system.location.locations.Path;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.notificationdisplay.NotificationDisplay;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.ui.model.content.manager.UiModelRepository;
import org.lannorio.value.mapping.IMapper;
import org.lannorio.xml.xpath.XPath;

/**
 * Repository whose model content is a Team. The public command constants are the keys that
 * refreshCommandStates passes to setCommandState, so a command's enabled state is controlled under
 * that key.
 */
public final class ModelRepository extends UiModelRepository<Team> {
	/**
	 * Each command key equals the name of the public method below that carries out the command;
	 * refreshCommandStates uses these same strings.
	 */
	public static final String COMMAND_EXPORT = "export";
	public static final String COMMAND_IMPORT_EMPLOYEES = "importEmployees";
	public static final String COMMAND_IMPORT_ELEMENTS_FROM_OPEN_TEAM = "importElementsFromOpenTeam";
	public static final String COMMAND_IMPORT_PROJECT_STATUS = "importProjectStatus";
	public static final String COMMAND_IMPORT_VACATIONS = "importVacations";
	public static final String COMMAND_MIGRATE = "migrate";

	/**
	 * Notification texts owned by this repository; each constant compiles its source text into a
	 * CslTemplate once, when the enum is initialized.
	 */
	@I18N
	private static enum Notifications implements INotificationTemplateOwner {
		NoHolidayCalenderToImport("There is no calendar available for import!"),
		NoProjectTaskToImport("There is no project-task available for import!");

		/**
		 * Assigned only in the constructor, and getNotificationTemplate returns this same instance
		 * on every call.
		 */
		private CslTemplate template;

		private Notifications(final String notificationTemplateSource) {
			// The constant itself is passed as the template owner together with its raw text, so
			// the compiled template is tied to this constant.
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		@Override
		public final CslTemplate getNotificationTemplate() {
			return this.template;
		}
	}

	public ModelRepository(final IUIContext context) throws IllegalArgumentException {
		// Registers Team as the content type; the four boolean flags are passed to
		// UiModelRepository as they stand and take their meaning there.
		super(context, Team.class, false, true, false, true);
	}

	@Secured
	public void export() {
		// Does nothing on an empty model; refreshCommandStates also disables this command unless
		// the model has content and the app has an export template path.
		if (model.hasContent()) {
			OpenTeam app = (OpenTeam)context.getApp();
			try {
				// Asks for one file to save to, starting from the last export location. An
				// OperationCanceledByUserException from this or any later step is caught below and
				// only logged at info level.
				File exportDestination = context.getUIContext().selectPath(
					app.getUIContext().getMainController(), //OPTIONAL_MAIN_WINDOW
					LocationSelectionPurpose.Save, //Purpose
					null, //Title
					this.loadRecentlyUsedPath("recentlyUsedExportDirectory"), //recently-used-location
					PathType.File, //Path type
					null //extensionFilter
				);

				// Stores the chosen file's parent directory rather than the file, so the next
				// export dialog opens in the same folder.
				this.updateRecentlyUsedPath("recentlyUsedExportDirectory", exportDestination.getParentFile());

				// A template merged below can refer to the team as "data" and to a ModelTools
				// helper built for the same team as "tools"; renaming either key changes what
				// templates see.
				VelocityContext velocityContext = new VelocityContext();
				velocityContext.put("tools", new ModelTools(context, app.getTeam()));
				velocityContext.put("data", app.getTeam());

				// Merges the context with a template taken from the app's export template path and
				// writes the output to the chosen file, encoded as UTF-8.
				VelocityUtilities.selectVelocityTemplateAndMerge(
					(IUIContext)context, //context
					velocityContext, //model
					app.getExportTemplatePath(), //templates
					exportDestination, //targetFile
					Charset.UTF_8 //charset
				);
			}
			catch (IOException exception) {
				// A write or template failure is shown as a warning to the user and logged,
				// instead of leaving the command with an exception.
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
			catch (OperationCanceledByUserException exception) {
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}
		}
	}

	@Secured
	public void importEmployees() {
		// Skipped on an empty model, but the command states are still refreshed at the end.
		if (model.hasContent()) {
			try {
				OpenTeam app = (OpenTeam)context.getApp();
				List<IFileProperties> fileProperties = null;
				Collection<Employee> importedEmployees = null;
				// Only functional components whose id starts with "IM|import-employees" are
				// offered, so any importer registered with that prefix becomes selectable here.
				IEntitiesProvider<TypeInformation> entitiesProvider = new FunctionalComponentInformationProvider(app, importerInformation -> importerInformation.getId().startsWith("IM|import-employees")); //provider
				// The user picks exactly one importer; its id is used later to create a new
				// importer instance for each file.
				TypeInformation selectedImporter = EntitySelector.selectSingleEntity(
					app.getUIContext().getMainController(), //mainWindow
					null, //UIContext-creator
					TypeInformation.class, //entityClass
					true, //allowInlineCreation
					true, //allowInlineEditing
					entitiesProvider, //provider
					null //selectionHint
				);

				// PathType.Both accepts either a single XLSX file or a directory; the branch below
				// expands a directory into the files it holds.
				File selectedPath = app.getContext().getUIContext().selectPath(
					app.getUIContext().getMainWindow(), //OPTIONAL_MAIN_WINDOW
					LocationSelectionPurpose.Open, //Purpose
					null, //Title
					this.loadRecentlyUsedPath("recentlyUsedEmployeeImportFile"), //recently-used-location
					PathType.Both, //Path type
					new FileTypeFilter(FileType.XLSX) //extensionFilter
				);

				// Stores the chosen file or directory itself, unlike export, which stores the
				// parent directory.
				this.updateRecentlyUsedPath("recentlyUsedEmployeeImportFile", selectedPath);

				// A single file becomes a one-element list; the ArrayList builder is passed
				// because fileProperties starts out as null.
				if (selectedPath.isFile()) {
					fileProperties = CollectionUtilities.addItems(
						ArrayList::new, //Collection-builder: ArrayList → List[N]
						fileProperties, //oldValues
						FileSystemUtilities.toFileProperties(selectedPath) //values
					);
				}
				else {
					// For a directory, each file found under it that passes the filter is turned
					// into file properties and appended. If none match, fileProperties stays null
					// and the import below is skipped.
					final Collection<File> selectedFiles = FileSystemUtilities.findAllFiles(
						selectedPath, //source
						new ImportVacationsCdVacationRequestFileFilter() //filters
					);

					if (CollectionUtilities.hasContent(selectedFiles)) {
						for (File selectedFile : selectedFiles) {
							fileProperties = CollectionUtilities.addItems(
								ArrayList::new, //Collection-builder: ArrayList → List[N]
								fileProperties, //oldValues
								FileSystemUtilities.toFileProperties(selectedFile) //values
							);
						}
					}
				}

				// One parameter object serves every file. Its predicate returns false for every
				// value map, so identical entities are never skipped, and the chosen path is the
				// hint path even when it is a directory.
				final UpdateInsertOrDeleteParameters modificationParameters = new UpdateInsertOrDeleteParameters(
					valueMap -> false, //skipIdenticalEntities: Predicate<Map<String, Object>>
					app.getModel(), //model: IModel
					null,
					null,
					new Path(selectedPath) //hintPath: Path
				);

				// Access rights stored with the parameters: ALL on the team's "employees" property
				// and on each Employee property named below. The same object, rights included,
				// goes to the modifier for every file.
				modificationParameters.addAccessRight(Team.class, "employees", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "absences", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "birthday", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "employeeEvents", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "external", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "firstName", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "gender", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "organizationPosition", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "personalIdentifier", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "presences", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "siteHolidayCalendar", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "skills", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "surname", AccessRight.ALL);
				modificationParameters.addAccessRight(Employee.class, "title", AccessRight.ALL);

				// With no collected files, nothing is imported and no dialog is shown.
				if (CollectionUtilities.hasContent(fileProperties)) {
					List<NotificationAndContext> notifications = null;

					// Files are handled one after another; an importer and a modifier are created
					// for each, and their popped notifications are appended to one shared list.
					for (IFileProperties properties : fileProperties) {
						IImporter<?, Employee, IFileProperties> importer = app.getFunctionalComponentFactory().create(selectedImporter.getId()); //importerKey
						// importedEmployees is replaced on every pass, so the modifier call below
						// must run before the next file is read.
						importedEmployees = importer.doImports(context.getSecurityContext().getAuthContext(), properties);
						notifications = CollectionUtilities.addItems(notifications, importer.popTopic());

						// The update-insert-or-delete-employees modifier merges this file's
						// employees into the model, using the shared parameters and rights.
						IModifier<?, Employee, UpdateInsertOrDeleteParameters> modifier = app.getFunctionalComponentFactory().create(IModifier.createKey("update-insert-or-delete-employees")); //categoryAndOperationKey
						modifier.modifyAll(context.getSecurityContext().getAuthContext(), importedEmployees, modificationParameters);
						notifications = CollectionUtilities.addItems(notifications, modifier.popTopic());
					}

					// Keeps Error, Fatal, Warn and Info notifications and drops every other level,
					// so the dialog shows only these four.
					notifications = CollectionUtilities.filter(
						new NotificationLevelFilter(NotificationLevel.Error, NotificationLevel.Fatal, NotificationLevel.Warn, NotificationLevel.Info), //filters
						notifications //items
					);
					// The dialog opens only if at least one notification passed the filter.
					if (CollectionUtilities.hasContent(notifications)) {
						NotificationDisplay.display(
							app, //context
							app.getUIContext().getMainController(), //owner
							notifications //notifications
						);
					}
				}
			}
			catch (InsufficientPrivilegesException | IOException exception) {
				// A privilege or I/O failure ends the whole loop at that file. Files already
				// processed stay applied, since no transaction is opened here, and the failure is
				// shown as a warning.
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
			catch (OperationCanceledByUserException exception) {
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}
		}

		// Runs whether or not the model had content and whether or not an exception was caught, so
		// the command states reflect whatever the import changed.
		this.refreshCommandStates();
	}

	@Secured
	public void importElementsFromOpenTeam() {

		context.getNotificationHandler().info(this, "Diese Funktion wird noch nicht vollständig unterstützt!", NotificationScope.INTERACTION_GLOBAL_LOG);

		this.refreshCommandStates();
	}

	@Secured
	public void importProjectStatus() {
		if (model.hasContent()) {
			try {
				Collection<Ticket> importedTasks = null;
				// Entries here are built by JiraV6ExportImportProperties.toProperties for the
				// current team rather than by FileSystemUtilities, and the loop below depends on
				// that.
				List<FileProperties> fileProperties = null;
				OpenTeam app = (OpenTeam)context.getApp();
				// Only components whose id starts with "IM|import-project-status" are offered.
				IEntitiesProvider<TypeInformation> entitiesProvider = new FunctionalComponentInformationProvider(app, importerInformation -> importerInformation.getId().startsWith("IM|import-project-status")); //provider
				TypeInformation selectedImporter = EntitySelector.selectSingleEntity(
					app.getUIContext().getMainController(), //mainWindow
					null, //UIContext-creator
					TypeInformation.class, //entityClass
					true, //allowInlineCreation
					true, //allowInlineEditing
					entitiesProvider, //provider
					null //selectionHint
				);

				// Like the employee import, this accepts one XLSX file or a directory to expand.
				File selectedPath = app.getContext().getUIContext().selectPath(
					app.getUIContext().getMainWindow(), //OPTIONAL_MAIN_WINDOW
					LocationSelectionPurpose.Open, //Purpose
					null, //Title
					this.loadRecentlyUsedPath("recentlyUsedProjectStatusImportFile"), //recently-used-location
					PathType.Both, //Path type
					new FileTypeFilter(FileType.XLSX) //extensionFilter
				);

				this.updateRecentlyUsedPath("recentlyUsedProjectStatusImportFile", selectedPath);

				if (selectedPath.isFile()) {
					fileProperties = CollectionUtilities.addItems(
						ArrayList::new, //Collection-builder: ArrayList → List[N]
						fileProperties, //oldValues
						JiraV6ExportImportProperties.toProperties(app.getTeam(), selectedPath) //values
					);
				}
				else {
					// A directory is expanded with the same filter as the other imports, and each
					// found file is wrapped for the current team.
					final Collection<File> selectedFiles = FileSystemUtilities.findAllFiles(
						selectedPath, //source
						new ImportVacationsCdVacationRequestFileFilter() //filters
					);

					if (CollectionUtilities.hasContent(selectedFiles)) {
						for (File selectedFile : selectedFiles) {
							fileProperties = CollectionUtilities.addItems(
								ArrayList::new, //Collection-builder: ArrayList → List[N]
								fileProperties, //oldValues
								JiraV6ExportImportProperties.toProperties(app.getTeam(), selectedFile) //values
							);
						}
					}
				}

				// A single execution-parameter object is shared by all files; only its ticket
				// origin is replaced per file, just before the task runs.
				final UpdateInsertOrDeleteExecutionParameters executionParameters = new UpdateInsertOrDeleteExecutionParameters(
					app.getModel(), //model: IModel
					null,
					new Path(selectedPath) //hintPath: Path
				);

				// Grants ALL on the action items of project tasks and on each Ticket property
				// named below.
				executionParameters.addAccessRight(ProjectTask.class, "actionItems", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "assignee", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "components", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "created", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "effort", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "labels", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "priority", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "remainingEffort", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "reporter", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "resolution", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "resolved", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "skillKind", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "sprints", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "status", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "summary", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "ticketType", AccessRight.ALL);
				executionParameters.addAccessRight(Ticket.class, "updated", AccessRight.ALL);

				if (CollectionUtilities.hasContent(fileProperties)) {
					List<NotificationAndContext> notifications = null;

					// Each file gets its own importer and its own logic task, and the
					// notifications of both are appended to the shared list.
					for (FileProperties properties : fileProperties) {
						IImporter<?, Ticket, IFileProperties> importer = app.getFunctionalComponentFactory().create(selectedImporter.getId()); //importerKey
						importedTasks = importer.doImports(context.getSecurityContext().getAuthContext(), properties);
						notifications = CollectionUtilities.addItems(notifications, importer.popTopic());

						// The PMX export gives customers with their projects, the other importers
						// give tickets.
						final String taskKey = ((Object)CollectionUtilities.getFirst(importedTasks)) instanceof Customer ? "update-or-insert-projects-into-team" : "update-insert-or-delete-tickets";
						ILogicTask<?, Collection<Ticket>, ?, UpdateInsertOrDeleteExecutionParameters> logicTask = app.getFunctionalComponentFactory().create(ILogicTask.createKey(taskKey)); //categoryAndOperationKey
						// The cast relies on every entry having come from
						// JiraV6ExportImportProperties.toProperties above. Setting the origin
						// before execute makes this file's origin the one the task sees.
						executionParameters.setTicketOrigin(((JiraV6ExportImportProperties)properties).getTicketOrigin());
						logicTask.execute(context.getSecurityContext().getAuthContext(), importedTasks, executionParameters);
						notifications = CollectionUtilities.addItems(notifications, logicTask.popTopic());
					}

					// Keeps Error, Fatal, Warn and Info notifications from all files before the
					// single dialog below.
					notifications = CollectionUtilities.filter(
						new NotificationLevelFilter(NotificationLevel.Error, NotificationLevel.Fatal, NotificationLevel.Warn, NotificationLevel.Info), //filters
						notifications //items
					);
					if (CollectionUtilities.hasContent(notifications)) {
						NotificationDisplay.display(
							app, //context
							app.getUIContext().getMainController(), //owner
							notifications //notifications
						);
					}
				}
			}
			catch (InsufficientPrivilegesException | IOException exception) {
				// A failure stops processing at the current file and is shown as a warning;
				// earlier files stay applied.
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
			catch (OperationCanceledByUserException exception) {
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}
		}

		this.refreshCommandStates();
	}

	@Secured
	public void importVacations() {
		if (model.hasContent()) {
			try {
				OpenTeam app = (OpenTeam)context.getApp();
				List<IFileProperties> fileProperties = null;
				// Declared outside the file check, so the filter and dialog at the end run even
				// when no file was collected.
				List<NotificationAndContext> notifications = null;
				// Only components whose id starts with "IM|import-vacations" are offered.
				IEntitiesProvider<TypeInformation> entitiesProvider = new FunctionalComponentInformationProvider(app, importerInformation -> importerInformation.getId().startsWith("IM|import-vacations")); //provider
				TypeInformation selectedImporter = EntitySelector.selectSingleEntity(
					app.getUIContext().getMainController(), //mainWindow
					null, //UIContext-creator
					TypeInformation.class, //entityClass
					true, //allowInlineCreation
					true, //allowInlineEditing
					entitiesProvider, //provider
					null //selectionHint
				);

				// One XLSX file or a directory, remembered under its own settings name.
				File selectedPath = app.getContext().getUIContext().selectPath(
					app.getUIContext().getMainWindow(), //OPTIONAL_MAIN_WINDOW
					LocationSelectionPurpose.Open, //Purpose
					null, //Title
					this.loadRecentlyUsedPath("recentlyUsedVacationsImportPath"), //recently-used-location
					PathType.Both, //Path type
					new FileTypeFilter(FileType.XLSX) //extensionFilter
				);

				this.updateRecentlyUsedPath("recentlyUsedVacationsImportPath", selectedPath);

				// A file or a directory is turned into a list of file properties, in the same way
				// as in the employee import.
				if (selectedPath.isFile()) {
					fileProperties = CollectionUtilities.addItems(
						ArrayList::new, //Collection-builder: ArrayList → List[N]
						fileProperties, //oldValues
						FileSystemUtilities.toFileProperties(selectedPath) //values
					);
				}
				else {
					final Collection<File> selectedFiles = FileSystemUtilities.findAllFiles(
						selectedPath, //source
						new ImportVacationsCdVacationRequestFileFilter() //filters
					);

					if (CollectionUtilities.hasContent(selectedFiles)) {
						for (File selectedFile : selectedFiles) {
							fileProperties = CollectionUtilities.addItems(
								ArrayList::new, //Collection-builder: ArrayList → List[N]
								fileProperties, //oldValues
								FileSystemUtilities.toFileProperties(selectedFile) //values
							);
						}
					}
				}

				if (CollectionUtilities.hasContent(fileProperties)) {
					// Passes the team key to every insert-vacations task below.
					Team team = app.getTeam();
					// One transaction spans all files: it is committed after the last file, and
					// the finally block cancels it if the loop leaves early through an exception.
					UUID transactionId = UUID.randomUUID();
					// Holds the single Employee that doImport returns for the current file;
					// doImport yields one entity here, unlike the doImports calls elsewhere.
					Employee vacations = null;

					try {
						model.startTransaction(transactionId);

						for (IFileProperties properties : fileProperties) {
							if (selectedImporter != null) {
								// A new importer is created per file from the selected id, and its
								// notifications are appended before the logic task runs.
								IImporter<?, Employee, IFileProperties> importer = app.getFunctionalComponentFactory().create(selectedImporter.getId()); //importerKey
								vacations = importer.doImport(context.getSecurityContext().getAuthContext(), properties);
								notifications = CollectionUtilities.addItems(notifications, importer.popTopic());
							}

							// A new insert-vacations task and parameter object are made for each
							// file. The parameters carry the model, the team key, the shared
							// transaction id and this file's own path as the hint, not the chosen
							// directory.
							ILogicTask<?, Employee, ?, UpdateInsertOrDeleteParameters> logicTask = app.getFunctionalComponentFactory().create(ILogicTask.createKey("insert-vacations")); //categoryAndOperationKey
							UpdateInsertOrDeleteParameters executionParameters = new UpdateInsertOrDeleteParameters(
								(valueMap) -> false, //skipIdenticalEntities
								model, //model
								team.getKey(),
								transactionId,
								new Path(properties.getPath()) //hintPath
							);
							logicTask.execute(context.getSecurityContext().getAuthContext(), vacations, executionParameters);
							notifications = CollectionUtilities.addItems(notifications, logicTask.popTopic());
						}

						// The commit happens only while the transaction is still active.
						if (model.isTransactionActive(transactionId)) {
							model.commitTransaction(transactionId);
						}
					}
					finally {
						// Runs on every exit from the try. It cancels the transaction only if it
						// is still open, such as after an exception inside the loop.
						if (model.isTransactionActive(transactionId)) {
							model.cancelTransaction(transactionId);
						}
					}
				}

				// On an empty selection this filters a null list; the dialog below still opens
				// only if notifications remain.
				notifications = CollectionUtilities.filter(
					new NotificationLevelFilter(NotificationLevel.Error, NotificationLevel.Fatal, NotificationLevel.Warn, NotificationLevel.Info), //filters
					notifications //items
				);
				if (CollectionUtilities.hasContent(notifications)) {
					NotificationDisplay.display(
						app, //context
						app.getUIContext().getMainController(), //owner
						notifications //notifications
					);
				}
			}
			catch (InsufficientPrivilegesException | IOException exception) {
				// Failures, including ones that cancelled the transaction above, are shown as
				// warnings.
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
			catch (OperationCanceledByUserException exception) {
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}
		}

		this.refreshCommandStates();
	}

	@Secured
	public void migrate() {
		// Unlike the import commands, this runs without checking whether the model has content,
		// since it loads a whole team.
		try {
			OpenTeam app = (OpenTeam)context.getApp();
			IFileProperties fileProperties = null;
			List<NotificationAndContext> notifications = null;
			Team team = null;
			// Only components whose id starts with "IM|read-team-from-previous-version" are
			// offered.
			IEntitiesProvider<TypeInformation> entitiesProvider = new FunctionalComponentInformationProvider(app, importerInformation -> importerInformation.getId().startsWith("IM|read-team-from-previous-version")); //provider
			TypeInformation selectedImporter = EntitySelector.selectSingleEntity(
				app.getUIContext().getMainController(), //mainWindow
				null, //UIContext-creator
				TypeInformation.class, //entityClass
				true, //allowInlineCreation
				true, //allowInlineEditing
				entitiesProvider, //provider
				null //selectionHint
			);

			// A single file of any type, with no extension filter.
			File selectedPath = app.getContext().getUIContext().selectPath(
				app.getUIContext().getMainWindow(), //OPTIONAL_MAIN_WINDOW
				LocationSelectionPurpose.Open, //Purpose
				null, //Title
				this.loadRecentlyUsedPath("recentlyMigratedFile"), //recently-used-location
				PathType.File, //Path type
				null //extensionFilter
			);

			this.updateRecentlyUsedPath("recentlyMigratedFile", selectedPath);

			// The file properties are made before the importer check, and both must be present for
			// anything to be read.
			fileProperties = FileSystemUtilities.toFileProperties(selectedPath);
			// If either is missing, no team is read and the model is left as it is.
			if (selectedImporter != null && fileProperties != null) {
				IImporter<?, Team, IFileProperties> importer = app.getFunctionalComponentFactory().create(selectedImporter.getId()); //importerKey
				team = importer.doImport(context.getSecurityContext().getAuthContext(), fileProperties);
				notifications = CollectionUtilities.addItems(notifications, importer.popTopic());

				// The imported team is passed to load with the first argument true.
				this.load(true, team);
			}

			// Notifications are filtered and shown even when nothing was imported, in which case
			// the list is empty and no dialog opens.
			notifications = CollectionUtilities.filter(
				new NotificationLevelFilter(NotificationLevel.Error, NotificationLevel.Fatal, NotificationLevel.Warn, NotificationLevel.Info), //filters
				notifications //items
			);
			if (CollectionUtilities.hasContent(notifications)) {
				NotificationDisplay.display(
					app, //context
					app.getUIContext().getMainController(), //owner
					notifications //notifications
				);
			}
		}
		catch (InsufficientPrivilegesException | IOException exception) {
			context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
		}
		catch (OperationCanceledByUserException exception) {
			context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
		}

		this.refreshCommandStates();
	}

	/**
	 * Creates a project from a template the user picks among the team's templates and attaches it
	 * to the given customer under its "plans" reference; a null customer only refreshes the
	 * command states.
	 */
	public void addProjectOnBasisOfProjectTemplate(final Customer customer) {
		if (customer != null) {
			try {
				List<NotificationAndContext> notifications = null;
				OpenTeam app = (OpenTeam)context.getApp();
				Project project = null;
				Team team = app.getTeam();
				// The selector offers only the team's own project templates, wrapped in a
				// list-backed entity source.
				IEntitiesProvider<ProjectTemplate> projectTemplateProvider = new ListEntitySource<>(context, ProjectTemplate.class, team.getProjectTemplates()); //entityList
				ProjectTemplate projectTemplate = EntitySelector.selectSingleEntity(
					app.getUIContext().getMainController(), //mainWindow
					null, //UIContext-creator
					ProjectTemplate.class, //entityClass
					true, //allowInlineCreation
					true, //allowInlineEditing
					projectTemplateProvider, //provider
					null //selectionHint
				);

				if (projectTemplate != null) {
					// The create-project-on-basis-of-project-template task turns the template into
					// a project; its LocalDate parameter is passed as null.
					ILogicTask<?, ProjectTemplate, Project, LocalDate> logicTask = app.getFunctionalComponentFactory().create(ILogicTask.createKey("create-project-on-basis-of-project-template")); //categoryAndOperationKey
					project = logicTask.execute(context.getSecurityContext().getAuthContext(), projectTemplate, null);
					notifications = CollectionUtilities.addItems(notifications, logicTask.popTopic());
				}

				// The reference, the filtering and the dialog all depend on a created project, so
				// notifications from a task that returned null are never shown.
				if (project != null) {
					UUID transactionId = UUID.randomUUID();

					try {
						// The transaction wraps the single reference addition. If addReference
						// throws, the commit is skipped and the finally block cancels the still
						// active transaction.
						model.startTransaction(transactionId);
						model.addReference(customer, "plans", project);
						model.commitTransaction(transactionId);
					}
					finally {
						if (model.isTransactionActive(transactionId)) {
							model.cancelTransaction(transactionId);
						}
					}

					notifications = CollectionUtilities.filter(
						new NotificationLevelFilter(NotificationLevel.Error, NotificationLevel.Fatal, NotificationLevel.Warn, NotificationLevel.Info), //filters
						notifications //items
					);
					if (CollectionUtilities.hasContent(notifications)) {
						NotificationDisplay.display(
							app, //context
							app.getUIContext().getMainController(), //owner
							notifications //notifications
						);
					}
				}
			}
			catch (InsufficientPrivilegesException | IOException exception) {
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
			catch (OperationCanceledByUserException exception) {
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}
		}

		this.refreshCommandStates();
	}

	/**
	 * Writes the given absences of one employee to an ICS file in a chosen directory, once for
	 * each selected exporter, all with the same destination.
	 */
	public void exportAbsences(final Employee employee, final Collection<Absence> absences) {
		// Needs an employee and at least one absence; otherwise no dialog opens and nothing is
		// written.
		if (employee != null && CollectionUtilities.hasContent(absences)) {
			try {
				List<NotificationAndContext> notifications = null;
				OpenTeam app = (OpenTeam)context.getApp();
				// Several exporters may be picked among the components whose id starts with
				// "EX|export-absences".
				IEntitiesProvider<TypeInformation> entitiesProvider = new FunctionalComponentInformationProvider(app, exporterInformation -> exporterInformation.getId().startsWith("EX|export-absences")); //provider
				Collection<TypeInformation> selectedExporters = EntitySelector.selectMultiEntities(
					app.getUIContext().getMainController(), //mainWindow
					null, //UIContext-creator
					TypeInformation.class, //entityClass
					true, //allowInlineCreation
					entitiesProvider, //provider
					null, //selectionHint
					null //customizer
				);

				// An empty selection ends the command without asking for a directory.
				if (CollectionUtilities.hasContent(selectedExporters)) {
					File selectedExportPath = app.getContext().getUIContext().selectPath(
						app.getUIContext().getMainWindow(), //OPTIONAL_MAIN_WINDOW
						LocationSelectionPurpose.Save, //Purpose
						null, //Title
						this.loadRecentlyUsedPath("recentlyUsedCalendarExportDirectory"), //recently-used-location
						PathType.Directory, //Path type
						null //extensionFilter
					);

					// Stores the chosen directory, so the next absence export dialog opens there.
					this.updateRecentlyUsedPath("recentlyUsedCalendarExportDirectory", selectedExportPath);

					EmployeeRenderer renderer = (EmployeeRenderer)context.getUIContext().getRenderer(Employee.class);
					// Null absences are skipped when taking the earliest start, and likewise when
					// taking the latest end below. For absences running S1 to E1 and S2 to E2,
					// with S1 before S2 and E2 after E1, the name uses S1 and E2.
					final LocalDate minStart = DateUtilities.min(ArrayUtilities.toArray(
						LocalDate.class, //componentType
						CollectionUtilities.filterAndMap(item -> item != null, item -> item.getStart(), absences) //componentCollection
					));
					final LocalDate maxEnd = DateUtilities.max(ArrayUtilities.toArray(
						LocalDate.class, //componentType
						CollectionUtilities.filterAndMap(item -> item != null, item -> item.getEnd(), absences) //componentCollection
					));
					// Builds the name as the rendered employee, a space, the encoded earliest
					// start, " - " and the encoded latest end; toValidFileName then adapts it to
					// the default file system type.
					final String exportFileName = renderer.toText(employee)
						+ " " + LocalDateEncoder.INSTANCE.encode(minStart)
						+ " - " + LocalDateEncoder.INSTANCE.encode(maxEnd);
					// ICS extension in Replace mode, so a file with the same name in that
					// directory is replaced.
					FileModificationProperties exportDestination = new FileModificationProperties.FileModificationPropertiesBuilder<>()
						.withDirectory(selectedExportPath)
						.withFileExtension(FileType.ICS.getExtension())
						.withFileName(FileSystemUtilities.toValidFileName(context.getSystemContext().getDefaultFileSystemType(), exportFileName))
						.withModificationMode(FileModificationMode.Replace)
						.build(context);

					// Exporters run only if the builder returned a destination.
					if (exportDestination != null) {
						for (TypeInformation selectedExporter : selectedExporters) {
							// Each exporter receives all absences and a parameter object built
							// from the destination and the employee; its notifications are
							// appended before the next one runs.
							IExporter<?, Absence, ExportAbsences_1_ExporterParameters> exporter = context.getFunctionalComponentFactory().create(selectedExporter.getId()); //exporterKey
							exporter.doExports(
								context.getSecurityContext().getAuthContext(), //authContext
								absences, //absences
								new ExportAbsences_1_ExporterParameters.ExportAbsences_1_ExporterParametersBuilder().withProperties(exportDestination, true).withEmployee(employee).build(context) //parameters
							);
							notifications = CollectionUtilities.addItems(notifications, exporter.popTopic());
						}
					}

					// Only Error, Fatal, Warn and Info notifications reach the dialog.
					notifications = CollectionUtilities.filter(
						new NotificationLevelFilter(NotificationLevel.Error, NotificationLevel.Fatal, NotificationLevel.Warn, NotificationLevel.Info), //filters
						notifications //items
					);
					if (CollectionUtilities.hasContent(notifications)) {
						NotificationDisplay.display(
							app, //context
							app.getUIContext().getMainController(), //owner
							notifications //notifications
						);
					}
				}
			}
			catch (InsufficientPrivilegesException | IOException exception) {
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
			catch (OperationCanceledByUserException exception) {
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}
			catch (Throwable exception) {
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	public <E extends IEntity> void exportICalendar(final IMapper<E, FullDayEventComponent> mapper, final Collection<IEntity> entities) {
	}

	/**
	 * Writes the timetable in a chosen directory with each exporter the user selects; a null team
	 * or timetable does nothing.
	 */
	public void exportTimetable(final Team team, final Timetable timetable) {
		if (team != null && timetable != null) {
			try {
				OpenTeam app = (OpenTeam)context.getApp();
				List<NotificationAndContext> notifications = null;
				// Several exporters may be picked among the components whose id starts with
				// "EX|export-timetable".
				IEntitiesProvider<TypeInformation> entitiesProvider = new FunctionalComponentInformationProvider(app, exporterInformation -> exporterInformation.getId().startsWith("EX|export-timetable")); //provider
				Collection<TypeInformation> selectedExporters = EntitySelector.selectMultiEntities(
					app.getUIContext().getMainController(), //mainWindow
					null, //UIContext-creator
					TypeInformation.class, //entityClass
					true, //allowInlineCreation
					entitiesProvider, //provider
					null, //selectionHint
					null //customizer
				);

				if (CollectionUtilities.hasContent(selectedExporters)) {
					// Asks for a target directory only after at least one exporter was chosen.
					File selectedExportPath = app.getContext().getUIContext().selectPath(
						app.getUIContext().getMainWindow(), //OPTIONAL_MAIN_WINDOW
						LocationSelectionPurpose.Save, //Purpose
						null, //Title
						this.loadRecentlyUsedPath("recentlyUsedTimetableExportDirectory"), //recently-used-location
						PathType.Directory, //Path type
						null //extensionFilter
					);

					this.updateRecentlyUsedPath("recentlyUsedTimetableExportDirectory", selectedExportPath);

					// The name joins the encoded start, the encoded end, the translated temporal
					// resolution and the team name with underscores. Unlike exportAbsences, no
					// extension is set here.
					final String exportFileName = LocalDateEncoder.INSTANCE.encode(timetable.getStart())
						+ "_" + LocalDateEncoder.INSTANCE.encode(timetable.getEnd())
						+ "_" + TranslationUtilities.getText(context, timetable.getTemporalResolution())
						+ "_" + team.getName();
					// Replace mode, so an existing file with the same name is replaced.
					IFileModificationProperties exportDestination = new FileModificationProperties.FileModificationPropertiesBuilder<>()
						.withDirectory(selectedExportPath)
						.withFileName(FileSystemUtilities.toValidFileName(context.getSystemContext().getDefaultFileSystemType(), exportFileName))
						.withModificationMode(FileModificationMode.Replace)
						.build(context);

					if (exportDestination != null) {
						for (TypeInformation selectedExporter : selectedExporters) {
							// Every exporter receives the same timetable and destination, and its
							// notifications are appended.
							IExporter<?, Timetable, IFileModificationProperties> exporter = context.getFunctionalComponentFactory().create(selectedExporter.getId()); //exporterKey
							exporter.doExport(context.getSecurityContext().getAuthContext(), timetable, exportDestination);
							notifications = CollectionUtilities.addItems(notifications, exporter.popTopic());
						}
					}

					// Keeps the four levels named in the filter before the dialog.
					notifications = CollectionUtilities.filter(
						new NotificationLevelFilter(NotificationLevel.Error, NotificationLevel.Fatal, NotificationLevel.Warn, NotificationLevel.Info), //filters
						notifications //items
					);
					if (CollectionUtilities.hasContent(notifications)) {
						NotificationDisplay.display(
							app, //context
							app.getUIContext().getMainController(), //owner
							notifications //notifications
						);
					}
				}
			}
			catch (InsufficientPrivilegesException | IOException exception) {
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
			catch (OperationCanceledByUserException exception) {
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}
			catch (Throwable exception) {
				// Any other Throwable from the exporters is also turned into a warning.
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
		}
	}

	/**
	 * Reads absences from a chosen file with a selected importer and inserts them into the given
	 * employee through the insert-absences task.
	 */
	public void importAbsences(final Employee destination) {
		if (destination != null) {
			try {
				Collection<Absence> importedAbsences = null;
				List<NotificationAndContext> notifications = null;
				OpenTeam app = (OpenTeam)context.getApp();
				// Only components whose id starts with "IM|import-absences" are offered.
				IEntitiesProvider<TypeInformation> entitiesProvider = new FunctionalComponentInformationProvider(app, importerInformation -> importerInformation.getId().startsWith("IM|import-absences")); //provider
				TypeInformation selectedImporter = EntitySelector.selectSingleEntity(
					app.getUIContext().getMainController(), //mainWindow
					null, //UIContext-creator
					TypeInformation.class, //entityClass
					true, //allowInlineCreation
					true, //allowInlineEditing
					entitiesProvider, //provider
					null //selectionHint
				);

				// Accepts a single file of any type.
				File selectedPath = app.getContext().getUIContext().selectPath(
					app.getUIContext().getMainWindow(), //OPTIONAL_MAIN_WINDOW
					LocationSelectionPurpose.Open, //Purpose
					null, //Title
					this.loadRecentlyUsedPath("recentlyUsedAbsencesImportFile"), //recently-used-location
					PathType.File, //Path type
					null //extensionFilter
				);

				this.updateRecentlyUsedPath("recentlyUsedAbsencesImportFile", selectedPath);

				if (selectedImporter != null) {
					IImporter<?, Absence, IFileProperties> importer = app.getFunctionalComponentFactory().create(selectedImporter.getId()); //importerKey
					// The chosen file is converted to file properties right at the import call.
					importedAbsences = importer.doImports(context.getSecurityContext().getAuthContext(), FileSystemUtilities.toFileProperties(selectedPath));
					notifications = CollectionUtilities.addItems(notifications, importer.popTopic());
				}

				// The insert-absences task finds the destination employee by its key; no
				// transaction id is passed.
				ILogicTask<?, Collection<Absence>, ?, InsertAbsencesParameters> logicTask = app.getFunctionalComponentFactory().create(ILogicTask.createKey("insert-absences")); //categoryAndOperationKey
				InsertAbsencesParameters executionParameters = new InsertAbsencesParameters(
					app.getModel(), //model
					destination.getKey(),
					null,
					new Path(selectedPath) //hintPath
				);
				logicTask.execute(context.getSecurityContext().getAuthContext(), importedAbsences, executionParameters);
				notifications = CollectionUtilities.addItems(notifications, logicTask.popTopic());

				notifications = CollectionUtilities.filter(
					new NotificationLevelFilter(NotificationLevel.Error, NotificationLevel.Fatal, NotificationLevel.Warn, NotificationLevel.Info), //filters
					notifications //items
				);
				if (CollectionUtilities.hasContent(notifications)) {
					NotificationDisplay.display(
						app, //context
						app.getUIContext().getMainController(), //owner
						notifications //notifications
					);
				}
			}
			catch (InsufficientPrivilegesException | IOException exception) {
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
			catch (OperationCanceledByUserException exception) {
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}
		}

		this.refreshCommandStates();
	}

	/**
	 * Reads holidays from a chosen file and inserts them into the given holiday calendar through
	 * the insert-holidays task.
	 */
	public void importHolidays(final HolidayCalendar destination) {
		if (destination != null) {
			try {
				Collection<Holiday> importedHolidays = null;
				List<NotificationAndContext> notifications = null;
				OpenTeam app = (OpenTeam)context.getApp();
				// Only components whose id starts with "IM|import-holidays" are offered.
				IEntitiesProvider<TypeInformation> entitiesProvider = new FunctionalComponentInformationProvider(app, importerInformation -> importerInformation.getId().startsWith("IM|import-holidays")); //provider
				TypeInformation selectedImporter = EntitySelector.selectSingleEntity(
					app.getUIContext().getMainController(), //mainWindow
					null, //UIContext-creator
					TypeInformation.class, //entityClass
					true, //allowInlineCreation
					true, //allowInlineEditing
					entitiesProvider, //provider
					null //selectionHint
				);

				File selectedPath = app.getContext().getUIContext().selectPath(
					app.getUIContext().getMainWindow(), //OPTIONAL_MAIN_WINDOW
					LocationSelectionPurpose.Open, //Purpose
					null, //Title
					this.loadRecentlyUsedPath("recentlyUsedHolidaysImportFile"), //recently-used-location
					PathType.File, //Path type
					null //extensionFilter
				);

				this.updateRecentlyUsedPath("recentlyUsedHolidaysImportFile", selectedPath);

				if (selectedImporter != null) {
					IImporter<?, Collection<Holiday>, IFileProperties> importer = app.getFunctionalComponentFactory().create(selectedImporter.getId()); //importerKey
					// This importer's element type is itself a Collection of Holiday, so doImports
					// yields a collection of collections; getUnique turns that into the one
					// holiday collection passed on to the task.
					importedHolidays = CollectionUtilities.getUnique(importer.doImports(context.getSecurityContext().getAuthContext(), FileSystemUtilities.toFileProperties(selectedPath)));
					notifications = CollectionUtilities.addItems(notifications, importer.popTopic());
				}

				ILogicTask<?, Collection<Holiday>, ?, InsertHolidaysParameters> logicTask = app.getFunctionalComponentFactory().create(ILogicTask.createKey("insert-holidays")); //categoryAndOperationKey
				// Identifies the target calendar by its key.
				InsertHolidaysParameters executionParameters = new InsertHolidaysParameters(
					app.getModel(), //model
					destination.getKey(),
					null,
					new Path(selectedPath), //hintPath
					HolidayMergeQuerier::ask //mergeQuerier
				);
				logicTask.execute(context.getSecurityContext().getAuthContext(), importedHolidays, executionParameters);
				notifications = CollectionUtilities.addItems(notifications, logicTask.popTopic());

				notifications = CollectionUtilities.filter(
					new NotificationLevelFilter(NotificationLevel.Error, NotificationLevel.Fatal, NotificationLevel.Warn, NotificationLevel.Info), //filters
					notifications //items
				);
				if (CollectionUtilities.hasContent(notifications)) {
					NotificationDisplay.display(
						app, //context
						app.getUIContext().getMainController(), //owner
						notifications //notifications
					);
				}
			}
			catch (InsufficientPrivilegesException | IOException exception) {
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
			catch (OperationCanceledByUserException exception) {
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}
		}

		this.refreshCommandStates();
	}

	/**
	 * All three declared exceptions are caught inside the body and reported there; in the shown
	 * code they do not reach the caller.
	 */
	public void importProjectTasks(final Subproject destination) throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {
		if (destination != null) {
			try {
				Collection<ProjectTask> importedProjectTasks = null;
				List<NotificationAndContext> notifications = null;
				OpenTeam app = (OpenTeam)context.getApp();
				// Only components whose id starts with "IM|import-project-tasks" are offered.
				IEntitiesProvider<TypeInformation> entitiesProvider = new FunctionalComponentInformationProvider(app, importerInformation -> importerInformation.getId().startsWith("IM|import-project-tasks")); //provider
				TypeInformation selectedImporter = EntitySelector.selectSingleEntity(
					app.getUIContext().getMainController(), //mainWindow
					null, //UIContext-creator
					TypeInformation.class, //entityClass
					true, //allowInlineCreation
					true, //allowInlineEditing
					entitiesProvider, //provider
					null //selectionHint
				);

				File selectedPath = app.getContext().getUIContext().selectPath(
					app.getUIContext().getMainWindow(), //OPTIONAL_MAIN_WINDOW
					LocationSelectionPurpose.Open, //Purpose
					null, //Title
					this.loadRecentlyUsedPath("recentlyUsedProjectTasksImportFile"), //recently-used-location
					PathType.File, //Path type
					null //extensionFilter
				);

				this.updateRecentlyUsedPath("recentlyUsedProjectTasksImportFile", selectedPath);

				if (selectedImporter != null) {
					IImporter<?, ProjectTask, IFileProperties> importer = app.getFunctionalComponentFactory().create(selectedImporter.getId()); //importerKey
					importedProjectTasks = importer.doImports(context.getSecurityContext().getAuthContext(), FileSystemUtilities.toFileProperties(selectedPath));
					notifications = CollectionUtilities.addItems(notifications, importer.popTopic());
				}

				// The insert-project-tasks task inserts the imported tasks into the destination
				// subproject, identified by its key. Its predicate returns false for every value
				// map, so identical entities are never skipped.
				ILogicTask<?, Collection<ProjectTask>, ?, UpdateInsertOrDeleteParameters> logicTask = app.getFunctionalComponentFactory().create(ILogicTask.createKey("insert-project-tasks")); //categoryAndOperationKey
				UpdateInsertOrDeleteParameters executionParameters = new UpdateInsertOrDeleteParameters(
					(valueMap) -> false, //skipIdenticalEntities
					app.getModel(), //model
					destination.getKey(),
					null,
					new Path(selectedPath) //hintPath
				);
				logicTask.execute(context.getSecurityContext().getAuthContext(), importedProjectTasks, executionParameters);
				notifications = CollectionUtilities.addItems(notifications, logicTask.popTopic());

				notifications = CollectionUtilities.filter(
					new NotificationLevelFilter(NotificationLevel.Error, NotificationLevel.Fatal, NotificationLevel.Warn, NotificationLevel.Info), //filters
					notifications //items
				);
				if (CollectionUtilities.hasContent(notifications)) {
					NotificationDisplay.display(
						app, //context
						app.getUIContext().getMainController(), //owner
						notifications //notifications
					);
				}
			}
			catch (InsufficientPrivilegesException | IOException exception) {
				context.getNotificationHandler().warnExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
			}
			catch (OperationCanceledByUserException exception) {
				context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
			}
		}

		this.refreshCommandStates();
	}

	/**
	 * Reads the value stored under the given name in the user settings node "paths" and casts it
	 * to File, the type updateRecentlyUsedPath writes. The context must be an IClientAppContext,
	 * or the cast throws ClassCastException.
	 */
	private File loadRecentlyUsedPath(String attribute) throws IllegalArgumentException {
		return (File)((IClientAppContext)context).getUserSettingsContext().getUserSetting(new XPath("paths"), attribute); //path, name
	}

	/**
	 * Writes under the same node and name that loadRecentlyUsedPath reads, so the next dialog for
	 * that command starts at this path.
	 */
	private void updateRecentlyUsedPath(String attribute, File path) throws IllegalArgumentException {
		((IClientAppContext)context).getUserSettingsContext().setUserSetting(new XPath("paths"), attribute, path); //path, name, value
	}

	@Override
	public void refreshCommandStates() {
		super.refreshCommandStates();
		// Export needs model content and an export template path on the app.
		this.setCommandState(COMMAND_EXPORT, this.model.hasContent() && ((OpenTeam)this.context.getApp()).getExportTemplatePath() != null);
		// Employee, project-status and vacation imports need model content and editable content.
		this.setCommandState(COMMAND_IMPORT_EMPLOYEES, this.model.hasContent() && this.isContentEditable());
		// This command is set disabled on every refresh.
		this.setCommandState(COMMAND_IMPORT_ELEMENTS_FROM_OPEN_TEAM, false);
		this.setCommandState(COMMAND_IMPORT_PROJECT_STATUS, this.model.hasContent() && this.isContentEditable());
		this.setCommandState(COMMAND_IMPORT_VACATIONS, this.model.hasContent() && this.isContentEditable());
	}
}
