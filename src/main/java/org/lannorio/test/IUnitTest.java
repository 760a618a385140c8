package org.lannorio.test;

/**
 * Common marker interface for all test cases, which tests concrete classes.
 * 
 * <p>This marker interface is used to mark a test case class as a unit test.</p>
 */
public interface IUnitTest {
}
