package org.lannorio.test;

/**
 * Common marker interface for all test cases for integration tests.
 * 
 * <p>This marker interface is used to mark a test case class as an integration test.</p>
 */
public interface IIntegrationTest {
}
