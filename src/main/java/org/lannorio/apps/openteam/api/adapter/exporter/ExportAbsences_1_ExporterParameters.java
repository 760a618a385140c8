/*
 * Export parameters for the absence exporters: the output file's modification properties together
 * with the employee whose absences are exported. The builder rejects a null employee, and the
 * ReferenceValidator also marks it as required. AbstractAbsencesExporter reads the employee in
 * createMappingParameters and the file name in createWriteParameters.
 */
package org.lannorio.apps.openteam.api.adapter.exporter;

import org.lannorio.filesystem.path.FileModificationProperties;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.value.Assertions;

public final class ExportAbsences_1_ExporterParameters extends FileModificationProperties
{
  public static final String PROPERTY_EMPLOYEE = "employee";
  
  /**
   * Many-to-one aggregation: many parameter sets may refer to the same employee without owning it.
   */
  @ReferenceValidator(nullable = false)
  @Relation(associationType = AssociationType.Aggregation, referenceType = Employee.class, relationType = RelationType.ManyToOne)
  private Employee           employee;
  
  public Employee getEmployee()
  {
    return employee;
  }
  
  public static final class ExportAbsences_1_ExporterParametersBuilder extends FileModificationPropertiesBuilder<ExportAbsences_1_ExporterParameters, ExportAbsences_1_ExporterParametersBuilder>
  {
    public ExportAbsences_1_ExporterParametersBuilder()
    {
      super(ExportAbsences_1_ExporterParameters.class);
    }
    
    /**
     * A null employee fails here, before it could reach the mappers that read it.
     */
    public ExportAbsences_1_ExporterParametersBuilder withEmployee(final Employee value) throws IllegalArgumentException
    {
      Assertions.assertNotNull("value", value);
      instance.employee = value;
      return thisBuilder();
    }
  }
}
