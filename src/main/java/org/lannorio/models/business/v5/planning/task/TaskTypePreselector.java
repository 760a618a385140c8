/*
 * Filters task types so that exactly the chosen one is accepted: the current task type if one is
 * given, otherwise the type whose abbreviation or summary best matches a text. The best match is
 * computed once in the constructor by weighting every available type with word coverage rates and
 * edit distances, sorting by the resulting factor and taking the last entry. Since the fields have
 * no setters, the choice stays fixed for the life of an instance.
 */
package org.lannorio.models.business.v5.planning.task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;

public final class TaskTypePreselector implements IFilter<TaskType> {

    private static final class Weighting {

        private float       abbreviationCoverageRate;
        private int         abbreviationEditDistance;
        private Float       factor;
        private float       summaryCoverageRate;
        private int         summaryEditDistance;
        private TaskType    taskType;

        /**
         * Combines the better of the two coverage rates with the smaller edit distance and caches
         * the result in the boxed field, whose null marks it as not yet computed; coverage 0.5
         * with distances 4 and 2 gives 0.5 / 2 = 0.25, and a distance of 0 gives positive
         * infinity, which sorts after every finite factor.
         */
        public float getFactor() {
            if (this.factor == null) {
                final float maxCoverageRate = Math.max(this.abbreviationCoverageRate,
                        this.summaryCoverageRate);
                final int minEditDistance = Math.min(this.abbreviationEditDistance,
                        this.summaryEditDistance);

                if (minEditDistance == 0) {
                    this.factor = Float.POSITIVE_INFINITY;
                } else {
                    this.factor = maxCoverageRate / minEditDistance;
                }
            }

            return this.factor;
        }
    }

    private Collection<? extends TaskType>  availableTaskTypes;
    private IKey                            key;
    private IKey                            mostSuitableKey;
    private String                          valueToBeEvaluated;

    public TaskTypePreselector(TaskType currentTaskType,
            String valueToBeEvaluated,
            Collection<? extends TaskType> availableTaskTypes) {
        this.availableTaskTypes = availableTaskTypes;
        this.key = (currentTaskType == null) ? null : currentTaskType.getKey();
        this.valueToBeEvaluated = valueToBeEvaluated;
        this.mostSuitableKey = this.determineKeyOfMostSuitableTaskType();
    }

    @Override
    public boolean accept(TaskType value) {
        boolean result = false;

        if (value != null) {
            // A given current type takes precedence over the computed match; with neither key set,
            // nothing is accepted.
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

    @SuppressWarnings("nls")
    private Collection<Weighting> calculateWeightingOfTaskTypes() {
        List<Weighting> result;

        // A missing type list or a text without content leaves the result null and skips the sort.
        if ((this.availableTaskTypes == null)
                || !StringUtilities.hasContent(this.valueToBeEvaluated)) {
            result = null;
        } else {
            result = new ArrayList<>(this.availableTaskTypes.size());
            for (TaskType taskType : this.availableTaskTypes) {
                final Weighting evaluation = new Weighting();
                evaluation.abbreviationCoverageRate = StringUtilities.calculateWordCoverageRate(
                        taskType.getAbbreviation(),
                        this.valueToBeEvaluated);
                evaluation.abbreviationEditDistance = StringUtilities.calculateEditDistance(
                        taskType.getAbbreviation(),
                        this.valueToBeEvaluated);
                evaluation.summaryCoverageRate = StringUtilities.calculateWordCoverageRate(taskType.getSummary(),
                        this.valueToBeEvaluated);
                evaluation.summaryEditDistance = StringUtilities.calculateEditDistance(
                        taskType.getSummary(),
                        this.valueToBeEvaluated);
                evaluation.taskType = taskType;
                result.add(evaluation);
            }
        }

        // ascending order, so the best match is the last one
        if (CollectionUtilities.hasContent(result)) {
            // Collections.sort is stable, so among types with equal factors the one coming later
            // in the available collection ends up last and is chosen.
            Collections.sort(result, (value1, value2) -> Float.compare(value1.getFactor(), value2.getFactor()));
        }

        return result;
    }

    private IKey determineKeyOfMostSuitableTaskType() {
        IKey result = null;

        final Weighting weighting = CollectionUtilities.getLast(this.calculateWeightingOfTaskTypes());
        // A best factor of zero or less, for example zero coverage at any finite distance, leaves
        // the key null.
        if ((weighting != null) && (weighting.getFactor() > 0.0f)) {
            result = weighting.taskType.getKey();
        }

        return result;
    }

}
