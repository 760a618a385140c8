package org.lannorio.apps.openteam.service.logic.task;

import java.awt.Color;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ICalendarSheetColumnEvaluator;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ICalendarSheetRowEvaluator;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.Timetable;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorDefaults;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.service.logic.task.AbstractLogicTask;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetColumn;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.Assertions;

/**
 * Creates a timetable for a team.
 */
@LogicTask(
		featureId = "create-timetable")
public final class CreateTimetable_1_Task
	extends
	AbstractLogicTask<Object, Team, Timetable, EvaluationProperties>
{

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The section row and its single period both use this colour at alpha 75, so the two render
	 * with the same tint.
	 */
	private static final Color DEFAULT_SECTION_ROW_COLOR = OpenTeamDefaults.THEME_COLOR_ACCENT_LIGHT;

	/**
	 * The default constructor.
	 * 
	 * @param context
	 *            The app context. Must not be <code>null</code>.
	 * @throws IllegalArgumentException
	 *             Thrown if <code>context</code> is <code>null</code>.
	 */
	public CreateTimetable_1_Task(
			final IContext context)
		throws
		IllegalArgumentException
	{
		// EvaluationProperties.class matches the execution-parameter type argument of this task.
		super(
				Object.class,
				context,
				EvaluationProperties.class,
				false);
	}

	/**
	 * Fills a calendar sheet row with the text of a section row evaluator.
	 * 
	 * @param evaluator
	 *            The evaluator that generated the section row. Must not be
	 *            <code>null</code>.
	 * @param displayPeriod
	 *            The calendar sheet's display period. Must not be
	 *            <code>null</code>.
	 * @return The filled calendar sheet row section.
	 */
	private ICalendarSheetRow createSectionRow(
			final ICalendarSheetRowEvaluator<?> evaluator,
			final IPeriod<LocalDate> displayPeriod)
	{
		// The section row has the row colour and alignment set before its text colour, because the
		// contrasting grey is derived from getColor(). Reordering would derive it from a colour
		// that is not yet set. The same order holds for the period. Only the row carries text. The
		// period covers the whole display period, so the tint spans the full row width.
		CalendarSheetRow result = new CalendarSheetRow();

		// Get the calendar sheet row type definition.
		final TypeDefinition<CalendarSheetRow> rowTypeDefinition = context.getTypeContext()
				.getTypeDefinition(CalendarSheetRow.class);
		// Create the section row.
		result = rowTypeDefinition.createInstance(
				true,
				true);
		// Set the section row's color to the default for section rows.
		result.setColor(ColorUtilities.setAlpha(
				DEFAULT_SECTION_ROW_COLOR,
				(byte)75));
		// Set the content alignment to MiddleLeft.
		result.setContentAlignment(ContentAlignment.MiddleLeft);
		// Set the text to the translated key or the plain name.
		result.setText(TranslationUtilities.getText(
				getContext(),
				evaluator.getKey(),
				evaluator.getName()));
		// Set the text color so it is visible on the common background and the
		// row's color.
		result.setTextColor(ColorUtilities.createContrastingGrey(
				result.getColor(),
				ColorDefaults.MAX_CHANNEL_VALUE,
				true));

		// Now get a period to fill with the section row item.
		final TypeDefinition<CalendarSheetPeriod> periodTypeDefinition = context.getTypeContext()
				.getTypeDefinition(CalendarSheetPeriod.class);
		// Create an instance to fill.
		final CalendarSheetPeriod calendarSheetPeriod = periodTypeDefinition.createInstance(
				true,
				true);
		// Nullify the actual period.
		calendarSheetPeriod.setActualPeriod(null);
		// Set the period's color to the same as row.
		calendarSheetPeriod.setColor(ColorUtilities.setAlpha(
				DEFAULT_SECTION_ROW_COLOR,
				(byte)75));
		// Set the period's content alignment to the same as row.
		calendarSheetPeriod.setContentAlignment(ContentAlignment.MiddleLeft);
		// Set the full display period, so the whole row is colored.
		calendarSheetPeriod.setDisplayPeriod(DateUtilities.toLocalDatePeriod(displayPeriod));
		// The row handles text.
		calendarSheetPeriod.setText(null);
		// Set the period's text color to the same as row.
		calendarSheetPeriod.setTextColor(ColorUtilities.createContrastingGrey(
				calendarSheetPeriod.getColor(),
				ColorDefaults.MAX_CHANNEL_VALUE,
				true));
		// Add the calendar sheet period.
		result.setPeriods(CollectionUtilities.toList(new CalendarSheetPeriod[]
		{
			calendarSheetPeriod,
		}));

		// The returned row always holds exactly one period.
		return result;
	}

	/**
	 * Creates a timetable from the given, presumably loaded team and the given
	 * execution parameters.
	 * 
	 * @param authContext
	 *            The authentication context. Must be filled with a non-
	 *            <code>null</code> value or this method will fail.
	 * @param team
	 *            The team to evaluate. Must have been loaded before.
	 * @param executionParameters
	 *            The execution parameters. Must not be <code>null</code>.
	 * @return The timetable filled with and all generated items.
	 * @throws IllegalArgumentException
	 *             Thrown if <code>authContext</code> and/or
	 *             <code>executionParameter</code>s are <code>null</code>.
	 * @throws InsufficientPrivilegesException
	 *             Thrown if the subject represented by <code>authContext</code>
	 *             has no sufficient privileges to perform this task.
	 * @throws IOException
	 *             Thrown if an I/O exception occurs during execution of the
	 *             feature.
	 */
	private Timetable createTimetable(
			final IAuthContext authContext,
			final Team team,
			final EvaluationProperties executionParameters)
		throws
		IllegalArgumentException,
		InsufficientPrivilegesException,
		IOException
	{
		// Create a timetable and set all properties from execution parameters.
		// Get the timetable type definition
		final TypeDefinition<Timetable> typeDefinition = getContext().getTypeContext()
				.getTypeDefinition(Timetable.class);
		// Create the timetable.
		final Timetable result = typeDefinition.createInstance(
				true,
				true);
		// Set the start, end and the resolution.
		result.setStart(executionParameters.getStart());
		result.setEnd(executionParameters.getEnd());
		result.setTemporalResolution(executionParameters.getTemporalResolution());

		// Now perform all column evaluations and set any values returned to the
		// timetable.
		final List<ICalendarSheetColumn> columns = performCalendarSheetColumnEvaluations(
				authContext,
				team,
				executionParameters);
		// The column evaluation returns either null or a non-empty list. With no evaluator output,
		// the timetable keeps whatever columns createInstance gave it.
		if (CollectionUtilities.hasContent(columns))
		{
			result.setColumns(columns);
		}
		// Do the same for all row evaluations.
		final List<ICalendarSheetRow> rows = performCalendarSheetRowEvaluations(
				authContext,
				team,
				executionParameters);
		// Rows follow the same rule: they are left as created when no row evaluator produced
		// anything.
		if (CollectionUtilities.hasContent(rows))
		{
			result.setRows(rows);
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Timetable execute(
			final IAuthContext authContext,
			final Team input,
			final EvaluationProperties executionParameters)
		throws
		IllegalArgumentException,
		InsufficientPrivilegesException,
		IOException
	{
		// Test for privileges.
		Assertions.assertCanExecute(
				context,
				authContext,
				getFeatureId());

		// Declare a result.
		final Timetable result;
		// The privilege check above runs first, so an unprivileged caller fails even when the
		// input is null. A privileged caller with a null team or null parameters gets null rather
		// than an exception.
		if (input != null && executionParameters != null)
		{
			// Perform all evaluations.
			result = createTimetable(
					authContext,
					input,
					executionParameters);
		}
		else
		{
			result = null;
		}

		return result;
	}

	/**
	 * Performs all calendar sheet column value evaluations as given by the
	 * calendar sheet column evaluator informations of
	 * <code>executionParameters</code> on the given <code>team</code>.
	 * 
	 * @param authContext
	 *            The authentication context. Must be filled with a non-
	 *            <code>null</code> value or this method will fail.
	 * @param team
	 *            The team runtime instance that runs this task. Must not be
	 *            <code>null</code>.
	 * @param executionParameters
	 *            The execution parameters. Must not be <code>null</code>.
	 * @return The list of all effectively found calendar sheet column items.
	 *         <code>null</code> is returned if pre-filtered team evaluators did
	 *         not produce any values. If returned list is not <code>null</code>
	 *         it has content.
	 * @throws IllegalArgumentException
	 *             Thrown if <code>authContext</code> and/or
	 *             <code>executionParameter</code>s are <code>null</code>.
	 * @throws InsufficientPrivilegesException
	 *             Thrown if the subject represented by <code>authContext</code>
	 *             has no sufficient privileges to perform this task.
	 * @throws IOException
	 *             Thrown if an I/O exception occurs during execution of the
	 *             feature.
	 */
	private List<ICalendarSheetColumn> performCalendarSheetColumnEvaluations(
			final IAuthContext authContext,
			final Team team,
			final EvaluationProperties executionParameters)
		throws
		IllegalArgumentException,
		InsufficientPrivilegesException,
		IOException
	{
		// Declare a result to fill.
		List<ICalendarSheetColumn> result = null;
		// Get the list of evaluator information objects.
		final List<TypeInformation> evaluatorInformations = executionParameters
				.getCalendarSheetColumnEvaluatorInformations();
		// If there are evaluators, perform the evaluations.
		if (CollectionUtilities.hasContent(evaluatorInformations))
		{
			// Fill the result list by all found calendar sheet column items.
			for (final TypeInformation evaluatorInformation : evaluatorInformations)
			{
				// Get the column evaluator functional component by id.
				final ICalendarSheetColumnEvaluator<?> evaluator = (ICalendarSheetColumnEvaluator<?>)context
						.getFunctionalComponentFactory()
						.create(evaluatorInformation.getId());

				// Execute this column evaluator.
				final List<ICalendarSheetColumn> evaluations = evaluator.execute(
						authContext,
						team,
						executionParameters);
				// Fill the evaluator results as column items.
				if (CollectionUtilities.hasContent(evaluations))
				{
					// Create the result if not yet done.
					if (result == null)
					{
						// The list is created lazily, so the method returns null, never an empty
						// list, when no evaluator produced columns. createTimetable relies on this
						// to leave columns unset.
						result = new ArrayList<ICalendarSheetColumn>();
					}
					// Add the evaluator results as column items.
					result.addAll(evaluations);
				}
			}
		}
		// Columns keep the evaluator order, and each evaluator's own order within it.
		return result;
	}

	/**
	 * Performs all calendar sheet row value evaluations as given by the
	 * calendar sheet row evaluator informations of
	 * <code>executionParameters</code> on the given <code>team</code>.
	 * 
	 * @param authContext
	 *            The authentication context. Must be filled with a non-
	 *            <code>null</code> value or this method will fail.
	 * @param team
	 *            The team runtime instance that runs this task. Must not be
	 *            <code>null</code>.
	 * @param executionParameters
	 *            The execution parameters. Must not be <code>null</code>.
	 * @return The list of all effectively found calendar sheet row items.
	 *         <code>null</code> is returned if pre-filtered team evaluators did
	 *         not produce any values. If returned list is not <code>null</code>
	 *         it has content.
	 * @throws IllegalArgumentException
	 *             Thrown if <code>authContext</code> and/or
	 *             <code>executionParameter</code>s are <code>null</code>.
	 * @throws InsufficientPrivilegesException
	 *             Thrown if the subject represented by <code>authContext</code>
	 *             has no sufficient privileges to perform this task.
	 * @throws IOException
	 *             Thrown if an I/O exception occurs during execution of the
	 *             feature.
	 */
	private List<ICalendarSheetRow> performCalendarSheetRowEvaluations(
			final IAuthContext authContext,
			final Team team,
			final EvaluationProperties executionParameters)
		throws
		IllegalArgumentException,
		InsufficientPrivilegesException,
		IOException
	{
		// Declare a result to fill.
		List<ICalendarSheetRow> result = null;
		// Get the list of evaluator information objects.
		final List<TypeInformation> evaluatorInformations = executionParameters
				.getCalendarSheetRowEvaluatorInformations();
		// If there are evaluators, perform the evaluations.
		if (CollectionUtilities.hasContent(evaluatorInformations))
		{
			// Fill the result list by all found calendar sheet row items.
			for (final TypeInformation evaluatorInformation : evaluatorInformations)
			{
				// Get the calendar row evaluator functional component by id.
				final ICalendarSheetRowEvaluator<?> evaluator = (ICalendarSheetRowEvaluator<?>)context
						.getFunctionalComponentFactory()
						.create(evaluatorInformation.getId());

				// Execute this calendar row evaluator.
				final List<ICalendarSheetRow> evaluations = evaluator.execute(
						authContext,
						team,
						executionParameters);
				// Fill the evaluator results as row items.
				if (CollectionUtilities.hasContent(evaluations))
				{
					// Create the result if not yet done.
					if (result == null)
					{
						// Only evaluators that return rows get a section row, placed directly
						// before their rows. Example: evaluators returning 3 and 0 rows give 4
						// rows, the section row followed by the 3 rows.
						result = new ArrayList<ICalendarSheetRow>();
					}
					// Add the evaluator results as row items. But first, add a
					// new section row describing the evaluator that found the
					// following rows.
					result.add(createSectionRow(
							evaluator,
							executionParameters.getDisplayPeriod()));
					// Then add the rows as found.
					result.addAll(evaluations);
				}
			}
		}
		// The result is null or non-empty; a non-empty list always starts with a section row.
		return result;
	}

}
