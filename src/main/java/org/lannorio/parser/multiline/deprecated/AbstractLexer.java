package org.lannorio.parser.multiline.deprecated;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.parser.IToken;
import org.lannorio.parser.MultilineToken;
import org.lannorio.parser.TokenSpecies;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Base class for all line lexers.
 */
@Deprecated
public abstract class AbstractLexer
implements ILexer
{
   //
   // groups
   //

   /**
    * All digit signs, in order (one element each).
    */
   public static final char[] DIGIT_SIGNS = {
   /* DecimalDigit ::
    *    [0-9]
    */
   '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
   };

   /**
    * Number prefix signs (one element each).
    */
   public static final char[] NUMBER_PREFIXES = {
      '+', '-'
   };

   //
   // unusable
   //

   /**
    * Groups all unusable signs (sign elements).
    */
   public static final char[] UNUSABLE_SIGNS = {
      ' ', 0xA0, '\n', '\t', '\0'
   };

   //
   // limits
   //

   /**
    * The default tab width (1).
    *
    * @see #tabWidth
    */
   public static final byte DEFAULT_TAB_WIDTH = 1;

   /**
    * The minimum allowed tab width (1).
    *
    * @see #tabWidth
    */
   public static final byte MIN_TAB_WIDTH = 1;

   /**
    * The maximum allowed tab width (127).
    *
    * @see #tabWidth
    */
   public static final byte MAX_TAB_WIDTH = Byte.MAX_VALUE;

   //
   // instance fields
   //

   /**
    * The current column index (starting at 0).
    *
    * @see #currentLine
    */
   private int currentColumn;

   /**
    * The current line number (starting at 1).
    *
    * @see #currentColumn
    */
   private int currentLine;

   /**
    * The current position within the input line (starting at -1). The value matches an index position but may denote
    * positions outside of the input length.
    *
    * @see #input
    */
   private int currentPosition;

   /**
    * The input string if non-<code>NULL</code>. Lines are normalized to LF (0x0A).
    *
    */
   private String input;

   /**
    * The column index (starting at 0) of the last start token, or <code>-1</code> if there is no start token.
    *
    * @see #startLine
    */
   private int startColumn;

   /**
    * The line number (starting at 1) of the last start token, or <code>-1</code> if there is no start token.
    *
    * @see #startColumn
    */
   private int startLine;

   /**
    * The position within the input string at which the last start token was found, or <code>-1</code> if there is no
    * start token.
    *
    * @see #input
    */
   private int startPosition;

   /**
    * The last stored position within the input string.
    *
    * @see #storedPosition
    */
   private int storedPosition;

   /**
    * The tab width in columns (1-127).
    *
    * @see #DEFAULT_TAB_WIDTH
    * @see #MIN_TAB_WIDTH
    * @see #MAX_TAB_WIDTH
    */
   private byte tabWidth;

   /**
    * All parsed tokens.
    */
   private List<IToken> tokens;

   //
   // constructor
   //

   /**
    * Initializes a new instance with the given input string and the default tab width of 1 column. The instance is
    * initialized if not suspended.
    *
    * @param input Optionally specifies the input string to be associated with this instance.
    * @param suspendInit Determines whether instance initialization is suspended when calling this method.
    */
   protected AbstractLexer(
      String input,
      boolean suspendInit)
   {
      this(input, DEFAULT_TAB_WIDTH, suspendInit);
   }

   /**
    * Initializes a new instance with the given input string and tab width. The instance is initialized if not
    * suspended.
    *
    * @param input Optionally specifies the input string to be associated with this instance.
    * @param tabWidth Specifies the desired tab width in columns (1-127).
    * @param suspendInit Determines whether instance initialization is suspended when calling this method.
    * @see #MIN_TAB_WIDTH
    * @see #MAX_TAB_WIDTH
    */
   protected AbstractLexer(
      String input,
      byte tabWidth,
      boolean suspendInit)
   {
      //
      // validate args
      //

      if (!ValueUtilities.isInRange(tabWidth, MIN_TAB_WIDTH, MAX_TAB_WIDTH))
      {
         // Only bytes below 1 can fail here, because the upper bound is Byte.MAX_VALUE.
         throw new IllegalArgumentException(
            "tabWidth",
            new ValueOutOfRangeException("tabWidth", tabWidth, MIN_TAB_WIDTH, MAX_TAB_WIDTH));
      }

      //
      // set instance fields
      //

      this.input = StringUtilities.normalizeLineFeeds(input);
      this.tabWidth = tabWidth;

      //
      // prepare processing
      //

      if (!suspendInit)
      {
         // This runs before the subclass constructor body and its field initializers, so an
         // override of initInstance sees subclass fields at their defaults. If the override needs
         // them, pass suspendInit true and call initInstance from the subclass. The input is
         // already normalized when this runs.
         this.initInstance();
      }
   }

   //
   // methods
   //

   /**
    * Resets the position state, the start token state and the parsed tokens.
    *
    * @see #currentColumn
    * @see #currentLine
    * @see #currentPosition
    * @see #startColumn
    * @see #startLine
    * @see #startPosition
    * @see #storedPosition
    * @see #tokens
    */
   private void reset()
   {
      // Position -1 places the lexer before the first sign, so the first next or lookAhead() reads
      // index 0. Column 0 and line 1 describe that point. The start fields at -1 mean no token is
      // open.
      this.currentColumn = 0;
      this.currentLine = 1;
      this.currentPosition = -1;
      this.startColumn = -1;
      this.startLine = -1;
      this.startPosition = -1;
      this.storedPosition = -1;
      this.tokens = new ArrayList<>();
   }

   protected final void cancelToken()
   {
      if (this.hasUsableToken())
      {
         // No effect when no token is open. Tokens already committed stay in the list.
         this.startColumn = -1;
         this.startLine = -1;
         this.startPosition = -1;
      }
   }

   /**
    * Returns the column number (starting with 0) of the next usable sign starting from the current column.
    *
    * @param offset Optionally specifies an offset position relative to the current column from which to search for the
    * next usable sign.
    * @return Returns the column number (starting with 0) of the next usable sign starting from the current column,
    * or -1 if there is no next usable sign.
    */
   protected final int columnOfNextUsable(
      int offset)
   {
      char c;
      int i;

      //
      // validate args
      //

      if (offset < 0)
      {
         throw new IllegalArgumentException("offset");
      }

      //
      // check input state
      //

      if (!StringUtilities.hasContent(this.input))
      {
         return -1;
      }

      //
      // predict column
      //

      i = offset;

      // Each skipped sign counts as one column, whatever it is: tabs are not widened and newlines
      // do not reset. With currentColumn 4 and offset 1, a space at lookAhead(1) and x at
      // lookAhead(2) give 6.
      while (true)
      {
         c = this.lookAhead(i);

         if (c == '\0')
         {
            return -1;
         }

         switch (c)
         {
            case ' ':
            case 0xA0:
            case '\n':
            case '\t':
               i++;
               continue;

            default:
               return this.currentColumn + i;
         }
      }
   }

   /**
    * Stores an empty token starting from the current start token position, of the specified species.
    *
    * @param species Identifies the resulting token species.
    */
   protected final void commitEmptyToken(
      Enum<?> species)
   {
      this.commitEmptyToken(species, '\0');
   }

   /**
    * Stores an empty token starting from the current start token position, of the specified species.
    *
    * @param species Identifies the resulting token species.
    * @param escape Optional escape character (<code>NULL</code>for none).
    */
   protected final void commitEmptyToken(
      Enum<?> species,
      char escape)
   {
      //
      // check token
      //

      if (!this.hasUsableToken())
      {
         // An empty token also needs an open start. It records that start with an empty value and
         // does not move the position.
         throw new UnsupportedOperationException();
      }

      //
      // store empty token
      //

      this.tokens.add(new MultilineToken(
         species,
         this.startPosition,
         this.startLine,
         this.startColumn,
         "",
         ""));

      //
      // cancel current token
      //

      this.startColumn = -1;
      this.startLine = -1;
      this.startPosition = -1;
   }

   /**
    * Stores a token of the specified species with an associated value for the current start token position to the
    * current position.
    *
    * @param species Identifies the resulting token species.
    * @see #currentToken()
    */
   protected final void commitToken(
      Enum<?> species)
   {
      this.commitToken(species, '\0');
   }

   /**
    * Stores a token of the specified species with an associated value for the current start token position to the
    * current position.
    *
    * @param species Identifies the resulting token species.
    * @param escape Optional escape character (<code>NULL</code>for none).
    * @see #currentToken()
    */
   protected final void commitToken(
      Enum<?> species,
      char escape)
   {
      // The token spans from startPosition through the current sign inclusive: start 2 and
      // position 4 give 3 signs. Past the end, the end index is clamped to the input length, as
      // in currentToken.
      String value;

      //
      // check token
      //

      if (!this.hasUsableToken())
      {
         throw new UnsupportedOperationException();
      }

      //
      // store token
      //

      value = this.input.substring(this.startPosition, Math.min(this.currentPosition + 1, this.input.length()));

      this.tokens.add(new MultilineToken(
         species,
         this.startPosition,
         this.startLine,
         this.startColumn,
         value,
         value));

      //
      // cancel current token
      //

      this.startColumn = -1;
      this.startLine = -1;
      this.startPosition = -1;
   }

   /**
    * Continues processing until either the specified input sign received or no further input is available.
    *
    * @param sign The sign to be received.
    */
   protected final void complete(
      char sign)
   {
      this.complete(sign, '\0');
   }

   /**
    * Continues processing until either the specified input sign received or no further input is available. If the
    * parameter <code>include</code> is set to <code>true</code> the processing continues as long as the specified input
    * sign remains current.
    *
    * @param sign The sign to be received.
    * @param include Determines whether processing is to be continued as long as the initially current sign matches the
    * specified sign.
    */
   protected final void complete(
      char sign,
      boolean include)
   {
      this.complete(new char[]
      {
         sign
      }, include, '\0');
   }

   /**
    * Continues processing until either the specified input sign received or no further input is available.
    *
    * @param sign The sign to be received.
    * @param escape An optional escape character (<code>NULL</code> for none).
    */
   protected final void complete(
      char sign,
      char escape)
   {
      this.complete(new char[]
      {
         sign
      }, escape);
   }

   /**
    * Continues processing until either one of the specified input signs received or no further input is available.
    *
    * @param signs One or more signs to be received.
    */
   protected final void complete(
      char[] signs)
   {
      this.complete(signs, false, '\0');
   }

   /**
    * Continues processing until either one of the specified input signs received or no further input is available. If
    * the parameter <code>include</code> is set to <code>true</code> the processing continues as long as the initially
    * current sign matches any one of the specified input signs.
    *
    * @param signs One or more signs to be received.
    * @param include Determines whether processing is to be continued as long as the initially current sign matches any
    * one of the specified signs.
    */
   protected final void complete(
      char[] signs,
      boolean include)
   {
      this.complete(signs, include, '\0');
   }

   /**
    * Continues processing until either one of the specified input signs received or no further input is available. If
    * the parameter <code>include</code> is set to <code>true</code> the processing continues as long as the initially
    * current sign matches any one of the specified input signs.
    *
    * @param signs One or more signs to be received.
    * @param include Determines whether processing is to be continued as long as the initially current sign matches any
    * one of the specified signs.
    * @param escape An optional escape character (<code>NULL</code> for none).
    */
   protected final void complete(
      char[] signs,
      boolean include,
      char escape)
   {
      //
      // check input state
      //

      if (!StringUtilities.hasContent(this.input))
      {
         // throwException always throws, so the loops below never see an input without content.
         this.throwException();
      }

      //
      // process input
      //

      if (include)
      {
         // The test is on the sign ahead, so the position ends on the last matching sign and the
         // first non-matching one stays ahead. The escape argument is not used in this mode.
         while (this.matches(this.lookAhead(), signs))
         {
            this.next();
         }
      }
      else
      {
         // NUL is added to the targets because lookAhead returns NUL at the end of input. Without
         // it the loops below could not stop there, since next past the end leaves lookAhead at
         // NUL. A literal NUL sign in the input also stops the scan.
         signs = ArrayUtilities.insert(signs, 0, (char)0);

         if (escape == '\0')
         {
            while (!this.matches(this.lookAhead(), signs))
            {
               this.next();
            }
         }
         else
         {
            while (true)
            {
               if (!this.matches(this.lookAhead(), signs))
               {
                  // continue completion if the next sign does not match
                  this.next();
                  continue;
               }

               // terminate completion if the current sign is not the escape character
               if (this.current() != escape)
               {
                  break;
               }

               // determine how many consecutive escape characters preceed the current sign
               // and terminate completion if the number of preceeding escape characters is not
               // even
               for (int i = 1;; ++i)
               {
                  if (this.lookBehind(i) != escape)
                  {
                     if (i % 2 == 0)
                     {
                        return;
                     }

                     break;
                  }
               }

               // continue completion if the current sign is the escape character and it is a
               // literal escape character
               this.next();
            }
         }
      }
   }

   /**
    * Continues processing until either one of the specified input signs received or no further input is available.
    *
    * @param signs One or more signs to be received.
    * @param escape An optional escape character (<code>NULL</code> for none).
    */
   protected final void complete(
      char[] signs,
      char escape)
   {
      this.complete(signs, false, escape);
   }

   /**
    * Continues processing until all characters of the provided string (non-empty) are consecutively confirmed or no
    * further input is available. If the provided string is empty processing continues until no further input is
    * available.
    *
    * @param value The string to be confirmed, <code>NULL</code> or empty.
    */
   protected final void complete(
      String value)
   {
      //
      // check target string
      //

      if (!StringUtilities.hasContent(value))
      {
         // no target string or empty value, so simply complete processing
         this.complete((char[])null);
         return;
      }

      //
      // process input
      //

      char firstCharacter = value.charAt(0);
      char lookAheadChar;

      // The value is not consumed: the loop stops with its first sign ahead. On empty input the
      // loop ends at once.
      while ((lookAheadChar = this.lookAhead()) != '\0')
      {
         if ((lookAheadChar == firstCharacter) && this.isConfirmable(value, 1))
         {
            break;
         }

         this.next();
      }
   }

   /**
    * Checks the current sign and throws an exception if it does not match the specified input sign.
    *
    * @param value The sign to be received.
    * @throws LineParserException The current sign does not match.
    */
   protected final void confirm(
      char value)
   {
      this.confirm(value, false, null, new CslAttribute[0]);
   }

   /**
    * Checks the current sign and throws an exception if it does not match the specified input.
    *
    * @param value The sign to be received.
    * @param ignoreCase Whether to ignore the capitalization of the specified value in any case.
    * @throws LineParserException The current sign does not match.
    */
   protected final void confirm(
      char value,
      boolean ignoreCase)
   {
      this.confirm(value, ignoreCase, null, new CslAttribute[0]);
   }

   /**
    * Checks the current sign and throws an exception if it does not match the specified input sign.
    *
    * @param value The sign to be received.
    * @param exceptionMessageTemplateOwner The owner of the exception template if an exception is to be thrown.
    * @param attributes The attributes to use with the notification template.
    * @throws LineParserException The current sign does not match.
    */
   protected final void confirm(
      char value,
      INotificationTemplateOwner exceptionMessageTemplateOwner,
      CslAttribute... attributes)
   {
      this.confirm(
         value,
         false,
         exceptionMessageTemplateOwner.getNotificationTemplate(),
         attributes);
   }

   /**
    * Checks the current sign and throws an exception if it does not match the specified input sign.
    *
    * @param value The sign to be received.
    * @param ignoreCase Whether to ignore the capitalization of the specified value in any case.
    * @param exceptionMessageTemplate The exception template if an exception is to be thrown.
    * @param attributes The attributes to use with the notification template.
    * @throws LineParserException The current sign does not match.
    */
   protected final void confirm(
      char value,
      boolean ignoreCase,
      CslTemplate exceptionMessageTemplate,
      CslAttribute... attributes)
   {
      // When the current sign is NUL (before the first sign, past the end, or on empty input) the
      // exact comparison is used, so confirm with NUL succeeds there. The position does not move
      // on either outcome.
      if (ignoreCase && this.current() != '\0')
      {
         if (Character.toLowerCase(this.current()) != Character.toLowerCase(value))
         {
            this.throwException(exceptionMessageTemplate, attributes);
         }
      }
      else
      {
         if (this.current() != value)
         {
            this.throwException(exceptionMessageTemplate, attributes);
         }
      }
   }

   /**
    * Checks the current sign and throws an exception if it does not match the specified input sign.
    *
    * @param value The sign to be received.
    * @param exceptionDescription The exception description if an exception is to be thrown.
    * @throws LineParserException The current sign does not match.
    */
   @Deprecated
   protected final void confirm(
      char value,
      String exceptionDescription)
   {
      this.confirm(value, false, InteractionUtilities.toNotificationTemplate(this.getClass(), exceptionDescription));
   }

   /**
    * Checks the current sign and throws an exception if it does not match the specified input sign.
    *
    * @param value The sign to be received.
    * @param ignoreCase Whether to ignore the capitalization of the specified value in any case.
    * @param exceptionDescription The exception description if an exception is to be thrown.
    * @throws LineParserException The current sign does not match.
    */
   @Deprecated
   protected final void confirm(
      char value,
      boolean ignoreCase,
      String exceptionDescription)
   {
      this.confirm(value, ignoreCase, InteractionUtilities.toNotificationTemplate(this.getClass(), exceptionDescription));
   }

   /**
    * Checks the next sequence of signs if processing continues and throws an exception if it does not equal the
    * specified input sequence.
    *
    * @param value The string to process, <code>NULL</code> or empty.
    */
   protected final void confirm(
      String value)
   {
      this.confirm(value, false, null, new CslAttribute[0]);
   }

   /**
    * Checks the next sequence of signs if processing continues and throws an exception if it does not equal the
    * specified input sequence.
    *
    * @param value The string to process, <code>NULL</code> or empty.
    * @param ignoreCase Whether to ignore the capitalization of the specified value in any case.
    */
   protected final void confirm(
      String value,
      boolean ignoreCase)
   {
      this.confirm(value, ignoreCase, null, new CslAttribute[0]);
   }

   /**
    * Checks the next sequence of signs if processing continues and throws an exception if it does not equal the
    * specified input sequence.
    *
    * @param value The string to process, <code>NULL</code> or empty.
    * @param exceptionMessageTemplateOwner The exception template if an exception is to be thrown.
    * @param attributes The attributes to use with the notification template.
    */
   protected final void confirm(
      String value,
      INotificationTemplateOwner exceptionMessageTemplateOwner,
      CslAttribute... attributes)
   {
      this.confirm(
         value,
         false,
         exceptionMessageTemplateOwner.getNotificationTemplate(),
         attributes);
   }

   /**
    * Checks the next sequence of signs if processing continues and throws an exception if it does not equal the
    * specified input sequence.
    *
    * @param value The string to process, <code>NULL</code> or empty.
    * @param ignoreCase Whether to ignore the capitalization of the specified value in any case.
    * @param messageTemplate The exception template if an exception is to be thrown.
    * @param attributes The attributes to use with the notification template.
    */
   protected final void confirm(
      String value,
      boolean ignoreCase,
      CslTemplate messageTemplate,
      CslAttribute... attributes)
   {
      int column;
      int line;

      //
      // argument validation
      //

      //
      // if the target string is NULL or empty error recovery could either be to
      // return without success if there is no input or throw a LineParserException;
      // if the input is not empty there is no equivalent reaction that would also be
      // correct in terms of BNF ... so do nothing in that case
      //

      if (!StringUtilities.hasContent(value))
      {
         // A null or empty value returns without checking or moving, even at the end of input.
         return;
      }

      if (!StringUtilities.hasContent(this.input))
      {
         // throwException always throws, so the length check below never reads a null input.
         this.throwException(messageTemplate, attributes);
      }

      //
      // check minimum length of given string (may not be too long)
      //

      if (this.input.length() < (this.currentPosition + value.length()))
      {
         this.throwException(messageTemplate, attributes);
      }

      //
      // match given string with current input string
      //

      // prepare for local processing:
      // variables defined outside of the loops allow the post-loop code
      // to decide how to proceed
      column = this.currentColumn;
      line = this.currentLine;

      // consider capitalization of strings?
      if (ignoreCase)
      {
         // Signs are compared from the current sign onward, so value's first sign must be the
         // current sign, not the one ahead. The length check above keeps currentPosition + i
         // inside the input: input "abc" at position 1 accepts "bc" (3 >= 1 + 2) but rejects
         // "bcd".
         for (int i = 0; i < value.length(); i++) // loop strings
         {
            if (Character.toLowerCase(value.charAt(i)) != Character.toLowerCase(
               this.input.charAt(this.currentPosition + i)))
            {
               this.throwException(messageTemplate, attributes);
            }
            else if (i < (value.length() - 1)) // avoid update if no next sign processed
            {
               // Column and line advance once for each sign moved onto. The first sign of value is
               // not moved onto because the position starts on it. A tab adds the full tabWidth and
               // a newline resets the column to 0.
               switch (value.charAt(i + 1))
               {
                  case '\t':
                  {
                     column += this.tabWidth;
                     break;
                  }
                  case '\n':
                  {
                     column = 0;
                     line++;
                     break;
                  }
                  default:
                  {
                     column++;
                     break;
                  }
               }
            }
         }
      }
      else // strings must be exactly equal
      {
         for (int i = 0; i < value.length(); i++) // loop strings
         {
            if (value.charAt(i) != this.input.charAt(this.currentPosition + i))
            {
               this.throwException(messageTemplate, attributes);
            }
            else if (i < (value.length() - 1)) // avoid update if no next sign processed
            {
               switch (value.charAt(i + 1))
               {
                  case '\t':
                  {
                     column += this.tabWidth;
                     break;
                  }
                  case '\n':
                  {
                     column = 0;
                     line++;
                     break;
                  }
                  default:
                  {
                     column++;
                     break;
                  }
               }
            }
         }
      }

      //
      // update input state
      //

      this.currentColumn = column;
      this.currentLine = line;
      // The position ends on the last sign of value: from 1, "bc" moves it to 2. Column and line
      // are written only here, after every sign has matched, so a mismatch throws and leaves the
      // state unchanged.
      this.currentPosition += value.length() - 1;
   }

   /**
    * Checks the next sequence of signs if processing continues and throws an exception if it does not equal the
    * specified input sequence.
    *
    * @param value The string to process, <code>NULL</code> or empty.
    * @param exceptionDescription The exception description if an exception is to be thrown.
    */
   @Deprecated
   protected final void confirm(
      String value,
      String exceptionDescription)
   {
      this.confirm(value, false, InteractionUtilities.toNotificationTemplate(this.getClass(), exceptionDescription));
   }

   /**
    * Checks the next sequence of signs if processing continues and throws an exception if it does not equal the
    * specified input sequence.
    *
    * @param value The string to process, <code>NULL</code> or empty.
    * @param ignoreCase Whether to ignore the capitalization of the specified value in any case.
    * @param exceptionDescription The exception description if an exception is to be thrown.
    */
   @Deprecated
   protected final void confirm(
      String value,
      boolean ignoreCase,
      String exceptionDescription)
   {
      this.confirm(value, ignoreCase, InteractionUtilities.toNotificationTemplate(this.getClass(), exceptionDescription));
   }

   /**
    * Creates a new token starting at the current position.
    *
    * @throws UnsupportedOperationException There is no input or a token already started at a previous position.
    */
   protected final void createToken()
   {
      if (!StringUtilities.hasContent(this.input) || this.hasUsableToken())
      {
         throw new UnsupportedOperationException();
      }

      // The token starts at the current sign, so call this after moving onto its first sign.
      // commitToken then includes that sign. Starting while another token is open throws, so
      // commit or cancel that token first.
      this.startColumn = this.currentColumn;
      this.startLine = this.currentLine;
      this.startPosition = this.currentPosition;
   }

   /**
    * Returns the current sign or <code>NULL</code> if there is none.
    *
    * @return Returns the current sign or <code>NULL</code> if none could be found.
    */
   protected final char current()
   {
      if (!StringUtilities.hasContent(this.input))
      {
         return '\0';
      }

      if ((this.currentPosition < 0) || (this.currentPosition >= this.input.length()))
      {
         return '\0';
      }

      return this.input.charAt(this.currentPosition);
   }

   /**
    * Returns up to the specified number of consecutive signs starting from the current sign or an empty string if there
    * is no current usable sign. The returned string value may be shorter, if any unusable sign is encountered.
    *
    * @param length The maximum length of the resulting string.
    * @return The string value starting from the current sign or an empty string.
    * @see #isUsable(char)
    */
   protected final String current(
      int length)
   {
      //
      // validate arguments and input state
      //

      if (!StringUtilities.hasContent(this.input) || length < 1)
      {
         return "";
      }

      if ((this.currentPosition < 0) || (this.currentPosition >= this.input.length()))
      {
         return "";
      }

      //
      // get input string
      //

      StringBuilder result = new StringBuilder(length);
      char lookAheadChar;

      for (int i = 0; i < length; i++)
      {
         // Offset 0 is the current sign, so the result starts with it and stops at the first
         // unusable sign. Input "ab c" at position 0 with length 3 gives "ab".
         lookAheadChar = this.lookAhead(i);

         if (!this.isUsable(lookAheadChar))
         {
            break;
         }

         result.append(lookAheadChar);
      }

      return result.toString();
   }

   /**
    * Returns the string from the current start token position up to then current position.
    *
    * @return The current token string value.
    * @throws UnsupportedOperationException There is no usable current token.
    */
   protected final String currentToken()
   {
      if (!this.hasUsableToken())
      {
         throw new UnsupportedOperationException();
      }

      // Clamped because next past the end sets currentPosition to input.length().
      int endPosition = Math.min(this.currentPosition + 1, this.input.length());

      return this.input.substring(this.startPosition, endPosition);
   }

   /**
    * Returns the distance of the next unusable sign from the current position.
    *
    * @param offset The position offset from which to search within the input line.
    * @return The next unusable sign distance value or <code>-1</code> if there is no next unusable sign.
    */
   protected final int distanceToNextUnusable(
      int offset)
   {
      char lookAheadChar;
      int i = offset;

      // Reaching the end before an unusable sign gives -1, so the end of input does not count as
      // unusable. A negative offset throws via hasNext.
      while (true)
      {
         lookAheadChar = this.lookAhead(i);

         if (lookAheadChar == '\0')
            return -1;
         else if (!this.isUsable(lookAheadChar))
            break;

         i++;
      }

      return i;
   }

   /**
    * Returns the distance of the next usable sign from the current position.
    *
    * @param offset The position offset from which to search within the input line.
    * @return The next usable sign distance value or <code>-1</code> if there is no next usable sign.
    */
   protected final int distanceToNextUsable(
      int offset)
   {
      char lookAheadChar;
      int i = offset;

      // Reaching the end before a usable sign gives -1. A negative offset throws via hasNext.
      while (true)
      {
         lookAheadChar = this.lookAhead(i);

         if (lookAheadChar == '\0')
            return -1;
         else if (this.isUsable(lookAheadChar))
            break;

         i++;
      }

      return i;
   }

   /**
    * Retuns the distance of the current position from the stored position.
    *
    * @return The distance of the current position from the stored position.
    */
   protected final int distanceToStoredPosition()
   {
      // storedPosition is -1 until storeCurrentPosition runs, so until then the distance is
      // currentPosition + 1.
      return (this.currentPosition - this.storedPosition);
   }

   /**
    * Returns the sign at or behind the current position being one of the specified values or <code>NULL</code> if none
    * could be found.
    *
    * @param values Find one of these values.
    * @param escape Optional escape character (<code>NULL</code>for none).
    * @return The sign found or <code>NULL</code> if not found.
    */
   protected final char getNext(
      char[] values,
      char escape)
   {
      // validate argument values
      if (values == null || values.length == 0)
      {
         // no values specified - return next value
         return this.lookAhead();
      }

      // The scan starts at the current sign (offset 0) and never moves the position. A NUL sign in
      // the input ends it the same way as the end of input.
      int length = values.length;
      char result;

      // check whether escape character is specified
      if (escape == '\0')
      {
         // no - iterate input and return first matching value
         for (int i = 0; (result = this.lookAhead(i)) != '\0'; i++)
         {
            for (int j = 0; j < length; j++)
            {
               if (result == values[j])
               {
                  // return matching value
                  return result;
               }
            }
         }
      }
      else
      {
         // yes - iterate input and return first un-escaped matching value
         for (int i = 0; (result = this.lookAhead(i)) != '\0'; i++)
         {
            for (int j = 0; j < length; j++)
            {
               if (result == values[j])
               {
                  // i is the offset of the match from the current sign. Offset 0 is the current
                  // sign itself and is returned without an escape check. For later offsets only
                  // the sign directly before the match and the one before that are examined.
                  switch (i)
                  {
                     case 0:
                     {
                        // result is already equal to looked-ahead sign
                        return result;
                     }
                     case 1:
                     {
                        // return matching value if current value is not escape character
                        if (this.current() != escape)
                        {
                           return result;
                        }
                        break;
                     }
                     default:
                     {
                        // return matching value if looked before value is not escape character
                        if (this.lookAhead(i - 1) != escape)
                        {
                           return result;
                        }

                        // result is not escaped if the escape sign before it is itself escaped
                        if (this.lookAhead(i - 2) == escape)
                        {
                           // escape sign is literal
                           return result;
                        }
                     }
                  }
               }
            }
         }
      }

      // if we reach this point there is no matching value
      return '\0';
   }

   /**
    * Checks if there is a next sign.
    *
    * @return Whether there is a next sign.
    */
   protected final boolean hasNext()
   {
      return this.hasNext(1);
   }

   /**
    * Checks if there is a next sign.
    *
    * @param offset The distance of the next sign from the current position.
    * @return Whether there is a next sign.
    */
   protected final boolean hasNext(
      int offset)
   {
      if (offset < 0)
      {
         throw new IllegalArgumentException("offset", new ValueOutOfRangeException(
            "offset",
            offset,
            0,
            Integer.MAX_VALUE));
      }

      if (!StringUtilities.hasContent(this.input))
      {
         return false;
      }

      // From the initial position -1, hasNext(1) is true for any non-empty input. An offset of 0
      // checks that the current sign exists.
      return ((this.currentPosition + offset) < this.input.length());
   }

   /**
    * Checks if there is a previous sign.
    *
    * @return Whether there is a previous sign.
    */
   protected final boolean hasPrevious()
   {
      return this.hasPrevious(1);
   }

   /**
    * Checks if there is a previous sign.
    *
    * @param offset The distance of the previous sign from the current position.
    * @return Whether there is a previous sign.
    */
   protected final boolean hasPrevious(
      int offset)
   {
      if (offset < 0)
         throw new IllegalArgumentException("offset");

      if (!StringUtilities.hasContent(this.input))
         return false;

      // hasPrevious(0) is true whenever the position is on or past the first sign. Past the end,
      // lookBehind(1) returns the last sign.
      return ((this.currentPosition - offset) >= 0);
   }

   @Override
   public final boolean hasTokens()
   {
      return CollectionUtilities.hasContent(this.tokens);
   }

   /**
    * Checks whether there is a usable current token.
    *
    * @return Whether there is a usable current token.
    */
   protected final boolean hasUsableToken()
   {
      // startColumn alone marks an open token. startLine and startPosition are always set and
      // cleared together with it and must stay in step.
      if (this.startColumn != -1)
         return true;

      return false;
   }

   /**
    * Initializes all instance data fields. Called by the constructor if initialization is not suspended. When
    * overriding this method implementations <b>must</b> call this implementation first.
    */
   protected void initInstance()
   {
      // run calls reset, not initInstance. State a subclass sets up here is therefore not reset
      // between runs.
      this.reset();
   }

   /**
    * Checks if the next sequence of signs equals the specified input.
    *
    * @param value The string to process, <code>NULL</code> or empty.
    * @return Whether the next sequence can be confirmed.
    */
   protected final boolean isConfirmable(
      String value)
   {
      return this.isConfirmable(value, 0);
   }

   /**
    * Checks if the next sequence of signs equals the specified input.
    *
    * @param value The string to process, <code>NULL</code> or empty.
    * @param offset Optionally specifies an offset position relative to the current position to check.
    * @return Whether the next sequence can be confirmed.
    */
   protected final boolean isConfirmable(
      String value,
      int offset)
   {
      if (offset < 0)
      {
         throw new IllegalArgumentException("offset", new ValueOutOfRangeException(
            "offset",
            offset,
            0,
            Integer.MAX_VALUE));
      }

      if (!StringUtilities.hasContent(this.input))
      {
         return false;
      }

      // The checked position must lie inside the input even for an empty value. An empty or null
      // value otherwise always matches.
      if ((this.currentPosition + offset) > (this.input.length() - 1))
      {
         return false;
      }

      if (StringUtilities.hasContent(value))
      {
         // The value is matched from currentPosition + offset. With offset 1 it begins at the sign
         // ahead, which lets complete and moveBeforeFirst test a match without moving.
         if (this.input.length() < (this.currentPosition + offset + value.length()))
         {
            return false;
         }

         for (int i = 0; i < value.length(); i++)
         {
            if (value.charAt(i) != this.input.charAt(this.currentPosition + offset + i))
            {
               return false;
            }
         }

         return true;
      }

      return true;
   }

   /**
    * Checks if the next sequence of signs equals any one of the specified elements and returns the index of the first
    * found element string.
    *
    * @param values The strings to process, <code>NULL</code> or empty.
    * @return The index into the values array of the first found string value or <code>-1</code> if none matched.
    */
   protected final int isConfirmable(
      String[] values)
   {
      if (ArrayUtilities.hasContent(values))
      {
         // The first match in array order wins. A longer value that starts with a shorter one must
         // therefore come first: {"<=", "<"} finds "<=", while {"<", "<="} never does.
         for (int i = 0; i < values.length; i++)
         {
            if (this.isConfirmable(values[i]))
            {
               return i;
            }
         }

         return -1;
      }

      return -1;
   }

   /**
    * Checks whether the current sign is a possibly usable sign, since it is not an unusable sign or <code>NULL</code>.
    *
    * @return <code>true</code> if it is possibly usable.
    */
   protected final boolean isUsable()
   {
      // The signs here, those in isUsable(char), nextUsable and columnOfNextUsable, and
      // UNUSABLE_SIGNS form the same set. A change to one must be made in all of them.
      switch (this.current())
      {
         case ' ':
         case 0xA0:
         case '\n':
         case '\t':
         case '\0':
         {
            return false;
         }
         default:
         {
            return true;
         }
      }
   }

   /**
    * Checks whether the specified sign is a possibly usable sign, since it is not an unusable sign or <code>NULL</code>.
    *
    * @param sign The integer value of the sign to check.
    * @return <code>true</code> if it is possibly usable.
    */
   protected final boolean isUsable(
      char sign)
   {
      switch (sign)
      {
         case ' ':
         case 0xA0:
         case '\n':
         case '\t':
         case '\0':
         {
            return false;
         }
         default:
         {
            return true;
         }
      }
   }

   /**
    * Must be implemented by subclasses and holds the lexical analysis implementation.
    *
    * @throws LineParserException One of the processed signs conflicts with the lexical grammar.
    */
   protected abstract void lexStart()
   throws LineParserException;

   /**
    * Returns the sign one position ahead of the current position or <code>NULL</code> if none could be found.
    *
    * @return The sign one position ahead of the current position or <code>NULL</code> if none could be found.
    */
   protected final char lookAhead()
   {
      return this.lookAhead(1);
   }

   /**
    * Returns the sign <code>offset</code> positions ahead of the current position or <code>NULL</code> if none could be
    * found.
    *
    * @param offset The offset position relative to the current position.
    * @return The sign <code>offset</code> positions ahead of the current position or <code>NULL</code> if none could be
    * found.
    */
   protected final char lookAhead(
      int offset)
   {
      if (!this.hasNext(offset))
      {
         return '\0';
      }

      // Offset 0 returns the current sign. A NUL sign in the input cannot be told apart from the
      // end.
      return this.input.charAt(this.currentPosition + offset);
   }

   /**
    * Returns the next usable sign (non-empty) in the remaining input.
    *
    * @param offset The offset position relative to the current position.
    * @return The next usable sign (non-empty) in the remaining input.
    */
   protected final char lookAtNextUsable(
      int offset)
   {
      char result;
      int i = offset;

      while (true)
      {
         result = this.lookAhead(i);

         if (result == '\0')
         {
            // no next sign
            break;
         }
         else
         {
            // usable is simply everything which is not NULL, non-break whitespace,
            // space, newline or tab
            if (this.isUsable(result))
            {
               break;
            }
         }

         i++;
      }

      return result;
   }

   /**
    * Returns the sign one position behind the current position or <code>NULL</code> if none could be found.
    *
    * @return The sign one position behind the current position or <code>NULL</code> if none could be found.
    */
   protected final char lookBehind()
   {
      return this.lookBehind(1);
   }

   /**
    * Returns the sign <code>offset</code> positions behind the current position or <code>NULL</code> if none could be
    * found.
    *
    * @param offset The offset position relative to the current position.
    * @return The sign <code>offset</code> positions behind the current position or <code>NULL</code> if none could be
    * found.
    */
   protected final char lookBehind(
      int offset)
   {
      if (!this.hasPrevious(offset))
      {
         return '\0';
      }

      return this.input.charAt(this.currentPosition - offset);
   }

   /**
    * Checks if the current sign is equal to any one of the specified signs.
    *
    * @param values Signs to match.
    * @return Whether the current sign is equal to any one of the specified signs.
    */
   protected final boolean matches(
      char[] values)
   {
      return this.matches(this.current(), values);
   }

   /**
    * Checks if the specified sign is equal to any one of the specified signs.
    *
    * @param value The sign to match.
    * @param values Signs to match.
    * @return Whether the specified sign is equal to any one of the specified signs.
    */
   protected final boolean matches(
      char value,
      char[] values)
   {
      //
      // no values means that any sign is accepted
      //

      if (!ArrayUtilities.hasContent(values))
      {
         // Null or empty values accept every sign, including NUL.
         return true;
      }

      //
      // match current with each value
      //

      for (char sign : values)
      {
         if (value == sign)
         {
            return true;
         }
      }

      //
      // if method execution reaches this point there is no matching value
      //

      return false;
   }

   /**
    * Moves the current position to a position just before the first occurence of the specified value or to the last
    * position.
    *
    * @param values A set of sequences to search.
    * @param mustExist Whether the specified text or any value must exist.
    * @return The matched value or <code>NULL</code> if mustExist is <code>false</code> and there is no match.
    * @throws LineParserException The specified sequence value does not exist and mustExist is <code>true</code>.
    */
   protected final String moveBeforeFirst(
      String[] values,
      boolean mustExist)
   {
      //
      // validate arguments
      //

      if (!StringUtilities.hasContent(this.input))
      {
         this.throwException();
      }
      else if (!ArrayUtilities.isValid(values, true, -1))
      {
         return null;
      }

      //
      // if there is a value not having an associated string do NOT process!
      //

      boolean processValues = true;

      // A single empty value disables the search entirely. The method then returns null without
      // moving, even when mustExist is true.
      for (int i = 0; i < values.length; i++)
      {
         if (values[i].isEmpty())
         {
            processValues = false;
            break;
         }
      }

      //
      // process values
      //

      String result = null;

      if (processValues)
      {
         char lookAheadChar;

         // lookahead and confirm first character instead of simply checking
         // if it is confirmable - performance!
         while ((lookAheadChar = this.lookAhead()) != '\0' && result == null)
         {
            // The first-sign comparison is a cheap prefilter; isConfirmable with offset 1 then
            // checks the whole value from the sign ahead. On a match the position stays just
            // before it. When several values match at the same position, the earlier array entry
            // wins.
            for (int i = 0; i < values.length; i++)
            {
               // performance first
               if (lookAheadChar == values[i].charAt(0))
               {
                  // confirm remaining chars
                  if (this.isConfirmable(values[i], 1))
                  {
                     result = values[i];
                     break;
                  }
               }
            }

            // next char if there hasn't been found a value yet
            if (result == null)
            {
               // Without a match the loop ends once lookAhead returns NUL. The position then rests
               // on the last sign, not past it.
               this.next();
            }
         }

         // handle different error cases
         if ((result == null) && mustExist)
         {
            this.throwException();
         }
      }

      return result;
   }

   /**
    * Moves the current position to the last position, that is <code>this.input.length() - 1</code>.
    */
   protected final void moveToLast()
   {
      // Ends on index length - 1. A position already past the end stays there.
      while (this.hasNext())
      {
         this.next();
      }
   }

   /**
    * Moves the current position to the last position of the specified sequence.
    *
    * @param value The sequence to search.
    * @return Returns <code>true</code> if the sequence has been found.
    * @throws LineParserException The specified sequence value does not exist.
    */
   protected final boolean moveToLast(
      String value)
   {
      return this.moveToLast(value, true);
   }

   /**
    * Moves the current position to the last position of the specified sequence.
    *
    * @param value The sequence to search.
    * @param mustExist Whether the specified text must exist.
    * @return Returns <code>true</code> if the sequence has been found.
    * @throws LineParserException The specified sequence value does not exist and mustExist is <code>true</code>.
    */
   protected final boolean moveToLast(
      String value,
      boolean mustExist)
   {
      //
      // validate arguments
      //

      if (!StringUtilities.hasContent(value))
      {
         return false;
      }
      else if (!StringUtilities.hasContent(this.input))
      {
         this.throwException();
      }

      char currentChar;
      int i = 0;

      // The scan begins at the current sign. At position -1 or past the end, current() is NUL and
      // nothing is searched. On success the position rests on the last sign of value. The loop
      // never steps past the last sign of the input.
      while ((currentChar = this.current()) != '\0')
      {
         if (currentChar == value.charAt(i))
         {
            if (++i == value.length())
            {
               return true;
            }
         }
         else if (i != 0)
         {
            // fall back to the longest prefix of value that ends at the current sign
            while (i > 0 && !this.input.regionMatches(this.currentPosition - i + 1, value, 0, i))
            {
               i--;
            }
         }

         // only continue if there is more input, otherwise leave loop
         if (this.hasNext())
         {
            this.next();
         }
         else
         {
            // leave loop when it is impossible to match remaining value chars
            break;
         }
      }

      if (mustExist)
      {
         this.throwException();
      }

      return false;
   }

   /**
    * Moves the current position to the next sign and returns the next sign, or <code>NULL</code> if no sign has been
    * found.
    */
   protected final char next()
   {
      if (!this.hasNext())
      {
         // Past the end the position is pinned at input.length(), and each further call adds one
         // column. The column keeps growing while the position stays put. A null input changes
         // nothing; an empty string is treated like the end of input.
         if (this.input != null)
         {
            // size of the 'column' gap after the last character
            this.currentColumn++;

            // if there is no more input move to input length
            this.currentPosition = this.input.length();
         }

         return '\0';
      }

      // Pre-increment moves onto the next sign before reading it, so from the initial -1 the first
      // call reads index 0.
      char result = this.input.charAt(++this.currentPosition);

      // update column position
      switch (result)
      {
         // A tab adds the whole tabWidth without aligning to tab stops: at column 2 with width 4
         // it moves to 6. A newline resets the column to 0 and counts the next line.
         case '\t':
         {
            this.currentColumn += this.tabWidth;
            break;
         }
         case ' ':
         case 0xA0:
         {
            this.currentColumn++;
            break;
         }
         case '\n':
         {
            this.currentColumn = 0;
            this.currentLine++;
            break;
         }
         default:
         {
            this.currentColumn++;
            break;
         }
      }

      // if there is still input return the next sign
      return result;
   }

   /**
    * Moves the current position the specified number of characters and returns the current sign after moving, or
    * <code>NULL</code> if no sign has been found before the specified number of characters has been moved.
    */
   protected final char next(
      int offset)
   {
      // process input loop
      for (int i = 0; i < offset; i++)
      {
         // Stops at the end of input and also at a literal NUL sign, since next returns the sign
         // it moved onto.
         if (this.next() == '\0')
         {
            break;
         }
      }

      // The sign moved onto, or NUL past the end.
      return this.current();
   }

   /**
    * Moves the current position to the next sign that is not a white space character and returns the next sign, or
    * <code>NULL</code> if no sign has been found.
    */
   protected final char nextUsable()
   {
      // process input loop
      char nextChar;

      while (true)
      {
         // Terminates because next returns NUL at the end of input. A NUL sign in the input also
         // ends the search.
         nextChar = this.next();

         switch (nextChar)
         {
            case ' ':
            case 0xA0:
            case '\n':
            case '\t':
            {
               // next sign not usable, so continue loop
               break;
            }
            default:
            {
               // next sign is usable if not NULL
               if (nextChar != '\0')
               {
                  return nextChar;
               }

               return '\0';
            }
         }
      }
   }

   /**
    * Causes this lexer to begin lexical analysis.
    *
    * @see ILexer#run()
    */
   @Override
   public final void run()
   {
      //
      // reset instance state and tokens for subsequent processing
      //

      this.reset();

      //
      // perform lexing
      //

      try
      {
         // lexStart runs after reset, so every run starts at position -1 with an empty token list.
         this.lexStart();
      }
      catch (LineParserException exception)
      {
         //
         // determine start token values
         //

         int tokenColumn;
         int tokenLine;
         int tokenPosition;

         // If a token is open, the remainder is reported from that token's start, so the partly
         // lexed token is included. Otherwise it is reported from the current position.
         if (!this.hasUsableToken())
         {
            tokenColumn = this.currentColumn;
            tokenLine = this.currentLine;
            tokenPosition = this.currentPosition;
         }
         else
         {
            tokenColumn = this.startColumn;
            tokenLine = this.startLine;
            tokenPosition = this.startPosition;
         }

         //
         // determine remaining value
         //

         String remainingValue;

         if (!StringUtilities.hasContent(this.input))
         {
            // no input, so there is no remaining value
            remainingValue = null;
         }
         else if (tokenPosition < this.input.length())
         {
            // return all remaining value chars
            remainingValue = this.input.substring(tokenPosition);
         }
         else
         {
            // no remaining value as the start position is behind the last char
            remainingValue = null;
         }

         //
         // create remaining token
         //

         if (StringUtilities.hasContent(remainingValue))
         {
            // The unlexed rest is stored as an EPS token, so getResult still shows the failing
            // input after the exception propagates. Nothing is added when the start lies past the
            // end.
            this.tokens.add(new MultilineToken(
               TokenSpecies.EPS,
               tokenPosition,
               tokenLine,
               tokenColumn,
               remainingValue,
               remainingValue));
         }

         //
         // finally re-throw exception
         //

         throw exception;
      }
   }

   /**
    * Stores the current position as the new stored position and returns the new stored position.
    *
    * @return The new stored position that is equal to the current position.
    */
   protected final int storeCurrentPosition()
   {
      this.storedPosition = this.currentPosition;
      return this.storedPosition;
   }

   /**
    * Throws a new LineParserException.
    *
    * @throws LineParserException Gets thrown by this method.
    */
   @Deprecated
   protected final void throwException()
   {
      this.throwException(null, false);
   }

   /**
    * Throws a new LineParserException using the the current line number and column an optional exception message text.
    *
    * @param useTokenStart Whether to use the current token start position.
    * @param notificationTemplateOwner An owner of the notification template to use.
    * @param attributes Optional attributes to use with the notification template.
    * @throws LineParserException Gets thrown by this method.
    */
   protected final void throwException(
      boolean useTokenStart,
      INotificationTemplateOwner notificationTemplateOwner,
      CslAttribute... attributes)
   {
      this.throwException(useTokenStart, notificationTemplateOwner.getNotificationTemplate(), attributes);
   }

   /**
    * Throws a new LineParserException using the current line number and column an optional exception message text.
    *
    * @param notificationTemplateOwner An owner of the notification template to use.
    * @param attributes Optional attributes to use with the notification template.
    * @throws LineParserException Gets thrown by this method.
    */
   protected final void throwException(
      INotificationTemplateOwner notificationTemplateOwner,
      CslAttribute... attributes)
   {
      this.throwException(false, notificationTemplateOwner, attributes);
   }

   /**
    * Throws a new LineParserException using the the current line number, column and an optional exception message.
    * Depending on the <code>useTokenStart</code> argument value, the thrown exception provides either the current token
    * start of the the current position values, if <code>false</code>.
    *
    * @param useTokenStart Whether to use the current token start position.
    * @param messageTemplate The template of the exception message to use or <code>NULL</code> to create an exception
    * without a message.
    * @param attributes Optional attributes to use with the notification template.
    * @throws LineParserException Gets thrown by this method.
    */
   protected final void throwException(
      boolean useTokenStart,
      CslTemplate messageTemplate,
      CslAttribute... attributes)
   {
      // Without a template the exception carries no cause.
      Throwable cause = messageTemplate == null ? null : new OasisException(
         null,
         messageTemplate,
         attributes);

      // Falls back to the current position when no token is open, even if useTokenStart is true.
      if (useTokenStart && this.hasUsableToken())
      {
         throw new LineParserException(this.startLine, this.startColumn, cause);
      }

      throw new LineParserException(this.currentLine, this.currentColumn, cause);
   }

   /**
    * Throws a new LineParserException using the current line number and column an optional exception message text.
    *
    * @param messageTemplate The template of the exception message to use or <code>NULL</code> to create an exception
    * without a message.
    * @param attributes Optional attributes to use with the notification template.
    * @throws LineParserException Gets thrown by this method.
    */
   protected final void throwException(
      CslTemplate messageTemplate,
      CslAttribute... attributes)
   {
      this.throwException(false, messageTemplate, attributes);
   }

   /**
    * Throws a new LineParserException using the the current line number and column an optional exception message text.
    *
    * @param exceptionDescription The message of the exception to use or <code>NULL</code> to create an exception
    * without a message.
    * @throws LineParserException Gets thrown by this method.
    */
   @Deprecated
   protected final void throwException(
      String exceptionDescription)
   {
      this.throwException(exceptionDescription, false);
   }

   /**
    * Throws a new LineParserException depending on the <code>useTokenStart</code> argument value, the thrown exception
    * provides either the the current token start or the the current position as its line and column information.
    *
    * @param exceptionDescription The message of the exception to use or <code>NULL</code> to create an exception
    * without a message.
    * @param useTokenStart When <code>true</code> the exception gets triggered at the current start token position,
    * otherwise, if <code>false</code>, it gets triggered at the parser current position.
    * @throws LineParserException Gets thrown by this method.
    */
   @Deprecated
   protected final void throwException(
      String exceptionDescription,
      boolean useTokenStart)
   {
      this.throwException(
         useTokenStart,
         InteractionUtilities.toNotificationTemplate(this.getClass(), exceptionDescription));
   }

   /**
    * Returns the current column number.
    *
    * @return The current column number (starting from <code>0</code>).
    *
    * @see #currentColumn
    */
   protected final int getCurrentColumn()
   {
      return this.currentColumn;
   }

   /**
    * Returns the current line number.
    *
    * @return The current line number (starting from <code>1</code>).
    *
    * @see #currentLine
    */
   protected final int getCurrentLine()
   {
      return this.currentLine;
   }

   /**
    * Returns the current position within the specified input string.
    *
    * @return The current position within the specified input string (starting from <code>-1</code>).
    *
    * @see #currentPosition
    */
   protected final int getCurrentPosition()
   {
      return this.currentPosition;
   }

   /**
    * Returns the input the parser uses for processing.
    *
    * @return The input the parser uses for processing.
    */
   public final String getInput()
   {
      return this.input;
   }

   /**
    * Returns the last committed token.
    *
    * @return The last committed token.
    */
   protected final IToken getPreviousToken()
   {
      return CollectionUtilities.getLast(this.tokens);
   }

   @Override
   public final List<IToken> getResult()
   {
      return CollectionUtilities.toUnmodifiableList(this.tokens);
   }
}
