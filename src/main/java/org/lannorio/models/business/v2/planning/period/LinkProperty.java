/*
 * Relation a PeriodLink states toward its target period, including Undefined.
 */
package org.lannorio.models.business.v2.planning.period;

@Deprecated
public enum LinkProperty {
	EqualEnd, EqualStart, InSequence, Undefined;
}
