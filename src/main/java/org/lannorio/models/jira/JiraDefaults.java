package org.lannorio.models.jira;

import java.util.regex.Pattern;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.key.OriginalKeyType;

/**
 * Contains default values for JIRA.
 */
public final class JiraDefaults {

    /** 
     * Divider, if an issue ID is composed of project and number. 
     */
    public static final char ISSUE_ID_PROJECT_NUMBER_DIVIDER = '-';

    /** 
     * Valid pattern of upper case letters. 
     */
    public static final String PROJECT_KEY = "[A-Z]{1,10}";

    /** 
     * Valid pattern for an issue key. 
     */
    public static final String ISSUE_KEY = 
            "(" + PROJECT_KEY + "[" 
                    + ISSUE_ID_PROJECT_NUMBER_DIVIDER
                    + "][1-9][0-9]*)";

    /**
     * Valid pattern for an issue key as regular string.
     */
    public static final String REGEX_ISSUE_KEY = 
            "^" + ISSUE_KEY 
                    + "$";

    /**
     * Valid pattern for an project key as regular string.
     */
    public static final String REGEX_PROJECT_KEY = 
            "^" + PROJECT_KEY 
                    + "$";

    /**
     * Valid pattern for an issue key as compiled rule.
     */
    public static final Pattern PATTERN_ISSUE_KEY = 
            Pattern.compile(REGEX_ISSUE_KEY);

    /**
     * Valid pattern for an project key as compiled rule.
     */
    public static final Pattern PATTERN_PROJECT_KEY = 
            Pattern.compile(REGEX_PROJECT_KEY);

    // #region Original Key Type

    /** 
     * Code of the authority. 
     */
    public static final String ORIGINAL_KEY_TYPE_AUTHORITY = "Jira";

    /** 
     * Code of the key type. 
     */
    public static final String ORIGINAL_KEY_TYPE_NAME = "Key";

    /** 
     * Type of original key. 
     */
    public static final OriginalKeyType ORIGINAL_KEY_TYPE = 
            new OriginalKeyType(
                    ORIGINAL_KEY_TYPE_NAME, ORIGINAL_KEY_TYPE_AUTHORITY);

    // #endregion

    /**
     * Hidden constructor.
     */
    @SuppressWarningsReason(
            reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private JiraDefaults() {
    }
}
