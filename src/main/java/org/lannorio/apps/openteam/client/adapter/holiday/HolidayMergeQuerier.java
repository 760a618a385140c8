/*
 * Shows a dialog asking whether an incoming holiday should be merged into an existing entry of a
 * holiday calendar or kept separate. The static ask method builds the controller under the main
 * controller, displays its window and then reads the outcome. initAttributes sets canceled to true
 * and only ok() sets it back to false, so ask throws OperationCanceledByUserException when the
 * window closes without ok(). initView fills the start, end and name displays and the merge combo
 * box, preselecting the entry whose name is closest by edit distance.
 */
package org.lannorio.apps.openteam.client.adapter.holiday;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.api.adapter.holiday.ical.SchulferienOrgOwner;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.combobox.IComboBox;
import org.lannorio.ui.faces.control.controls.temporaldisplay.ITemporalDisplay;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Assertions;

/**
 * Asks for the action to be done with a Holiday.
 * There are two actions: merge (into existing Holiday) and keep (separate)
 */
public final class HolidayMergeQuerier 
	extends AbstractController
{

	//<constants>
	public static final String COMMAND_CANCEL = "cancel";
	public static final String COMMAND_OK = "ok";
	
	/**
	 * These ids must match the sub-component names in the view, since findSubComponent looks the
	 * controls up by them.
	 */
	private static final String COMPONENT_END = "end";
	private static final String COMPONENT_START = "start";
	private static final String COMPONENT_NAME = "name";
	private static final String COMPONENT_MERGE_DESTINATION = "mergeDestination";
	//</constants>
	
	//<attributes>
	private boolean canceled;
	
	/**
	 * Holiday being asked about; read by initView and by determineMostSimilarHoliday.
	 */
	private Holiday holiday;
	/**
	 * Calendar whose entries are the possible merge destinations.
	 */
	private HolidayCalendar holidayCalendar;
	/** the response to this objects inquiry: which action to take - and for merging, what to merge into */
	private Holiday response;
	//</attributes>

	//<construction>
	private HolidayMergeQuerier
	(
		IUIContext context,
		IController owner,
		HolidayCalendar holidayCalendar,
		Holiday holiday
	) 
		throws IllegalArgumentException
	{
		// The view factory comes from the owner, which ask sets to the main controller.
		super
		(
			context, 
			
			owner.getViewFactory(), 
			owner, 
			true
		);

		Assertions.assertNotNull("holidayCalendar", holidayCalendar);
		Assertions.assertNotNull("holiday", holiday);

		// The fields are assigned before initInstance runs because initView reads both of them.
		this.holiday = holiday;
		this.holidayCalendar = holidayCalendar;

		// initialize the instance
		initInstance(context);
	}
	//</construction>

	//<implementation>
	public void cancel()
	{
		((IWindow)this.getView()).close();
	}
	
	@SuppressWarnings("unchecked")
	public void ok()
	{
		// Null when the user leaves the empty first entry selected, meaning keep the holiday
		// separate.
		IComboBox<Holiday> mergeDestination = (IComboBox<Holiday>)this.getView().findSubComponent(COMPONENT_MERGE_DESTINATION);
		this.response = mergeDestination.getValue();
		
		((IWindow)this.getView()).close();
		
		// Cleared only here, after the window closes; ask checks this flag once display() has
		// returned.
		this.canceled = false;
	}
	//</implementation>

	//<interface>
	/**
	 * 
	 * @param context
	 * @param holidayCalendar
	 * @param holiday 
	 * @return Holiday | null // return null, if user decided to keep holiday as a separate entry
	 * @throws IllegalArgumentException
	 */
	public static Holiday ask
	(
		IContext context,
		HolidayCalendar holidayCalendar,
		Holiday holiday
	)
		throws 
			IllegalArgumentException,
			OperationCanceledByUserException
	{
		Assertions.assertNotNull("context", context);
		
		// The context cast requires a UI context; the owner is the UI context's main controller.
		HolidayMergeQuerier controller =
			new HolidayMergeQuerier
			(
                ((IUIContext)context),
                ((IUIContext)context).getUIContext().getMainController(),
                holidayCalendar,
                holiday
            );
		
		((IWindow)controller.getView()).display();
		// The controller is disposed on both paths, before the exception is thrown and before the
		// result is returned.
		if (controller.isCanceled())
		{
			controller.dispose();
			throw new OperationCanceledByUserException();
		}
		
		Holiday result = controller.getResponse();		
		controller.dispose();		

		return result;
	}
	
	/**
	 * Cleans up the holiday name with SchulferienOrgOwner.beautifySummary; a null holiday passes a
	 * null name.
	 */
	private String beautifyName(Holiday holiday)
	{
		SchulferienOrgOwner owner = new SchulferienOrgOwner();
		return owner.beautifySummary(holiday == null ? null : holiday.getName());
	}
	
	/**
	 * Picks the calendar entry whose name has the lowest edit distance to the beautified incoming
	 * name. Only the incoming name is beautified; entry names are compared as they are. The first
	 * entry is always taken as the starting candidate, and a later entry replaces it only with a
	 * strictly lower distance, so ties keep the earlier entry. Example: distances 3, 1, 1 select
	 * the second entry. With no entries the loop never runs and the result is null.
	 */
	private Holiday determineMostSimilarHoliday()
	{
		Holiday result = null;
		
		String beautifiedName = this.beautifyName(this.holiday);
		
		int lowestEditDistance = Integer.MAX_VALUE;
		for (Holiday holiday : CollectionUtilities.toSafeCollection(this.holidayCalendar.getEntries()))
		{
			int editDistance = StringUtilities.calculateEditDistance(beautifiedName, holiday.getName());
			if (lowestEditDistance == Integer.MAX_VALUE)
			{
				lowestEditDistance = editDistance;
				result = holiday;
			}
			else if (editDistance < lowestEditDistance)
			{
				lowestEditDistance = editDistance;
				result = holiday;
			}
		}
		
		return result;
	}
	
	@Override
	protected void initAttributes(IUIContext context)
	{
		super.initAttributes(context);
		
		// canceled stays true unless ok() clears it, so any close without OK counts as a cancel.
		this.canceled = true;
		this.response = null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initView(IUIContext context, IView view)
	{
		super.initView(context, view);
		
		ITemporalDisplay startDisplay = 
			(ITemporalDisplay)view.findSubComponent(COMPONENT_START);
		startDisplay.setValue(this.holiday.getStart());

		ITemporalDisplay endDisplay = 
			(ITemporalDisplay)view.findSubComponent(COMPONENT_END);
		endDisplay.setValue(this.holiday.getEnd());
	
		IText nameText = (IText)view.findSubComponent(COMPONENT_NAME);
		nameText.setValue(this.holiday.getName());
	
		IComboBox<Holiday> mergeDestination =
			(IComboBox<Holiday>)view.findSubComponent(COMPONENT_MERGE_DESTINATION);
		List<Holiday> alternatives = new ArrayList<>();
		// The leading null gives the combo box an empty choice; choosing it makes response null,
		// which ask returns as keep separate.
		alternatives.add(null); // explicitly add empty entry 
		alternatives = CollectionUtilities.addItems(alternatives, this.holidayCalendar.getEntries());
		mergeDestination.setAlternatives(alternatives);
		// Preselects the closest-named entry, or the empty choice when the calendar has no
		// entries.
		mergeDestination.setSelection(this.determineMostSimilarHoliday());
	}

	public boolean isCanceled()
	{
		return this.canceled;
	}

	@Override
	protected void refreshCommandStates(IUIContext context, IView view) 
	{
		super.refreshCommandStates(context, view);
		
		// the OK command is only enabled while the data is valid
		this.setCommandState(COMMAND_OK, this.getValidation().isValid()); 
	}

	/**
	 * Null either when the user chose the empty entry or when ok() never ran.
	 */
	public Holiday getResponse()
	{
		return this.response;
	}
	//</interface>
}
