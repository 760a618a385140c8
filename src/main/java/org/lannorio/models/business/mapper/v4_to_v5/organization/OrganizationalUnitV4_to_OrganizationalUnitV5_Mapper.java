/*
 * Maps a version 4 organizational unit onto a version 5 organizational unit. setAttributes first
 * lets the base entity mapper set its own attributes, then copies the name, maps the lead, the
 * members and the sub-units through the shared mapping parameters, and takes the parent from those
 * parameters rather than from the source unit.
 */
package org.lannorio.models.business.mapper.v4_to_v5.organization;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.business.v4.organization.OrganizationalUnit;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * The {@code OrganizationalUnitV4_to_OrganizationalUnitV5_Mapper} class maps
 * version 4 organizational units to version 5 organizational units.
 *
 */
@ObjectMapper
public final class OrganizationalUnitV4_to_OrganizationalUnitV5_Mapper
    extends AbstractEntityMapper<OrganizationalUnit, org.lannorio.models.business.v5.organization.OrganizationalUnit, IMappingContext> {

  /** The serialization identifier. */
  private static final long serialVersionUID = 1L;


  /**
   * Creates an instance of class
   * {@link OrganizationalUnitV4_to_OrganizationalUnitV5_Mapper}.
   *
   * @param context the application context
   */
  public OrganizationalUnitV4_to_OrganizationalUnitV5_Mapper(final IContext context)
      throws IllegalArgumentException {

    // Passing false means initialization runs now instead of being suspended.
    super(context, OrganizationalUnit.class,
        org.lannorio.models.business.v5.organization.OrganizationalUnit.class, false);
  }


  @Override
  protected void setAttributes(OrganizationalUnit sourceObject,
      org.lannorio.models.business.v5.organization.OrganizationalUnit destinationObject,
      long objectIndex, IMappingContext mappingParameters)
        throws IllegalArgumentException, IOException {

    // Base attributes are set first, so the unit-specific values below are applied on top of them.
    super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

    IModelObject parentObject = (IModelObject)getParentObject(mappingParameters);

    // The lead is mapped as a reference rather than copied, and the result is cast to the version
    // 5 employee type.
    destinationObject.setLead((Employee)mapToReference(sourceObject.getLead(), mappingParameters));
    // Members and sub-units are both mapped as index relations, each using the same mapping
    // parameters as this unit.
    destinationObject.setMembers(mapToIndexRelation(sourceObject.getMembers(), mappingParameters));
    destinationObject.setName(sourceObject.getName());
    // Only a version 5 organizational unit is accepted as parent; a missing parent or a parent of
    // any other type gives null, which leaves the unit at the top of its hierarchy.
    destinationObject.setParent(parentObject == null || !(parentObject instanceof
      org.lannorio.models.business.v5.organization.OrganizationalUnit)?
        null : (org.lannorio.models.business.v5.organization.OrganizationalUnit)parentObject);
    destinationObject.setSubOrganizationalUnits(mapToIndexRelation(
      sourceObject.getSubOrganizationalUnits(), mappingParameters));
  }

}
