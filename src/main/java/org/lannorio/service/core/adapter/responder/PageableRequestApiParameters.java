/*
 * Holds the filter, page index, page size and sort direction of a paged request, on top of the
 * output format kept by ResponderProperties. The fields have no setters; the nested builder writes
 * them straight into the instance held by AbstractBuilder and returns itself typed as B, so
 * subclass builders keep chaining their own methods. The getters hand back the stored values with
 * no fallback to the interface defaults.
 */
package org.lannorio.service.core.adapter.responder;

import org.lannorio.collection.SortMode;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * The <i>PageableRequestApiParameters</i> provides all parameters needed by
 * a paged API call.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class PageableRequestApiParameters
        extends ResponderProperties
        implements IPageableResponderProperties {
    private static final long serialVersionUID = 1L;
    public static class PageableRequestApiParametersBuilder<E extends PageableRequestApiParameters, B extends PageableRequestApiParametersBuilder<E, B>> extends AbstractBuilder<E, B> {
        public PageableRequestApiParametersBuilder() {
            // The raw cast lets the no-argument constructor build a plain
            // PageableRequestApiParameters while E stays generic; subclasses pass their own class
            // through the protected constructor instead.
            super((Class<E>) (Class) PageableRequestApiParameters.class);
        }
        protected PageableRequestApiParametersBuilder(final Class<E> type) throws IllegalArgumentException {
            super(type);
        }

        /**
         * No check is made here, so any string, null included, is stored as the filter.
         */
        public final B withFilter(final String value) {
            ((PageableRequestApiParameters) this.instance).filter = value;
            return thisBuilder();
        }

        public final B withPageIndex(final Integer value) throws IllegalArgumentException {
            // Rejects negative indexes: -1 fails the 0 to Integer.MAX_VALUE range check while 0
            // and 5 pass; the boxed argument, not the converted int, is what gets stored.
            Assertions.assertIsInRange("value", ValueUtilities.toInt(value), 0, Integer.MAX_VALUE);
            ((PageableRequestApiParameters) this.instance).pageIndex = value;
            return thisBuilder();
        }

        public final B withPageSize(final Integer value) throws IllegalArgumentException {
            // Same range check as the page index, so a page size of 0 is accepted and only
            // negative sizes fail.
            Assertions.assertIsInRange("value", ValueUtilities.toInt(value), 0, Integer.MAX_VALUE);
            ((PageableRequestApiParameters) this.instance).pageSize = value;
            return thisBuilder();
        }

        public final B withSortDirection(final SortMode value) {
            ((PageableRequestApiParameters) this.instance).sortDirection = value;
            return thisBuilder();
        }
    }


    @Value(editable = true)
    private String filter;

    /**
     * The minimum of 0 here matches the range checks in withPageIndex and withPageSize.
     */
    @IntegerValidator(minValue = 0)
    @Value(defaultValue = "0")
    private Integer pageIndex;

    @IntegerValidator(minValue = 0)
    @Value(editable = true)
    private Integer pageSize;
    
    @Value(
        defaultValue = "Unsorted",
        editable = true
    )
    private SortMode sortDirection;


    /**
     * Returns the field as stored; it does not substitute DEFAULT_FILTER.
     */
    @Override
    public final String getFilter() {
        return this.filter;
    }

    @Override
    public final Integer getPageIndex() {
        return this.pageIndex;
    }

    @Override
    public final Integer getPageSize() {
        return this.pageSize;
    }

    @Override
    public final SortMode getSortDirection() {
        return this.sortDirection;
    }
}
