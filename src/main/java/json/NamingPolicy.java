/*
 * Turns a Java field name into a JSON key according to bit flags. The name is first broken into
 * words at each underscore and at each lowercase-to-uppercase boundary. The words are then
 * rejoined, with optional underscores, in lower, upper or camel case. The binder uses this to
 * derive keys for fields without @JsonField.
 */
package json;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * NamingPolicy 클래스는 JsonBinder 클래스에서 사용되며, 스트링을 규칙에 따라 변환한다.
 */

@Deprecated
public class NamingPolicy implements JsonFacade.NamingStrategy {
    /**
     * Bit set of the FLAG_ constants below.
     */
    public int flags;

    public static final int FLAG_SKIP_FIRST = 1;
    public static final int FLAG_UNDERSCORE = 1 << 1;
    public static final int FLAG_CAMEL      = 1 << 2;
    public static final int FLAG_UPPER      = 1 << 3;
    public static final int FLAG_LOWER      = 1 << 4;


    /**
     * Defaults to underscore plus lower case, so userName becomes user_name.
     */
    public NamingPolicy() {
        flags |= FLAG_UNDERSCORE;
        flags |= FLAG_LOWER;
    }

    public NamingPolicy(int flags) {
        this.flags = flags;
    }

    @Override
    public String convert(String text) {
        boolean skipFirst   = (flags & FLAG_SKIP_FIRST) > 0;
        boolean underscore  = (flags & FLAG_UNDERSCORE) > 0;
        boolean camel       = (flags & FLAG_CAMEL)      > 0;
        boolean upper       = (flags & FLAG_UPPER)      > 0;
        boolean lower       = (flags & FLAG_LOWER)      > 0;

        // A case style is required (camel, upper or lower), and upper together with lower is
        // rejected.
        if(!camel && !upper && !lower) {
            throw new IllegalStateException("case policy not defined");
        }
        else if(upper && lower) {
            throw new IllegalStateException("can not be used uppercase with lowercase");
        }

        //문자변환
        Pattern pattern = Pattern.compile("[a-z][A-Z]|_");
        Matcher matcher = pattern.matcher(text);

        // Each match rewrites the string, so the matcher is recreated on the new text; for
        // example, mUserName becomes "m User Name" after two passes.
        while(matcher.find()) {
            String group = matcher.group();

            if(group.equals("_")) {
                text = matcher.replaceFirst(" ");
            }
            else {
                String src = group.substring(0, 1);
                String dest = group.substring(1, 2);
                text = matcher.replaceFirst(src + " " + dest);
            }
            matcher = pattern.matcher(text);
        }

        //이후 스트링 처리
        String[] splits = text.split(" ");
        StringBuffer sb = new StringBuffer();
        for(String value : splits) {
            // FLAG_SKIP_FIRST drops the first word, so with underscore and lower flags mUserName
            // yields user_name.
            if(skipFirst) {
                skipFirst = false;
                continue;
            }

            if(underscore) {
                if(sb.length() != 0) {
                    sb.append("_");
                }
            }

            if(camel) {
                // In camel case the first word stays lower unless FLAG_UPPER is also set:
                // user_name gives userName, or UserName with upper.
                if(!upper && sb.length() == 0) {
                    sb.append(value.toLowerCase());
                }
                else if(value.length() > 0) {
                    sb.append(value.substring(0, 1).toUpperCase() + value.substring(1, value.length()).toLowerCase());
                }
            }
            else if(upper) {
                sb.append(value.toUpperCase());
            }
            else if(lower) {
                sb.append(value.toLowerCase());
            }
        }
        return sb.toString();
    }
}
