package org.lannorio.model.content.controller;

import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.ModificationTestResult;

/**
 * The consistency controller.
 */
public interface IConsistencyController {

  /**
   * Tests the given modification and returns the test result.
   * 
   * @param node
   *          The node on which the modification is applicable.
   * @param modification
   *          The modification to test.
   * @return A test result.
   */
  public abstract ModificationTestResult testModification(IContentNode node, IModelModification modification);
}
