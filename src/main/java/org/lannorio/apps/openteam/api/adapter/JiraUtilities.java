/*
 * Converts issue tracker data for the app: three filters choose JiraIssueDto objects by epic type,
 * by non-subtask type or by normalized status, and toSprintPeriod turns a sprint name into a date
 * period. The sprint name is matched against the JiraDefaults patterns in order, and the index of
 * the match picks the parser, each of which relies on the layout its pattern guarantees.
 */
package org.lannorio.apps.openteam.api.adapter;

import java.time.LocalDate;
import java.util.Map;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.jira.v6.datatransfer.JiraIssueDto;
import org.lannorio.models.jira.v6.model.entities.IssueType;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.functionalinterfaces.IFilter;

public final class JiraUtilities {
	
	public static final class EpicFilter implements IFilter<IModelObject> {
		
		@Override
		public boolean accept(IModelObject modelObject) {
			// Anything that is not a JiraIssueDto is rejected before the cast below.
			boolean	result	= (modelObject != null) && (modelObject instanceof JiraIssueDto);
			
			if (result) {
				result = StringUtilities.areEqual(JiraDefaults.ISSUE_TYPE_EPIC, ((JiraIssueDto) modelObject).getIssueType());
			}
			
			return result;
		}
		
		
	}
	
	public static final class IssueTypeFilter implements IFilter<IModelObject> {
		
		/**
		 * Known issue types keyed by the type name a DTO reports; it must be non-null once a DTO
		 * with an issue type is checked.
		 */
		private Map<String, IssueType> issueTypes;
		
		
		public IssueTypeFilter(Map<String, IssueType> issueTypes) {
			this.issueTypes = issueTypes;
		}
		
		
		@Override
		public boolean accept(IModelObject modelObject) {
			boolean	result;
			
			if ( (modelObject == null) || !(modelObject instanceof JiraIssueDto)) {
				result = false;
			} else if ( !StringUtilities.hasContent( ( (JiraIssueDto) modelObject).getIssueType())) {
				result = false;
			} else {
				String		encodedIssueType	= ( (JiraIssueDto) modelObject).getIssueType();
				IssueType	issueType			= issueTypes.get(encodedIssueType);
				
				// Types missing from the map are rejected, as are subtask types.
				result = ( (issueType != null) && !issueType.isSubtask());
			}
			
			return result;
		}
		
		
	}
	
	public static final class StatusFilter implements IFilter<IModelObject> {
		
		private IIndexedList<String, String> prohibitedStatus;
		
		
		public StatusFilter(String... prohibitedStatus) {
			// Entries are stored trimmed and lower-cased so that accept can compare them with a
			// status normalized the same way.
			this.prohibitedStatus = CollectionUtilities.toIndexedList(item -> item.trim().toLowerCase(), false, prohibitedStatus);
		}
		
		
		@Override
		public boolean accept(IModelObject modelObject) {
			boolean	result;
			
			// With no entries every object passes, including null and non-DTO objects, because
			// this check comes first.
			if ( !CollectionUtilities.hasContent(prohibitedStatus)) {
				result = true;
			} else if ( (modelObject == null) || !(modelObject instanceof JiraIssueDto)) {
				result = false;
			} else if ( !StringUtilities.hasContent( ( (JiraIssueDto) modelObject).getStatus())) {
				result = false;
			} else {
				// A DTO passes only when its status is in the list; a list built from " Erledigt "
				// accepts status "ERLEDIGT" since both become "erledigt".
				result = prohibitedStatus.contains( ( (JiraIssueDto) modelObject).getStatus().trim().toLowerCase());
			}
			
			return result;
		}
		
		
	}
	
	
	@SuppressWarningsReason(
		reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private JiraUtilities() {
	}
	
	
	public static IPeriod<LocalDate> toSprintPeriod(String sprintName) {
		IPeriod<LocalDate>	result;
		
		switch (StringUtilities.matchingIndex(sprintName, JiraDefaults.PATTERN_SPRINT_NAME_IS_CALENDAR_WEEK, JiraDefaults.PATTERN_SPRINT_NAME_IS_DATE_MM_DD_YY_SLASH, JiraDefaults.PATTERN_SPRINT_NAME_IS_YEAR_AND_CALENDAR_WEEK)) {
			case 0:
				result = toSprintPeriodFromCalendarWeek(sprintName);
				break;
			case 1:
				throw new NotImplementedMethodException(JiraUtilities.class, "toSprintPeriod");
			case 2:
				result = toSprintPeriodFromYearAndCalendarWeek(sprintName);
				break;
			// Names matching none of the patterns yield null rather than an exception.
			default:
				result = null;
				break;
		}
		
		return result;
	}
	
	private static IPeriod<LocalDate> toSprintPeriodFromCalendarWeek(String sprintName) {
		int			year			= 2020;
		// Skips the two-letter prefix, so KW12 gives week 12; the period then runs from day 1 to
		// day 7 of that week as DateUtilities numbers them.
		int			calendarWeek	= Integer.parseInt(sprintName.substring(2));
		LocalDate	start			= DateUtilities.toLocalDate(year, calendarWeek, 1);
		LocalDate	end				= DateUtilities.toLocalDate(year, calendarWeek, 7);
		IPeriod<LocalDate> result = new Period<>(start, end);
		
		return result;
	}
	
	private static IPeriod<LocalDate> toSprintPeriodFromYearAndCalendarWeek(String sprintName) {
		int			startYear	= Integer.parseInt(sprintName.substring(0, 4));
		// The year part is followed by an underscore, so the only dash the pattern allows is the
		// range divider, and -1 means a single week.
		int			intervalDividerPosition	= sprintName.lastIndexOf('-');
		int			startCalendarWeek;
		int			endCalendarWeek;
		int			endYear;
		
		if (intervalDividerPosition == -1) {
			startCalendarWeek = Integer.parseInt(sprintName.substring(7));
			endCalendarWeek = startCalendarWeek;
			endYear = startYear;
		} else {
			// For 2021_KW50-2 the dash is at index 9, giving start week 50 and end week 2, so the
			// end year becomes 2022 and the period runs from week 50 of 2021 to week 2 of 2022.
			startCalendarWeek = Integer.parseInt(sprintName.substring(7, intervalDividerPosition));
			endCalendarWeek = Integer.parseInt(sprintName.substring(intervalDividerPosition + 1));
			
			// a week range wrapping around the year end ends in the following year
			if (startCalendarWeek <= endCalendarWeek) {
				endYear = startYear;
			} else {
				endYear = startYear + 1;
			}
		}
		
		LocalDate startWeek	= DateUtilities.toLocalDate(startYear, startCalendarWeek, 1);
		LocalDate endWeek		= DateUtilities.toLocalDate(endYear, endCalendarWeek, 7);
		IPeriod<LocalDate> result = new Period<>(startWeek, endWeek);
		
		return result;
	}
	
}
