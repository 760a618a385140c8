/*
 * Fixed set of two unit kinds, OrganizationalStructure and ProjectOrganization, carrying no extra
 * state.
 */
package org.lannorio.models.business.v4.organization;

@Deprecated
public enum OrganizationalUnitType {

    OrganizationalStructure,
    ProjectOrganization;
}
