package org.lannorio.io.data;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.lannorio.app.context.IContext;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.UnsupportedTypeException;

/**
 * Creates {@link IIOStrategy I/O strategies}.
 */
public final class IOStrategyFactory {

  /**
   * Cannot be instantiated.
   */
  private IOStrategyFactory() {
  }

  /**
   * Creates an I/O strategy of the given type for writing.
   * 
   * @param context the context
   * @param type the type of the I/O strategy to create
   * @return the created I/O strategy
   * @throws IllegalArgumentException if one or more of the parameters is {@code null}
   * @throws UnsupportedTypeException if the given I/O strategy type is unknown
   */
  @SuppressWarnings("unchecked")
  public static <D> IExporter<D> createExporter(IContext context, IOStrategyType type) throws UnsupportedTypeException {

    // The strategy class must declare a public constructor taking exactly one IContext, because
    // getConstructor finds public constructors only. The cast is unchecked, so a class that is not
    // an IExporter is only noticed where the result is used.
    IExporter<D> result;
    Constructor<IExporter<D>> tempConstructor;

    // A null type is rejected before any reflection takes place.
    if (type == null) {
      throw new IllegalArgumentException("type", new NullPointerException());
    }

    result = null;

    try {
      tempConstructor = (Constructor<IExporter<D>>) type.getType().getConstructor(IContext.class);

      result = tempConstructor.newInstance(context);
    } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException exception) {
      // Failures while building the instance, including exceptions thrown by the strategy's own
      // constructor, are fatal rather than reported as an unsupported type.
      throw new FatalException(exception);
    } catch (NoSuchMethodException | SecurityException exception) {
      // Only a class without a matching accessible constructor counts as an unsupported type.
      throw new UnsupportedTypeException(type.getType(), exception);
    }

    return result;
  }

  /**
   * Creates an I/O strategy of the given type for reading.
   * 
   * @param <D> the type of data the I/O strategy reads
   * @param context the context
   * @param type the type of the I/O strategy to create
   * @return the created I/O strategy
   * @throws IllegalArgumentException if one or more of the parameters is {@code null}
   * @throws UnsupportedTypeException if the given I/O strategy type is unknown
   */
  @SuppressWarnings("unchecked")
  public static <D> IImporter<D> createImporter(IContext context, IOStrategyType type) throws UnsupportedTypeException {

    IImporter<D> result;
    Constructor<IImporter<D>> tempConstructor;

    if (type == null) {
      throw new IllegalArgumentException("type", new NullPointerException());
    }

    result = null;

    try {
      // This has the same contract as createExporter: a public constructor taking a single
      // IContext.
      tempConstructor = (Constructor<IImporter<D>>) type.getType().getConstructor(IContext.class);

      result = tempConstructor.newInstance(context);
    } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException exception) {
      throw new FatalException(exception);
    } catch (NoSuchMethodException | SecurityException exception) {
      throw new UnsupportedTypeException(type.getType(), exception);
    }

    return result;
  }
}
