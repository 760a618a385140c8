package org.lannorio.value;

import java.io.Serializable;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.ICloneable;
import org.lannorio.system.type.TypeUtilities;

/**The class <code>Pair</code> is a primary class for operations on and with pairs of data types.
 */
public class Pair<P,S>
  implements ICloneable, Serializable
//begin of public class Pair
{
//CONSTRUCTOR

  /**The constructor <code>Pair</code> creates a new instance of the class <code>Pair</code> with
   * initial <code>null</code>-values for the <code>primary</code> and the <code>secondary</code>.
   */
  public Pair()
  {
    // Both values start as null.
    this(null, null);
  }

  /**The constructor <code>Pair</code> creates a new instance of the class <code>Pair</code> with
   * initial values for the <code>primary</code> and the <code>secondary</code> of type <code>P</code>
   * resp. <code>S</code>.
   *
   * @param primary the primary value.
   * @param secondary the secondary value.
   */
  public Pair(P primary, S secondary)
  //begin of public Pair(P primary, S secondary)
  {
    // The values are stored as given, not copied. Later changes to a mutable argument show in the
    // pair.
    this.primary = primary;
    this.secondary = secondary;
  //end of public Pair(P primary, S secondary)
  }


//ATTRIBUTES

  private static final long serialVersionUID = 1L;

  /**
   * These fields are protected so subclasses can reach them directly. The getters and setters are
   * final and cannot be overridden.
   */
  protected P primary;
  protected S secondary;
  

//FUNCTIONS

  /**The function <code>clone</code> clones the pair.
   * 
   * @return a new <code>Pair</code> with clones of the primary and the secondary value.
   */
  @SuppressWarningsReason(reasons = {Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity})
  @Override
  public final Object clone()
    throws CloneNotSupportedException
  {
    // Each value is cloned through TypeUtilities. The result is always a plain Pair, even when
    // this object is a subclass, because clone is final and builds a new Pair.
    return new Pair<P,S>(TypeUtilities.<P>createClone(this.primary), TypeUtilities.<S>createClone(this.secondary));
  }

  /**The function <code>getPrimary</code> returns the primary value.
   * 
   * @return the primary value
   */
  public final P getPrimary()
  {
    // Returns the stored reference itself, not a copy.
    return this.primary;
  }

  /**The function <code>getSecondary</code> returns the secondary value.
   * 
   * @return the secondary value
   */
  public final S getSecondary()
  {
    return this.secondary;
  }
  
  /**The function <code>setPrimary</code> sets the primary value.
   */
  public final void setPrimary(P value)
  {
    this.primary = value;
  }

  /**The function <code>setSecondary</code> sets the secondary value.
   */
  public final void setSecondary(S value)
  {
    this.secondary = value;
  }

//end of public class Pair
}
