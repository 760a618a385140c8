/*
 * Holds system constants: operating-system name strings, predefined OperationSystem values that
 * pair each name with a version number, and a regular expression for dotted version numbers
 * together with its compiled pattern. The OperationSystem constants are built at class
 * initialization through the validating constructor. Because their equality covers the name as
 * well as the version, each constant is distinct, even where version strings repeat.
 */
package org.lannorio.system;

import java.util.regex.Pattern;

public final class SystemDefaults {

    public static final String OPERATION_SYSTEM_OS = "OS";
    public static final String OPERATION_SYSTEM_WINDOWS = "Windows";

    /**
     * Entries that share a version string are still unequal because the name differs: Windows 8
     * and Windows Server 2012 both use 6.2, and Windows 95 and Windows NT both use 4.0.
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_10 = new OperationSystem("Windows 10", "10.0");

    /**
     * Windows 2000
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_2000 = new OperationSystem("Windows 2000", "5.0");
    /**
     * Windows 7
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_7 = new OperationSystem("Windows 7", "6.1");

    /**
     * Windows 8
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_8 = new OperationSystem("Windows 8", "6.2");
    /**
     * Windows 8.1
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_8_1 = new OperationSystem("Windows 8.1", "6.3");
    /**
     * Windows 95
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_95 = new OperationSystem("Windows 95", "4.0");
    /**
     * Windows 98
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_98 = new OperationSystem("Windows 98", "4.1");

    /**
     * Windows ME
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_ME = new OperationSystem("Windows ME", "4.9");

    /**
     * Windows NT
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_NT = new OperationSystem("Windows NT", "4.0");

    /**
     * Windows Server 2003
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_SERVER_2003 = new OperationSystem("Windows Server 2003", "5.2");

    /**
     * Windows Server 2008
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_SERVER_2008 = new OperationSystem("Windows Server 2008", "6.0");

    /**
     * Windows Server 2012
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_SERVER_2012 = new OperationSystem("Windows Server 2012", "6.2");

    /**
     * Windows Server 2012 R2
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_SERVER_2012_R2 = new OperationSystem("Windows Server 2012 R2", "6.3");

    /**
     * Windows VISTA
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_VISTA = new OperationSystem("Windows Vista", "6.0");

    /**
     * Windows XP
     */
    public static final OperationSystem OPERATION_SYSTEM_WINDOWS_XP = new OperationSystem("Windows XP", "5.1");

    public static final String REGEX_SEMANTIC_VERSIONING_2_0_0 = "^([1-9][0-9]*)(\\.([1-9][0-9]*)(\\.([1-9][0-9]*))?)?$";
    /**
     * Compiled once when the class initializes; Pattern instances are immutable, so callers can
     * share this one instead of compiling the expression again.
     */
    public static final Pattern PATTERN_SEMANTIC_VERSIONING_2_0_0 = Pattern.compile(SystemDefaults.REGEX_SEMANTIC_VERSIONING_2_0_0);

    /**
     * The private constructor blocks instantiation, so the class serves only as a holder of
     * constants.
     */
    private SystemDefaults() {
        super();
    }

}
