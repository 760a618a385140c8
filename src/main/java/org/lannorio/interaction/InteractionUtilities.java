package org.lannorio.interaction;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.csl.CslUtilities;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

/** Utilities regarding interaction with the user.  */
public final class InteractionUtilities {

    /** not to be instantiated. */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private InteractionUtilities() {
    }

    /**
     * Returns a list containing the given exception followed by its chain of
     * causes.
     *
     * @param iException Throwable to find causes for.
     *
     * @return a list of the exception and its causes.
     */
    public static List<Throwable> dumpExceptionCauses(Throwable iException) {
        // Null is rejected here because the recursive helper assumes a non-null throwable.
        Assertions.assertNotNull("exception", iException);
        final  List<Throwable> exceptionList = new ArrayList<>();
        // The list order is the exception first, then its cause, then that cause's cause, and so
        // on.
        dumpExceptionCauses(iException,  exceptionList);
        return exceptionList;
    }

    /**
     * Adds the given throwable and, recursively, its causes to the supplied
     * list.
     *
     * @param iThrowable Throwable to find causes for.
     * @param iExceptionList List to hold the exception causes.
     */
    private static void dumpExceptionCauses(Throwable iThrowable,
           List<Throwable> iExceptionList) {
        iExceptionList.add(iThrowable);
        // Recursion depth equals the length of the cause chain.
        if (iThrowable.getCause() != null) {
            dumpExceptionCauses(iThrowable.getCause(),  iExceptionList);
        }
    }

    /**
     * Returns true if the type of an exception has been found by traversing the chain of its causes.
     *
     * @param iException Throwable to start with.
     * @param iExceptionType The type to determine.
     *
     * @return <code>true</code> if the exception has been found.
     */
    public static boolean isExceptionCause(Throwable iException,  
            Class<? extends Throwable> iExceptionType) {

        // A null exception or a null type yields false rather than throwing.
        boolean found = false;

        if (iException != null && iExceptionType != null) {
            Throwable e = iException;

            while (e != null) {
                // Only an exact class match counts. Searching for IOException does not match a
                // FileNotFoundException in the chain.
                if (e.getClass().equals(iExceptionType)) {
                    found = true;
                    break;
                }
                e = e.getCause();
            }
        }

        return found;
    }
    
    
    /**
     * Returns the Notification Template inferred from an class using the
     * names classname and value.
     *
     * @param clazz The class. 
     * @param value The CSL code the template will be built from.
     *
     * @return the Notification Template inferred from an class using the
     * names classname and value.
     */
    public static CslTemplate toNotificationTemplate(Class<?> clazz,
            String value) {
        // The namespace is the fully qualified class name, for example
        // "org.lannorio.interaction.InvalidChoiceException".
        return CslUtilities.toCslTemplate(clazz.getName(), value);
    }
    
    /**
     * Returns the Notification Template inferred from an enumeration using the
     * Namespace classname and enumerator name followed by the value.
     *
     * @param enumeration The enumeration. 
     * @param value The CSL code the template will be built from.
     *
     * @return the Notification Template inferred from an enumeration
     * numeration.
     */
    public static CslTemplate toNotificationTemplate(Enum<?> enumeration,
            String value) {
        // The namespace is the class name plus "." plus the constant name. For a constant with its
        // own body, getClass() yields that constant's anonymous subclass, not the enum type.
        return CslUtilities.toCslTemplate(
                enumeration.getClass().getName() + "."  + enumeration.name(),
                value);
    }

    /**
     * Returns the Notification Template from a given namespace and value.
     *
     * @param namespace The namespace. 
     * @param value The CSL code the template will be built from.
     *
     * @return the Notification Template built from the namespace and value.
     */
    public static CslTemplate toNotificationTemplate(String namespace,
            String value) {
        return CslUtilities.toCslTemplate(namespace, value);
    }
}
