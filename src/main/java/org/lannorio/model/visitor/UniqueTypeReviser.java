package org.lannorio.model.visitor;

import java.util.HashSet;
import java.util.Set;

import org.lannorio.structure.tree.visitor.IItemReviser;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The {@code UniqueTypeReviser} class considers only the first object of each
 * type.
 *
 *
 * @param <T> the manipulated object type
 * @param <I> the type of attached information
 */
public class UniqueTypeReviser<T, I> implements IItemReviser<T, I> {

  /**
   * Holds the exact runtime classes already accepted. This class never clears it, so one instance
   * carries its state across every object it sees.
   */
  private Set<Class<?>> types = new HashSet<>();

  /** Creates an instance of class {@link UniqueTypeReviser}. */
  @SuppressWarningsReason(reasons=Reason.Checkstyle_ConstructorWithoutParameter)
  public UniqueTypeReviser() {
    super();
  }

  /*
   * (non-Javadoc)
   *
   * @see org.lannorio.structure.tree.visitor.IItemReviser#isConsidered(java.lang.Object, java.lang.Object)
   */
  @Override
  public boolean isConsidered(T object, I infoObject) {

    // The comparison uses the exact class, so a subclass counts as a different type. The object
    // must not be null.
    boolean result = !types.contains(object.getClass());
    if (result) {
      types.add(object.getClass());
    }
    return result;
  }

}
