/*
 * Turns deserialized PMX rows into one customer that holds a three-level plan tree. Each row's
 * prjBezeichnung selects or creates a project, its Sammelvorgang a subproject, and its Vorgang a
 * phase. A fresh PmxMappingContext per call caches all three levels by name, so later rows update
 * the same objects: they widen planned periods and add remaining hours to the phase's single
 * skill-kind effort. Rows are handled in input order, and a level is reached only when its parent
 * was found or created.
 */
package org.lannorio.apps.openteam.api.adapter.project.pmx;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectCategory;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectState;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.filesystem.path.FileProperties;
import org.lannorio.io.MediaType;
import org.lannorio.models.business.v5.planning.plan.IPlan;
import org.lannorio.models.business.v5.planning.plan.ISubplan;
import org.lannorio.models.business.v5.planning.task.ServiceType;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.models.business.v5.resource.skill.SkillKind;
import org.lannorio.service.adapter.MissingMappingAlgorithmException;
import org.lannorio.service.adapter.importer.AbstractImporter;
import org.lannorio.service.core.adapter.deserializer.DeserializerUsage;
import org.lannorio.service.core.adapter.importer.Importer;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProviderUsage;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.ValueUtilities;

@DeserializerUsage(featureId = "import-project-status-from-pmx-export", inputFormat = MediaType.ApplicationMsExcel)
@Importer(
	featureId = "import-project-status-from-pmx-export",
	description = "Import project-status from PMX export")
@InputStreamProviderUsage(featureId = "parameterized-file-input-stream-provider")
public final class ImportProjectStatusFromPmxExport_1_Importer
	extends AbstractImporter<Object, Customer, PMXVorgangDto, FileProperties>
{
	// construction
	public ImportProjectStatusFromPmxExport_1_Importer(IContext context)
		throws IllegalArgumentException
	{
		super(Object.class, context, FileProperties.class, false);
	}

	// operations
	private Customer createCustomer(FileProperties importParameters)
	{
		// One customer per import, named after the imported file; its plans start null and fill as
		// projects are created.
		Customer result = context.getTypeContext().getTypeDefinition(Customer.class).createInstance(true, true);
		result.setColor(OpenTeamDefaults.THEME_COLOR_ACCENT_LIGHT);
		result.setName(importParameters.getFileName());
		result.setPlanContainerEvents(null);
		result.setPlans(null);

		return result;
	}

	@Override
	protected Collection<Customer> mapToImportData(IAuthContext authContext, Collection<PMXVorgangDto> transferData,
		FileProperties importParameters)
		throws IllegalArgumentException, InsufficientPrivilegesException, IOException, MissingMappingAlgorithmException
	{
		Customer result = null;

		// Null or empty input skips all mapping, so the array below then holds only null.
		if (CollectionUtilities.hasContent(transferData))
		{
			// A new context per call keeps names from one import from matching objects built by
			// another.
			PmxMappingContext mappingContext = new PmxMappingContext();
			result = createCustomer(importParameters);
			for (PMXVorgangDto pmxVorgangDto : transferData)
			{
				// Each level needs its parent, so a row without a project name creates nothing at
				// all.
				Project project = createNewOrUpdateProject(result, pmxVorgangDto, mappingContext);
				if (project != null)
				{
					Subproject subproject = createNewOrUpdateSubProject(project, pmxVorgangDto, mappingContext);
					if (subproject != null)
					{
						createNewOrUpdateProjectPhase(subproject, pmxVorgangDto, mappingContext);
					}
				}
			}
		}

		// A one-element array is passed, holding the customer or, with no rows, null.
		return CollectionUtilities.toCollection(new Customer[] { result });
	}

	private Project createNewOrUpdateProject(Customer customer, PMXVorgangDto pmxVorgang,
		PmxMappingContext mappingContext)
	{
		String prjBezeichung = pmxVorgang.getPrjBezeichnung();
		Project result = null;

		// Blank project text returns null, which the caller treats as skipping the row.
		if (StringUtilities.hasContent(prjBezeichung))
		{
			result = CollectionUtilities.hasContent(mappingContext.projects)
				? mappingContext.projects.get(prjBezeichung)
				: null;
			if (result != null)
			{
				// A repeated project name only widens the stored period; every other attribute
				// keeps the value set for the first row.
				result.setPlannedPeriod(toPlannedPeriod(result.getPlannedPeriod(), pmxVorgang));
			}
			else
			{
				result = context.getTypeContext().getTypeDefinition(Project.class).createInstance(true, true);
				result.setPlannedPeriod(toPlannedPeriod(null, pmxVorgang));
				result.setScheduleShifts(null);
				result.setPredecessors(null);
				result.setSuccessors(null);
				result.setDescription(null);
				result.setTasks(null);
				result.setSubplans(null);
				result.setAbbreviation(null);
				result.setName(prjBezeichung);
				result.setTrackingSystemId(null);
				result.setCategory(ProjectCategory.CustomerProject);
				result.setDurationOfWarrantyPeriod(null);
				result.setEndOfBiddingPeriod(null);
				result.setEndOfBindingPeriod(null);
				result.setOfferDate(null);
				result.setOfferDocumentFiling(null);
				result.setOfferNumber(null);
				result.setOrderNumber(null);
				result.setProjectDocumentFiling(null);
				result.setPlanEvents(null);
				result.setPlanningState(ProjectState.Active);

				// Attaching to the customer and registering in the map happen together, so each
				// new project appears once in the tree and once in the lookup.
				customer.setPlans(CollectionUtilities.addItems(customer.getPlans(), new IPlan[] { result }));

				// The map field may still be null before the first project, which is why addItem's
				// result is stored back.
				mappingContext.projects = CollectionUtilities.addItem(mappingContext.projects, prjBezeichung,
					result);
			}
		}

		return result;
	}

	private ProjectTask createNewOrUpdateProjectPhase(Subproject subproject, PMXVorgangDto pmxVorgang,
		PmxMappingContext mappingContext)
	{
		String vorgang = pmxVorgang.getVorgang();
		ProjectTask result = null;

		// A row with no Vorgang leaves its subproject without a phase, though the subproject's
		// period was already widened.
		if (StringUtilities.hasContent(vorgang))
		{
			// Phases are keyed on the Vorgang text alone across the whole import, so a repeated
			// Vorgang under another subproject updates the phase already attached to the first
			// one.
			result = CollectionUtilities.hasContent(mappingContext.projectPhases)
				? mappingContext.projectPhases.get(vorgang)
				: null;
			if (result != null)
			{
				result.setPlannedPeriod(toPlannedPeriod(result.getPlannedPeriod(), pmxVorgang));

				// The phase's efforts are replaced by the returned list on every matching row with a
				// remaining effort.
				if (pmxVorgang.getRestaufw() != null)
				{
					result.setSkillKindEfforts(
						createNewOrUpdateSkillKindEfforts(result, pmxVorgang, mappingContext));
				}
			}
			else
			{
				result = context.getTypeContext().getTypeDefinition(ProjectTask.class)
					.createInstance(true, true);
				result.setPlannedPeriod(toPlannedPeriod(null, pmxVorgang));
				result.setScheduleShifts(null);
				result.setPredecessors(null);
				result.setSuccessors(null);
				result.setDescription(null);
				result.setSkillKindEfforts(createNewOrUpdateSkillKindEfforts(result, pmxVorgang, mappingContext));
				result.setSummary(vorgang);
				result.setTaskType(null);
				result.setActionItems(null);

				subproject.setTasks(CollectionUtilities.addItems(subproject.getTasks(),
					new Task[] { result }));

				mappingContext.projectPhases = CollectionUtilities.addItem(mappingContext.projectPhases, vorgang,
					result);
			}
		}

		return result;
	}

	/**
	 * Each phase gets at most one effort from here. Each row's remaining hours are rounded up to
	 * whole hours and summed. For example, 2.3 h and 1.5 h give 3 + 2 = 5. Net effort always
	 * equals gross. When restaufw is null, the array handed to toList holds only null.
	 */
	private List<SkillKindEffort> createNewOrUpdateSkillKindEfforts(ProjectTask projectPhase,
		PMXVorgangDto pmxVorgang, PmxMappingContext mappingContext)
	{
		Float restaufw = pmxVorgang.getRestaufw();
		SkillKindEffort result = null;

		if (restaufw != null)
		{
			// Reuses the phase's sole existing effort, so repeated rows add into one value instead
			// of adding entries.
			result = CollectionUtilities.getUnique(projectPhase.getSkillKindEfforts());
			if (result != null)
			{
				// Example: a stored gross of 5 and a row of 0.2 h give 5 + 1 = 6, since any
				// fraction rounds up to a whole hour.
				result.setEstimatedGrossEffort(ValueUtilities.toInt(result.getEstimatedGrossEffort())
					+ (int) Math.ceil(restaufw.floatValue()));
				result.setEstimatedNetEffort(result.getEstimatedGrossEffort());

			}
			else
			{
				result = context.getTypeContext().getTypeDefinition(SkillKindEffort.class)
					.createInstance(true, true);
				result.setEstimatedGrossEffort((int) Math.ceil(restaufw.floatValue()));
				result.setEstimatedNetEffort(result.getEstimatedGrossEffort());
				// New efforts are fixed price and share the importer's one default skill kind.
				result.setServiceType(ServiceType.FixedPrice);
				result.setSkillKind(getDefaultSkillKind());
			}
		}

		return CollectionUtilities.toList(new SkillKindEffort[] { result });
	}

	private Subproject createNewOrUpdateSubProject(Project project, PMXVorgangDto pmxVorgang,
		PmxMappingContext mappingContext)
	{
		String sammelvorgang = pmxVorgang.getSammelvorgang();
		Subproject result = null;

		// A blank Sammelvorgang returns null, so the row gets no phase.
		if (StringUtilities.hasContent(sammelvorgang))
		{
			// Keyed on the Sammelvorgang text alone across all projects, so a later row of another
			// project with the same Sammelvorgang reuses the subproject attached to the first
			// project.
			result = CollectionUtilities.hasContent(mappingContext.subprojects)
				? mappingContext.subprojects.get(sammelvorgang)
				: null;
			if (result != null)
			{
				result.setPlannedPeriod(toPlannedPeriod(result.getPlannedPeriod(), pmxVorgang));
			}
			else
			{
				result = context.getTypeContext().getTypeDefinition(Subproject.class)
					.createInstance(true, true);
				result.setPlannedPeriod(toPlannedPeriod(null, pmxVorgang));
				result.setScheduleShifts(null);
				result.setPredecessors(null);
				result.setSuccessors(null);
				result.setDescription(null);
				result.setTasks(null);
				result.setSubplans(null);
				result.setAbbreviation(null);
				result.setName(sammelvorgang);
				result.setTrackingSystemId(null);

				// The subproject is attached to a project only when created; later rows never move
				// it.
				project.setSubplans(CollectionUtilities.addItems(project.getSubplans(), new ISubplan[] { result }));

				mappingContext.subprojects = CollectionUtilities.addItem(mappingContext.subprojects,
					sammelvorgang, result);
			}
		}

		return result;
	}

	/**
	 * Widens the planned period to cover the row's Anfang and Ende; null dates are ignored.
	 */
	private static LocalDatePeriod toPlannedPeriod(LocalDatePeriod plannedPeriod, PMXVorgangDto pmxVorgang)
	{
		// Example: a stored period from day 3 to day 10 and a row from day 5 to day 14 give day 3
		// to day 14, while the first row alone sets the period.
		return (plannedPeriod == null)
			? DateUtilities.toLocalDatePeriod(pmxVorgang.getAnfang(), pmxVorgang.getEnde())
			: DateUtilities.toLocalDatePeriod(plannedPeriod.getStart(), plannedPeriod.getEnd(), pmxVorgang.getAnfang(),
				pmxVorgang.getEnde());
	}

	private ISkillKind getDefaultSkillKind()
	{
		// Created on first use and reused afterwards, so every effort made by one importer
		// instance points at the same skill kind named PMX.
		if (defaultSkillKind == null)
		{
			defaultSkillKind = (ISkillKind) context.getTypeContext().getTypeDefinition(SkillKind.class)
				.createInstance(true, true);
			((SkillKind) defaultSkillKind).setName("PMX");
		}

		return defaultSkillKind;
	}

	// fields
	private static final long serialVersionUID					= 1L;
	/**
	 * Transient, so it is left out of serialization and is rebuilt on first use afterwards.
	 */
	private transient ISkillKind defaultSkillKind;
}
