/*
 * Static checks that accept null, for string equality, blankness and emptiness.
 */
package cn.com.obvetra.util;

import java.util.Collection;

public class Assert {
	  /**
	   * Two nulls compare equal, and a null against a non-null string gives false.
	   */
	  public static boolean equals(String str1, String str2){
		  if (str1 != null && str2 != null){
			  return str1.equals(str2);
		  } else {
			  return str1 == str2;
		  }
	  }
	  /**
	   * Only null and strings made entirely of whitespace count as blank. Any other non-null
	   * object, even an empty collection, is not blank.
	   */
	  public static boolean isBlank(final Object object) {
	    return object == null ? true : object instanceof String ? isBlank((String) object) : false;
	  }
	  public static boolean isBlank(final String text) {
	    if (text == null || (text != null && text.length() == 0)) { return true; }
	    for (int i = 0; i < text.length(); ++i) {
	      if (!Character.isWhitespace(text.charAt(i))) { return false; }
	    }
	    return true;
	  }
	  /**
	   * Null, "" and empty collections count as empty. A string of spaces does not, unlike with
	   * isBlank.
	   */
	  public static boolean isEmpty(final Object object) {
	    return object == null ? true : object instanceof String && ((String) object).length() == 0 ? true
	        : object instanceof Collection<?> ? ((Collection<?>) object).isEmpty() : false;
	  }
	  public static boolean isNotBlank(final Object object) {
	    return !isBlank(object);
	  }
	  public static boolean isNotEmpty(final Object object) {
	    return !isEmpty(object);
	  }
}
