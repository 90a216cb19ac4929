package util.text;

/**
 * Class used to interleave 2 Strings of the same or differing length (max difference of 1)
 * Interleaving results in a String with chars from the 2 input Strings being placed next to
 * each other. Order is preserved. e.g. str1="abc" str2="def", output="adbecf"
 * 
 * Utility class is final, cannot be subclassed
 */
public final class StringInterleaver {
	
	/** 
	 * Takes 2 input Strings of varying length. Returns an interleaved String
	 * of the 2 input Strings.
	 * Handles str0 being the same length as str1 or 1 char longer
	 * @param str0 One of the Strings to be interleaved
	 * @param str1 One of the Strings to be interleaved
	 * @return An interleaved String e.g. str0=abcd str1=def output=adbecfd
	 */
	public static String interleave(String str0, String str1){
		// Check input is valid
		int difference = str0.length() - str1.length();
		// str0 must be the same length as str1 or exactly one char longer. For example, ("ab",
		// "abc") throws.
		if(difference < 0 || difference > 1){
			throw new IllegalArgumentException("Invalid input received");
		}
		// Create new StringBuilder to construct output
		StringBuilder outputString = new StringBuilder(str0.length()+str1.length());
		for(int i = 0; i < str0.length(); i++){
			outputString.append(str0.charAt(i));
			// str1 may be one char short, so its char is added only while one exists. For example,
			// "abc" and "de" give "adbec".
			if(str1.length() > i){
				outputString.append(str1.charAt(i));
			}
		}
		return outputString.toString();
	}
}
