package org.lannorio.apps.openteam.service.model.v8.team.project;

/**
 * Provides constants for project categories.
 * 
 * @doc:intro
 * Provides constants for project categories.
 *
 * 
 * @doc:section CustomerProject Customer project
 *
 * A customer project is associated with a project.
 *
 * 
 * @doc:section Maintenance Maintenance
 *
 * Maintenance activities.
 *
 * 
 * @doc:section ProductDevelopment Product Development
 *
 * Product is being developed.
 *
 * 
 * @doc:section Warranty Warranty claim
 *
 * Warranty claim.
 * 
 * 
 */
public enum ProjectCategory {
    
    /** @see ProjectCategory */
    CustomerProject,

    /** @see ProjectCategory */
    Maintenance,

    /** @see ProjectCategory */
    ProductDevelopment,

    /** @see ProjectCategory */
    UpgradeService,

    /** @see ProjectCategory */
    Warranty

} // class
