/*
 * Holds three free-text values as an identified entity: a value, an evaluation of it and a
 * description. None is marked non-nullable or validated. Cloning chains to the superclass and then
 * copies the three strings by reference, which is enough since strings are immutable.
 */
package org.lannorio.apps.openteam.service.model.v10.team.timetable;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Entity representing the result of a value evaluation.
 */
public final class ValueEvaluatorResult
         extends AbstractUuidIdentifiedEntity {

  /**
   * This class' version.
   */
  private static final long serialVersionUID = 1L;


  public static final String PROPERTY_DESCRIPTION = "description";
  public static final String PROPERTY_EVALUATION = "evaluation";
  public static final String PROPERTY_VALUE = "value";


  @Value
  private String description;

  @Value
  private String evaluation;

  @Value
  private String value;


  /**
   * The empty constructor needed to use this class as a JavaBean.
   */
  public ValueEvaluatorResult() {
    super();
  }


  @Override
  protected void completeClone(Object clone)
            throws CloneNotSupportedException {

    // The superclass must run first so the inherited state is carried over before this class's
    // fields are set.
    super.completeClone(clone);

    ((ValueEvaluatorResult) clone).description = this.description;
    ((ValueEvaluatorResult) clone).evaluation = this.evaluation;
    ((ValueEvaluatorResult) clone).value = this.value;
  }


  public String getDescription() {
    return this.description;
  }


  public String getEvaluation() {
    return this.evaluation;
  }


  public String getValue() {
    return this.value;
  }


  public void setDescription(String value) {
    this.description = value;
  }


  public void setEvaluation(String value) {
    this.evaluation = value;
  }


  public void setValue(String value) {
    this.value = value;
  }

}
