/*
 * Rewrites identifiers between snake and camel styles under a bit-flag policy. convert first turns
 * underscores and lower-to-upper transitions into spaces, then rebuilds the text word by word: it
 * can drop the first word, join the words with underscores and apply one casing rule. With the
 * default policy (FLAG_UNDERSCORE | FLAG_LOWERCASE), "userName" becomes "user name" and then
 * "user_name".
 */
package app.web;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CaseConverter {

    public static final int FLAG_SKIP_FIRST = 0x01;
    public static final int FLAG_UNDERSCORE = 0x02;
    public static final int FLAG_LOWER_CAMEL = 0x04;
    public static final int FLAG_UPPER_CAMEL = 0x08;
    public static final int FLAG_LOWERCASE = 0x10;
    /**
     * Matches an underscore or a lowercase letter directly followed by an uppercase one; runs of
     * capitals such as "URL" are not split.
     */
    public static final Pattern BOUNDARY_PATTERN = Pattern.compile("[a-z][A-Z]|_");

    public int policy;

    public CaseConverter(int policy) {
        this.policy = policy;
    }

    public CaseConverter() {
        this(FLAG_UNDERSCORE | FLAG_LOWERCASE);
    }

    public String convert(String input) {
        boolean isSkipFirst = (policy & FLAG_SKIP_FIRST) > 0;
        boolean isUnderscore = (policy & FLAG_UNDERSCORE) > 0;
        boolean isLowerCamel = (policy & FLAG_LOWER_CAMEL) > 0;
        boolean isUpperCamel = (policy & FLAG_UPPER_CAMEL) > 0;
        boolean isLowercase = (policy & FLAG_LOWERCASE) > 0;

        // At least one casing flag is required; FLAG_UNDERSCORE or FLAG_SKIP_FIRST alone is
        // rejected.
        if (!isLowerCamel && !isUpperCamel && !isLowercase) {
            throw new IllegalStateException("case policy not defined");
        }

        if (isUpperCamel && isLowercase) {
            throw new IllegalStateException("can not be used uppercase with lowercase");
        }

        // Turn camel-case boundaries and underscores into spaces
        Matcher matcher = BOUNDARY_PATTERN.matcher(input);
        // Each pass rewrites only the first remaining boundary and then rebuilds the matcher on
        // the new string, e.g. "a_bC" becomes "a bC" and then "a b C".
        while (matcher.find()) {
            String matched = matcher.group();
            if (matched.equals("_")) {
                input = matcher.replaceFirst(" ");
            }
            else {
                String answer = matched.substring(0, 1) + " " + matched.substring(1, 2);
                input = matcher.replaceFirst(answer);
            }
            matcher = BOUNDARY_PATTERN.matcher(input);
        }

        // Consecutive boundaries leave empty words in the middle, e.g. "a__b" splits into "a", ""
        // and "b".
        String[] words = input.split(" ");
        StringBuffer sb = new StringBuffer();
        for (String word : words) {
            if (isSkipFirst) {
                isSkipFirst = false;
                continue;
            }

            if (isUnderscore && sb.length() != 0) {
                sb.append("_");
            }

            if (isLowerCamel) {
                // If both camel flags are set, the first word is capitalised too, giving
                // "UserName"; with FLAG_LOWER_CAMEL alone, "user_name" gives "userName".
                if (!isUpperCamel && sb.length() == 0) {
                    sb.append(word.toLowerCase());
                }
                else {
                    // Math.min keeps substring in range for empty words.
                    String head = word.substring(0, Math.min(1, word.length())).toUpperCase();
                    String tail = word.substring(Math.min(1, word.length())).toLowerCase();
                    sb.append(head + tail);
                }
            }
            else if (isUpperCamel) {
                // Upper case without the lower-camel flag capitalises whole words, e.g.
                // "user_name" with FLAG_UNDERSCORE gives "USER_NAME".
                sb.append(word.toUpperCase());
            }
            else if (isLowercase) {
                sb.append(word.toLowerCase());
            }
        }

        return sb.toString();
    }
}
