package unnamed;

/**
 * A representation of a single contact (or rather, a phone number with
 * optional extras) in a send job.
 */
public final class Contact {
    /**
     * The contact's phone number, the first field of the line.
     */
    String number;
    /**
     * Any extra fields (eg. f1, f2, etc) of the contact line.
     * <p>
     * Contact.extras[0] will be equivalent to the {f1} value.
     */
    String[] extras;

    /**
     * Constructor.
     *
     * @param line  The string containing the contact
     * @param delim The delimiter used in the contact
     */
    public Contact(final String line, final char delim) {
        // An empty line is rejected before any parsing is attempted.
        if (line.isEmpty()) {
            throw new IllegalArgumentException("The line string is empty");
        } else if (!isValidPhoneNumber(line, delim)) {
            throw new IllegalArgumentException("Input could not" +
                    " be parsed as a valid contact");
        }

        // Surrounding whitespace is trimmed before splitting, so it never ends up in the number or
        // the last extra.
        final String[] contactArr = line.trim().split(String.valueOf(delim));

        // The first element will always be the phone number.
        number = contactArr[0];

        // Copy the contact's extra attributes, should they exist.
        int extraSlots;

        // At most four extras are kept. Example: "12345678,a,b,c,d,e" has six fields, so extras
        // becomes a, b, c, d; "12345678,a" gives just a.
        if (contactArr.length > 5) {
            extraSlots = 4;
        } else {
            extraSlots = contactArr.length - 1;
        }

        extras = new String[extraSlots];

        for (int i = 0; i < extraSlots; i++) {
            extras[i] = contactArr[i + 1];
        }
    }

    /**
     * Returns true if <code>line</code> is a valid phone number as split by
     * <code>delim</code>.
     *
     * @param line        The text to validate.
     * @param delim A single-character delimiter.
     * @return Boolean
     **/
    public static boolean isValidPhoneNumber(String line,
                                             final char delim) {
        try {
            // Fail if the string isn't specified.
            if (line == null) {
                // Each rejection returns false; this method never throws to the caller.
                return false;
            } else if (line.isEmpty()) { // or empty.
                return false;
            } else if (delim == (char) 0) { // or the delimiter is null
                return false;
            }

            // ...or if the number can't be extracted
            final String[] contactArr = line.split(String.valueOf(delim));
            final String phoneNumber = contactArr[0];
            // The characters + # - * ( ) . and space are stripped, then 8 to 14 digits must
            // remain. Example: "+1 (555) 123-4567" becomes "15551234567", 11 digits, which is
            // valid.
            final String checkedStr = phoneNumber.replaceAll(
                    "[+#\\-*()\\. ]", "");
            // Return true if all checks are passed.

            return checkedStr.matches("\\d{8,14}");
        } catch (final Exception e) {
            // Any exception during the checks counts as an invalid number.
            return false;
        }
    }

    /**
     * Returns the value of the <code>num'th</code> extra attribute specified
     * on the contact.
     *
     * @param num The 1-based id of the extra field to retrieve.
     * @return String
     */
    public String getExtra(final int num) {
        // Out-of-range num, including 0 and negatives, returns null instead of throwing.
        return extras.length >= num && num > 0 ? extras[num - 1] : null;
    }
}
