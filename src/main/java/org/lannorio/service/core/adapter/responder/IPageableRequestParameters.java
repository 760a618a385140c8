package org.lannorio.service.core.adapter.responder;

import org.lannorio.collection.SortMode;

/**
 * A set of parameters that control the retrieval of a response by an IResponder<I,O,P> service as
 * well as describing an output filter for a data collection.
 */
public interface IPageableRequestParameters extends IRequestParameters {

    /**
     * Indicates the property for reading or writing the String expression to use for filtering the
     * result before returning it.
     */
    public static final String PROPERTY_FILTER = "filter";

    /**
     * Indicates the property for reading or writing the zero-based index of the expected page
     * result page during processing of a file.
     */
    public static final String PROPERTY_PAGE_INDEX = "pageIndex";

    /**
     * Indicates the property for reading or writing the maximum size of a result page that is to be
     * returned.
     */
    public static final String PROPERTY_PAGE_SIZE = "pageSize";

    /**
     * Defines the property for reading or writing the mode to use when sorting the output filter
     * result.
     */
    public static final String PROPERTY_SORT_DIRECTION = "sortDirection";

    /**
     * A null filter means no filtering; a filter is applied only when the value has content.
     */
    public static final String DEFAULT_FILTER = null;

    /**
     * Page indexes are zero-based: with a page size of 20, page 0 covers items 0 to 19 and page 1
     * covers items 20 to 39.
     */
    public static final Integer DEFAULT_PAGE_INDEX = 0;

    /**
     * By default no page size is given; the type is Integer rather than int so this unset state
     * can be held.
     */
    public static final Integer DEFAULT_PAGE_SIZE = null;

    /**
     * The default leaves the result order unchanged.
     */
    public static final SortMode DEFAULT_SORT_DIRECTION = SortMode.Unsorted;

    /**
     * Gets a linq filter that can be applied to the output. If the filter is no available in the
     * data source, no additional data filtering will be applied.
     *
     * @return A filter that can be applied to the data source.
     */
    String getFilter();

    /**
     * Gets the selected output page zero-based index during processing of a collection.
     *
     * @return A zero-based page index.
     */
    Integer getPageIndex();

    /**
     * Gets the size of an output file page.
     *
     * @return A page size.
     */
    Integer getPageSize();

    /**
     * Gets the sort mode for the output result of a collection.
     *
     * @return A sort mode.
     */
    SortMode getSortDirection();

    /**
     * Sets the filter expression to use for the output page.
     *
     * @param value A filter expression
     */
    void setFilter(String value);

    /**
     * Sets the zero-based index of the output file page that is to be transfered.
     *
     * @param value A zero-based output page index.
     */
    void setPageIndex(Integer value);

    /**
     * Sets the selected page size. Only this maximum amount of file elements will be returned to
     * the caller.
     *
     * @param value A maximum returned page size.
     */
    void setPageSize(Integer value);

    /**
     * Sets the sort direction for the output result.
     *
     * @param value A sort mode direction.
     */
    void setSortDirection(SortMode value);
}
