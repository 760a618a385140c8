package org.lannorio.test;

/**
 * Marker interface for all test cases, which test concrete classes and follow specific rules.
 */
public interface IUnitTestAccordingToRules extends IUnitTest {
}
