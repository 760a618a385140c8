/*
 * Defines the read-only view of an action item entity: a getter per attribute, a string key per
 * attribute, a default per attribute, and static read helpers that let callers query an item that
 * may be null. Each readX helper returns the matching DEFAULT_ constant when the item itself is
 * null and otherwise delegates to the matching getter.
 */
package org.lannorio.models.business.v5.planning.task;

import java.time.LocalDateTime;

import org.lannorio.model.IEntity;
import org.lannorio.models.business.v5.resource.IResource;

/**
 * A task can be / has action items.
 */
public interface IActionItem extends IEntity {

	/**
	 * Property keys, one per getter, spelled as the bean property name of that getter; for example
	 * getRemainingEffort pairs with remainingEffort.
	 */
	static final String PROPERTY_ASSIGNEE = "assignee";
	static final String PROPERTY_CREATED = "created";
	static final String PROPERTY_EFFORT = "effort";
	static final String PROPERTY_PRIORITY = "priority";
	static final String PROPERTY_REMAINING_EFFORT = "remainingEffort";
	static final String PROPERTY_RESOLVED = "resolved";
	static final String PROPERTY_STATUS = "status";
	static final String PROPERTY_SUMMARY = "summary";
	static final String PROPERTY_TASK = "task";
	static final String PROPERTY_UPDATED = "updated";

	/**
	 * Fallbacks returned by the read helpers when the item is null.
	 */
	public static final IResource DEFAULT_ASSIGNEE = null;
	public static final LocalDateTime DEFAULT_CREATED = null;
	/**
	 * Effort is the only non-null default, so readEffort(null) yields 8.0 while every other reader
	 * given null yields null.
	 */
	public static final Float DEFAULT_EFFORT = 8.f;
	public static final Byte DEFAULT_PRIORITY = null;
	public static final Float DEFAULT_REMAINING_EFFORT = null;
	public static final LocalDateTime DEFAULT_RESOLVED = null;
	public static final ActionItemStatus DEFAULT_STATUS = null;
	public static final String DEFAULT_SUMMARY = null;
	public static final Task DEFAULT_TASK = null;
	public static final LocalDateTime DEFAULT_UPDATED = null;

	/**
	 * The default replaces only a missing item, not a missing value: a non-null item whose
	 * getAssignee returns null still yields null here. Every reader below follows the same rule.
	 */
	public static IResource readAssignee(final IActionItem settings) {
		return settings == null ? DEFAULT_ASSIGNEE : settings.getAssignee();
	}

	public static LocalDateTime readCreated(final IActionItem settings) {
		return settings == null ? DEFAULT_CREATED : settings.getCreated();
	}

	public static Float readEffort(final IActionItem settings) {
		return settings == null ? DEFAULT_EFFORT : settings.getEffort();
	}

	public static Byte readPriority(final IActionItem settings) {
		return settings == null ? DEFAULT_PRIORITY : settings.getPriority();
	}

	public static Float readRemainingEffort(final IActionItem settings) {
		return settings == null ? DEFAULT_REMAINING_EFFORT : settings.getRemainingEffort();
	}

	public static LocalDateTime readResolved(final IActionItem settings) {
		return settings == null ? DEFAULT_RESOLVED : settings.getResolved();
	}

	public static ActionItemStatus readStatus(final IActionItem settings) {
		return settings == null ? DEFAULT_STATUS : settings.getStatus();
	}

	public static String readSummary(final IActionItem settings) {
		return settings == null ? DEFAULT_SUMMARY : settings.getSummary();
	}

	public static Task readTask(final IActionItem settings) {
		return settings == null ? DEFAULT_TASK : settings.getTask();
	}

	public static LocalDateTime readUpdated(final IActionItem settings) {
		return settings == null ? DEFAULT_UPDATED : settings.getUpdated();
	}

	public IResource getAssignee();

	public LocalDateTime getCreated();

	public Float getEffort();

	public Byte getPriority();

	public Float getRemainingEffort();

	public LocalDateTime getResolved();

	public ActionItemStatus getStatus();

	public String getSummary();

	public Task getTask();

	public LocalDateTime getUpdated();
}
