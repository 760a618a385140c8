package org.lannorio.service.core.adapter.responder;

import org.lannorio.collection.SortMode;
import org.lannorio.io.MediaType;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

/**
 * Extends a set of parameters for an {@link AbstractResponder}.
 */
public class PageableRequestParameters extends RequestParameters implements IPageableRequestParameters {

    /**
     * Gets or sets the linq filter that is to be applied to the data collection if the value has content.
     */
    @Value(alternateName = IPageableRequestParameters.PROPERTY_FILTER, editable = true)
    private String filter;

    /**
     * Gets or sets the zero-based index of the data page that is to be output.
     */
    @IntegerValidator(minValue = 0)
    @Value(alternateName = "page-index", defaultValue = "0", editable = true)
    private Integer pageIndex;

    /**
     * Gets or sets the maximum size of a result data page.
     */
    @IntegerValidator(minValue = 0)
    @Value(alternateName = "page-size", editable = true)
    private Integer pageSize;

    /**
     * Gets or sets the output data sort mode.
     */
    @Value(alternateName = "sort-direction", editable = true)
    private SortMode sortDirection;

    /**
     * Initializes a new instance of an {@link PageableRequestParameters} object.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public PageableRequestParameters() {
        // Defaults are ApplicationXml output, page 0, no page size, Unsorted and no filter.
        this(
            IResponderSettings.DEFAULT_OUTPUT_FORMAT,
            IPageableRequestParameters.DEFAULT_PAGE_INDEX,
            IPageableRequestParameters.DEFAULT_PAGE_SIZE,
            IPageableRequestParameters.DEFAULT_SORT_DIRECTION,
            IPageableRequestParameters.DEFAULT_FILTER);
    }

    /**
     * Initializes a new instance of an {@link PageableRequestParameters} object.
     *
     * @param outputFormat
     *            A parameter that specifies the output format.
     * @param pageIndex
     *            The expected zero-based index of the requested output page.
     * @param pageSize
     *            A parameter that specifies the maximum size of a result page that shall be output.
     * @param sortDirection
     *            A parameter that specifies the mode to use when sorting the output.
     * @param filter
     *            A linq filter statement that shall be applied to the result set.
     */
    public PageableRequestParameters(
        MediaType outputFormat,
        Integer pageIndex,
        Integer pageSize,
        SortMode sortDirection,
        String filter) {
        // The super constructor rejects a null output format before any other field is set.
        super(outputFormat);

        // The remaining arguments are stored unchecked. The minValue = 0 bounds on pageIndex and
        // pageSize are not checked here, and nulls are accepted.
        this.filter = filter;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.sortDirection = sortDirection;
    }

    /**
     * Gets a linq filter that can be applied to the output. If the filter is no available in the data source, no
     * additional data filtering will be applied.
     *
     * @return A filter that can be applied to the data source.
     */
    @Override
    public final String getFilter() {
        return this.filter;
    }

    /**
     * Gets the selected output page zero-based index during processing of a collection.
     *
     * @return A zero-based page index.
     */
    @Override
    public final Integer getPageIndex() {
        return this.pageIndex;
    }

    /**
     * Gets the size of an output file page.
     *
     * @return A page size.
     */
    @Override
    public final Integer getPageSize() {
        return this.pageSize;
    }

    /**
     * Gets the sort mode for the output result of a collection.
     *
     * @return A sort mode.
     */
    @Override
    public final SortMode getSortDirection() {
        return this.sortDirection;
    }

    /**
     * Sets the filter expression to use for the output page.
     *
     * @param value A filter expression
     */
    @Override
    public final void setFilter(String value) {
        // Null or empty disables filtering, since a filter applies only when it has content.
        this.filter = value;
    }

    /**
     * Sets the zero-based index of the output file page that is to be transferred.
     *
     * @param value A zero-based output page index.
     */
    @Override
    public final void setPageIndex(Integer value) {
        // The setter does no range check, so the minValue = 0 bound is not checked on this path.
        this.pageIndex = value;
    }

    /**
     * Sets the selected page size. Only this maximum amount of file elements will be returned to the caller.
     *
     * @param value A maximum returned page size.
     */
    @Override
    public final void setPageSize(Integer value) {
        // The setter does no range check; null clears the page size.
        this.pageSize = value;
    }

    /**
     * Sets the sort direction for the output result.
     *
     * @param value A sort mode direction.
     */
    @Override
    public final void setSortDirection(SortMode value) {
        // Null is accepted here, which is not the same as the Unsorted default.
        this.sortDirection = value;
    }
}
