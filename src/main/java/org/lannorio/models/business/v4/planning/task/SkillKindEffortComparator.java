/*
 * Orders skill kind efforts by one of four date keys: the raw planned start or end, or the start
 * or end of the largest period PlanningUtilities derives from an effort. Any other flavor falls
 * back to the lexical order of each effort's skill kind text. The context constructor prepares the
 * collator and skill kind renderer that this fallback uses.
 */
package org.lannorio.models.business.v4.planning.task;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v4.person.skill.SkillKind;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.string.SerializableCollator;

/**
 * Comparator of instances of {@link SkillKindEffort}.
 */
public final class SkillKindEffortComparator extends AbstractComparatorWithContext<SkillKindEffort> {
	
	private static final long serialVersionUID=1l;
	
	/**
	 * Flavor to compare on calculated minimum start.
	 */
	public static final String FLAVOR_CALCULATED_MIN_START="Start";
	
	/**
	 * Flavor to compare on calculated maximum end.
	 */
	public static final String FLAVOR_CALCULATED_MAX_END="End";
	
	/**
	 * List of flavors.
	 */
	public static final String[] SUPPORTED_FLAVORS=new String[] { "plannedEnd", "plannedStart", FLAVOR_CALCULATED_MAX_END, FLAVOR_CALCULATED_MIN_START };
	
	/** Default flavor. */
	public static final String DEFAULT_FLAVOR=FLAVOR_CALCULATED_MIN_START;
	
	/** Collator for strings. */
	private SerializableCollator collator;
	
	/** Skill kind renderer. */
	private IStatelessRenderer skillKindRenderer;
	
	/**
	 * Assigns neither collator nor renderer; only the context constructor sets them.
	 */
	public SkillKindEffortComparator() {
		
		super();
		
		return;
	}
	
	public SkillKindEffortComparator(IContext context,String... flavor) throws IllegalArgumentException {
		
		super(context,SUPPORTED_FLAVORS,flavor);
		
		// Build collator
		this.collator=context.getI18NContext().getCollator(CollatorType.Lexical);
		
		// Looked up once for the SkillKind class and reused for every fallback comparison.
		this.skillKindRenderer=context.getUIContext().getRenderer(SkillKind.class);
		
		return;
	}
	
	@Override
	public int compare(SkillKindEffort value1,SkillKindEffort value2,String localFlavor) {
		
		int result;
		
		// The raw flavor is switched on, so an empty string matches no case and takes the skill
		// kind text ordering.
		switch(localFlavor) {
			
			case FLAVOR_CALCULATED_MIN_START:
				
				// Keys on the start of each effort's largest period; the mapper turns each date
				// into its epoch day and keeps null as null, so two starts ten days apart differ
				// by ten in the compared key.
				result=DateUtilities.compare(value->value==null?null:value.toEpochDay(),
					DateUtilities.getStart(PlanningUtilities.toLargestPeriod(value1, null, false)),
					DateUtilities.getStart(PlanningUtilities.toLargestPeriod(value2, null, false)));
				
				break;
			
			case FLAVOR_CALCULATED_MAX_END:
				
				result=DateUtilities.compare(value->value==null?null:value.toEpochDay(),
					DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value1, null, false)),
					DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value2, null, false)));
				
				break;
			
			// Uses the stored planned end as is, without deriving a period.
			case "plannedEnd":
				
				result=DateUtilities.compare(value1.getPlannedEnd(),value2.getPlannedEnd());
				
				break;
			
			case "plannedStart":
				
				result=DateUtilities.compare(value1.getPlannedStart(),value2.getPlannedStart());
				
				break;
			
			default:
				
				// Unknown flavors fall back to the skill kind text
				result=this.collator.compare(this.skillKindRenderer.toText(value1.getSkillKind()),this.skillKindRenderer.toText(value2.getSkillKind()));
		}
		
		return result;
	}
	
}
