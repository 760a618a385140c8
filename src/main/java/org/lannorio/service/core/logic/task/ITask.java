package org.lannorio.service.core.logic.task;

import java.io.IOException;

import org.lannorio.app.context.security.ISecurityContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * Is the base interface for a task implementation.
 *
 * @param <C> is the settings type.
 * @param <I> is the input type.
 * @param <R> is the output type.
 * @param <P> is the parameters type.
 */
public interface ITask<
  C extends ITaskSettings,
  I,
  R,
  P> extends IFunctionalComponent<C, P> {

  /**
   * Is the unique key prefix.
   */
  String KEY_PREFIX = "TA";

  /**
   * Creates an unique key based on specified {@code type}.
   *
   * @param type the {@link Task} type.
   * @return new string representation of the task.
   * @throws IllegalArgumentException if {@code type} is {@code null}.
   */
  static String createKey(final Class<?> type)
    throws IllegalArgumentException {

    // Checked before getAnnotation, which would otherwise fail with a NullPointerException instead
    // of an IllegalArgumentException.
    Assertions.assertNotNull("type", type);

    // getAnnotation yields null when the class has no @Task, so an unannotated type is rejected by
    // the next overload's null check.
    final Task information =
      type.getAnnotation(Task.class);

    return
      ITask.createKey(
        information);
  }

  /**
   * Creates an unique key based on specified {@code information}.
   *
   * @param information is the {@link Task} information.
   * @return new string representation of the task.
   * @throws IllegalArgumentException if {@code information} is {@code null}.
   */
  static String createKey(final Task information)
    throws IllegalArgumentException {

    Assertions.assertNotNull("information", information);

    // The annotation's int version is wrapped here, so keys from @Task and from a featureId with
    // an explicit IVersion share one format.
    return
      ITask.createKey(
        information.featureId(),
        Version.valueOf(information.version()));
  }

  /**
   * Creates an unique key based on specified {@code usage}.
   *
   * @param usage is the {@link TaskUsage} information.
   * @return new string representation of the task.
   * @throws IllegalArgumentException if {@code usage} is {@code null}.
   */
  static String createKey(final TaskUsage usage)
    throws IllegalArgumentException {

    Assertions.assertNotNull("usage", usage);

    return
      ITask.createKey(
        usage.featureId(),
        Version.valueOf(usage.version()));
  }

  /**
   * Creates an unique key based on specified {@code featureId} with default
   * version 1.
   *
   * @param featureId is the feature-id of the task.
   * @return new string representation of the task.
   * @throws IllegalArgumentException if {@code featureId} has no content
   *         (is {@code null} or empty).
   */
  static String createKey(
    final String featureId)
    throws IllegalArgumentException {

    // Version 1 is also the default of Task.version() and TaskUsage.version(), so this key equals
    // the key of an annotation that omits the version.
    return
      ITask.createKey(
        featureId,
        Version.valueOf(1));
  }

  /**
   * Creates an unique key based on specified {@code featureId} and
   * {@code version}.
   *
   * @param featureId is the feature-id of the task.
   * @param version is the version of the task feature.
   * @return new string representation of the task.
   * @throws IllegalArgumentException if one of the following
   *         <ul>
   *           <li>{@code featureId} has no content (is {@code null} or empty),</li>
   *           <li>{@code version} is {@code null}.</li>
   *         </ul>
   */
  static String createKey(
    final String featureId,
    final IVersion version)
    throws IllegalArgumentException {

    // Both checks run before any building, so invalid input never yields a partial key.
    Assertions.assertHasContent("featureId", featureId);
    Assertions.assertNotNull("version", version);

    final StringBuilder result =
      new StringBuilder();

    // The key layout is prefix|featureId|encoded version; featureId "demo" gives "TA|demo|"
    // followed by version.encode(). A Task and a TaskUsage with the same featureId and version
    // yield the same key.
    result.append(ITask.KEY_PREFIX);
    result.append('|');
    result.append(featureId);
    result.append('|');
    result.append(version.encode());

    return
      result.toString();
  }

  /**
   * Executes the {@link ITask task} implementation.
   *
   * @param securityContext is the security context.
   * @param input is the input object.
   * @param parameters is the executed parameters.
   *
   * @return result object of the {@link ITask#execute(ISecurityContext,
   *         Object, Object)} method.
   *
   * @throws InsufficientPrivilegesException if insufficient (user)
   *         {@code privileges} to execute the implementation.
   * @throws IllegalArgumentException if {@code privileges} or {@code input}
   *         or {@code parameters} are {@code null}.
   * @throws IOException if one of the stream provider can't be written to or
   *         read from.
   */
  R execute(
    final ISecurityContext securityContext,
    final I input,
    final P parameters)
    throws IllegalArgumentException,
           InsufficientPrivilegesException,
           IOException;
}
