/*
 * Static string helpers built on a few shared pieces. substringRange normalizes indices for the
 * replace, cut and left helpers, and indexOfNth and countOccurrences locate matches for cutAtNth.
 * replaceCharAt feeds the masking helpers. Problems such as bad indices, empty input or malformed
 * pairs are reported through logError to the shared logger, and the helper then either carries on
 * or returns a fallback. The JSON helpers parse with org.json and give null on null input or a
 * parse error, and no state is kept between calls.
 */
package app.util;

import app.common.Logger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {

	/**
	 * Category codes returned by charType, judged from a string's first character only.
	 */
	public static final int KOREAN_TYPE = 0;
	public static final int ENGLISH_TYPE = 1;
	public static final int NUMBER_TYPE = 2;
	public static final int OTHER_TYPE = 3;

	/**
	 * Replaces exactly one character because replaceRange treats end as inclusive:
	 * replaceCharAt("abc", "*", 1) gives "a*c".
	 */
	@NonNull
	public static String replaceCharAt(final String str, String replaceStr, final int index) {
		return replaceRange(str, replaceStr, index, index);
	}
	/**
	 * Keeps str before start and after the inclusive end: replaceRange("abcdef", "X", 1, 2) gives
	 * "a" + "X" + "def" = "aXdef".
	 */
	@NonNull
	public static String replaceRange(final String str, String replaceStr, final int start, final int end) {
		// end + 1 is checked because the kept tail begins there; an index equal to the length
		// still passes, and a bad range is only logged before the concatenation runs.
		if(isOutOfRange(str, start) || isOutOfRange(str, end +1)) {
			logError("str index out of range");
		}
		return substringRange(str, 0, start) + replaceStr + substringFrom(str, end+1);
	}
	@NonNull
	public static String replaceFirstOccurrence(final String str, String target, String replacement) {
		return replaceCount(str, target, replacement, 1);
	}
	/**
	 * Groups are counted from the left, so only the last group can be short: ("1234567", ",", 3)
	 * gives "123,456,7"; a size of zero is logged and str comes back unchanged.
	 */
	public static String insertEvery(final String str, String delim, int insertEvery) {//,3 3자리 마다 , 입력
		if(insertEvery==0) {
			logError("size == 0");
			return str;
		}
		StringBuffer stringBuffer = new StringBuffer();
		int end = str.length();
		for(int cur_pos=0; cur_pos < end; cur_pos += insertEvery){
			int leftStrLen = cur_pos + insertEvery;
			// A full step is used while it fits, otherwise the remainder end % insertEvery becomes
			// the final group.
			leftStrLen = leftStrLen <= end ? insertEvery : end % insertEvery;
			stringBuffer.append(cur_pos !=0? delim: "").append(str.substring(cur_pos, cur_pos +leftStrLen));
		}
		return stringBuffer.toString();
	}
	/**
	 * Cuts consecutive pieces of the given lengths and joins them with delim, and text beyond the
	 * summed lengths becomes one more piece: ("01012345678", "-", 3, 4) gives "010", "-1234", then
	 * the tail "-5678".
	 */
	public static String insertAtLengths(final String str, String delim, int... lengths) {
		StringBuffer stringBuffer = new StringBuffer();
		int end = str.length();
		int cur_pos = 0;
		for (int _length:lengths) {
			if(cur_pos < end){
				int length = (cur_pos+_length)<=end? (cur_pos+_length): end;
				stringBuffer.append(cur_pos != 0 ? delim : "");
				stringBuffer.append(str.substring(cur_pos, length));
			}
			// cur_pos advances even when a piece was skipped past the end, so the tail check below
			// compares against the summed lengths.
			cur_pos += _length;
		}
		if(cur_pos < end) {
			stringBuffer.append(cur_pos == 0 ? "" : delim);
			stringBuffer.append(str.substring(cur_pos));
		}
		return stringBuffer.toString();
	}

	@NonNull
	public static String[] splitToArray(String text, String delimeter) {
		ArrayList<String> list =  ArrayUtils.split(text, delimeter);
		return list.toArray(new String[list.size()]);
	}
	public static String removeSpecialChars(final String text) {
		return replaceSpecialChars(text,"");
	}
	/**
	 * Each entry is applied as a regex through String.replaceAll, which is why metacharacters
	 * carry a backslash. replacement is a regex replacement string, so '$' or '\' in it are
	 * special, and letters, digits and whitespace are kept.
	 */
	public static String replaceSpecialChars(final String text, String replacement) {
		String result = text;
		String [] pattern = new String[]{"`", "~", "!", "@", "#", "%", "&", "-", "_", "=", "<", ">", ";", ":",
				"'", "\"", ",", "/", "\\\\", "\\$", "\\^", "\\(", "\\)","\\[", "\\]","\\{", "\\}",
				"\\*", "\\+", "\\?", "\\.", "\\|"
		};//ref. ^$.[]|()*+?
		for(String symbol: pattern){
			result = result.replaceAll(symbol, replacement);
		}
		return result;
	}
	@NonNull
	public static String substringFrom(String str, int start) {
		return substringRange(str, start, str.length());
	}
	/**
	 * A negative start counts from the end, while a non-negative third argument is a length added
	 * to start and a negative one counts from the end. ("abcdef", -2, 1) makes start 4 and end 5,
	 * giving "e"; ("abcdef", 0, -2) makes end 4, giving "abcd"; both bounds are clamped to [0,
	 * length].
	 */
	@NonNull
	public static String substringRange(String str, int start, int end) {
		int range = str.length();
		start = start < 0 ? start + range: start;
		start = start < 0 ? 0 : start > range ? range : start;
		end = end >= 0? (end + start):end + range;//end=-1 means the last one index. 5,2->substring(5,7)
		end = end < 0 ? 0 : end > range? range: end;
		// end can be < start here!
		return str.substring(start, end);
	}
	@NonNull
	public static String safeSubstringFrom(String str, int start) {
		return safeSubstringRange(str, start, str.length());
	}
	/**
	 * Unlike substringRange, end is an index rather than a length, and negatives clamp to 0
	 * instead of counting from the end. start >= end returns "" before any clamping, and ("abc",
	 * -2, 10) gives "abc".
	 */
	@NonNull
	public static String safeSubstringRange(String str, int start, int end) {
		if(start>=end) return "";
		int len = str.length();
		start = start < 0 ? 0 : start > len ? len : start;
		end = end < 0 ? 0 : end > len ? len : end;
		return str.substring(start, end);
	}
	/**
	 * ("a=1&b=2", "&", "=") gives {a=1, b=2}. An entry that does not split into exactly two parts
	 * is logged and dropped, and a repeated key keeps its last value.
	 */
	@NonNull
	public static HashMap<String, String> parseMap(String text, String delim1, String delim2) {
		HashMap<String, String> extras = new HashMap<>();
		for (String entry : splitToArray(text, delim1)) {
			String[] keyValue = splitToArray(entry, delim2);
			if(keyValue.length==2) {
				extras.put(keyValue[0], keyValue[1]);
			}else{
				logError("keyValue length is not match" + keyValue.length);
			}
		}
		return extras;
	}
	public static String trimWhitespace(final String text) {
		// Only leading and trailing whitespace, including line breaks, is stripped.
		return text.replaceAll("^[\\r\\n\\s]*|[\\r\\n\\s]*$", "");
	}
	/**
	 * Only runs of the space character collapse; tabs and line breaks stay as they are.
	 */
	public static String collapseSpaces(final String text) {
		return text.replaceAll(" +", " ");
	}
	public static boolean containsIgnoreCase(String str, String search) {
		return str.toLowerCase().contains(search.toLowerCase());
	}
	/**
	 * Returns the first length characters; a negative length counts from the end through
	 * substringRange, so ("abcdef", -2) gives "abcd".
	 */
	public static String left(String text, int length) {
		return substringRange(text, 0, length);
	}
	public static String substringBefore(String text, String separator){
		return substringBeforeNth(text,separator,1);
	}
	public static String substringBeforeNth(String text, String separator, int count){
		return cutAtNth(text,separator,count,true);
	}
	/**
	 * Returns the text before the count-th separator, or the text starting one character after its
	 * index; when no such separator exists the whole text comes back. ("a.b.c", ".", 2) gives
	 * "a.b" before and "c" after.
	 */
	public static String cutAtNth(String text, String separator, int count, boolean isBefore){
		int cutIndex = indexOfNth(text,separator,count);

		if(cutIndex<0) return text;
		else return isBefore?substringRange(text,0,cutIndex):substringRange(text,cutIndex+1,text.length());
	}
	public static String cutAtFirst(String text, String separator, boolean isBefore){
		return cutAtNth(text,separator,1,isBefore);
	}
	/**
	 * Hangul syllables and Hangul compatibility jamo give KOREAN_TYPE, ASCII letters give
	 * ENGLISH_TYPE and ASCII digits give NUMBER_TYPE; empty text and anything else give
	 * OTHER_TYPE.
	 */
	public static int charType(String text) {// can be more detail
		if(text.length() == 0){
			return OTHER_TYPE;
		}
		char charCode = text.charAt(0);
		if (('가'<=charCode && charCode<='힣') || ('ㄱ'<=charCode && charCode<='ㆎ') )
			return KOREAN_TYPE;
		if (('a'<=charCode && charCode<='z')  || ('A'<=charCode && charCode<='Z'))
			return ENGLISH_TYPE;
		if ('0'<=charCode && charCode<='9')
			return NUMBER_TYPE;
		return OTHER_TYPE;
	}
	/**
	 * A Hangul syllable maps to its initial consonant; any other first character is returned
	 * upper-cased, and null or empty text gives "".
	 */
	public static String initialConsonant(String text) {
		if(text==null || text.equals("")) return "";
		char [] initials = {'ㄱ','ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ'
				, 'ㅅ','ㅆ', 'ㅇ','ㅈ','ㅉ','ㅊ','ㅋ','ㅌ','ㅍ','ㅎ'};
		final int first_constant =44032; // unicode of first constant '가' (44032). '각' (44033)
		char initial = text.charAt(0);
		if(initial>= first_constant && initial <= '힣') { // if the first character is korean constant
			initial -= first_constant;
			// The offset from '가' encodes (initial*21 + medial)*28 + final, so dividing by 28 and
			// then 21 leaves the initial's index: '나' has offset 1176, which gives 42 and then 2,
			// 'ㄴ'.
			initial = (char)((initial- initial%28)/28/21);
			return String.valueOf(initials[initial]);
		} else {
			return String.valueOf(initial).toUpperCase();
		}
	}

	/**
	 * Every value is stored through toString, so numbers, booleans and nested objects or arrays
	 * arrive as text. Null input or a JSONException yields null rather than an empty map.
	 */
	@Nullable
	public static HashMap<String, String> jsonToMap(final String jsonString) {
		if (jsonString != null) {
			try {
				HashMap<String, String> params = new HashMap<>();
				JSONObject jsonObject = new JSONObject(jsonString);
				Iterator<String> it = jsonObject.keys();
				while (it.hasNext()) {
					String key = it.next();
					String value = jsonObject.get(key).toString();
					params.put(key, value);
				}
				return params;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * Gives null when the input is null, cannot be parsed, or getString throws for name.
	 */
	@Nullable
	public static String jsonGetString(final String jsonString, String name) {
		if (jsonString != null) {
			try {
				return new JSONObject(jsonString).getString(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * Counts non-overlapping matches by resuming just past each one: ("aaaa", "aa") gives 2.
	 */
	public static int countOccurrences(String text, String word) {
		int index=0; int count=0;
		while((index=text.indexOf(word, index)) >= 0){//when word is in text
			count++;
			index+=word.length();
		}
		return count;
	}
	public static boolean hasText(String text) {
		if(text == null || text.equals("")) return false;
		return true;
	}
	public static int indexOf (String str, String target) {
		return indexOfNth(str,target,1);
	}
	/**
	 * Each search resumes one character after the previous hit, so overlapping matches count here.
	 * A negative order counts from the end via countOccurrences: -1 on ("a.b.c", ".") becomes
	 * order 2 and returns 3. Order 0 skips the loop and returns -1.
	 */
	public static int indexOfNth(String str, String target, int order) { // base From 1
		order = order>=0? order: countOccurrences(str,target) + order+1;
		int containsAt= 0; int ithAt = -1;
		for(int i=0; i<order; i++) {
			ithAt=str.indexOf(target,containsAt);
			if(ithAt==-1) return -1;
			containsAt=ithAt+1;//start from next index of last containsAt
		}
		return ithAt;
	}
	/**
	 * Valid positions run from 0 to length inclusive, matching what substring accepts as an end.
	 */
	public static boolean isOutOfRange(String str, int index) {
		return index < 0 || str.length() < index;
	}
	@NonNull
	public static String joinWith(String[] array, String join) {
		return ArrayUtils.join(new ArrayList<>(Arrays.asList(array)),join);
	}
	public static void logError(String text) {
		Logger.warnTagged(StringUtils.class, text);
	}
	public static String maskAll(String str) {
		return StringUtils.padLeft("","*",str.length());
	}
	/**
	 * Both ends are inclusive and each position goes through replaceCharAt: ("01012345678", 3, 6)
	 * gives "010****5678".
	 */
	public static String maskRange(String str,int start, int end) {
		String masking = str;
		for(int i=start; i<=end; i++) {
			masking = StringUtils.replaceCharAt(masking,"*",i);
		}
		return masking;
	}
	public static String maskIndices(String str, int... indices) {
		String masking = str;
		for(int _index:indices) {
			masking = StringUtils.replaceCharAt(masking,"*",_index);
		}
		return masking;
	}
	public static String padLeft(String str, String replaceStr, int finalLength) {
		return padTo(str,replaceStr,finalLength,true);
	}
	/**
	 * Adds finalLength minus length copies of replaceStr, counting copies rather than characters;
	 * text already long enough is returned as is. padLeft("7", "0", 3) gives "007".
	 */
	public static String padTo(String str, String replaceStr, int finalLength,boolean left) {
		int len = str.length();
		if(len >= finalLength) return str;
		int pads = finalLength - len;
		StringBuffer stringBuffer = new StringBuffer();
		for(int i=0;i<pads;i++) {
			stringBuffer.append(replaceStr);
		}
		return left? stringBuffer.toString() + str:str + stringBuffer.toString();
	}
	/**
	 * Backslashes are doubled first so the ones added by later steps are not doubled again. '*',
	 * '+', '?', '.' and '|' are wrapped in a character class instead, so "a.b" becomes "a[.]b".
	 */
	public static String escapeRegex(String text) {
		//regular expression for special characters
		return text.replaceAll("\\\\","\\\\\\\\")//\ 백슬래시 - 역슬래쉬
				.replaceAll("\\$","\\\\\\$")
				.replaceAll("\\^","\\\\\\^")
				.replaceAll("\\(","\\\\\\(")
				.replaceAll("\\)","\\\\\\)")
				.replaceAll("\\[","\\\\\\[")
				.replaceAll("\\]","\\\\\\]")
				.replaceAll("\\{","\\\\\\{")
				.replaceAll("\\}","\\\\\\}")
				.replaceAll("[*]","[*]")
				.replaceAll("[+]","[+]")
				.replaceAll("[?]","[?]")
				.replaceAll("[.]","[.]")
				.replaceAll("[|]","[|]");
	}
	public static String removeAll (String text, String pattern) {
		return replaceAll(text,pattern,"");
	}
	/**
	 * A positive number replaces that many occurrences from the left, a negative one that many
	 * from the right, and zero returns str unchanged. With ("a-b-c-d", "-", "+"), 2 gives
	 * "a+b+c-d" and -1 gives "a-b-c+d"; fewer matches than asked are all replaced.
	 */
	@NonNull
	public static String replaceCount(String str, String target, String replacement, int number) {
		if(str==null || str.isEmpty()) {
			logError("str is empty");
			return "";
		}
		if(target==null||replacement==null) {
			logError("target == null || replacement == null");
			return str;
		}
		StringBuffer replaced = new StringBuffer(str.length());
		if(number > 0) {//number가 양수이면 앞에서부터 number개 변환
			while(true) {
				int targetIndex = str.indexOf(target);
				if(targetIndex != -1) {
					replaced.append(str.substring(0, targetIndex));
					replaced.append(replacement);
					str = str.substring(targetIndex+target.length());
					number--;//절대값 - -1 기준 앞으로 계산함.
					if(number == 0) break;
					continue;
				}
				else {
					break;
				}
			}
			replaced.append(str);
		} else if(number < 0) { //number가 -1 이면 마지막 target만 변환
			while(true) {
				int targetIndex = str.lastIndexOf(target);
				if(targetIndex != -1) {
					// Pieces go in at the front because this branch scans backwards from the end.
					replaced.insert(0, str.substring(targetIndex+target.length()));
					replaced.insert(0, replacement);
					str = str.substring(0, targetIndex);
					number++;//절대값 - 맨 끝 기준 뒤로 계산함.
					if(number == 0) break;
					continue;
				}
				else {
					break;
				}
			}
			replaced.insert(0, str);
		} else {
			return str;
		}
		return replaced.toString();
	}
	/**
	 * Does a literal replacement through String.replace, not a regex one; null or empty str gives
	 * "" and a null target or replacement returns str.
	 */
	@NonNull
	public static String replaceAll(String str, String target, String replacement) {
		if(str==null || str.isEmpty()) {
			logError("str is empty");
			return "";
		}
		if(target==null||replacement==null) {
			logError("target == null || replacement == null");
			return str;
		}
		return str.replace(target,replacement);
	}
}
