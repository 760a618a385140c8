package org.lannorio.structure;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.ICloneable;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * This class represents an interval made of two terms called the start and the end.
 * <p>
 * This class is used on discrete values of the intervals meaning that in the intervals '1-3' and '4-6' there is no
 * value between '3' and '4'.
 * </p>
 * <p>
 * The class does not have an equals method because the definitions are not clear between "the intervals are equal" and "the content are equal".
 * </p>
 * 
 * @param   C                   The interval type (number, character...).
 */
public class Interval<C extends Comparable<?>>
  implements ICloneable, IInterval<C> {

  /**
   * Version number to support backward compatibility of the serialized object.
   * 
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * The interval encoder used to encode the interval values in {@link #toString()}.
   * 
   */
  private IEncoder<C> encoder;

  /**
   * The interval end value.
   * 
   */
  protected C end;

  /**
   * The interval start value.
   * 
   */
  protected C start;

  /**
   * Constructor.
   * 
   */
  protected Interval() {
    // Leaves start, end and the encoder null. clone relies on a no-argument constructor like this
    // one.
    super();
  }

  /**
   * Constructor.
   *
   * @param   value                     Value of the interval.
   * @throws  IllegalArgumentException  Whether the value is <code>null</code>.
   */
  public Interval(final C value)
    throws IllegalArgumentException {
    // The same value becomes both start and end.
    this(null, value, value);
  }

  /**
   * Constructor.
   * <p>
   * The order of the values can be inverted to ensure that the start is before the end.
   * </p>
   * 
   * @param   start                     The interval start value.
   * @param   end                       The interval end value.
   * @throws  IllegalArgumentException  Whether the value is <code>null</code>.
   */
  public Interval(final C start,
                  final C end)
    throws IllegalArgumentException {
    this(null, start, end);
  }

  /**
   * Constructor for a encodable interval.
   * <p>
   * The order of the values can be inverted to ensure that the start is before the end.
   * </p>
   *
   * @param   encoder                   The encoder used to encode the interval values.
   * <p>
   * It can be <code>null</code>.
   * </p>
   * @param   start                     The interval start value.
   * @param   end                       The interval end value.
   * @throws  IllegalArgumentException  Whether the value is <code>null</code>.
   */
  public Interval(final IEncoder<C> encoder,
                  final C start,
                  final C end)
    throws IllegalArgumentException {
    super();

    // Both ends must be non-null before they are compared.
    Assertions.assertNotNull("counter1", start);
    Assertions.assertNotNull("counter2", end);

    this.encoder = encoder;

    // Only a negative compare result keeps the given order; otherwise the values are swapped. When
    // compare orders numbers, Interval(5, 2) is stored as start 2, end 5. Equal values make the
    // swap harmless.
    if (ValueUtilities.compare(start, end) < 0) {
      this.end = end;
      this.start = start;
    } else {
      this.end = start;
      this.start = end;
    }
  }

  /**
   * {@inheritDoc}
   * <p>
   * The default method does not perform a deep copy of the object. It instantiates a new object using the Java
   * reflection mechanism and then calls the {@link #completeClone(Object)} with the new object in
   * parameter.
   * </p>
   *
   */
  @Override
  @SuppressWarningsReason (reasons={Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity})
  public final Object clone() throws CloneNotSupportedException {
    Object result;

    // Creates the new instance through the no-argument constructor of the runtime class.
    try {
       // The runtime class must declare its own no-argument constructor accessible from here. If
       // it is missing or fails, FatalException is thrown instead of CloneNotSupportedException.
       result = getClass().getDeclaredConstructor().newInstance();

     } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException
      | NoSuchMethodException | SecurityException exception) {
      throw new FatalException(exception);
    }

    // clone is final, so subclasses copy their own fields by overriding completeClone and calling
    // the base version to keep start and end.
    completeClone(result);

    return result;
  }

  /**
   * Method that must copy the internal data into the cloned object.
   * <p>
   * The default behavior is to copy the end and the start values and the encoder.
   * </p>
   *
   * @param   clone               The cloned object where the internal data are copied.
   * @throws  CloneNotSupportedException   When the clone is not supported.
   */
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    ((Interval) clone).end = end;
    ((Interval) clone).start = start;
    ((Interval) clone).encoder = encoder;
  }

  @Override
  public String toString() {
    // The encoder may be null, as the three-argument constructor allows.
    return StructureUtilities.encode(this.encoder, this);
  }

  @Override
  public final C getEnd() {
    return this.end;
  }

  @Override
  public final C getStart() {
    return this.start;
  }
}
