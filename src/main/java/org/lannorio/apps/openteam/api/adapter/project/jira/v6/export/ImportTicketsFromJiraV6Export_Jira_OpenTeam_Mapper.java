/*
 * Maps each issue row of a Jira v6 export onto a Ticket, reusing the team's existing tickets,
 * employees, labels, sprints and project tasks where a key matches and creating new ones
 * otherwise. The anonymous delegate's setAttributes drives one conversion helper per field. Each
 * helper builds a keyed index from the team in the mapping parameters the first time it needs it,
 * and adds anything it creates, so later issues share the same objects. Because the indexes are
 * fields of the outer mapper, they outlive a single issue and reflect the team as it was at first
 * use. Problems such as unknown statuses or epic links are reported as warnings through the
 * context's notification handler, and the affected field is left null.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.ModelUtilities;
import org.lannorio.apps.openteam.service.model.v10.OpenTeamV10Namespace;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v5.planning.task.ActionItemStatus;
import org.lannorio.models.business.v5.planning.task.Sprint;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.models.commonfunctionals.v3.person.PersonUtilities;
import org.lannorio.models.jira.JiraUtilities;
import org.lannorio.models.jira.v6.JiraV6Namespace;
import org.lannorio.models.jira.v6.datatransfer.JiraIssueDto;
import org.lannorio.models.jira.v6.model.entities.IssueType;
import org.lannorio.net.NetDefaults;
import org.lannorio.service.adapter.mapper.AbstractMapper;
import org.lannorio.service.core.adapter.mapper.Mapper;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.locations.Entity;
import org.lannorio.system.location.locations.Uri;
import org.lannorio.value.mapping.DefaultObjectMapper;
import org.lannorio.value.mapping.IObjectMapper;

@Mapper(featureId = "import-tickets-from-jira-v6-export", sourceNamespaceType = JiraV6Namespace.class, destinationNamespaceType = OpenTeamV10Namespace.class, parametersType = IImportTicketsParameters.class)
public final class ImportTicketsFromJiraV6Export_Jira_OpenTeam_Mapper
extends AbstractMapper<Object, JiraIssueDto, Ticket, IImportTicketsParameters>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Lookup indexes shared by the delegate's helpers, each null until its helper first needs it:
	 * components and labels by label name, employees by "Surname, FirstName", projectTasks by
	 * normalized epic link, sprints by sprint id, tickets by Jira key, and ticketTypes by name.
	 */
	private IIndexedList<String, Label> components;
	private IIndexedList<String, Employee> employees;
	private IIndexedList<String, Label> labels;
	private IIndexedList<String, Task> projectTasks;
	private IIndexedList<String, Sprint> sprints;
	private IIndexedList<String, Ticket> tickets;
	private IIndexedList<String, Label> ticketTypes;

	public ImportTicketsFromJiraV6Export_Jira_OpenTeam_Mapper(final IContext context)
	throws IllegalArgumentException
	{
		super(Object.class, context, JiraIssueDto.class, Ticket.class, IImportTicketsParameters.class, false);
	}

	/**
	 * Returns an anonymous DefaultObjectMapper whose helpers read and fill the outer class's index
	 * fields.
	 */
	@Override
	protected IObjectMapper<JiraIssueDto, Ticket, IImportTicketsParameters> createMapperDelegate(final IContext context,
	                                                                                             final Class<JiraIssueDto> sourceObjectType,
	                                                                                             final Class<Ticket> destinationObjectType,
	                                                                                             final Class<IImportTicketsParameters> parametersType)
	throws IllegalArgumentException
	{
		return new DefaultObjectMapper<JiraIssueDto, Ticket, IImportTicketsParameters>(context, JiraIssueDto.class, Ticket.class, false)
		{
			private static final long serialVersionUID = 1L;

			// Keys each team employee as "Surname, FirstName", or just the surname when the first
			// name is blank. For example, Meyer and Anna gives "Meyer, Anna", the form toEmployee
			// looks up. A null team or a team without employees yields an empty index.
			private IIndexedList<String, Employee> createEmployeesIndex(final Team team)
			{
				final IIndexedList<String, Employee> result;
				String nameKey;

				if ((team == null) || (! CollectionUtilities.hasContent(team.getEmployees()))) {
					result = new IndexedList<>();
				} else {
					result = new IndexedList<>(team.getEmployees().size());

					for (final Employee employee : team.getEmployees())
					{
						nameKey = employee.getSurname() + (StringUtilities.hasContent(employee.getFirstName())
						                                   ? ", " + employee.getFirstName()
						                                   : "");

						// On a duplicate name the first employee keeps the key; later ones are
						// skipped with a warning, so they can never be matched as assignee or
						// reporter.
						if (result.contains(nameKey)) {
							context.getNotificationHandler().warn(this,
							                                      ImportTicketsNotifications.EmployeeNameIsNotUniqueWithinTheTeam,
							                                      new CslAttribute("employee", nameKey),
							                                      new CslAttribute("team", team.getName()));

							continue;
						}

						result.add(nameKey, employee);
					}
				}

				return result;
			}

			// Runs the inherited mapping first, then overwrites each ticket field from the issue.
			// The id is resolved first so that a known Jira key keeps its team ticket's id.
			@Override
			protected void setAttributes(final JiraIssueDto sourceObject,
			                             final Ticket destinationObject,
			                             final long objectIndex,
			                             final IImportTicketsParameters mappingParameters)
			throws IllegalArgumentException, IOException
			{
				super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

				destinationObject.setId(toId(sourceObject.getKey(), sourceObject, mappingParameters));
				destinationObject.setAssignee(toEmployee(sourceObject.getAssignee(), sourceObject, mappingParameters));
				destinationObject.setComponents(toComponents(sourceObject.getComponents(), sourceObject, mappingParameters));
				destinationObject.setCreated(sourceObject.getCreated());
				// Effort is cleared on every import; the issue's story points go into remaining
				// effort instead.
				destinationObject.setEffort(null);
				destinationObject.setLabels(toLabels(sourceObject.getLabels(), sourceObject, mappingParameters));
				destinationObject.setOrigin(mappingParameters.getTicketOrigin());
				// Records the issue's Jira key as the ticket's original key; toId later finds
				// tickets again by this key.
				destinationObject.setOriginalKeys(CollectionUtilities.toMap(JiraUtilities.toOriginalKey(sourceObject.getKey())));
				destinationObject.setTask(toProjectTask(sourceObject, destinationObject, mappingParameters));
				destinationObject.setPriority(sourceObject.getPriority());
				destinationObject.setRemainingEffort(sourceObject.getStoryPoints());
				destinationObject.setReporter(toEmployee(sourceObject.getReporter(), sourceObject, mappingParameters));
				destinationObject.setResolution(sourceObject.getResolution());
				destinationObject.setResolved(sourceObject.getResolved());
				// Source is set only when the link matches the URL pattern; otherwise it stays
				// null.
				destinationObject.setSource(StringUtilities.matches(sourceObject.getLink(), NetDefaults.PATTERN_URL)
				                            ? new Uri(sourceObject.getLink())
				                            : null);
				destinationObject.setSprints(toSprints(sourceObject.getSprint(), sourceObject, destinationObject, mappingParameters));
				destinationObject.setStatus(toActionItemStatus(sourceObject.getStatus(), sourceObject, mappingParameters));
				destinationObject.setSummary(sourceObject.getSummary());
				destinationObject.setTicketType(toTicketType(sourceObject.getIssueType(), sourceObject, mappingParameters));
				destinationObject.setUpdated(sourceObject.getUpdated());
			}

			// Splits a comma-separated component list, trims each part and skips blank ones. For
			// example, "UI, Backend ,," yields two labels. Each name resolves to one shared Label
			// object across all issues, created on first sight. The result is null rather than
			// empty when no name is found, and a name repeated in the value appears twice.
			private List<Label> toComponents(final String value,
			                                 final JiraIssueDto sourceObject,
			                                 final IImportTicketsParameters mappingParameters)
			{
				List<Label> result = null;
				Label component;
				String componentName;

				if (StringUtilities.hasContent(value)) {
					for (final String rawComponentName : value.split("[,]"))
					{
						componentName = rawComponentName.trim();

						if (StringUtilities.hasContent(componentName)) {
							if (components == null) {
								// Built only once a non-blank name is seen, from the component
								// labels of the team's tickets; non-ticket action items contribute
								// nothing.
								components = CollectionUtilities.toSafeIndexedList(ModelUtilities.<String>findAllLabels(item -> item.getName(),
								                                                                                            actionItem -> (actionItem != null) && (actionItem instanceof Ticket)
								                                                                                                          ? ((Ticket) actionItem).getComponents()
								                                                                                                          : null,
								                                                                                            mappingParameters.getTeam()));
							}

							component = components.get(componentName);

							if (component == null) {
								component = context.getTypeContext()
								                   .getTypeDefinition(Label.class)
								                   .createInstance(true, true);
								component.setName(componentName);

								components.add(componentName, component);
							}

							if (result == null) {
								result = new ArrayList<>();
							}

							result.add(component);
						}
					}
				}

				return result;
			}

			// Looks up the assignee or reporter string exactly as given against the team index. An
			// unknown name creates a new Employee whose name is split at the comma, and that
			// employee is cached under the raw string. Repeated unknown names therefore share one
			// instance. A blank value gives null.
			private Employee toEmployee(final String value,
			                            final JiraIssueDto sourceObject,
			                            final IImportTicketsParameters mappingParameters)
			{
				final Employee result;
				Employee employee;

				if (! StringUtilities.hasContent(value)) {
					result = null;
				} else {
					if (employees == null) {
						employees = createEmployeesIndex(mappingParameters.getTeam());
					}

					employee = employees.get(value);

					if (employee == null) {
						employee = context.getTypeContext()
						                  .getTypeDefinition(Employee.class)
						                  .createInstance(true, true);

						PersonUtilities.separateAndSetSurnameAndFirstName(value, ',', true, employee);

						employees.add(value, employee);
					}

					result = employee;
				}

				return result;
			}

			// A blank key, or a key no team ticket carries among its original keys, yields a new
			// random UUID. A known key returns that ticket's existing id. The tickets index is
			// never extended here, so two issues with the same unknown key get different ids.
			private UUID toId(final String value,
			                  final JiraIssueDto sourceObject,
			                  final IImportTicketsParameters mappingParameters)
			{
				final UUID result;
				Ticket ticket = null;

				if (! StringUtilities.hasContent(value)) {
					result = UUID.randomUUID();
				} else {
					if (tickets == null) {
						tickets = CollectionUtilities.toSafeIndexedList(ModelUtilities.<String>findAllTickets(item -> JiraUtilities.findJiraKey(item.getOriginalKeys()),
														                                  mappingParameters.getTeam()));
					}

					ticket = tickets.get(value);

					if (ticket == null) {
						result = UUID.randomUUID();
					} else {
						result = ticket.getId();
					}
				}

				return result;
			}

			// Same procedure as toComponents, but the shared index is built from the labels of the
			// team's tickets. For example, "bug, ui" gives two Label objects, and the result is
			// null when no non-blank name exists.
			private List<Label> toLabels(final String value,
			                             final JiraIssueDto sourceObject,
			                             final IImportTicketsParameters mappingParameters)
			{
				List<Label> result = null;
				Label label;
				String labelName;

				if (StringUtilities.hasContent(value)) {
					for (final String rawLabelName : value.split("[,]"))
					{
						labelName = rawLabelName.trim();

						if (StringUtilities.hasContent(labelName)) {
							if (labels == null) {
								labels = CollectionUtilities.toSafeIndexedList(ModelUtilities.<String>findAllLabels(item -> item.getName(),
								                                                                                       actionItem -> (actionItem != null) && (actionItem instanceof Ticket)
								                                                                                                     ? ((Ticket) actionItem).getLabels()
								                                                                                                     : null,
								                                                                                       mappingParameters.getTeam()));
							}

							label = labels.get(labelName);

							if (label == null) {
								label = context.getTypeContext()
								               .getTypeDefinition(Label.class)
								               .createInstance(true, true);
								label.setName(labelName);

								labels.add(labelName, label);
							}

							if (result == null) {
								result = new ArrayList<>();
							}

							result.add(label);
						}
					}
				}

				return result;
			}

			// Builds the index key for a team project task as "TRACKINGID-Summary", using the
			// tracking-system id of the first project or subproject that lists the task. For
			// example, ABC with Login gives "ABC-Login". Without a tracking id it falls back to
			// the bare summary and warns. Because it runs once per task while the index is built,
			// these warnings appear at the first issue with an epic link.
			private String toNormalizedEpicLink(final Task projectTask,
			                                    final JiraIssueDto sourceObject,
			                                    final IImportTicketsParameters mappingParameters)
			{
				final Object parent;
				final String result;
				final String trackingSystemId;

				// The parent is the project or subproject of the team that holds the project task.
				parent = CollectionUtilities.getFirst(CollectionUtilities.filter(
						subplan -> CollectionUtilities.toSafeCollection(subplan.getTasks()).contains(projectTask),
						ModelUtilities.findAllProjectsAndSubprojects(subplan -> ((Subproject) subplan).getKey(), mappingParameters.getTeam())));
				// The found parent is read as a Subproject, which the key function above also
				// assumes for every item.
				trackingSystemId = (parent == null) ? null : ((Subproject) parent).getTrackingSystemId();

				if (! StringUtilities.hasContent(trackingSystemId)) {
					result = projectTask.getSummary();

					context.getNotificationHandler().warn(this,
					                                      new Entity(projectTask.getKey()),
					                                      ImportTicketsNotifications.MissingTrackingSystemId,
					                                      new CslAttribute("projectTask", projectTask.getSummary()));
				} else {
					result = trackingSystemId + "-" + projectTask.getSummary();
				}

				return result;
			}

			// Normalizes an epic link by splitting at the first dash and trimming both sides. For
			// example, " ABC - Login-v2 " becomes "ABC-Login-v2", which matches the project-task
			// keys built above. Without a dash, or with an empty side, the trimmed input is used
			// as is and an invalid-link warning is raised. The caller guarantees a non-blank link.
			private String toNormalizedEpicLink(final String epicLink,
			                                    final JiraIssueDto sourceObject,
			                                    final IImportTicketsParameters mappingParameters)
			{
				final int indexOfTrackingSystemIdAndSummaryDivider;
				final String summary;
				final String trackingSystemId;
				final String result;

				indexOfTrackingSystemIdAndSummaryDivider = epicLink.indexOf('-');

				if (indexOfTrackingSystemIdAndSummaryDivider == -1) {
					summary = null;
					trackingSystemId = epicLink.trim();
				} else {
					summary = epicLink.substring(indexOfTrackingSystemIdAndSummaryDivider + 1).trim();
					trackingSystemId = epicLink.substring(0, indexOfTrackingSystemIdAndSummaryDivider).trim();
				}

				if (StringUtilities.hasContent(summary) && StringUtilities.hasContent(trackingSystemId)) {
					result = trackingSystemId + "-" + summary;
				} else {
					result = epicLink.trim();

					context.getNotificationHandler().warn(this,
					                                      new Uri(sourceObject.getLink()),
					                                      ImportTicketsNotifications.InvalidEpicLink,
					                                      new CslAttribute("epicLink", epicLink));
				}

				return result;
			}

			// Resolves the ticket's project task from its epic link. A missing epic link or an
			// unknown normalized link gives null, each with its own warning.
			private ProjectTask toProjectTask(final JiraIssueDto sourceObject,
			                                  final Ticket destinationObject,
			                                  final IImportTicketsParameters mappingParameters)
			{
				final String epicLink;
				final String normalizedEpicLink;
				final ProjectTask result;
				ProjectTask projectTask;

				epicLink = sourceObject.getEpicLink();

				if (! StringUtilities.hasContent(epicLink)) {
					result = null;

					context.getNotificationHandler().warn(this,
					                                      new Uri(sourceObject.getLink()),
					                                      ImportTicketsNotifications.MissingEpicLink);
				} else {
					normalizedEpicLink = toNormalizedEpicLink(epicLink, sourceObject, mappingParameters);

					if (projectTasks == null) {
						// Both the issue link and the team tasks go through the same "ID-summary"
						// normalization, so they compare in the same form. The sourceObject
						// captured here is the first issue's.
						projectTasks = CollectionUtilities.toSafeIndexedList(ModelUtilities.<String>findAllProjectTasks(item -> toNormalizedEpicLink(item, sourceObject, mappingParameters),
						                                                                                        mappingParameters.getTeam()));
					}

					// The index holds Task values; entries are cast to ProjectTask on lookup.
					projectTask = (ProjectTask) projectTasks.get(normalizedEpicLink);

					if (projectTask == null) {
						context.getNotificationHandler().warn(this,
						                                      new Uri(sourceObject.getLink()),
						                                      ImportTicketsNotifications.UnknownProjectTask,
						                                      new CslAttribute("epicLink", epicLink));
					}

					result = projectTask;
				}

				return result;
			}

			// Turns one encoded sprint into a Sprint. The trimmed text must parse into a period;
			// otherwise the sprint is dropped without a warning. The whole trimmed text then
			// serves as id, name and index key, so the same text always gives the same sprint. New
			// sprints take their start and end from the parsed period.
			private Sprint toSprint(final String value,
			                        final JiraIssueDto sourceObject,
			                        final Ticket destinationObject,
			                        final IImportTicketsParameters mappingParameters)
			{
				Sprint result = null;
				IPeriod<LocalDate> sprintPeriod;
				String encodedSprint;
				String sprintName;
				LocalDate sprintStart;
				Sprint sprint;

				if (StringUtilities.hasContent(value)) {
					encodedSprint = value.trim();

					sprintPeriod = org.lannorio.apps.openteam.api.adapter.JiraUtilities.toSprintPeriod(encodedSprint);

					if (sprintPeriod == null) {
						sprintStart = null;
						sprintName = null;
					} else {
						sprintStart = sprintPeriod.getStart();
						sprintName = encodedSprint;
					}

					if (! StringUtilities.hasContent(sprintName)) {
						result = null;
					} else {
						if (sprints == null) {
							sprints = CollectionUtilities.toSafeIndexedList(ModelUtilities.<String>findAllSprints(item -> item.getId(),
							                                                                               mappingParameters.getTeam()));
						}

						sprint = sprints.get(sprintName);

						if (sprint == null) {
							sprint = context.getTypeContext()
							                .getTypeDefinition(Sprint.class)
							                .createInstance(true, false);
							sprint.setId(sprintName);
							sprint.setEnd(sprintPeriod.getEnd());
							sprint.setName(sprintName);
							sprint.setStart(sprintStart);

							sprints.add(sprintName, sprint);
						}

						result = sprint;
					}
				}

				return result;
			}

			// Splits the sprint field at commas, so an encoded sprint cannot contain a comma
			// itself. Each part goes through toSprint, and only resolved sprints are kept. The
			// result stays null when no part yields a sprint.
			private List<Sprint> toSprints(final String value,
			                               final JiraIssueDto sourceObject,
			                               final Ticket destinationObject,
			                               final IImportTicketsParameters mappingParameters)
			{
				List<Sprint> result = null;
				Sprint sprint;
				String[] encodedSprints;

				if (StringUtilities.hasContent(value)) {
					encodedSprints = value.split("[,]");

					if (ArrayUtilities.hasContent(encodedSprints)) {
						for (final String encodedSprint : encodedSprints)
						{
							sprint = toSprint(encodedSprint, sourceObject, destinationObject, mappingParameters);

							if (sprint != null) {
								result = CollectionUtilities.addItems(result, sprint);
							}
						}
					}
				}

				return result;
			}

			// Maps the trimmed status text by exact, case-sensitive match. Three names give Open,
			// three InProgress, five Resolved and one Reopened. A blank status gives null
			// silently; any other text gives null plus a warning carrying the untrimmed value. The
			// umlauts are written as Unicode escapes, so matching does not depend on the source
			// file's encoding.
			private ActionItemStatus toActionItemStatus(final String value,
			                                            final JiraIssueDto sourceObject,
			                                            final IImportTicketsParameters mappingParameters)
			{
				final ActionItemStatus result;

				if (! StringUtilities.hasContent(value)) {
					result = null;
				} else {
					switch (value.trim())
					{
						case "Erfasst":
						case "einzuplanen":
						case "Zur\u00fcckgestellt":
							result = ActionItemStatus.Open;
							break;

						case "Begonnen":
						case "in_Entwicklung":
						case "in_Pr\u00fcfung":
							result = ActionItemStatus.InProgress;
							break;

						case "Bearbeitet":
						case "Getestet":
						case "abgek\u00fcndigt":
						case "freigegeben":
						case "erledigt":
							result = ActionItemStatus.Resolved;
							break;

						case "Erneut ge\u00f6ffnet":
							result = ActionItemStatus.Reopened;
							break;

						default:
							result = null;

							context.getNotificationHandler().warn(this,
							                                      new Uri(sourceObject.getLink()),
							                                      ImportTicketsNotifications.UnknownTicketStatus,
							                                      new CslAttribute("ticketStatus", value));
							break;
					}
				}

				return result;
			}

			// A ticket type is produced only when the trimmed issue type is listed in the
			// parameters' issue types. It then resolves to a shared Label from the team's ticket
			// types, created on first sight. In every other case, including a blank value or an
			// empty issue-type map, the result is null and an unknown-type warning is raised.
			private Label toTicketType(final String value,
			                           final JiraIssueDto sourceObject,
			                           final IImportTicketsParameters mappingParameters)
			{
				Label result = null;
				Label ticketType;
				String issueTypeName;
				IssueType issueType;

				if (StringUtilities.hasContent(value) && CollectionUtilities.hasContent(mappingParameters.getIssueTypes())) {
					issueTypeName = StringUtilities.trim(value);
					issueType = mappingParameters.getIssueTypes().get(issueTypeName);

					if (issueType != null) {
						if (ticketTypes == null) {
							ticketTypes = CollectionUtilities.toSafeIndexedList(ModelUtilities.<String>findAllTicketTypes(item -> item.getName(), mappingParameters.getTeam()));
						}

						ticketType = ticketTypes.get(issueTypeName);

						if (ticketType == null) {
							ticketType = context.getTypeContext()
							                    .getTypeDefinition(Label.class)
							                    .createInstance(true, true);
							ticketType.setName(issueTypeName);

							ticketTypes.add(issueTypeName, ticketType);
						}

						result = ticketType;
					}
				}

				if (result == null) {
					context.getNotificationHandler().warn(this,
					                                      new Uri(sourceObject.getLink()),
					                                      ImportTicketsNotifications.UnknownTicketType,
					                                      new CslAttribute("ticketType", value));
				}

				return result;
			}
		};
	}
}
