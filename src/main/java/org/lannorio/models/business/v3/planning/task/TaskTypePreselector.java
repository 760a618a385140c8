/*
 * Picks the task type that a filter accepts. If a current task type is given, only types with its
 * key are accepted. Otherwise each available type is scored against the given text, and only types
 * whose key matches the best-scoring one are accepted. Scoring runs once, in the constructor: each
 * type gets a Weighting from the word coverage rate and the edit distance of its abbreviation and
 * summary against the text. The weightings are sorted ascending by factor, and the key of the last
 * one is kept if its factor is above zero.
 */
package org.lannorio.models.business.v3.planning.task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;

@Deprecated
public final class TaskTypePreselector implements IFilter<TaskType>
{
    private Collection<? extends TaskType> availableTaskTypes;

    private IKey key;

    private IKey mostSuitableKey;

    private String valueToBeEvaluated;

    public TaskTypePreselector(final TaskType currentTaskType, final String valueToBeEvaluated, final Collection<? extends TaskType> availableTaskTypes)
    {
        this.availableTaskTypes = availableTaskTypes;

        this.key = (currentTaskType == null) ? null : currentTaskType.getKey();
        this.valueToBeEvaluated = valueToBeEvaluated;

        // Must run after the fields above are assigned, because the scoring reads
        // availableTaskTypes and valueToBeEvaluated.
        this.mostSuitableKey = determineKeyOfMostSuitableTaskType();
    }

    @Override
    public boolean accept(final TaskType value)
    {
        boolean result = false;
        if (value != null) {
            // The current type's key takes precedence, so the scored key is used only when no
            // current type was given.
            if (this.key == null) {
                if (this.mostSuitableKey != null) {
                    result = this.mostSuitableKey.equals(value.getKey());
                }
            } else {
                result = this.key.equals(value.getKey());
            }
        }

        return result;
    }

    private Collection<Weighting> calculateWeightingOfTaskTypes()
    {
        final List<Weighting> result;

        // A null collection or text without content yields null, which leaves mostSuitableKey
        // null, so nothing is accepted.
        if ((this.availableTaskTypes != null) && StringUtilities.hasContent(this.valueToBeEvaluated)) {
            result = new ArrayList<>(this.availableTaskTypes.size());
            for (final TaskType taskType : this.availableTaskTypes) {
                final Weighting evaluation = new Weighting();
                evaluation.abbreviationCoverageRate = StringUtilities.calculateWordCoverageRate(taskType.getAbbreviation(), this.valueToBeEvaluated);
                evaluation.abbreviationEditDistance = StringUtilities.calculateEditDistance(taskType.getAbbreviation(), this.valueToBeEvaluated);
                evaluation.summaryCoverageRate = StringUtilities.calculateWordCoverageRate(taskType.getSummary(), this.valueToBeEvaluated);
                evaluation.summaryEditDistance = StringUtilities.calculateEditDistance(taskType.getSummary(), this.valueToBeEvaluated);
                evaluation.taskType = taskType;

                result.add(evaluation);
            }
        } else {
            result = null;
        }

        if (CollectionUtilities.hasContent(result)) {
            // Float.compare sorts POSITIVE_INFINITY last, so an exact match wins. Because the sort
            // is stable, the later of two equal factors ends up last.
            Collections.sort(result, (value1, value2) -> Float.compare(value1.getFactor(), value2.getFactor()));
        }

        return result;
    }

    private IKey determineKeyOfMostSuitableTaskType()
    {
        IKey result = null;
        // sorted ascending by factor, so the last weighting is the best match
        final Weighting weighting = CollectionUtilities.getLast(calculateWeightingOfTaskTypes());
        // A factor of zero means no coverage at all, so no type is preselected.
        if ((weighting != null) && (weighting.getFactor() > 0)) {
            result = weighting.taskType.getKey();
        }

        return result;
    }

    private final static class Weighting
    {
        private float abbreviationCoverageRate;
        private int abbreviationEditDistance;
        /**
         * Cached on the first call because the sort calls getFactor repeatedly.
         */
        private Float factor;
        private float summaryCoverageRate;
        private int summaryEditDistance;
        private TaskType taskType;

        public float getFactor()
        {
            if (this.factor == null) {
                // The best coverage and the smallest distance may come from different strings,
                // e.g. coverages 0.5 and 0.8 with distances 4 and 2 give 0.8 / 2 = 0.4.
                final float maxCoverageRate = Math.max(this.abbreviationCoverageRate, this.summaryCoverageRate);
                final int minEditDistance = Math.min(this.abbreviationEditDistance, this.summaryEditDistance);

                // A distance of zero means an identical string, which avoids the division and
                // ranks highest.
                if (minEditDistance == 0) {
                    this.factor = Float.POSITIVE_INFINITY;
                } else {
                    this.factor = maxCoverageRate / minEditDistance;
                }
            }

            return this.factor;
        }
    }
}
