/*
 * Declares the paging, filtering and sorting properties a responder can take on top of the output
 * format, each with a property name, a default and a null-tolerant reader. Each read method
 * returns the matching default when given no object, and otherwise returns the object's own getter
 * value as is, so a null coming from a getter passes through unchanged.
 */
package org.lannorio.service.core.adapter.responder;

import org.lannorio.collection.SortMode;

/**
 * OASIS IPageableResponderProperties interface.
 * <i>IPageableResponderProperties</i> provides all properties that may be used
 * in a pageable <i>IResponder</i> component.
 */
public interface IPageableResponderProperties extends IResponderProperties {
    public static final String PROPERTY_FILTER = "filter";
    public static final String PROPERTY_PAGE_INDEX = "pageIndex";
    public static final String PROPERTY_PAGE_SIZE = "pageSize";
    public static final String PROPERTY_SORT_DIRECTION = "sortDirection";
    
    public static final String
            DEFAULT_FILTER = null;
    /**
     * Page size has no default, so readPageSize on a null object yields null and callers must cope
     * with a missing size.
     */
    public static final Integer
            DEFAULT_PAGE_INDEX = Integer.valueOf(0),
            DEFAULT_PAGE_SIZE = null;
    public static final SortMode DEFAULT_SORT_DIRECTION = SortMode.Unsorted;

    
    public static String readFilter(final IPageableResponderProperties object) {
        return (object == null) ? DEFAULT_FILTER : object.getFilter();
    }
    
    public static Integer readPageIndex(final IPageableResponderProperties object) {
        return (object == null) ? DEFAULT_PAGE_INDEX : object.getPageIndex();
    }
    
    public static Integer readPageSize(final IPageableResponderProperties object) {
        return (object == null) ? DEFAULT_PAGE_SIZE : object.getPageSize();
    }
    
    public static SortMode readSortDirection(final IPageableResponderProperties object) {
        return (object == null) ? DEFAULT_SORT_DIRECTION : object.getSortDirection();
    }


    public String getFilter();

    public Integer getPageIndex();
    
    public Integer getPageSize();
    
    public SortMode getSortDirection();
}
